/*
 * Solves a square linear system in place by forward elimination with partial pivoting, then back
 * substitution.
 */
package model;

public class Gauss {
    /*
    Решаем систему a*m = b методом Гаусса с выбором главного элемента.
    Массивы a и b изменяются.
     */
    public static double[] gauss(double[][] a, double[] b) {
        int n = b.length;
        for (int k = 0; k < n; k++) {
            int max = k;
            for (int i = k+1; i < n; i++) {
                // Picks the row at or below k with the largest absolute entry in column k, so a
                // zero such as a[0][0] in the test is swapped away.
                if (Math.abs(a[i][k]) > Math.abs(a[max][k])) max = i;
            }
            double[] row = a[k]; a[k] = a[max]; a[max] = row;
            double t = b[k]; b[k] = b[max]; b[max] = t;
            for (int i = k+1; i < n; i++) {
                // If the remaining column is all zero, this divides by zero and gives infinity or
                // NaN instead of throwing.
                double f = a[i][k]/a[k][k];
                // Columns left of k already hold eliminated values, so the loop starts at k.
                for (int j = k; j < n; j++) {
                    a[i][j] -= f*a[k][j];
                }
                b[i] -= f*b[k];
            }
        }
        // обратный ход
        double[] m = new double[n];
        for (int i = n-1; i >= 0; i--) {
            double sum = b[i];
            for (int j = i+1; j < n; j++) {
                sum -= a[i][j]*m[j];
            }
            m[i] = sum/a[i][i];
        }
        return m;
    }
}
