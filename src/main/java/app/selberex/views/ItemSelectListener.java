package app.selberex.views;

/**
 * Item select listener
 */
public interface ItemSelectListener {
    /**
     * Receives the selected item as a string.
     */
    public void onItemSelected(String item);
}
