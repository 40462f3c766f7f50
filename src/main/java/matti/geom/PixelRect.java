package matti.geom;

/**
 * A rectangle in pixels.
 */
public class PixelRect {
	
	/** The top-left corner and the size. */
	public int x, y, width, height;
	
	/** Creates a new rectangle. */
	public PixelRect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
