/*
 * Callback interface whose implementers define what happens in onRedraw.
 */
package controller;

public interface RedrawListener {
    void onRedraw();
}
