package matti.scene;

import matti.geom.PixelArea;
import matti.geom.PixelPoint;
import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.gui.Painter;
import matti.gui.RgbColor;
import matti.scene.edit.Editable;

public class Shape extends Item implements Editable {
	
	/** The outline path. */
	protected Polygon path;
	/** The draw color. */
	protected RgbColor outlineColor = RgbColor.LINE;
	/** Draws a hatch pattern over the item. */
	protected boolean filled = false;
	/** Allows or disallows transformation along with corner points. */
	protected boolean transformable = true;
	/** Allows or disallows moving the item around. */
	protected boolean movable = true;
	
	
	/**
	 * Returns whether this item can be transformed.
	 * @return	<code>true</code> on can be transformed, otherwise
	 * 			<code>false</code>
	 * @see #setTransformable(boolean)
	 */
	public boolean isTransformable() { return transformable; }

	/**
	 * Returns whether this item can be moved or not.
	 * @return	<code>true</code> on can be moved, otherwise
	 * 			<code>false</code>
	 * @see #setMovable(boolean)
	 */
	public boolean isMovable() { return movable; }
	
	public boolean contains(Point p) {
		if (isVisible()) {
			// a hit on a transform handle counts as inside
			if (getCanvas().selectGroups && transformable && findHandle(p) != null)
				return true;
			return path.contains(p);
		}
		
		return false;
	}
	
	public void draw(Painter g) {
		if (visible) {
			fill(g);
			outline(g);
			if (filled)
				drawHatch(g);
		}
	}
	
	protected void drawHatch(Painter g) {
		g.setColor(RgbColor.LINE);
		PixelRect r = getCanvas().toPixelRect(getBoundingBox());
		PixelArea area = getCanvas().toPixelArea(path);
		// Draws one-pixel dots every 4 px in both directions, only inside the outline. For
		// example, a 20×20 px box tests 5×5 = 25 points.
		int spacing = 4;
		
		for (int x = r.x; x < r.x + r.width; x += spacing) {
			for (int y = r.y; y < r.y + r.height; y += spacing) {
				if (area.contains(new PixelPoint(x, y))) {
					g.fillRect(x, y, 1, 1);
				}
			}
		}
	}
	
	/**
	 * Controls whether a hatch pattern is drawn over this object.
	 * @param enable	<code>true</code> to draw the hatch pattern, otherwise
	 * 					<code>false</code>
	 */
	public void setFilled(boolean enable) {
		filled = enable;
	}
	
	/**
	 * Enables or disables transformations applied to this item.
	 * @param enable	<code>true</code> to enable transformations, otherwise
	 * 					<code>false</code> to deny any transformation
	 * @see #isTransformable()
	 */
	public void setTransformable(boolean enable) {
		transformable = enable;
	}
	
	/**
	 * Enables or disables moving this item.
	 * @param enable	<code>true</code> on can be moved, otherwise
	 * 					<code>false</code>
	 * @see #isMovable()
	 */
	public void setMovable(boolean enable) {
		movable = enable;
	}
	
	public void fill(Painter g) {
		g.setColor(super.color);
		g.fillPolygon(path);
	}
	
	public RgbColor getOutlineColor()	{ return outlineColor;	}
	
	public Rect getBoundingBox() { return path.getBoundingBox();	}
	
	/**
	 * Returns this item's outline.
	 * @return	the outline path
	 */
	public Polygon getPath() { return path; }
	
	/**
	 * Returns the current item position.
	 * @return	the position
	 * @see #setPosition(Point)
	 */
	public Point getPosition() {
		return path.getPosition(); 
	}
	
	/**
	 * The transform origin is the same point as the move position.
	 */
	public Point getTransformPoint()	{ return path.getPosition();	}
	
	/**
	 * Sets the current item position.
	 * @param p	the new position
	 * @see #getPosition()
	 */
	public void setPosition(Point p) {
		path.setPosition(p);
	}
	
	public void outline(Painter g) {
		g.setColor(outlineColor);
		g.drawPolygon(path);
	}
	
	public void rotate(Point center, double theta) {
		path.rotate(center, theta);
	}
	
	public void setOutlineColor(RgbColor c) {
		outlineColor = c;
	}
	
	public Point findHandle(Point p) {
		return findVertex(p);
	}
	
	public Point findVertex(Point p) {
		Point[] v = getPath().getPoints();
		int count = getPath().getPointCount();
		// Six pixels converted to model units, compared against plain distance. At 2 units per
		// pixel the limit is 12 units. The first vertex in path order within range wins.
		double threshold = 6.0 * getCanvas().getUnitsPerPixel();
		
		for (int i = 0; i < count; i++)	{
			double d = v[i].distance(p);
			if (d < threshold)	{
				return v[i];
			}
		}
			
		return null;
	}
	
	/**
	 * @param parent	the parent canvas
	 */
	protected Shape(Editor parent) {
		// Starts with an empty polygon, which the public constructors then replace.
		super(parent);
		path = new Polygon();
	}
	
	/**
	 * Creates a new shape from specified vertices.
	 * @param parent	the parent canvas
	 * @param vertices	the outline points
	 */
	public Shape(Editor parent, Point[] vertices) {
		this(parent);
		path = new Polygon(vertices);
	}

	/**
	 * Creates a new shape from an existing path.
	 * @param parent	the parent canvas
	 * @param path	the outline path
	 */
	public Shape(Editor parent, Polygon path) {
		this(parent);
		this.path = path;
	}

	/**
	 * Creates a new shape from a bounding box.
	 * @param parent	the parent canvas
	 * @param r	the bounding box
	 */
	public Shape(Editor parent, Rect r) {
		this(parent);
		this.path = new Polygon(r);
	}
}
