/*
 * Wraps a double array as a vector, with element access and static element-wise operations that
 * each return a new Vector. Both constructors and getVector share the array reference directly
 * rather than copying it, so writes through either side are seen by the other. The binary
 * operations reject vectors of different lengths with IllegalArgumentException.
 */
package model;

public class Vector {
    public double[] vector;

    /**
     * Keeps a reference to the caller's array, so later writes to that array change this vector.
     */
    public Vector(double[] vector) {
              this.vector = vector;
    }

    public Vector(int dim) {
        this.vector = new double[dim];

    }
    public void setElem(int i, double value) {
        // Only the upper bound is tested; a negative index fails on the array access itself.
        if (i>vector.length-1) {
            throw new IllegalArgumentException("Out of bound");
        }
        this.vector[i] = value;
    }

    public double getElem(int i) {
        return this.vector[i];
    }
    public int getDim() {
        return this.vector.length;
    }
    public double[] getVector() {
        return this.vector;
    }

    public static Vector add(Vector m1, Vector m2) {
        if (m1.getDim() != m2.getDim()) {
            throw new IllegalArgumentException("Dimentions must be equal!");
        }
        Vector res = new Vector(m1.getDim());
        for (int i = 0; i < res.getDim(); i++) {
            res.setElem(i,m1.getElem(i)+m2.getElem(i));
        }
        return res;
    }
    public static Vector sub(Vector m1, Vector m2) {
        if (m1.getDim() != m2.getDim()) {
            throw new IllegalArgumentException("Dimentions must be equal!");
        }
        Vector res = new Vector(m1.getDim());
        for (int i = 0; i < res.getDim(); i++) {
            res.setElem(i,m1.getElem(i)-m2.getElem(i));
        }
        return res;
    }

    /**
     * Returns a new vector, e.g. (1,2) times 3 gives (3,6).
     */
    public static Vector multiply(Vector v, double d) {
        Vector res = new Vector(v.getDim());
        for (int i = 0; i < v.getDim(); i++) {
            res.setElem(i,v.getElem(i)*d);
        }
        return res;
    }

    /**
     * Dot product: the sum of pairwise products, e.g. (1,2,3)·(4,5,6)=4+10+18=32.
     */
    public static double multiply(Vector m1, Vector m2) {
        if (m1.getDim() != m2.getDim()) {
            throw new IllegalArgumentException("Dimentions must be equal!");
        }
        double sum = 0;
        for (int i = 0; i < m1.getDim(); i++) {
                sum+=m1.getElem(i)*m2.getElem(i);
            }
        return sum;
        }
}
