package matti.scene;

import matti.geom.Point;

/**
 * Any canvas object that can be transformed.
 */
public interface Transformable extends Selectable {
	
	/**
	 * Returns whether this item is tranfomable. 
	 * @return	<code>true</code> on transformable, otherwise
	 * 			<code>false</code>
	 */
	public boolean isTransformable();
	
	/**
	 * Returns the origin for transformations.
	 * @return	the transform origin
	 */
	public Point getTransformPoint();
	
	/**
	 * Rotates the item around the specified center point.
	 * @param p	the center point
	 * @param theta	the angle to rotate by
	 */
	public void rotate(Point p, double theta);
	
	/**
	 * Returns a point to transform at. The point may be used to hit the
	 * element, e.g. corner point for rectangle transformations.
	 * @param p	the mouse position
	 * @return	the point if hit or <code>null</code> if not hit
	 */
	public Point findHandle(Point p);
}
