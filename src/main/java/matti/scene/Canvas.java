package matti.scene;

import java.util.Enumeration;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Drawable;
import matti.gui.MApplet;
import matti.gui.Painter;
import matti.gui.RgbColor;
import matti.gui.ScaledView;
import matti.gui.View;
import matti.scene.edit.LayoutOverlay;
import matti.scene.group.Group;
import matti.util.Alarm;
import matti.util.Callback;
import matti.util.ItemList;
import matti.util.ListEnumeration;
import matti.util.TimerListener;

/**
 * Items are kept in one list. Forward order is drawing order and backward order is hit-test order,
 * so the last item is drawn on top and found first.
 */
public class Canvas extends ScaledView implements TimerListener {
	
	/** Handle radius. */
	static int handleRadius = 7;
	
	/** The contained items. */
	private ItemList items = new ItemList();
	/** The contained groups. */
	private ItemList groups = new ItemList();
	/** The mouse event listeners. */
	private ItemList mouseListeners = new ItemList();
	/** The item transform listeners. */
	private ItemList transformListeners = new ItemList();
	/** The item selection listeners. */
	private ItemList selectionListeners = new ItemList();
	/** The currently selected item. */
	private Selectable selected = null;
	/** The item the mouse is hovering over. */
	private Selectable hovered = null;
	/** The current transformer. */
	private Transformer transformer = null;
	/** Flag for enabling transformations. */
	private boolean transformEnabled = true;
	/** Flag for snapping moved items to the canvas bounds. */
	private boolean snapEnabled = true;
	
	/**
	 * Gates both the transform-handle hover and rotate transformers. Shape.contains reads this
	 * field directly.
	 */
	boolean selectGroups = true;
	
	/** Controls if transform handles are drawn. */
	Point dragTarget = null;
	
	/** The color for the transform handles. */
	private RgbColor dragColor = RgbColor.LINE;
	
	/** Scale handed to rotate transformers, if set. */
	private boolean scaleSet = false;
	/**
	 * Passed to rotate transformers only after setScale has been called. Until then the default 0
	 * is never handed on.
	 */
	private double scale = 0;
	
	/** The layout overlay. */
	private LayoutOverlay overlay = null;
	/** Time when the mouse started hovering over a transform handle of the
	 * hovered item. Used to show the handle after a certain hover time. */
	private long hoverStart = 0;
	/**
	 * Non-null while a hover check is pending, so repeated moves over a handle schedule only one
	 * alarm.
	 */
	private Alarm hoverTimer;
	/** Current mouse point (updated on mouse moves). */
	private Point mousePoint;
	
	/**
	 * Adds an item to the canvas.
	 * @param s	the item
	 */
	public void addItem(Selectable s) {
		if (s instanceof Group)
			groups.put(s);
		items.put(s);
	}
	
	/**
	 * Adds a selection listener.
	 * @param l	the listener
	 */
	public void addSelectionListener(SelectionListener l) {
		selectionListeners.add(l);
	}
	
	/**
	 * Add a mouse listener.
	 * @param l	the listener
	 */
	public void addMouseListener(ItemMouseListener l) {
		mouseListeners.add(l);
	}
	
	/**
	 * An an item transform listener.
	 * @param l the listener
	 */
	public void addTransformListener(TransformListener l) {
		transformListeners.add(l);
	}
	
	/**
	 * dragTarget is set only after the pointer has stayed over a handle for more than 300 ms.
	 * hoverStart 0 means no handle is hovered. Leaving every handle resets hoverStart, and moving
	 * from one handle to another keeps it.
	 */
	private final void updateHover(Point p) {
		// check whether mouse pointer is over transform handle
		dragTarget = null;
		if (selectGroups && hovered != null) {
			if (hovered instanceof Transformable) {
				Transformable t = (Transformable)hovered;
				if (t.isTransformable()) {
					Point handle = t.findHandle(p);
					if (handle != null) {
						// mouse over transform handle
						if (hoverStart == 0) {
							// start hovering
							hoverStart = System.currentTimeMillis();
							// A still pointer sends no further moves. The alarm re-runs this check
							// after 301 ms, past the threshold, so the handle can appear without
							// more motion.
							if (hoverTimer == null)
								hoverTimer = (Alarm)getTimerService().schedule(this, 301);
						} else {
							// check elapsed time
							if (System.currentTimeMillis() - hoverStart > 300) {
								// show transform handle
								dragTarget = handle;
							}
							
							// ignore elapsed times less than specified threshold
						}
						
						return;
					}
				}
			}
		}
		
		// mouse not over transform handle
		hoverStart = 0;
	}
	
