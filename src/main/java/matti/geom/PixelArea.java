package matti.geom;

/**
 * A polygon in pixels.
 */
public class PixelArea extends java.awt.Polygon {
	
	/**
	 * Returns whether the area contains specified pixel.
	 * @param p	the pixel
	 * @return	<code>true</code> if inside
	 */
	public boolean contains(PixelPoint p) { return contains(p.x, p.y); }
	
	/**
	 * @param xs	the x coordinates of the vertices
	 * @param ys	the y coordinates of the vertices
	 * @param count	the number of vertices
	 */
	public PixelArea(int[] xs, int[] ys, int count) {
		super(xs, ys, count);
	}
}
