package matti.scene;

import matti.geom.Point;

/**
 * Listener for the mouse moving over canvas items.
 */
public interface ItemMouseListener {
	
	/**
	 * Called when the mouse enters an item.
	 * @param s	the item
	 * @param p	the mouse position
	 */
	public void mouseEntered(Selectable s, Point p);
	
	/**
	 * Called when the mouse moves within an item.
	 * @param s	the item
	 * @param p	the mouse position
	 */
	public void mouseMoved(Selectable s, Point p);
	
	/**
	 * Called when the mouse leaves an item.
	 * @param s	the item
	 * @param p	the mouse position
	 */
	public void mouseExited(Selectable s, Point p);
}
