package matti.scene;

import matti.geom.Point;

/**
 * Base class for item transformers. A transformer applies some transformation
 * to an item on the canvas.
 */
public abstract class Transformer {
	
	/** The canvas the transformer works on. */
	private Canvas canvas;
	/** The item being transformed. */
	private Selectable item;
	/** Location where the transformation started. Set by Canvas. */
	public Point startPoint = null;
	/** Location where the transformation ended. Set by Canvas. */
	public Point endPoint = null;
	/** Current location during a transformation. Set by Canvas. */
	public Point currentPoint = null;
	
	/**
	 * Signals the beginning of a transformation, i.e., the user has pressed
	 * the mouse button on the item.
	 * @param d	the location of the grab point
	 */
	public abstract void beginTransformation(Point d);
	
	/**
	 * Signals the end of a transformation.
	 * @param d	the drop point
	 */
	public abstract void endTransformation(Point d);
	
	/**
	 * Returns the start point of the transformation.
	 * @return	the start point
	 */
	public Point getStartPoint()	{ return startPoint;	}
	
	/**
	 * Returns the current point of the transformation.
	 * @return	the current point
	 */
	public Point getCurrentPoint()	{ return currentPoint;	}
	
	/**
	 * Returns the canvas the transformer works on.
	 * @return	the canvas
	 */
	public Canvas getCanvas()	{ return canvas; }
	
	/**
	 * Returns the end point of the transformation.
	 * @return	the end point
	 */
	public Point getEndPoint()	{ return endPoint; }
	
	/**
	 * Returns the item being transformed.
	 * @return	the item
	 */
	public Selectable getItem() { return item;	}
	
	/**
	 * Sets the item to transform.
	 * @param item	the item
	 */
	public void setItem(Selectable item) {
		// A null item is ignored and the previous item is kept. The canvas selection changes
		// before this field does, so selection listeners run while getItem() still returns the old
		// item.
		if (item != null) {
			canvas.setSelected(item);
			this.item = item;
		}
	}
	
	/**
	 * Applies the transformation.
	 * @param d	the location to transform towards, such as the current mouse
	 * 			position
	 */
	public abstract void transform(Point d);
	
	/**
	 * @param canvas	the canvas to transform on
	 * @param item	the item to transform
	 */
	public Transformer(Canvas canvas, Selectable item) {
		// Unlike setItem, the constructor stores the item without selecting it on the canvas.
		this.item = item;
		this.canvas = canvas;
	}
}
