/*
 * Builds seven sample points, fits a SmoothSpline to them with parameter 0.01, passes the spline
 * with 800 and 600 to BitmapFactory.drawFromSpline, writes the result as a JPEG to a fixed path,
 * and prints the spline's deviation.
 */
package ralberel;

import java.util.ArrayList;
import java.util.List;

import model.Point;
import model.SmoothSpline;

import utils.BitmapFactory;
import utils.FileUtils;

public class Main {

    /**
     * @param args the command line arguments
     */
    
    public static void main(String[] args) {
        int count = 7;
        List<Point> points = new ArrayList<>();
        double[] p = new double[count];
        p[0] = 1;
        p[1] = 1;
        p[2] = 1;
        p[3] = 1;
        double[] x = new double[count];
        x[0] = 1;
        x[1] = 2;
        x[2] = 3;
        x[3] = 4;
        x[4] = 7;
        x[5] = 9;
        x[6] = 10;
        double[] y = new double[count];
        y[0] = 2;
        y[1] = -2;
        y[2] = 2;
        y[3] = -2;
        y[4] = -2;
        y[5] = -2;
        y[6] = 2;
        // Each point takes x[i] as its x and y[i] as its y; x rises from 1 to 10 with uneven gaps.
        for(int i = 0; i < count; i++){
            points.add(new Point(x[i], y[i]));
        }
        SmoothSpline spline = SmoothSpline.buildSpline(points,0.01);
        FileUtils.imageToFile("D://spline2.jpg", BitmapFactory.drawFromSpline(spline, 800, 600));
        System.out.println(spline.getDeviation() + "");
    }
    
}
