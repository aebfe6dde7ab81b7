/*
 * Writes a BufferedImage to disk as JPEG and reads an image back through ImageIO; the String
 * overload of imageToFile wraps the name in a File and delegates.
 */
package utils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class FileUtils {
    public static void imageToFile(File file, BufferedImage image){
        try {
            ImageIO.write(image,"jpg", file);
        } catch (IOException ex) {
            System.out.println("some error occured");
        }
    }
    public static void imageToFile(String fileNamee, BufferedImage image){
        File file = new File(fileNamee);
        imageToFile(file, image);
    }
    public static BufferedImage readFromFile(String filename){
        try {
            BufferedImage image = ImageIO.read(new File(filename));
            return image;
        } catch (IOException ex) {
            System.out.println(ex.getMessage() + "");
            // A failed read is only printed, so callers get null and must check for it.
            return null;
        }
        
    }
}
