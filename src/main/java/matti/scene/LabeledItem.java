package matti.scene;

import matti.geom.PixelRect;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.gui.Painter;
import matti.gui.Picture;

/**
 * A shape object that displays an icon and carries a text label.
 */
public class LabeledItem extends Shape {
	
	/** The shape icon. */
	protected Picture icon;
	/** Controls whether background is filled. */
	protected boolean iconEnabled;
	/** The item label. */
	protected String label = null;
	
	public void draw(Painter g) {
		// Both icon constructors set color to null, so the fill only appears after setColor. The
		// outline is never drawn for this class.
		if (iconEnabled && color != null) {
			fill(g);
		}
		// The icon is stretched to the pixel bounds of the path.
		g.drawPicture(icon, getCanvas().toPixelRect(getBoundingBox()));
		if (filled)
			drawHatch(g);
	}
	
	/**
	 * Returns the item label.
	 * @return	the label
	 * @see #setLabel(String)
	 */
	public String getLabel() { return label; }
	
	/**
	 * Sets the item label.
	 * @param label	the label
	 * @see #getLabel()
	 */
	public void setLabel(String label) { this.label = label;	}
	
	/**
	 * Creates a copy of the specified item.
	 * @param src	the item to copy
	 */
	public LabeledItem(LabeledItem src) {
		// The path is copied but the icon is shared. transformable, movable and filled take Shape
		// defaults, not the source's values.
		super((Editor)src.getCanvas(), new Polygon(src.getPath()));
		icon = src.icon;
		iconEnabled = src.iconEnabled;
		label = src.label;
		color = src.color;
	}
	
	/**
	 * Creates a new shape from an icon, sized to the icon.
	 * @param parent	the parent canvas
	 * @param icon	the shape icon
	 */
	public LabeledItem(Editor parent, Picture icon) {
		// The outline is a rectangle at the origin whose pixel size equals the icon's size,
		// converted to model units.
		super(parent, new Rect(parent.toModelRect(new PixelRect(0, 0,
							icon.getWidth(), icon.getHeight()))));
		this.icon = icon;
		super.transformable = false;
		iconEnabled = false;
		color = null;
	}
	
	/**
	 * Creates a new shape from an icon and a path.
	 * @param parent	the parent canvas
	 * @param icon	the shape icon
	 * @param p	the outline path
	 */
	public LabeledItem(Editor parent, Picture icon, Polygon p) {
		super(parent, p);
		this.icon = icon;
		super.transformable = false;
		// The background fill is enabled only when an explicit path is given.
		iconEnabled = p != null;
		color = null;
	}
}
