package matti.geom;

/**
 * A point in pixels.
 */
public class PixelPoint {
	
	/** The coordinates. */
	public int x, y;
	
	/** Creates a new point. */
	public PixelPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
