/*
 * Single-method callback; onDone takes no arguments and returns nothing.
 */
package app.selberex.views;

public interface ActionCallback {
    void onDone();
}
