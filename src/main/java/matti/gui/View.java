package matti.gui;

import java.awt.BorderLayout;
import java.awt.Panel;

import matti.geom.PixelRect;

/**
 * A panel that a child view fills.
 */
public class View extends Panel {
	
	/** The page margins. */
	private Margins margins = new Margins(0, 0, 0, 0);
	/** Flag for whether the view is locked. */
	private boolean locked = false;
	
	/**
	 * Returns the view's bounds in its own pixels.
	 * @return	a new rectangle at (0, 0)
	 */
	public PixelRect getPixelBounds() {
		return new PixelRect(0, 0, getWidth(), getHeight());
	}
	
	/** @return	the page margins */
	public Margins getMargins()	{ return margins;	}
	
	/** @param margins	the page margins */
	public void setMargins(Margins margins)	{ this.margins = margins;	}
	
	/** @return	<code>true</code> if locked */
	public boolean isLocked()	{ return locked;	}
	
	/** @param locked	<code>true</code> to lock */
	public void setLocked(boolean locked)	{ this.locked = locked;	}
	
	/**
	 * Creates a new view inside a parent view.
	 * @param parent	the parent view, or <code>null</code> for a top-level view
	 */
	public View(View parent) {
		super(new BorderLayout());
		if (parent != null)
			parent.add(this);
	}
	
	/**
	 * Creates a new view inside an applet.
	 * @param applet	the applet
	 */
	public View(MApplet applet) {
		super(new BorderLayout());
		applet.add(this);
	}
}
