/*
 * Start and end callbacks that MatrixTouchListener sends around image gestures.
 */
package app.selberex.views;

/**
 * Gesture listener
 */
public interface MovingListener {
    void onGestureStart();

    void onGestureEnd();
}
