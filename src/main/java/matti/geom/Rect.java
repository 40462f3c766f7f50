package matti.geom;

/**
 * A rectangle in model units. The top is smaller than the bottom.
 */
public class Rect {
	
	/** The top-left corner. */
	private Point origin;
	/** The size. */
	private double width, height;
	
	/** @return	the left edge */
	public double getLeft()	{ return origin.x;	}
	
	/** @return	the top edge */
	public double getTop()	{ return origin.y;	}
	
	/** @return	the right edge */
	public double getRight()	{ return origin.x + width;	}
	
	/** @return	the bottom edge */
	public double getBottom()	{ return origin.y + height;	}
	
	/**
	 * @param origin	the top-left corner
	 * @param width	the width
	 * @param height	the height
	 */
	public Rect(Point origin, double width, double height) {
		this.origin = origin;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Creates a copy of the specified rectangle.
	 * @param r	the rectangle to copy
	 */
	public Rect(Rect r) {
		this(new Point(r.origin.x, r.origin.y), r.width, r.height);
	}
}
