package matti.gui;

import java.awt.Graphics;

import matti.geom.Circle;
import matti.geom.PixelRect;
import matti.geom.Polygon;

/**
 * Draws on a graphics context for one view, converting model units to pixels through it.
 */
public class Painter {
	
	/** The graphics context. */
	private Graphics g;
	/** The view whose scale applies. */
	private ScaledView view;
	
	/**
	 * Sets the color for what is drawn next.
	 * @param c	the color
	 */
	public void setColor(RgbColor c) { g.setColor(c); }
	
	/**
	 * Fills a polygon given in model units.
	 * @param p	the polygon
	 */
	public void fillPolygon(Polygon p) { g.fillPolygon(view.toPixelArea(p)); }
	
	/**
	 * Draws the outline of a polygon given in model units.
	 * @param p	the polygon
	 */
	public void drawPolygon(Polygon p) { g.drawPolygon(view.toPixelArea(p)); }
	
	/**
	 * Draws the outline of a circle given in model units.
	 * @param c	the circle
	 */
	public void drawCircle(Circle c) {
		int r = view.toPixel(c.radius);
		g.drawOval(view.toPixel(c.center.x) - r, view.toPixel(c.center.y) - r, 2 * r, 2 * r);
	}
	
	/**
	 * Fills a rectangle given in pixels.
	 */
	public void fillRect(int x, int y, int width, int height) { g.fillRect(x, y, width, height); }
	
	/**
	 * Draws a picture stretched to a rectangle.
	 * @param p	the picture
	 * @param r	the rectangle in pixels
	 */
	public void drawPicture(Picture p, PixelRect r) {
		g.drawImage(p.image, r.x, r.y, r.width, r.height, null);
	}
	
	/**
	 * @param g	the graphics context to draw on
	 * @param view	the view whose scale applies
	 */
	Painter(Graphics g, ScaledView view) {
		this.g = g;
		this.view = view;
	}
}
