/*
 * JUnit tests for Gauss.gauss, Matrix and MathUtils using small matrices with known answers. They
 * cover a pivoted solve, inverse times original, product, transpose, sum, difference and
 * matrix-vector results, and IllegalArgumentException on mismatched sizes.
 */
package model;

import static org.junit.Assert.*;

import org.junit.Test;

import utils.MathUtils;

public class MathTest {
    private static final double EPS = 1e-9;

    /**
     * Iterates over the rows of expected only, comparing each one to the matching row within EPS.
     */
    private static void assertMatrix(double[][] expected, Matrix actual) {
        for (int i = 0; i < expected.length; i++)
            assertArrayEquals(expected[i], actual.getMatrix()[i], EPS);
    }

    @Test
    public void gaussSolvesSystem() {
        // a[0][0] = 0 needs a row swap
        double[][] a = {{0, 2, 1}, {1, 1, 1}, {2, 1, -1}};
        double[] b = {7, 6, 1};
        // Checking the solution (1,2,3): 2*2+3=7, 1+2+3=6 and 2+2-3=1.
        assertArrayEquals(new double[]{1, 2, 3}, Gauss.gauss(a, b), EPS);
    }

    @Test
    public void inverseTimesOriginalIsIdentity() {
        double[][] a = {{4, 7, 2}, {3, 6, 1}, {2, 5, 3}};
        // The copy is cloned before inverse is called, so the check holds whether or not inverse
        // changes the array it is given.
        Matrix copy = new Matrix(new double[][]{a[0].clone(), a[1].clone(), a[2].clone()});
        Matrix inv = Matrix.inverse(new Matrix(a));
        assertMatrix(new double[][]{{1, 0, 0}, {0, 1, 0}, {0, 0, 1}}, Matrix.multiply(copy, inv));
    }

    @Test
    public void matrixOperations() {
        Matrix a = new Matrix(new double[][]{{1, 2}, {3, 4}});
        Matrix b = new Matrix(new double[][]{{5, 6}, {7, 8}});
        // For example 1*5+2*7=19, 1*6+2*8=22, 3*5+4*7=43 and 3*6+4*8=50.
        assertMatrix(new double[][]{{19, 22}, {43, 50}}, Matrix.multiply(a, b));
        assertMatrix(new double[][]{{1, 3}, {2, 4}}, Matrix.transpose(a));
        assertMatrix(new double[][]{{6, 8}, {10, 12}}, Matrix.add(a, b));
        assertMatrix(new double[][]{{-4, -4}, {-4, -4}}, Matrix.sub(a, b));
        // [1 2; 3 4] times (1, 2) gives (1+4, 3+8) = (5, 11).
        assertArrayEquals(new double[]{5, 11}, MathUtils.multMatrixOnVector(a, new Vector(new double[]{1, 2})).getVector(), EPS);
    }

    @Test
    public void mismatchedDimensionsThrow() {
        Matrix a = new Matrix(2);
        Matrix b = new Matrix(3);
        assertThrows(IllegalArgumentException.class, () -> Matrix.multiply(a, b));
        assertThrows(IllegalArgumentException.class, () -> Matrix.add(a, b));
        assertThrows(IllegalArgumentException.class, () -> Matrix.sub(a, b));
        assertThrows(IllegalArgumentException.class, () -> MathUtils.multMatrixOnVector(a, new Vector(3)));
    }
}
