/*
 * Declares a list-style adapter contract: an item count, per-position views, a single drop-down
 * view taken without a position, and registration of data-set observers.
 */
package marketplace.selberex;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface DropDownAdapter {
	   
	   public int getCount();

	    public View getView(int position, View convertView, ViewGroup parent);

	    public View getDropDownView(View convertView, ViewGroup parent);

	    public void registerDataSetObserver(DataSetObserver observer);

	    public void unregisterDataSetObserver(DataSetObserver observer);
	   
}
