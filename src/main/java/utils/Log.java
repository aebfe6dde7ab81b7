/*
 * Prints tagged messages and times code with paired time calls: a tag not on top of the stack
 * starts a timer, and the same tag again stops it and prints the elapsed milliseconds, so timers
 * must close in nested order.
 */
package utils;

import java.util.Stack;

public class Log {
    private static Stack<Long> startStack = new Stack<>();
    private static Stack<String> tagStack = new Stack<>();
    
    public static void info(String tag, String message){
        System.out.println(tag + ": " + message);
    }
    
    public static void time(String tag){
        if(!tagStack.empty() && tag.equals(tagStack.peek())){
            long start = startStack.pop();
            System.out.println(tag + " Time: " + (System.currentTimeMillis() - start) + "ms");
            tagStack.pop();
        }
        else {
            tagStack.push(tag);
            startStack.push(System.currentTimeMillis());
        }
            
    }
}
