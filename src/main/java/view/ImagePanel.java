/*
 * Shows an image scaled to a chosen height and keeps an editable BufferedImage copy of it.
 * Dragging the mouse paints white dots into the copy, and restore fills white pixels from
 * per-channel SmoothSpline fits of nearby non-white pixels, first along rows and then along
 * columns. Edits only touch the copy; renewImage and SetImage rebuild it from the scaled image.
 * Each change is shown at once through redraw, which paints on the panel's Graphics instead of
 * waiting for a repaint.
 */
package view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import model.Point;
import model.SmoothSpline;

import utils.BitmapFactory;

public class ImagePanel extends JPanel{
    /**
     * Scaled image the editable copy is built from; renewImage goes back to it, dropping strokes
     * and restorations.
     */
    public java.awt.Image image;
    /**
     * Editable copy that mouse strokes, restore and paintComponent read or write.
     */
    private BufferedImage bufferedImage;
    public Dimension size;
    File dir = new File("Cards");
    public int x = 0;
    public int y = 0;
    /**
     * Brush diameter in pixels; restore also derives its gap run length from it.
     */
    private int THICKNESS = 5;
    
    public ImagePanel(String img){
        this(new ImageIcon(img).getImage());
    } 
    public ImagePanel(java.awt.Image img){ 
        // ImageIcon waits for the image to load, so getHeight(null) gives its real height here
        // rather than -1.
        this(new ImageIcon(img).getImage(), new ImageIcon(img).getImage().getHeight(null));
    }
    public ImagePanel(String img, int height){
        this(new ImageIcon(img).getImage(), height);
    } 
    public ImagePanel(java.awt.Image img, int height){ 
        // A width of -1 makes getScaledInstance keep the aspect ratio.
        image = img.getScaledInstance(-1, height, 
                                Image.SCALE_SMOOTH);
        bufferedImage = BitmapFactory.toBufferedImage(image);
        // Width follows the same ratio in integer math, multiplying first to limit truncation; a
        // 400 by 300 image at height 150 gives 400*150/300 = 200.
        size = new Dimension(img.getWidth(null) * height / img.getHeight(null), height);
        // Preferred, minimum, maximum and current size are all pinned so a layout manager cannot
        // stretch the panel past the image.
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size); 
        setSize(size); 
        // Null layout, as the panel has no children and paints the image itself.
        setLayout(null); 
        addMouseMotionListener(new MouseMotionListener() {
            @Override
            public void mouseDragged(MouseEvent e) {
                // Event coordinates match copy pixels one to one, because paintComponent draws the
                // copy at the origin at its natural size.
                int x = e.getX();
                int y = e.getY(); 
                // paint a white disc of THICKNESS diameter under the cursor
                for(int i = -THICKNESS/2; i < THICKNESS/2; i++)
                    for(int j = -THICKNESS/2; j < THICKNESS/2; j++){
                        // THICKNESS/2 is integer division: with THICKNESS 5 it is 2, offsets run
                        // from -2 to 1, and only offsets with i*i+j*j below 4 pass, which is the 3
                        // by 3 block around the cursor.
                        if(Math.sqrt(i*i + j*j) < THICKNESS/2)
                            try{
                                // setRGB throws for pixels outside the copy, so strokes near an
                                // edge are clipped instead of failing.
                                bufferedImage.setRGB(x+i, y+j, Color.WHITE.getRGB()); 
                            } catch (ArrayIndexOutOfBoundsException exception) {}
                    }
                // Repaints at once so the stroke shows while dragging.
                redraw();
            }
 
            @Override
            public void mouseMoved(MouseEvent me) {
                
            }

            
        });
    }
     /**
      * Scales the image to the given width, -1 keeping the aspect ratio, and rebuilds the editable
      * copy, so earlier strokes are lost.
      */
     public void SetImage(String img1, int width){
         System.out.println(new ImageIcon(img1).getImage().getHeight(this) + "");
        image = new ImageIcon(img1).getImage().getScaledInstance(width, -1, 
                            Image.SCALE_SMOOTH);
        bufferedImage = BitmapFactory.toBufferedImage(image);
        Dimension rec = new Dimension(width, image.getHeight(null)*width/image.getWidth(null));
        redraw();
        
    }
    // Replaces white pixels with values from smoothing splines of the surrounding colours,
    // first row by row, then column by column.
    public void restore(){
        int width = bufferedImage.getWidth();
        int height = bufferedImage.getHeight();
        Color currentColor;
        List<Point> pointsColor,tempPointsColor, pointsRed, pointsGreen, pointsBlue;
        List<Integer> pointsToRestore;
        boolean needRestore;
        SmoothSpline splineRed, splineGreen, splineBlue;
        int red, green, blue, curPoint, count;
        
        // Row pass: each row with at least one white pixel is fitted and its holes repainted in
        // place.
        for(int i = 0; i < height; i++){
            pointsColor = new ArrayList<>();
            needRestore = false;
            for(int j = 0; j < width; j++){
                // new Color(int) ignores the alpha byte, so any pixel whose RGB is 255,255,255
                // counts as a hole.
                currentColor = new Color(bufferedImage.getRGB(j, i));
                if(currentColor.equals(Color.WHITE))
                    needRestore  = true;
                // The column index becomes the point's x and the packed RGB int its y; later steps
                // unpack the colour with new Color((int)y).
                pointsColor.add(new Point(j, currentColor.getRGB()));
            }
            if(needRestore){
                tempPointsColor = new ArrayList<>();
                // Keeps only pixels within 5 positions of a white pixel, so each spline fits local
                // colours. An index outside the row is skipped.
                for(int k = 0; k < pointsColor.size(); k++){
                    for(int c = -5; c <= 5; c++)
                        try{
                            if(new Color((int)pointsColor.get(k+c).y).equals(Color.WHITE))
                            {            
                                tempPointsColor.add(pointsColor.get(k));
                                // The break adds each pixel at most once, so kept positions stay
                                // unique and ascending.
                                break;
                            }
                        }catch(IndexOutOfBoundsException exception) {}   
                }
                pointsColor = null;
                // Each white pixel is within 0 positions of itself, so all holes survive the
                // filter along with their coloured neighbours.
                pointsColor = tempPointsColor;
                tempPointsColor = null;
                pointsRed = new ArrayList<>();
                pointsGreen = new ArrayList<>();
                pointsBlue = new ArrayList<>();
                pointsToRestore = new ArrayList<>();
                // White positions become targets to fill; each other kept pixel gives one sample
                // per channel at the same x.
                for(Point point : pointsColor){
                    currentColor = new Color((int)point.y);
                    if(currentColor.equals(Color.WHITE)){
                        pointsToRestore.add((int)(point.x));
                        continue;
                    }
                    pointsRed.add(new Point(point.x, currentColor.getRed()));
                    pointsGreen.add(new Point(point.x, currentColor.getGreen()));
                    pointsBlue.add(new Point(point.x, currentColor.getBlue()));
                }
                // Run length from the brush: 5 / sin(pi/4) is about 7.07, truncated to 7, roughly
                // the diagonal of a THICKNESS square.
                count = (int)(THICKNESS/Math.sin(Math.PI/4));
                for(int k = 0; k < pointsToRestore.size(); k++){
                    try{
                    // True when entries k to k+count form an unbroken run, e.g. 10 and 17 with
                    // count 7. Index errors from the lookup are swallowed.
                    if(pointsToRestore.get(k) + count == pointsToRestore.get(k+count)){
                        // Drops the count entries starting at k, and k-- rechecks the same index
                        // on the shifted list. With holes 10 to 17 and count 7, entries 10 to 16
                        // go, then 17 has no entry 7 ahead and stays. Dropped positions stay white
                        // in this pass and are left for the column pass.
                        for(int l = 0; l < count; l++)
                            pointsToRestore.remove(k);
                        count = (int)(THICKNESS/Math.sin(Math.PI/4));
                        System.out.println("count = " + count);
                        k--;
                    }
                    }catch(Exception exception){}
                    
                }
                // The channels are fitted separately with smoothing parameter 1. A spline needs
                // three points, so a row without them stays white.
                if(pointsRed.size() < 3)
                    continue;
                splineRed = SmoothSpline.buildSpline(pointsRed, 1);
                splineGreen = SmoothSpline.buildSpline(pointsGreen, 1);
                splineBlue = SmoothSpline.buildSpline(pointsBlue, 1);
                
                for(int k = 0; k < pointsToRestore.size(); k++){
                    curPoint = pointsToRestore.get(k);  
                    // Each channel spline is evaluated at the hole's column and truncated to int.
                    red = (int)splineRed.getValue(curPoint);
                    green = (int)splineGreen.getValue(curPoint);
                    blue = (int)splineBlue.getValue(curPoint);
                    // Clamping keeps each channel in 0..255, the range new Color(r, g, b) accepts;
                    // e.g. 263.4 truncates to 263 and becomes 255, and -3.8 becomes -3 and then 0.
                    if (red > 255)
                        red = 255;
                    if(green > 255)
                        green = 255;
                    if(blue > 255)
                        blue = 255;
                    if (red < 0)
                        red = 0;
                    if(green < 0)
                        green = 0;
                    if(blue < 0)
                        blue = 0;
                    try{
                        bufferedImage.setRGB(curPoint, i, new Color(red, green, blue).getRGB());
                    } catch (IllegalArgumentException exception) {System.out.println(red + " " + green + " " + blue);}
                    
                }
                redraw();
            }
        }
        // Column pass: the same steps with rows and columns swapped, so points hold the row index.
        // It sees the row pass's output, so it can fill holes rows skipped, such as dropped runs
        // or rows with under three samples.
        for(int j = 0; j < width; j++){
            pointsColor = new ArrayList<>();
            needRestore = false;
            for(int i = 0; i < height; i++){
                currentColor = new Color(bufferedImage.getRGB(j, i));
                if(currentColor.equals(Color.WHITE))
                    needRestore  = true;
                pointsColor.add(new Point(i, currentColor.getRGB()));
            }
            if(needRestore){
                tempPointsColor = new ArrayList<>();
                for(int k = 0; k < pointsColor.size(); k++){
                    for(int c = -5; c <= 5; c++)
                        try{
                            if(new Color((int)pointsColor.get(k+c).y).equals(Color.WHITE))
                            {            
                                tempPointsColor.add(pointsColor.get(k));
                                break;
                            }
                        }catch(IndexOutOfBoundsException exception) {}   
                }
                pointsColor = null;
                pointsColor = tempPointsColor;
                tempPointsColor = null;
                pointsRed = new ArrayList<>();
                pointsGreen = new ArrayList<>();
                pointsBlue = new ArrayList<>();
                pointsToRestore = new ArrayList<>();
                for(Point point : pointsColor){
                    currentColor = new Color((int)point.y);
                    if(currentColor.equals(Color.WHITE)){
                        pointsToRestore.add((int)(point.x));
                        continue;
                    }
                    pointsRed.add(new Point(point.x, currentColor.getRed()));
                    pointsGreen.add(new Point(point.x, currentColor.getGreen()));
                    pointsBlue.add(new Point(point.x, currentColor.getBlue()));
                }
                count = (int)(THICKNESS/Math.sin(Math.PI/4));
                for(int k = 0; k < pointsToRestore.size(); k++){
                    try{
                    if(pointsToRestore.get(k) + count == pointsToRestore.get(k+count)){
                        // Unlike the row pass, this removes count + 1 entries.
                        for(int l = 0; l <= count; l++)
                            pointsToRestore.remove(k);
                        k--;
                    }
                    }catch(Exception exception){}
                    
                }
                // Columns with fewer than three coloured samples are left as they are.
                if(pointsRed.size() < 3)
                    continue;
                splineRed = SmoothSpline.buildSpline(pointsRed, 1);
                splineGreen = SmoothSpline.buildSpline(pointsGreen, 1);
                splineBlue = SmoothSpline.buildSpline(pointsBlue, 1);
                for(int k = 0; k < pointsToRestore.size(); k++){
                    curPoint = pointsToRestore.get(k);  
                    red = (int)splineRed.getValue(curPoint);
                    green = (int)splineGreen.getValue(curPoint);
                    blue = (int)splineBlue.getValue(curPoint);
                    if (red > 255)
                        red = 255;
                    if(green > 255)
                        green = 255;
                    if(blue > 255)
                        blue = 255;
                    if (red < 0)
                        red = 0;
                    if(green < 0)
                        green = 0;
                    if(blue < 0)
                        blue = 0;
                    try{
                        // Column j, row curPoint, since the point's x here is a row index.
                        bufferedImage.setRGB(j, curPoint, new Color(red, green, blue).getRGB());
                    } catch (IllegalArgumentException exception) {System.out.println(red + " " + green + " " + blue);}
                    
                }
                redraw();
            }
        }
    }
    
    public void redraw(){
        // Paints synchronously on the panel's current Graphics, which is null until it is shown.
        Graphics g = getGraphics();
        if(g != null){
            paintComponent(g);
            g.dispose();
        }
    }
    /**
     * Rebuilds the copy from the scaled image, discarding strokes and any restoration.
     */
    public void renewImage(){
        bufferedImage = BitmapFactory.toBufferedImage(image);
        redraw();
    }
    @Override
    public void paintComponent(Graphics g){
        // Converts the copy back to an Image on each paint, so the latest edits always show.
        Image image = BitmapFactory.toImage(bufferedImage);
        g.drawImage(image, 0, 0, image.getWidth(this), image.getHeight(this), null);
    }
     
    
    private void initComponents(){
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
        );
    }
    public void setThickness(int value){
        // Applies to the next drag and the next restore; e.g. 10 gives a run length of 14, since
        // 10 / 0.7071 is about 14.14.
        THICKNESS = value;
    }
}