	/**
	 * Re-checks at the last known mouse point and redraws only if a handle is now shown. Clearing
	 * hoverTimer lets the next hover schedule a new alarm.
	 */
	public void onHoverTimer(Callback callback) {
		updateHover(mousePoint);
		if (dragTarget != null) {
			redraw();
		}
		hoverTimer = null;
		callback.done();
	}
	
	protected void draw(Painter g) {
		super.draw(g);
		drawItems(g);
		if (overlay != null)
			overlay.draw(g);
		
		if (dragTarget != null) {
			g.setColor(dragColor);
			// The pixel radius is converted to model units so the circle keeps its screen size at
			// any zoom. For example, 7 px at 0.5 units per pixel gives 3.5 units.
			g.drawCircle(new Circle(dragTarget, handleRadius * getUnitsPerPixel()));
		}
	}
	
	protected final void drawItems(Painter g) {
		Enumeration en = items.enumerate();
		while (en.hasMoreElements()) {
			// Every entry of items is a Selectable, because only Selectable values are ever
			// inserted.
			Drawable n = (Selectable)en.nextElement();
			if (n.isVisible()) {
				n.draw(g);
			}
		}
	}
	
	/**
	 * Enables or disables the layout overlay.
	 * @param enable	<code>true</code> to enable overlay
	 */
	public void setOverlayVisible(boolean enable) {
		if (enable && overlay == null) {
			overlay = new LayoutOverlay(this);
			
		} else if (!enable && overlay != null) {
			overlay = null;
		}
	}
	
	public void setSelectGroups(boolean select) {
		selectGroups = select;
	}
	/**
	 * Sets the transform mode flag. If disabled, transformations will be
	 * ignored.
	 * @param enable	<code>true</code>, if enabled
	 */
	public void setTransformEnabled(boolean enable) {
		transformEnabled = enable;
	}
	
	/**
	 * Returns the current transformer.
	 * @return	the transformer
	 */
	public Transformer getTransformer() {
		return transformer;
	}
		
	/**
	 * Returns the current selected item.
	 * @return	the item
	 */
	public Selectable getSelected() {
		return selected;
	}
	
	/**
	 * Returns an enumeration of the contained groups.
	 * @return	the groups
	 */
	public ListEnumeration getGroups() { return groups.enumerate();	}
	
	/**
	 * Returns the number of contained items.
	 * @return	the number
	 */
	public int getItemCount()	{ return items.size();	}
	
	/**
	 * Returns the canvas scale.
	 * @return	the scale
	 */
	public double getScale() { return scale; }
	
	/**
	 * Returns the contained item with specified index.
	 * @param index	the index (zero based)
	 * @return	the item
	 */
	public Selectable getItemAt(int index) {
		return (Selectable)items.elementAt(index);
	}
	
	/**
	 * Returns an enumeration of all contained items, in the order used for
	 * hit testing.
	 * @return	the items
	 */
	public ListEnumeration getItems() {
		return items.enumerateBackwards();
	}

	/**
	 * Returns an enumeration of all contained items in drawing order.
	 * @return	the items
	 */
	public ListEnumeration getItemsInOrder() {
		return items.enumerate();
	}

