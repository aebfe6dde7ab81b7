package model;

import static org.junit.Assert.*;

import org.junit.Test;

import utils.NotEnoughPointsException;

public class SmoothSplineTest {
    @Test
    public void badInputThrows() {
        assertThrows(NotEnoughPointsException.class, () -> SmoothSpline.buildSpline(new double[]{1, 2}, new double[]{1, 2}, 1));
        assertThrows(IllegalArgumentException.class, () -> SmoothSpline.buildSpline(new double[]{1, 2, 3}, new double[]{1, 2}, 1));
    }
}
