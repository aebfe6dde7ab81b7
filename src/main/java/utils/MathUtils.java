/*
 * Static helpers over the model types: the largest and smallest y of a point list, Euclidean
 * distance, and a square matrix times vector product.
 */
package utils;

import java.util.List;

import model.Matrix;
import model.Point;
import model.Vector;

public class MathUtils {
    public static double getMaxValue(List<Point> points){
        // Starts at the lowest finite double so any y replaces it; an empty list returns
        // -Double.MAX_VALUE.
        double max = -Double.MAX_VALUE;
        double tempY;
        for(int i = 0; i < points.size(); i++){
            tempY = points.get(i).y;
            if(max < tempY){
                max = tempY;
            }
        }
        return max;
    }
    
    public static double getMinValue(List<Point> points){
        // Starts at the largest double so any y replaces it; an empty list returns
        // Double.MAX_VALUE.
        double min = Double.MAX_VALUE;
        double tempY;
        for(int i = 0; i < points.size(); i++){
            tempY = points.get(i).y;
            if(min > tempY){
                min = tempY;
            }
        }
        return min;
    }
    
    public static double dist(Point p1, Point p2){
        return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }
    
    
    public static Vector multMatrixOnVector(Matrix m, Vector v){
        // The matrix is read as getDim() by getDim(), so its dimension must equal the vector's.
        if(m.getDim() != v.getDim())
            throw new IllegalArgumentException("Dimentions must be equals");
        Vector res = new Vector(m.getDim());
        double sum = 0;
        for(int i = 0; i < m.getDim(); i++){
            for(int k = 0; k < m.getDim(); k++){
                sum+= m.getElem(i, k)*v.getElem(k);
            }
            res.setElem(i, sum);
            
            // Reset before the next row so each result element is only that row's dot product with
            // v.
            sum = 0;
        }
        return res;
    }
}
