/*
 * Shows an ImagePanel over a 120 by 80 gradient in a frame and drags the mouse down the middle
 * column. It then paints the panel into off-screen images to compare pixels before and after
 * restore and renewImage. Each test calls show, and the After method disposes that frame.
 */
package view;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

// Needs a display: run under xvfb-run -a
public class ImagePanelTest {
    private static final int W = 120, H = 80;
    private JFrame frame;
    private ImagePanel panel;

    /**
     * Red is 2*x, at most 238, and green is 3*y, at most 237. Blue is fixed at 128, so no pixel is
     * white.
     */
    private static BufferedImage gradient() {
        BufferedImage gradient = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++)
                gradient.setRGB(x, y, new Color(2*x, 3*y, 128).getRGB());
        return gradient;
    }

    private void show(BufferedImage picture) {
        panel = new ImagePanel(picture);
        frame = new JFrame();
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
    }

    @After
    public void close() {
        frame.dispose();
    }

    private BufferedImage pixels() {
        BufferedImage shot = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        // Calls paintComponent directly, so each snapshot comes from the panel's own drawing and
        // not from the screen.
        panel.paintComponent(shot.getGraphics());
        return shot;
    }

    private void dragDownTheMiddle() {
        for (int y = 0; y < H; y++)
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, W/2, y, 0, false));
    }

    @Test
    public void dragPaintsWhiteAndRestoreFillsItBack() {
        show(gradient());
        BufferedImage before = pixels();
        dragDownTheMiddle();
        BufferedImage erased = pixels();
        panel.restore();
        BufferedImage after = pixels();
        int white = 0;
        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++) {
                // Only pixels the drag turned white are checked, each within 3 levels per channel
                // of the original.
                if (erased.getRGB(x, y) != Color.WHITE.getRGB()) continue;
                white++;
                Color expected = new Color(before.getRGB(x, y)), actual = new Color(after.getRGB(x, y));
                assertEquals(expected.getRed(), actual.getRed(), 3);
                assertEquals(expected.getGreen(), actual.getGreen(), 3);
                assertEquals(expected.getBlue(), actual.getBlue(), 3);
            }
        // 3*H white pixels means the erased stroke is 3 pixels wide in every one of the 80 rows.
        assertEquals(3*H, white);
        assertEquals(Color.WHITE.getRGB(), erased.getRGB(W/2, H/2));
    }

    @Test
    public void renewBringsOriginalBack() {
        show(gradient());
        BufferedImage before = pixels();
        dragDownTheMiddle();
        panel.renewImage();
        BufferedImage after = pixels();
        // Unlike restore, renewImage must bring back every pixel exactly, with no tolerance.
        for (int x = 0; x < W; x++)
            for (int y = 0; y < H; y++)
                assertEquals(before.getRGB(x, y), after.getRGB(x, y));
    }

    // Runs longer than a stroke are left white: the first 14 of a 20 pixel block, in both passes.
    @Test
    public void whiteAreaWiderThanAStrokeStaysWhite() {
        BufferedImage picture = gradient();
        // Paints a white block covering x 40 to 59 and y 20 to 39.
        for (int x = 40; x < 60; x++)
            for (int y = 20; y < 40; y++)
                picture.setRGB(x, y, Color.WHITE.getRGB());
        show(picture);
        panel.restore();
        BufferedImage after = pixels();
        for (int x = 40; x < 54; x++)
            for (int y = 20; y < 34; y++)
                assertEquals(Color.WHITE.getRGB(), after.getRGB(x, y));
    }

    @Test
    public void whiteTopRowIsFilledFromTheRowsBelow() {
        BufferedImage picture = gradient();
        for (int x = 0; x < W; x++)
            picture.setRGB(x, 0, Color.WHITE.getRGB());
        show(picture);
        panel.restore();
        BufferedImage after = pixels();
        for (int x = 0; x < W; x++) {
            Color actual = new Color(after.getRGB(x, 0));
            // The gradient gives red 2*x and green 0 in row 0. For example, x=50 expects red 100.
            assertEquals(2*x, actual.getRed(), 3);
            assertEquals(0, actual.getGreen(), 3);
        }
    }
}
