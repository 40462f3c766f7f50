package matti.geom;

/**
 * A circle in model units.
 */
public class Circle {
	
	/** The center. */
	public Point center;
	/** The radius. */
	public double radius;
	
	/**
	 * @param center	the center
	 * @param radius	the radius
	 */
	public Circle(Point center, double radius) {
		this.center = center;
		this.radius = radius;
	}
}