	/**
	 * Existing groups in the list are dissolved, and their members and all other entries are
	 * collected, in reverse list order. A resulting group with no members is dissolved again and
	 * the selection is left unchanged.
	 */
	public void groupItems(Rect selection, ItemList items) {
		ItemList collected = new ItemList();
		Enumeration en = items.enumerateBackwards();
		
		// dissolve existing groups, collect the other items
		while (en.hasMoreElements()) {
			Selectable s = (Selectable)en.nextElement();
			if (s instanceof Group) {
				Group g = (Group)s;
				Enumeration members = g.getItems();
				while (members.hasMoreElements())
					collected.put(members.nextElement());
				g.ungroup();
			} else {
				collected.add(s);
			}
		}
		
		// create new group
		Group group = new Group(this);
		en = collected.enumerate();
		while (en.hasMoreElements()) {
			group.addItem((Selectable)en.nextElement());
		}
		if (group.getItemCount() > 0) {
			setSelected(group);
		} else {
			group.ungroup();
		}
	}
	
	/**
	 * Returns the first group in the group list that contains the item, or null if no group does.
	 */
	public Group findGroup(Selectable item) {
		Enumeration en = getGroups();
		while (en.hasMoreElements()) {
			Group g = (Group)en.nextElement();
			if (g.containsItem(item))
				return g;
		}
		
		return null;
	}
	
	/**
	 * Enables or disables snapping of moved items to the canvas bounds.
	 * @param enable	<code>true</code> to enable snapping
	 */
	public void setSnapEnabled(boolean enable) {
		snapEnabled = enable;
	}
	
	public void dragged(Point p) {}
	
	/**
	 * Transforms the current selected item to specified location. This method
	 * dispatches the call to the current transformer. If no transformer is
	 * available, it forwards the call to any layout overlay available.
	 * @param p	the location to transform to
	 */
	public void transform(Point p) {
		// currentPoint is set before the transformer runs so it can read the point. Listeners are
		// notified after the item has moved.
		if (transformer != null) {
			transformer.currentPoint = p;
			transformer.transform(p);
			Enumeration en = transformListeners.enumerate();
			while (en.hasMoreElements()) {
				TransformListener l = (TransformListener)en.nextElement();
				l.transforming(selected);
			}
		} else if (overlay != null && overlay.isVisible()) {
			overlay.dragTo(p);
		}
	}
	
	/**
	 * Updates the hovered item according to the mouse position and notifies
	 * the mouse listeners.
	 * @param p	the mouse position
	 */
	public void mouseMovedTo(Point p) {
		mousePoint = p;
		if (hovered != null) {
			// The hovered item is left when the pointer exits it or when another item now lies on
			// top at that point. The new hovered item is then looked up again below.
			if (!hovered.contains(p) || hovered != findTopAt(p)) {
				// mouse has moved out of hovered object
				Enumeration en = mouseListeners.enumerate();
				while (en.hasMoreElements()) {
					ItemMouseListener l = (ItemMouseListener)en.nextElement();
					l.mouseExited(hovered, p);
				}
			} else {
				// mouse still in hovered object
				Enumeration en = mouseListeners.enumerate();
				while (en.hasMoreElements()) {
					ItemMouseListener l = (ItemMouseListener)en.nextElement();
					l.mouseMoved(hovered, p);
				}
				updateHover(p);
				return;
			}
		}
		hovered = findTopAt(p);
		if (hovered != null) {
			// mouse started to hover over an item
			showHoverCursor();
			Enumeration en = mouseListeners.enumerate();
			while (en.hasMoreElements()) {
				ItemMouseListener l = (ItemMouseListener)en.nextElement();
				l.mouseEntered(hovered, p);
			}
		} else
			showDefaultCursor();
		updateHover(p);
	}
	
	/**
	 * Handles a mouse press. Selects the item at the mouse position and
	 * begins a transformation. If no item is hit, the method starts any
	 * layout overlay available.
	 * @param p	the mouse position
	 */
	public void mousePressed(Point p) {
		// If an item is hit, a transformation starts on it. Otherwise the layout overlay, if any,
		// starts a drag.
		if (selectOrHit(p)) {
			// item hit
			beginTransform(p);
		} else {
			// check layout overlay
			if (overlay != null) {
				overlay.setVisible(true);
				overlay.startDrag(p);
			}
		}
	}
	
