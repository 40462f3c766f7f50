package matti.geom;

/**
 * A closed outline in model units. Moving and rotating change the vertices in place.
 */
public class Polygon {
	
	/** The vertices. */
	private Point[] points;
	
	/**
	 * Returns the vertices.
	 * @return	the vertices
	 */
	public Point[] getPoints()	{ return points;	}
	
	/**
	 * Returns the number of vertices.
	 * @return	the number
	 */
	public int getPointCount()	{ return points.length;	}
	
	/**
	 * Returns whether the polygon contains specified point, by the even-odd rule.
	 * @param p	the point
	 * @return	<code>true</code> if inside
	 */
	public boolean contains(Point p) {
		boolean inside = false;
		for (int i = 0, j = points.length - 1; i < points.length; j = i++) {
			Point a = points[i];
			Point b = points[j];
			if ((a.y > p.y) != (b.y > p.y)
					&& p.x < a.x + (p.y - a.y) * (b.x - a.x) / (b.y - a.y)) {
				inside = !inside;
			}
		}
		return inside;
	}
	
	/**
	 * Returns the smallest rectangle holding every vertex.
	 * @return	a new rectangle
	 */
	public Rect getBoundingBox() {
		double left = points[0].x, top = points[0].y, right = left, bottom = top;
		for (int i = 1; i < points.length; i++) {
			left = Math.min(left, points[i].x);
			top = Math.min(top, points[i].y);
			right = Math.max(right, points[i].x);
			bottom = Math.max(bottom, points[i].y);
		}
		return new Rect(new Point(left, top), right - left, bottom - top);
	}
	
	/**
	 * Returns the position, the top-left corner of the bounding box.
	 * @return	a new point
	 */
	public Point getPosition() {
		Rect r = getBoundingBox();
		return new Point(r.getLeft(), r.getTop());
	}
	
	/**
	 * Moves every vertex so that the position becomes p.
	 * @param p	the new position
	 */
	public void setPosition(Point p) {
		Point d = p.minus(getPosition());
		for (int i = 0; i < points.length; i++) {
			points[i].x += d.x;
			points[i].y += d.y;
		}
	}
	
	/**
	 * Turns every vertex about a center.
	 * @param center	the center
	 * @param theta	the angle in radians
	 */
	public void rotate(Point center, double theta) {
		double cos = Math.cos(theta), sin = Math.sin(theta);
		for (int i = 0; i < points.length; i++) {
			Point d = points[i].minus(center);
			points[i].x = center.x + d.x * cos - d.y * sin;
			points[i].y = center.y + d.x * sin + d.y * cos;
		}
	}
	
	/** Creates an empty polygon. */
	public Polygon() {
		this(new Point[0]);
	}
	
	/**
	 * @param points	the vertices
	 */
	public Polygon(Point[] points) {
		this.points = points;
	}
	
	/**
	 * Creates a copy of the specified polygon, with vertices of its own.
	 * @param src	the polygon to copy
	 */
	public Polygon(Polygon src) {
		this(new Point[src.points.length]);
		for (int i = 0; i < points.length; i++)
			points[i] = new Point(src.points[i].x, src.points[i].y);
	}
	
	/**
	 * Creates a polygon from the four corners of a rectangle.
	 * @param r	the rectangle
	 */
	public Polygon(Rect r) {
		this(new Point[] {
			new Point(r.getLeft(), r.getTop()), new Point(r.getRight(), r.getTop()),
			new Point(r.getRight(), r.getBottom()), new Point(r.getLeft(), r.getBottom())
		});
	}
}
