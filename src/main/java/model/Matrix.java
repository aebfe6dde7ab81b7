/*
 * Holds a square matrix of doubles in a two-dimensional array and offers element access plus
 * static operations that each build and return a new result matrix. Each operation creates its
 * result with the size constructor and fills it cell by cell through setElem. The exception is
 * inverse, which rewrites the matrix passed to it while building the result. getMatrix and the
 * public field both expose the live backing array, so writes through either change the matrix.
 */
package model;

public class Matrix {

    /**
     * Public and shared with callers; the constructor stores the given array without copying it.
     */
    public double[][] matrix;

    public Matrix(double[][] matrix) {
        // Only the row count is compared with the length of the first row; the lengths of the
        // other rows are not checked.
        if (matrix.length != matrix[0].length || matrix == null) {
            throw new IllegalArgumentException("matrix is not quadratic!");
        } else {
            this.matrix = matrix;
        }
    }
    /*
    Создаем пустую матрицу размерности dim x dim
     */
    public Matrix(int dim) {
        // Java zero-fills the new array, so every cell starts at 0.0.
        this.matrix = new double[dim][dim];
    }

    // Устанавливаем в клетку (i,j) значение value
    public void setElem(int i, int j, double value) {
        // Only the upper bound is tested; a negative index gets past this check and fails on the
        // array access with ArrayIndexOutOfBoundsException.
        if (i>matrix.length-1 || j>matrix.length-1) {
            throw new IllegalArgumentException("Out of bound");
        }
        this.matrix[i][j] = value;
    }
    /*
    Получаем значение в клетке (i,j)
     */
    public double getElem(int i, int j) {
        return this.matrix[i][j];
    }
    /*
    получаем размерность матрицы. В силу, что она является квадратной, мы опускаем
    переменную отображающуя количество столбцов в матрице.
     */
    public int getDim() {
        return this.matrix.length;
    }
    // возвращаем двумерный массив, которым описывается матрица
    public double[][] getMatrix() {
        // Returns the backing array itself, so changes made through it show up in this matrix.
        return this.matrix;
    }
    /*
    Статическая функиця для сложения двух матриц одинаковых размерностей.
     */
    public static Matrix add(Matrix m1, Matrix m2) {
        if (m1.getDim() != m2.getDim()) {
            throw new IllegalArgumentException("Dimentions must be equal!");
        }
        // The inputs are only read; the sum goes into a fresh zero-filled matrix.
        Matrix res = new Matrix(m1.getDim());
        for (int i = 0; i < res.getDim(); i++) {
            for (int j = 0; j < res.getDim(); j++) {
                res.setElem(i,j,m1.getElem(i,j)+m2.getElem(i,j));
            }
        }
        return res;
    }
    /**
     * Element-wise m1 minus m2, with the same size check as add.
     */
    public static Matrix sub(Matrix m1, Matrix m2) {
        if (m1.getDim() != m2.getDim()) {
            throw new IllegalArgumentException("Dimentions must be equal!");
        }
        Matrix res = new Matrix(m1.getDim());
        for (int i = 0; i < res.getDim(); i++) {
            for (int j = 0; j < res.getDim(); j++) {
                res.setElem(i,j,m1.getElem(i,j)-m2.getElem(i,j));
            }
        }
        return res;
    }
    /*
    Статическая функиця для умножения матрицы на число
     */
    public static Matrix multiply(Matrix m1, double d) {
        // Every cell is scaled, e.g. [[1,2],[3,4]] times 2 gives [[2,4],[6,8]].
        Matrix res = new Matrix(m1.getDim());
        for (int i = 0; i < res.getDim(); i++) {
            for (int j = 0; j < res.getDim(); j++) {
                res.setElem(i,j,m1.getElem(i,j)*d);
            }
        }
        return res;
    }
    /*
    Статическая функиця для умножения двух квадратных матриц одинаковых размерностей
     .
     */
    public static Matrix multiply(Matrix m1, Matrix m2) {
        if (m1.getDim() != m2.getDim()) {
            throw new IllegalArgumentException("Dimentions must be equal!");
        }
        // sum collects row i of m1 times column j of m2, e.g. [[1,2],[3,4]]·[[5,6],[7,8]] at (0,0)
        // is 1·5+2·7=19.
        double sum = 0;
        Matrix res = new Matrix(m1.getDim());
        for (int i = 0; i < res.getDim(); i++) {
            for (int j = 0; j < res.getDim(); j++) {
                for (int k = 0; k < m1.getDim(); k++) {
                    sum+=m1.getElem(i,k)*m2.getElem(k,j);
                }
                res.setElem(i,j,sum);
                // Without this reset each cell would also carry the totals of the cells before it.
                sum=0;
            }        }
        return res;
    }
    /*
    Статическая для вычисления обратной матрицы
     */
    public static Matrix inverse(Matrix A) {
        // Gauss-Jordan elimination without pivot search: E starts as the identity and receives
        // every row operation applied to A, so once A becomes the identity E is the inverse. A
        // zero pivot yields Infinity or NaN rather than an exception.
        int size = A.getDim();
        Matrix E = new Matrix(size);
        int i;
        for (i=0; i<size; i++)
            E.setElem(i, i, 1);
        for (int k=0; k<size; k++) {
            // Row k is divided by its pivot, and the pivot cell itself is divided last; dividing
            // it first would turn the divisor into 1 and leave the rest of the row unscaled.
            for (int p=k+1; p<size; p++)
                A.setElem(k,p,A.getElem(k,p)/A.getElem(k,k));
            for (int j=0; j<size; j++)
                E.setElem(k,j,E.getElem(k, j) / A.getElem(k, k));
            A.setElem(k,k,A.getElem(k, k) / A.getElem(k, k));
            // Clears column k in the rows above the pivot.
            if (k>0) {
                for(i=0; i<k; i++) {
                    // E is updated before A because both use A[i][k] as the factor, and the A loop
                    // turns that cell to zero.
                    for(int j=0; j<size; j++)
                        E.setElem(i,j,E.getElem(i, j) - E.getElem(k, j) * A.getElem(i, k));
                    // Running right to left means column k, which holds the factor, is zeroed only
                    // after every other column has used it.
                    for(int j=size-1; j>=k; j--)
                        A.setElem(i, j, A.getElem(i, j) - A.getElem(k, j) * A.getElem(i, k));
                }
            }
            // The same elimination, applied to the rows below the pivot.
            for(i=k+1; i<size; i++) {
                for(int j=0; j<size; j++)
                    E.setElem(i,j,E.getElem(i, j) - E.getElem(k, j) * A.getElem(i, k));
                for(int j=size-1; j>=k; j--)
                    A.setElem(i, j, A.getElem(i, j) - A.getElem(k, j) * A.getElem(i, k));
            }
        }
        return E;
    }
    /*
    Статическая функция для транспонирования.
     */
    public static Matrix transpose(Matrix m) {
        // res[i][j] takes m[j][i], e.g. [[1,2],[3,4]] becomes [[1,3],[2,4]].
        int dim = m.getDim();
        Matrix res = new Matrix(dim);
        for (int i = 0; i < dim; i++) {
            for (int j = 0; j < dim; j++) {
                res.setElem(i,j,m.getElem(j,i));
            }
        }
        return res;
    }
    /**
     * Prints one row per line, each value followed by a space.
     */
    public void print() {
        for (int i = 0; i < this.getDim(); i++) {
            for (int j = 0; j < this.getDim(); j++) {
                System.out.print(this.getElem(i,j) + " " );
            } System.out.println("");
        }
    }
}
