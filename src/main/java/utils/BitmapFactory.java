/*
 * Converts AWT images to BufferedImage and renders a SmoothSpline as a picture. The curve from
 * getAllPoints is scaled into the image inside a fixed margin and drawn as a blue polyline on
 * white. The mu points are drawn over it as red dots.
 */
package utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.ImageIcon;

import model.Point;
import model.SmoothSpline;

public class BitmapFactory {
    /**
     * Returns a new copy on every call. ImageIcon waits until the image has loaded, so a
     * getScaledInstance result has its size.
     */
    public static BufferedImage toBufferedImage(Image img) {
        img = new ImageIcon(img).getImage();
        // A new TYPE_INT_RGB image has no alpha channel, so any transparent source pixels stay at
        // the image's initial colour.
        BufferedImage result = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return result;
    }

    public static Image toImage(BufferedImage image) {
        // Returns the same object, because a BufferedImage already is an Image.
        return image;
    }

    /**
     * TYPE_INT_RGB, since the JPEG writer writes nothing for an image with alpha.
     */
    public static BufferedImage drawFromSpline(SmoothSpline spline, int width, int height) {
        final int border = 10;
        List<Point> points = spline.getAllPoints(width);
        List<Point> muPoints = spline.getMuPoints();
        // minX and maxX come from the first and last sampled points, so this expects getAllPoints
        // to return points in ascending x order.
        double minX = points.get(0).x;
        double maxX = points.get(points.size()-1).x;
        // точки mu могут лежать вне сглаженной кривой, поэтому учитываем и их
        double minY = Math.min(MathUtils.getMinValue(points), MathUtils.getMinValue(muPoints));
        double maxY = Math.max(MathUtils.getMaxValue(points), MathUtils.getMaxValue(muPoints));
        // Scale factors map the data range onto the area inside the border. For example, a width
        // of 800 leaves 780 pixels across. If every y value is equal, maxY - minY is zero and ky
        // becomes infinite.
        double kx = (width - 2*border)/(maxX - minX);
        double ky = (height - 2*border)/(maxY - minY);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLUE);
        int[] xs = new int[points.size()];
        int[] ys = new int[points.size()];
        for (int i = 0; i < points.size(); i++) {
            xs[i] = border + (int)((points.get(i).x - minX)*kx);
            // Screen y grows downward, so the scaled value is subtracted from height - border to
            // draw larger y values higher.
            ys[i] = height - border - (int)((points.get(i).y - minY)*ky);
        }
        g.drawPolyline(xs, ys, points.size());
        g.setColor(Color.RED);
        for (Point p : muPoints) {
            // The -4 offset centres each 8 by 8 oval on its point.
            g.fillOval(border + (int)((p.x - minX)*kx) - 4, height - border - (int)((p.y - minY)*ky) - 4, 8, 8);
        }
        g.dispose();
        return image;
    }
}
