/*
 * Unchecked exception whose fixed message asks for at least three points for a spline.
 */
package utils;

public class NotEnoughPointsException extends RuntimeException{
    public NotEnoughPointsException(){
        super("Must be at minimum 3 point for spline");
    }
}
