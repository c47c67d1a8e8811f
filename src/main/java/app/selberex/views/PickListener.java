/*
 * Single-method callback receiving a picked item as a string.
 */
package app.selberex.views;

/**
 * Pick listener
 */
public interface PickListener {
    void onPicked(String item);
}
