package matti.scene;

import matti.geom.Point;

/**
 * Canvas object that can be moved on the screen.
 */
public interface Movable extends Selectable {

	/**
	 * Returns whether the object can be moved.
	 * @return	<code>true</code> to move, otherwise <code>false</code>
	 */
	public boolean isMovable();
	
	/**
	 * Returns the object's reference point for moving.
	 * @return	a reference point
	 */
	public Point getPosition();
	
	/**
	 * Sets the object's reference point for moving.
	 * @param p	the new reference point
	 */
	public void setPosition(Point p);
}
