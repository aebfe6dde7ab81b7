package model;

import java.util.ArrayList;
import java.util.List;

import utils.Log;
import utils.MathUtils;
import utils.NotEnoughPointsException;

/**
 * Smoothing cubic spline. The input points are first moved to smoothed key points, then a natural
 * cubic spline is built through those. Instances are created only by buildSpline.
 */
public class SmoothSpline {
    private List<Point> muPoints; // mu points
    public List<Point>keyPoints; // tau points
    private int count;
    private Matrix A, H;
    public Matrix P;
    public Vector muF; // mu func vector
    /**
     * Weight between fitting the data and smoothing in buildKeyPoints, where 1-alpha and
     * (1-alpha)/alpha are also used.
     */
    private final double alpha = 0.85; // коэффициент в сглаживающей функции.

    private static double[] doubleToArray(double d, int count) {
        double[] result = new double[count];
        for (int i=0; i<count; i++) {
            result[i] = d;
        }
        return result;
    }

    private SmoothSpline(List<Point> points, double p) {
        this(points, doubleToArray(p, points.size()));
    }
     /**
      * p holds one weight per point, placed on the diagonal of P. A zero weight makes the inverse
      * of P divide by zero.
      */
     private SmoothSpline(List<Point> points, double[] p) {
        muPoints = points;
        if (p.length != points.size()) throw new IllegalArgumentException("Dimentions must be equal");
        count = muPoints.size();
        P = new Matrix(count);
        for (int i = 0; i < count; i++) {
            P.setElem(i,i,p[i]);
        } // инициализируем матрицу весов
        initMatrices();
    }

    /*
    Инициализируем матрицы нз линейной системы --
     */
    private void initMatrices() {
        // Node x values must be strictly increasing, because h is divided by in H and in the
        // spline. For x = 0, 1, 3, h is [1, 2].
        double[] h = new double[count-1];
        for (int i=0; i<h.length; i++) { // строим h
            h[i] = muPoints.get(i+1).x - muPoints.get(i).x;
        }
        /*
        A -- трехдиагональная матрица
         */
        A = new Matrix(count);
        // The first and last rows carry only a 1, so the ends are decoupled from the interior.
        A.setElem(0,0,1); // A[0][0] = 1
        A.setElem(count-1,count-1,1); // A[n-1][n-1] = 1
        for (int i=1; i<=count-2; i++) {
            A.setElem(i,i, (1.0/3)*(h[i-1]+h[i])); // A[i][i] = h[i-1]/3 + h[i]/3
        }
        // Neighbour terms link interior rows only, so rows 1 and count-2 have no coupling to the
        // end rows.
        for (int i=1; i<=count-3; i++) {
            A.setElem(i+1,i,h[i]/6);
            A.setElem(i,i+1,h[i]/6);
        }
        /*
        Матрица H
         */
        H = new Matrix(count);
        // Rows 0 and count-1 of H stay zero. With h = [1, 2], row 1 is 1, -1.5, 0.5.
        for (int i=1; i<=count-2; i++) {
            H.setElem(i,i,-(1.0/h[i-1] + 1.0/h[i]));
            H.setElem(i, i-1, 1.0/h[i-1]);
            H.setElem(i, i+1, 1.0/h[i]);
        }
        /*
        Исходный вектор ф-ии
         */
        muF = new Vector(count);
        // запишим в вектор muF значения y_i
        for (int i = 0; i < count; i++) {
            muF.setElem(i, muPoints.get(i).y);
        }
    }
    /*
    Сгложеные точки
     */
    private void buildKeyPoints() {
        keyPoints = new ArrayList<>();// тау точки
        final String LOG_TAG = "buildKeyPoints";
        Log.time(LOG_TAG);
        Matrix Pinv = Matrix.inverse(P); // inverse меняет P, поэтому обращаем один раз
        Matrix Atemp = Matrix.add(Matrix.multiply(A, alpha), // A*alpha
                Matrix.multiply(Matrix.multiply(Matrix.multiply(H, Pinv),Matrix.transpose(H)), (
                        1.0-alpha))); //A*alpha + H * P^-1 * H^T * (1-alpha)
        Vector Btemp = Vector.multiply(MathUtils.multMatrixOnVector(H, muF), alpha); // H * mu(F) * alpha

        // Решаем линейное уравнение для получения m_i
        double[] m = Gauss.gauss(Atemp.getMatrix(), Btemp.getVector());
        /*
        Строим Вектор M -- m_i
         */
        Vector M = new Vector(m);
        /*
        Строим вектор mu(F^сглаж) -- точки сглажденной функции, котор нам и нужны для
        нашего сплайна. В итоге все преобразуется к виду:
        mu(F^сглаж) = mu(F) - ((1-alpha)/alpha) * P^-1 * H^T * M
         */
        // строим P^-1 * H^T * M
        Vector mu = Vector.sub(muF,Vector.multiply(MathUtils.multMatrixOnVector(Matrix.multiply(Pinv, Matrix.transpose(H)),M),(
                (1.0-alpha)/alpha)));
        for (int i=0; i<count; i++) {
            keyPoints.add(new Point(muPoints.get(i).x, mu.getElem(i)));
        }
        Log.time(LOG_TAG);
    }

    /**
     * Returns null only while splines is unset; buildSpline sets it before returning.
     */
    public List<Point> getKeyPoints() {
        if (splines == null)
            return null;
        return keyPoints;
    }
    public List<Point>getMuPoints() {
        return muPoints;
    }

