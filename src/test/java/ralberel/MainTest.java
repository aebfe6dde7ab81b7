/*
 * Runs Main.main with no arguments and checks that it writes an 800 by 600 picture to
 * D:/spline2.jpg that is not a single colour. It also checks that reading a missing file gives
 * null.
 */
package ralberel;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

import utils.FileUtils;

public class MainTest {
    @Test
    public void writesSplinePicture() {
        new File("D:").mkdirs();
        // Deleting the file first ensures that the image read back was written by this run.
        new File("D:/spline2.jpg").delete();
        Main.main(new String[0]);
        BufferedImage image = FileUtils.readFromFile("D:/spline2.jpg");
        assertEquals(800, image.getWidth());
        assertEquals(600, image.getHeight());
        boolean oneColour = true;
        for (int x = 0; x < 800; x++)
            for (int y = 0; y < 600; y++)
                oneColour &= image.getRGB(x, y) == image.getRGB(0, 0);
        assertFalse(oneColour);
    }

    @Test
    public void missingFileReadsAsNull() {
        assertNull(FileUtils.readFromFile("no-such-file.jpg"));
    }
}
