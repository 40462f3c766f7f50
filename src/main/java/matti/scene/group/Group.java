package matti.scene.group;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.scene.Canvas;
import matti.scene.Item;
import matti.scene.Movable;
import matti.scene.Selectable;
import matti.util.ItemList;

/**
 * A group of items on a canvas that is hit, selected and moved as one. The members stay on the
 * canvas and draw themselves.
 */
public class Group extends Item implements Movable {
	
	/** The members. */
	private ItemList members = new ItemList();
	
	/**
	 * Adds a member.
	 * @param s	the item
	 */
	public void addItem(Selectable s)	{ members.put(s);	}
	
	/**
	 * Removes a member.
	 * @param s	the item
	 */
	public void removeItem(Selectable s)	{ members.remove(s);	}
	
	/**
	 * Returns whether the item is a member.
	 * @param s	the item
	 * @return	<code>true</code> if it is
	 */
	public boolean containsItem(Selectable s)	{ return members.contains(s);	}
	
	/** @return	the members */
	public Enumeration getItems()	{ return members.enumerate();	}
	
	/** @return	the number of members */
	public int getItemCount()	{ return members.size();	}
	
	/**
	 * Lets go of the members and takes the group off the canvas.
	 */
	public void ungroup() {
		members.clearItems();
		getCanvas().removeItem(this);
	}
	
	/**
	 * A group contains a point where one of its members does.
	 */
	public boolean contains(Point p) {
		Enumeration en = getItems();
		while (en.hasMoreElements()) {
			if (((Selectable)en.nextElement()).contains(p))
				return true;
		}
		return false;
	}
	
	/**
	 * The bounding box is the union of the members' boxes.
	 */
	public Rect getBoundingBox() {
		if (members.isEmpty())
			return super.getBoundingBox();
		Point[] corners = new Point[2 * members.size()];
		for (int i = 0; i < members.size(); i++) {
			Rect r = ((Selectable)members.elementAt(i)).getBoundingBox();
			corners[2 * i] = new Point(r.getLeft(), r.getTop());
			corners[2 * i + 1] = new Point(r.getRight(), r.getBottom());
		}
		return new Polygon(corners).getBoundingBox();
	}
	
	public boolean isMovable()	{ return true;	}
	
	/**
	 * The position is the top-left corner of the bounding box.
	 */
	public Point getPosition() {
		Rect r = getBoundingBox();
		return new Point(r.getLeft(), r.getTop());
	}
	
	/**
	 * Moves every movable member by the same offset, so the position becomes p.
	 */
	public void setPosition(Point p) {
		Point d = p.minus(getPosition());
		Enumeration en = getItems();
		while (en.hasMoreElements()) {
			Object s = en.nextElement();
			if (s instanceof Movable) {
				Movable m = (Movable)s;
				m.setPosition(m.getPosition().plus(d));
			}
		}
	}
	
	/**
	 * Creates a new, empty group and adds it to the canvas.
	 * @param canvas	the canvas
	 */
	public Group(Canvas canvas) {
		super(canvas);
		canvas.addItem(this);
	}
}
