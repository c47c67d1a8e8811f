/*
 * Callback receiving a selected position; TabClickListener passes the tapped tab index.
 */
package app.selberex.views;

public interface IndexListener {
    void onSelected(int position);
}
