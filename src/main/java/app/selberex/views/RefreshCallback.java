/*
 * Single-method callback; onRefresh takes no arguments and returns nothing.
 */
package app.selberex.views;

public interface RefreshCallback {
    void onRefresh();
}