	/**
	 * Ends any transformation being applied. This method dispatches the call
	 * to the current transformer. If no transformer is available, it forwards
	 * the call to any layout overlay available.
	 * @param p	the mouse position
	 */
	public void endTransform(Point p) {
		// Clearing dragTarget hides the handle circle. The transformer is dropped only after the
		// listeners have run, so the next press builds a fresh one.
		dragTarget = null;
		if (transformer != null) {
			transformer.endPoint = p;
			transformer.endTransformation(p);
			Enumeration en = transformListeners.enumerate();
			while (en.hasMoreElements()) {
				TransformListener l = (TransformListener)en.nextElement();
				l.endTransformation(selected);
			}
			transformer = null;
			refresh();
			
		} else if (overlay != null && overlay.isVisible()) {
			overlay.setVisible(false);
			overlay.endDrag(p);
			refresh();
		}
	}
	
	/**
	 * Brings specified item to front. If the item was not added to this
	 * canvas, the call is ignored.
	 * @param s	the item to bring to front
	 */
	public void bringToFront(Selectable s) {
		// Group members are moved before the group itself. Items not on this canvas are left
		// untouched.
		if (s instanceof Group) {
			Group g = (Group)s;
			Enumeration en = g.getItems();
			while (en.hasMoreElements()) {
				bringToFront((Selectable)en.nextElement());
			}
		}
		if (s != null && items.contains(s)) {
			items.remove(s); 
			items.addElement(s);
		}
	}

	/**
	 * Sends the item to the back. If the item was not added to this canvas,
	 * the call is ignored.
	 * @param s	the item to send to back
	 */
	public void sendToBack(Selectable s) {
		if (s instanceof Group) {
			Group g = (Group)s;
			Enumeration en = g.getItems();
			while (en.hasMoreElements()) {
				sendToBack((Selectable)en.nextElement());
			}
		}
		if (s != null && items.contains(s)) {
			items.remove(s);
			items.insertElementAt(s, 0);
		}
	}
	
	/**
	 * Removes the item from the canvas.
	 * @param s	the item to remove
	 */
	public void removeItem(Selectable s) {
		// Removing a group also removes all its members from the canvas. Removing a single item
		// also drops it from every group.
		if (s instanceof Group) {
			groups.remove(s);
			Group g = (Group)s;
			Enumeration en = g.getItems();
			while (en.hasMoreElements()) {
				items.remove(en.nextElement());
			}
			items.remove(s);
		} else if (s != null) {
			items.remove(s);
			Enumeration en = groups.enumerate();
			while (en.hasMoreElements()) {
				Group g = (Group)en.nextElement();
				g.removeItem(s);
			}
		}
		
		if (s == selected)
			setSelected(null);
	}
	
	/**
	 * Removes all items from the canvas.
	 */
	public void clear() {
		// setSelected(null) still sends itemDeselected for the previous selection.
		items.clearItems();
		groups.clearItems();
		setSelected(null);
	}
	
	/**
	 * Removes a selection listener.
	 * @param l	the listener
	 */
	public void removeSelectionListener(SelectionListener l) {
		selectionListeners.remove(l);
	}
	
	/**
	 * Removes a mouse listener.
	 * @param l	the listener
	 */
	public void removeMouseListener(ItemMouseListener l) {
		mouseListeners.remove(l);
	}
	
	/**
	 * Removes a transform listener.
	 * @param l	the listener
	 */
	public void removeTransformListener(TransformListener l) {
		transformListeners.remove(l);
	}
	

	/**
	 * Takes the first visible, selectable item containing p in hit-test order. If none matches,
	 * the current selection is left unchanged.
	 */
	private final void selectAt(Point p) {
		Selectable found = null;
		Enumeration en = getItems();

		// look for the first visible, selectable item at p
		while (found == null && en.hasMoreElements()) {
			found = (Selectable)en.nextElement();
			if (found.contains(p) && found.isVisible()
					&& found.isSelectable()) {
				setSelected(found);
			} else {
				found = null;
			}
		}
	}
	
