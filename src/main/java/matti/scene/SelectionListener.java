package matti.scene;

/**
 * Listener for item selection changes on a canvas.
 */
public interface SelectionListener {
	
	/**
	 * Called when an item is selected.
	 * @param s	the item
	 */
	public void itemSelected(Selectable s);
	
	/**
	 * Called when an item is deselected.
	 * @param s	the item
	 */
	public void itemDeselected(Selectable s);
}
