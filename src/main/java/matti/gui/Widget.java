package matti.gui;

/**
 * Base class for drawable objects that can be shown or hidden.
 */
public abstract class Widget implements Drawable {
	
	/** Flag for whether the widget is shown. */
	protected boolean visible = true;
	
	public boolean isVisible() { return visible; }
	
	/**
	 * Shows or hides the widget.
	 * @param visible	<code>true</code> to show
	 */
	public void setVisible(boolean visible) { this.visible = visible; }
}
