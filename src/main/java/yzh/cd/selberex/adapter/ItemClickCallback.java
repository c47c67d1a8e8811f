/*
 * Receives the position of a goods row whose action button was clicked.
 */
package yzh.cd.selberex.adapter;

public interface ItemClickCallback {
	public void onItemClick(int p);
}
