package matti.scene;

import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Margins;

/**
 * Move item transformer.
 */
public class MoveTransformer extends Transformer {

	/** Temp variable for storing the position of the item relative to
	 * the grab point during transformations. */
	private Point grabOffset;
	/** Controls whether snapping to bounds is enabled. */
	private boolean snap = true;
	
	public void beginTransformation(Point c) {
		// Stores the item position relative to the grab point, so the item does not jump to the
		// pointer. For example, position (10,10) and grab (12,15) give an offset of (-2,-5).
		grabOffset = ((Movable)getItem()).getPosition().minus(c);
	}
	
	public void endTransformation(Point c) {
	}
	
	/**
	 * Enables or disables snapping to the canvas bounds.
	 * @param flag	flag for enabling bounds snapping
	 */
	public void setSnap(boolean flag) {
		snap = flag;
	}
	
	public void setItem(Selectable s) {
		// Non-movable items are ignored.
		if (s instanceof Movable)
			super.setItem(s);
	}
	
	public void transform(Point c) {
		Point p = c.plus(grabOffset);
		Movable item = (Movable)getItem();
		
		// move item first
		item.setPosition(p);
		
		if (snap) {	// keep item within the canvas bounds
			int bias = 1;
			Rect g = item.getBoundingBox();
			Canvas parent = getCanvas();
			PixelRect pageBounds = parent.getPixelBounds();
			Margins insets = parent.getMargins();
			// The page is inset by the margins plus a 1 px bias on each side, and the size shrinks
			// by one more pixel. For example, width 400 with 10 px side margins gives x 11 and
			// width 400−(20+2+1)=377.
			pageBounds.x = insets.getLeft() + bias;
			pageBounds.y = insets.getTop() + bias;
			pageBounds.width -= insets.getLeft() + insets.getRight() + bias * 2 + 1;
			pageBounds.height -= insets.getTop() + insets.getBottom() + bias * 2 + 1;
			Rect fb = parent.toModelRect(pageBounds);
			Point offset = new Point(0.0, 0.0);
			
			// Pushes the item back inside. If it is wider than the bounds, the left edge wins; if
			// taller, the top edge wins.
			if (g.getLeft() < fb.getLeft()) {
				offset.x = (fb.getLeft() - g.getLeft());
			} else if (g.getRight() > fb.getRight()) {
				offset.x = (fb.getRight() - g.getRight());
			}
			
			if (g.getTop() < fb.getTop()) {
				offset.y = (fb.getTop() - g.getTop());
			} else if (g.getBottom() > fb.getBottom()) {
				offset.y = (fb.getBottom() - g.getBottom());
			}
			
			item.setPosition(p.plus(offset));
		}
	}
	
	/**
	 * Creates a new move transformer for the specified item.
	 * @param item	the item to transform
	 */
	public MoveTransformer(Canvas parent, Movable item) {
		super(parent, item);
	}

}