	protected Transformer createTransformer(Selectable item, Point p) {
		// A rotate transformer is chosen only while a handle is shown, which takes the hover
		// delay. transformEnabled gates only the move transformer.
		if (item instanceof Transformable && selectGroups) {
			Transformable t = (Transformable)item;
			if (t.isTransformable() && dragTarget != null) {
				RotateTransformer rt = new RotateTransformer(this, t);
				if (scaleSet)
					rt.setScale(scale);
				return rt;
			}
		}
		if (transformEnabled && item instanceof Movable) {
			Movable m = (Movable)item;
			if (m.isMovable()) {
				MoveTransformer mt = new MoveTransformer(this, m);
				mt.setSnap(snapEnabled);
				return mt;
			}
		}
		
		return null;
	}

	/**
	 * Tries to select or hit an item at specified location. The current
	 * selection is kept if it contains the location; otherwise another item
	 * at the location is selected.
	 * @param p	the location to select/hit
	 * @return	<code>true</code> on hit, otherwise <code>false</code>
	 */
	private final boolean selectOrHit(Point p) {
		// The selection is kept if it contains p. Otherwise it is cleared, sending itemDeselected,
		// and p is hit-tested anew.
		if (selected == null) {
			// nothing selected yet
			selectAt(p);
		}
		
		if (selected == null || !selected.contains(p)) {
			// current selection missed the location: select anew
			setSelected(null);
			selectAt(p);
		}
		
		return selected != null;
	}
	
	public final void setSelected(Selectable item) {
		// The deselect event goes out before the select event. Passing the current item again
		// sends no events. A non-selectable item is stored without any event.
		if (selected != null && item != selected) {
			// send event for deselecting the previously selected item
			Enumeration en = selectionListeners.enumerate();
			while (en.hasMoreElements()) {
				SelectionListener l = (SelectionListener)en.nextElement();
				l.itemDeselected(selected);
			}
			selected = null;
		}
		if (item != null) {
			if (item == selected) {
				// do nothing
			} else if (item.isSelectable()) {
				// send event for selecting item
				
				selected = item;
				
				Enumeration en = selectionListeners.enumerate();
				while (en.hasMoreElements()) {
					SelectionListener l = (SelectionListener)en.nextElement();
					l.itemSelected(item);
				}
				
				// Moves the selection to the end of the item list, so it is drawn last and hit
				// first.
				bringToFront(selected);
			} else {
				// not selectable: stored without notifying listeners
				selected = item;
			}
		} else {
			selected = item;
		}
	}
	
	public void setScale(double scale) {
		scaleSet = true;
		this.scale = scale;
	}
	
	/**
	 * Unlike selectAt, this ignores isSelectable. A hit item is mapped to the first group
	 * containing it, so hover works on whole groups.
	 */
	private final Selectable findTopAt(Point p) {
		Selectable found = null;
		Enumeration en = getItems();
		while (found == null && en.hasMoreElements()) {
			found = (Selectable)en.nextElement();
			if (found.contains(p) && found.isVisible()) {
				// look for group
				Enumeration groups = getGroups();
				while (groups.hasMoreElements()) {
					Group grp = (Group)groups.nextElement();
					if (grp.containsItem(found)) {
						found = grp;
						break;
					}
				}
				return found;
			} else {
				found = null;
			}
		}
		return found;
	}

	/**
	 * Any previous transformer is discarded. startPoint is set and listeners are notified before
	 * the transformer's own beginTransformation runs.
	 */
	private final boolean beginTransform(Point p) {
		// create new transformer if required
		transformer = null;
		if (selected != null) {
			transformer = createTransformer(selected, p);
			if (transformer != null) {
				transformer.startPoint = p;
				Enumeration en = transformListeners.enumerate();
				while (en.hasMoreElements()) {
					TransformListener l = (TransformListener)en.nextElement();
					l.beginTransformation(selected);
				}
				transformer.beginTransformation(p);
			}
		}
		
		return transformer != null;
	}
	
	public Canvas(MApplet applet) {
		super(applet);

		setBuffered(true);
		setBackgroundColor(new RgbColor(224, 224, 224));
	}
	
	/**
	 * Creates a new drawing canvas for the specifed parent window.
	 * @param parent	the parent window
	 */
	public Canvas(View parent) {
		super(parent);
		
		setBuffered(true);
		setBackgroundColor(new RgbColor(224, 224, 224));
	}
}
