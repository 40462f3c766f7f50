package matti.scene.edit;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.gui.Painter;
import matti.gui.RgbColor;
import matti.gui.Widget;
import matti.scene.Canvas;
import matti.scene.Selectable;
import matti.util.ItemList;

/**
 * A rubber band. The items inside it when the drag ends are handed to the canvas for grouping.
 */
public class LayoutOverlay extends Widget {
	
	/** The canvas. */
	private Canvas canvas;
	/** The drag start and current points. */
	private Point start, current;
	
	/**
	 * Starts the band.
	 * @param p	the start point
	 */
	public void startDrag(Point p) {
		start = p;
		current = p;
	}
	
	/**
	 * Moves the band's free corner.
	 * @param p	the current point
	 */
	public void dragTo(Point p) {
		current = p;
	}
	
	/**
	 * Ends the band and hands the visible, selectable items inside it to
	 * <code>Canvas.groupItems</code>.
	 * @param p	the end point
	 */
	public void endDrag(Point p) {
		current = p;
		Rect r = getRect();
		ItemList inside = new ItemList();
		Enumeration en = canvas.getItemsInOrder();
		while (en.hasMoreElements()) {
			Selectable s = (Selectable)en.nextElement();
			Rect b = s.getBoundingBox();
			if (s.isVisible() && s.isSelectable()
					&& b.getLeft() >= r.getLeft() && b.getRight() <= r.getRight()
					&& b.getTop() >= r.getTop() && b.getBottom() <= r.getBottom()) {
				inside.add(s);
			}
		}
		canvas.groupItems(r, inside);
	}
	
	public void draw(Painter g) {
		if (visible) {
			g.setColor(RgbColor.LINE);
			g.drawPolygon(new Polygon(getRect()));
		}
	}
	
	private Rect getRect() {
		return new Rect(new Point(Math.min(start.x, current.x), Math.min(start.y, current.y)),
				Math.abs(current.x - start.x), Math.abs(current.y - start.y));
	}
	
	/**
	 * Creates a new, hidden layout overlay.
	 * @param canvas	the canvas
	 */
	public LayoutOverlay(Canvas canvas) {
		this.canvas = canvas;
		visible = false;
	}
}
