/*
 * Holds a width by height RGB BufferedImage, without alpha, in a package-visible field.
 */
package view;

import java.awt.image.BufferedImage;

public class MyBufImage {
    BufferedImage image;
    public MyBufImage(int width, int height){
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }
    
}
