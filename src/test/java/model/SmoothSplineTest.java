/*
 * Tests SmoothSpline.buildSpline at both ends of its weight and on bad input. With weight 100 the
 * key points stay within 0.15 of the data. With weight 1e-6 they lie near the least-squares line.
 * Two points, or arrays of unequal length, throw.
 */
package model;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import utils.NotEnoughPointsException;

public class SmoothSplineTest {
    /**
     * Seven points with uneven x spacing.
     */
    private static final double[] X = {1, 2, 3, 4, 7, 9, 10};
    private static final double[] Y = {2, -2, 2, -2, -2, -2, 2};

    @Test
    public void largeWeightKeepsData() {
        List<Point> key = SmoothSpline.buildSpline(X, Y, 100).getKeyPoints();
        for (int i = 0; i < X.length; i++)
            assertEquals(Y[i], key.get(i).y, 0.15);
    }

    @Test
    public void tinyWeightGivesLeastSquaresLine() {
        List<Point> key = SmoothSpline.buildSpline(X, Y, 1e-6).getKeyPoints();
        for (int i = 0; i < X.length; i++)
            assertEquals(0.031 - 0.0764*(X[i] - 1), key.get(i).y, 0.01);
    }

    @Test
    public void badInputThrows() {
        // Two points raise NotEnoughPointsException. Lengths 3 and 2 raise
        // IllegalArgumentException.
        assertThrows(NotEnoughPointsException.class, () -> SmoothSpline.buildSpline(new double[]{1, 2}, new double[]{1, 2}, 1));
        assertThrows(IllegalArgumentException.class, () -> SmoothSpline.buildSpline(new double[]{1, 2, 3}, new double[]{1, 2}, 1));
    }
}
