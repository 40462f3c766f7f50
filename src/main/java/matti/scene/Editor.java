package matti.scene;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.Painter;
import matti.gui.View;
import matti.scene.edit.Editable;
import matti.scene.edit.GridOverlay;
import matti.scene.edit.SnapOverlay;
import matti.scene.edit.StyleOverlay;
import matti.scene.group.ShapeGroup;
import matti.util.ItemList;

/**
 * A canvas with grid, snap and style overlays. The style overlay is drawn over everything else.
 */
public class Editor extends Canvas {
	
	/** The grid and snap overlays, if enabled. */
	private GridOverlay gridOverlay = null;
	private SnapOverlay snapOverlay = null;
	private StyleOverlay styleOverlay;

	int gridSize = 7;
	
	protected void draw(Painter g) {
		super.draw(g);
		if (gridOverlay != null)
			gridOverlay.draw(g);
		// styleOverlay is never null here, because both constructors create it and setStyleOverlay
		// ignores null.
		styleOverlay.draw(g);
	}

	/**
	 * Enables or disables the grid overlay.
	 * @param enable	<code>true</code> to enable grid
	 */
	public void setGridVisible(boolean enable) {
		if (enable && gridOverlay == null) {
			gridOverlay = new GridOverlay(this);
			addMouseListener(gridOverlay);
			addSelectionListener(gridOverlay);
			addTransformListener(gridOverlay);
		} else if (!enable && gridOverlay != null) {
			removeMouseListener(gridOverlay);
			removeSelectionListener(gridOverlay);
			removeTransformListener(gridOverlay);
			gridOverlay = null;
		}
	}
	
	/**
	 * Sets or removes a snap overlay.
	 * @param overlay	the snap overlay or <code>null</code> to remove
	 */
	public void setSnapOverlay(SnapOverlay overlay) {
		// The old overlay is unregistered first so it does not stay subscribed after being
		// replaced.
		removeTransformListener(snapOverlay);
		snapOverlay = overlay;
		if (snapOverlay != null)
			addTransformListener(snapOverlay);
	}
	
	/**
	 * Enables or disables the snap overlay.
	 * @param enable	<code>true</code> to enable, otherwise
	 * 					<code>false</code>
	 */
	public void setSnapVisible(boolean enable) {
		if (enable && snapOverlay == null) {
			// Uses the current gridSize. Later changes reach the overlay through setGridSize.
			snapOverlay = new SnapOverlay(this, gridSize);
			addTransformListener(snapOverlay);
		} else if (!enable && snapOverlay != null) {
			removeTransformListener(snapOverlay);
			snapOverlay = null;
		}
	}
	
	public void applyStyle(Editable c) {
		// Hides the transform handle while a style target is set.
		dragTarget = null;
		styleOverlay.setTarget(c);
	}
	
	public void groupItems(Rect selection, ItemList items) {
		// Fewer than two items are never grouped.
		if (items.size() < 2)
			return;

		ItemList collected = new ItemList();
		Enumeration en = items.enumerateBackwards();
		
		// dissolve existing groups, collect the shapes
		while (en.hasMoreElements()) {
			Selectable itm = (Selectable)en.nextElement();
			if (itm instanceof ShapeGroup) {
				ShapeGroup grp = (ShapeGroup)itm;
				Enumeration shapes = grp.getItems();
				while (shapes.hasMoreElements())
					collected.put(shapes.nextElement());
				grp.ungroup();
			} else if (itm instanceof Shape) {
				collected.add(itm);
			}
		}
		
		// Existing shape groups are dissolved even when locked, but a new group is built only when
		// unlocked. Only Shape items join it. If none are present, grouping falls back to the
		// Canvas version with the original list.
		if (!isLocked()) {
			// create new group
			ShapeGroup group = new ShapeGroup(this);
			en = collected.enumerate();
			while (en.hasMoreElements()) {
				group.addShape((Shape)en.nextElement());
			}
			if (group.getItemCount() > 0) {
				super.setSelected(group);
			} else {
				group.ungroup();
				super.groupItems(selection, items);
			}
		}
	}
	
	protected Transformer createTransformer(Selectable item, Point start) {
		return super.createTransformer(item, start);
	}
	
	public void setStyleOverlay(StyleOverlay overlay) {
		if (overlay != null) {
			styleOverlay = overlay;
		}
	}
	
	/**
	 * Returns the grid step in model units.
	 * @return	the grid size
	 */
	public int getGridSize() { return gridSize; }
	
	public void setGridSize(int size) {
		gridSize = size;
		if (snapOverlay != null)
			snapOverlay.setGridSize(size);
	}
	
	public Editor(MApplet parent) {
		super(parent);
		styleOverlay = new StyleOverlay(this);
	}
	
	/**
	 * Creates a new drawing canvas for the specifed parent window.
	 * @param parent	the parent window
	 */
	public Editor(View parent) {
		super(parent);
		styleOverlay = new StyleOverlay(this);
	}
}
