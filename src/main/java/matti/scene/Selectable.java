package matti.scene;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Drawable;
import matti.gui.RgbColor;

/**
 * Interface that all selectable canvas objects must implement.
 */
public interface Selectable extends Drawable {

	/**
	 * Returns whether the item can be selected.
	 * @return	<code>true</code> on can be selected
	 */
	public boolean isSelectable();
	
	/**
	 * Returns whether the item contains specified location. This method must
	 * return <code>true</code> if the shape would be hit by a mouse click at
	 * specified location.
	 * @param p	the mouse location
	 * @return	<code>true</code> if the shape contains specified location
	 */
	public boolean contains(Point p);
	
	/**
	 * Returns this object's bounding box.
	 * @return	the bounding box
	 */
	public Rect getBoundingBox();
	
	/**
	 * Returns this object's color.
	 * @return	the color
	 */
	public RgbColor getColor();
	
	/**
	 * Sets the color of this object.
	 */
	public void setColor(RgbColor color);
}
