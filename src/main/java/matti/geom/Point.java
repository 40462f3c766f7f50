package matti.geom;

/**
 * A point in model units.
 */
public class Point {
	
	/** The coordinates. */
	public double x, y;
	
	/**
	 * Returns the sum of this point and another one.
	 * @param p	the point to add
	 * @return	a new point
	 */
	public Point plus(Point p) { return new Point(x + p.x, y + p.y); }
	
	/**
	 * Returns this point less another one.
	 * @param p	the point to subtract
	 * @return	a new point
	 */
	public Point minus(Point p) { return new Point(x - p.x, y - p.y); }
	
	/**
	 * Returns the distance to another point.
	 * @param p	the other point
	 * @return	the distance
	 */
	public double distance(Point p) { return Math.hypot(x - p.x, y - p.y); }
	
	/**
	 * @param x	the x coordinate
	 * @param y	the y coordinate
	 */
	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
