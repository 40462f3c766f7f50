package matti.gui;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import matti.geom.PixelArea;
import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.util.TimerService;

/**
 * A view that shows model units scaled to pixels, with the model origin at pixel (0, 0). Mouse
 * events reach the hooks as model points, and the view repaints after each.
 */
public class ScaledView extends View {
	
	/** Model units per pixel. */
	private double unitsPerPixel = 1;
	/** The background color. */
	private RgbColor background = RgbColor.FILL;
	/** Flag for painting off-screen first. */
	private boolean buffered = false;
	/** The timer service. */
	private TimerService timerService = new TimerService();
	
	{
		MouseAdapter a = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				ScaledView.this.mousePressed(toModel(e));
				repaint();
			}
			
			public void mouseDragged(MouseEvent e) {
				transform(toModel(e));
				repaint();
			}
			
			public void mouseReleased(MouseEvent e) {
				endTransform(toModel(e));
				repaint();
			}
			
			public void mouseMoved(MouseEvent e) {
				mouseMovedTo(toModel(e));
				repaint();
			}
		};
		addMouseListener(a);
		addMouseMotionListener(a);
	}
	
	/** @return	the model units per pixel */
	public double getUnitsPerPixel()	{ return unitsPerPixel;	}
	
	/** @param units	the model units per pixel */
	public void setUnitsPerPixel(double units)	{ unitsPerPixel = units;	}
	
	/** @param c	the background color */
	public void setBackgroundColor(RgbColor c)	{ background = c;	}
	
	/** @param enable	<code>true</code> to paint off-screen first, then copy */
	public void setBuffered(boolean enable)	{ buffered = enable;	}
	
	/** @return	the timer service */
	public TimerService getTimerService()	{ return timerService;	}
	
	/** Converts a model length to pixels. */
	int toPixel(double v) {
		return (int)Math.round(v / unitsPerPixel);
	}
	
	private Point toModel(MouseEvent e) {
		return new Point(e.getX() * unitsPerPixel, e.getY() * unitsPerPixel);
	}
	
	/**
	 * Converts a rectangle to pixels.
	 * @param r	the rectangle in model units
	 * @return	a new rectangle in pixels
	 */
	public PixelRect toPixelRect(Rect r) {
		int x = toPixel(r.getLeft()), y = toPixel(r.getTop());
		return new PixelRect(x, y, toPixel(r.getRight()) - x, toPixel(r.getBottom()) - y);
	}
	
	/**
	 * Converts a rectangle to model units.
	 * @param r	the rectangle in pixels
	 * @return	a new rectangle in model units
	 */
	public Rect toModelRect(PixelRect r) {
		return new Rect(new Point(r.x * unitsPerPixel, r.y * unitsPerPixel),
				r.width * unitsPerPixel, r.height * unitsPerPixel);
	}
	
	/**
	 * Converts a polygon to pixels.
	 * @param p	the polygon in model units
	 * @return	a new area in pixels
	 */
	public PixelArea toPixelArea(Polygon p) {
		Point[] v = p.getPoints();
		int count = p.getPointCount();
		int[] xs = new int[count], ys = new int[count];
		for (int i = 0; i < count; i++) {
			xs[i] = toPixel(v[i].x);
			ys[i] = toPixel(v[i].y);
		}
		return new PixelArea(xs, ys, count);
	}
	
	public void paint(Graphics g) {
		if (buffered) {
			BufferedImage image = new BufferedImage(getWidth(), getHeight(),
					BufferedImage.TYPE_INT_RGB);
			Graphics ig = image.getGraphics();
			draw(new Painter(ig, this));
			ig.dispose();
			g.drawImage(image, 0, 0, null);
		} else {
			draw(new Painter(g, this));
		}
	}
	
	/** Paints without clearing first, since <code>draw</code> fills the background. */
	public void update(Graphics g) {
		paint(g);
	}
	
	/**
	 * Draws the view. This fills the background; subclasses draw over it.
	 * @param g	the painter
	 */
	protected void draw(Painter g) {
		g.setColor(background);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
	
	/** Repaints the view. */
	public void redraw()	{ repaint();	}
	
	/** Repaints the view. */
	public void refresh()	{ repaint();	}
	
	/** Shows the hand cursor. */
	public void showHoverCursor() {
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	
	/** Shows the default cursor. */
	public void showDefaultCursor() {
		setCursor(Cursor.getDefaultCursor());
	}
	
	/**
	 * Called when a mouse button is pressed.
	 * @param p	the mouse position in model units
	 */
	public void mousePressed(Point p)	{	}
	
	/**
	 * Called when the mouse is dragged.
	 * @param p	the mouse position in model units
	 */
	public void transform(Point p)	{	}
	
	/**
	 * Called when a mouse button is released.
	 * @param p	the mouse position in model units
	 */
	public void endTransform(Point p)	{	}
	
	/**
	 * Called when the mouse moves with no button pressed.
	 * @param p	the mouse position in model units
	 */
	public void mouseMovedTo(Point p)	{	}
	
	/**
	 * Creates a new view inside an applet.
	 * @param applet	the applet
	 */
	public ScaledView(MApplet applet) {
		super(applet);
	}
	
	/**
	 * Creates a new view inside a parent view.
	 * @param parent	the parent view, or <code>null</code> for a top-level view
	 */
	public ScaledView(View parent) {
		super(parent);
	}
}
