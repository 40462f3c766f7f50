package matti.scene;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Painter;
import matti.gui.RgbColor;
import matti.gui.Widget;

/**
 * Base class for items in the drawing canvas.
 */
public abstract class Item extends Widget implements Selectable {

	/** The canvas the item resides on. */
	private Canvas canvas;
	/** The objects color. */
	protected RgbColor color = RgbColor.FILL;
	/** The attached data object. */
	protected Object data;
	/** Flag for whether this item is selectable. */
	private boolean selectable = true;
	
	/**
	 * Items are selectable by default.
	 */
	public boolean isSelectable() { return selectable; }
	
	/**
	 * Sets whether this item can be selected or clicked on.
	 * @param enable	<code>true</code> to allow user interaction with
	 * 					this item (default), <code>false</code> to ignore
	 * 					click events
	 */
	public void setSelectable(boolean enable)	{ selectable = enable;	}
	
	/**
	 * A base item is never hit and has an empty box at the origin. Subclasses must override these
	 * methods to be reachable by the mouse.
	 */
	public boolean contains(Point p)	{ return false;	}
	
	public void draw(Painter g)	{	}
	
	public Rect getBoundingBox()	{
		// A new Rect is built on every call, so callers may modify it.
		return new Rect(new Point(0.0, 0.0), 0.0, 0.0);
	}
	
	/**
	 * Returns the attached user data.
	 * @return	the user data
	 * @see #setData(Object)
	 */
	public Object getData() { return data;	}
	
	/**
	 * Returns the color of this item.
	 * @return	the color
	 * @see #setColor(RgbColor)
	 */
	public RgbColor getColor() {
		return color;
	}

	/**
	 * Returns the canvas this item resides on. The canvas is set during
	 * construction and cannot be changed afterwards.
	 * @return	the canvas this object belongs to
	 */
	public Canvas getCanvas()	{ return canvas;	}

	/**
	 * Attaches some user data to this item.
	 * @param data	the user data
	 * @see #getData()
	 */
	public void setData(Object data) { this.data = data;	}

	/**
	 * Sets the color of this item.
	 * @param color	the color
	 */
	public void setColor(RgbColor color) {
		this.color = color;
	}

	/**
	 * Creates a new item.
	 * @param canvas	the containing canvas
	 */
	public Item(Canvas canvas) {
		// The canvas is fixed for the item's lifetime because no setter exists.
		this.canvas = canvas;
	}
}