    /**
     * count here is the number of samples and hides the field; it must be at least 2. From x 0 to
     * 4 with count 5, dx is 1.
     */
    public List<Point>getAllPoints(int count) { // получаем все точки полученного сплайна для отрисовки
        if (splines == null)
            return null;
        List<Point> points = new ArrayList<>();
        double minX = keyPoints.get(0).x;
        double maxX = keyPoints.get(this.count-1).x;
        double dx = (maxX - minX)/(count-1);
        for (int i=0; i<count; i++) {
            double x = minX + dx*i;
            double y = getValue(x);
            points.add(new Point(x, y));
        }
        return points;
    }

    /**
     * Plain sum of squared vertical shifts, not averaged: shifts of 1 and 2 give 5.
     */
    public double getDeviation() {
        double sum = 0.0;
        for (int i=0; i<keyPoints.size(); i++) {
            sum+= Math.pow(keyPoints.get(i).y - muPoints.get(i).y,2);
        }
        return sum;
    }

    /**
     * Построение сплайна.
     * x - массив координат х узоrов сплайна (несовпадающие координаты);
     * y - массив значений в узлах (f(x[i])), те. значения интерполируемой фу ции.
     */
    public static SmoothSpline buildSpline(double[] x, double[] y, double p) {
        List<Point> points = new ArrayList<>();
        if (x.length!=y.length) {
            throw new IllegalArgumentException();
        }
        for (int i=0; i<x.length; i++) {
            points.add(new Point(x[i], y[i]));
        }
        return buildSpline(points, doubleToArray(p,points.size()));
    }

    public static SmoothSpline buildSpline(List<Point> points, double p) {
        return buildSpline(points, doubleToArray(p,points.size()));
    }

    public static SmoothSpline buildSpline(List<Point> points, double[] p) {
        final String LOG_TAG = "buildSpline";
        Log.time(LOG_TAG);
        int n = points.size();
        // Fewer than three points leave no interior equation for the tridiagonal sweep.
        if (n < 3) {
            throw new NotEnoughPointsException();
        }
        SmoothSpline spline = new SmoothSpline(points, p);
        spline.buildKeyPoints();
        spline.splines = new SplineTuple[n];
        /*
        Cоздаем точки в виде двух массивов для постороения сплайна.
         */
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i=0; i<n; i++) {
            x[i] = spline.keyPoints.get(i).x;
            y[i] = spline.keyPoints.get(i).y;
        }
        for (int i=0; i<n; i++) {
            spline.splines[i] = new SplineTuple();
            spline.splines[i].x = x[i];
            spline.splines[i].a = y[i];
        }
        SplineTuple tuple = spline.splines[0];
        // Natural end conditions: the second derivative is zero at both ends.
        spline.splines[n-1].c = 0.;
        tuple.c = 0.;
        // Решение СЛАУ относительно коэффициентов c[i] методом прогонки для трехдиагональных матриц
        // вычисление прогоночных коэффициентов - прямой ход метода прогонки
        double[] alpha = new double[n-1];
        double[] beta = new double[n-1];
        double A, B, C, F, h_i, h_i1, z;
        // Zero coefficients at index 0 encode c[0] = 0 in the forward sweep.
        alpha[0] = beta[0] = 0.0;
        for (int i=1; i< n-1; i++) {
            h_i = x[i] - x[i-1];
            h_i1 = x[i+1] - x[i];
            A= h_i;
            C= 2.0*(h_i + h_i1);
            B= h_i1;
            // Row i reads h_i*c[i-1] + 2(h_i+h_i1)*c[i] + h_i1*c[i+1] = F.
            F= 6.0*((y[i+1]-y[i])/h_i1 - (y[i] - y[i-1])/h_i);
            z= (A*alpha[i-1] + C);
            alpha[i]=-B/z;
            beta[i]=(F - A*beta[i-1])/z;
        }
        // Back substitution starts from c[n-1] = 0 and fills c[n-2] down to c[1].
        for (int i=n-2; i>0; i--) {
            spline.splines[i].c= alpha[i]*spline.splines[i+1].c + beta[i]; // cj
        }
        beta= null; alpha = null; // clear

        // Coefficients describe segment [x[i-1], x[i]] around its right node. splines[0] keeps b
        // and d at zero and is never used for evaluation.
        for (int i = n-1; i > 0; i--) { // вычисляем коэффициенты bj c dj сплайна
            h_i = x[i]-x[i-1];
            spline.splines[i].d = (spline.splines[i].c - spline.splines[i-1].c)/h_i; // dj
            spline.splines[i].b = h_i*(2.0*spline.splines[i].c + spline.splines[i-1].c)/6.0 + (y[i]-y[i-1])/h_i; // bj
        }
        Log.time(LOG_TAG);
        return spline;
    }

    public double getValue(double x) {
        if (splines==null) return Double.NaN;
        SplineTuple s;
        int n = splines.length;
        // Points left of the range extrapolate the first segment, and points right of it the last.
        if (x<= splines[0].x) {
            s=splines[1];
        } else {
            if (x>=splines[n-1].x) {
                s = splines[n-1];
            } else {
                int i=0, j=n-1;
                // The loop keeps x[i] < x <= x[j]; it ends with j as the right node of the segment
                // holding x.
                while (i+1<j) {
                    int k=i+(j-i)/2;
                    if (x<=splines[k].x) j=k;
                    else i=k;
                }
                s = splines[j];
            }
        }
        double dx = x - s.x;
        // Horner form of a + b*dx + c*dx^2/2 + d*dx^3/6, with dx at most zero inside the range.
        return s.a + (s.b + (s.c/2 + s.d*dx/6)*dx)*dx;
    }

    // кубическая парабола
    private static class SplineTuple {
        public double a, b, c, d, x;
    }
    /**
     * Set only by buildSpline; methods that need it return null or NaN before that.
     */
    SplineTuple [] splines; // конкретный сплайн, чтобы не строить его каждый раз при каждом запросе
}
