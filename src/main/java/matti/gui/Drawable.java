package matti.gui;

/**
 * Anything that can draw itself.
 */
public interface Drawable {
	
	/**
	 * Returns whether the object is shown.
	 * @return	<code>true</code> if visible
	 */
	public boolean isVisible();
	
	/**
	 * Draws the object.
	 * @param g	the painter to draw with
	 */
	public void draw(Painter g);
}
