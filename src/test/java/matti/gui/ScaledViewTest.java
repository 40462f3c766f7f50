/*
 * Checks that ScaledView multiplies pixel coordinates by units-per-pixel before its pointer hooks
 * see them, and that it converts rects both ways between model and pixel units. It also checks
 * that, when buffered, it paints its background and its shapes at that scale. Each hook call is
 * logged as text, so both the order of calls and the model points can be compared in one
 * assertion.
 */
package matti.gui;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import matti.geom.Circle;
import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;

public class ScaledViewTest {
	
	List<String> calls = new ArrayList<String>();
	
	/**
	 * The draw override adds a filled 20×20 square at (20, 20) and a circle outline at (100, 40)
	 * with size 20.
	 */
	ScaledView view = new ScaledView((View)null) {
		public void mousePressed(Point p)	{ calls.add("press " + p.x + "," + p.y);	}
		public void transform(Point p)	{ calls.add("drag " + p.x + "," + p.y);	}
		public void endTransform(Point p)	{ calls.add("release " + p.x + "," + p.y);	}
		public void mouseMovedTo(Point p)	{ calls.add("move " + p.x + "," + p.y);	}
		
		protected void draw(Painter g) {
			super.draw(g);
			g.setColor(RgbColor.LINE);
			g.fillPolygon(new Polygon(new Rect(new Point(20, 20), 20, 20)));
			g.drawCircle(new Circle(new Point(100, 40), 20));
		}
	};
	
	void send(int id, int x, int y) {
		view.dispatchEvent(new MouseEvent(view, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}
	
	@Test
	public void mouseEventsReachHooksAsModelPoints() {
		// At 2 units per pixel, each pixel coordinate is doubled: pixel (3, 4) arrives as model
		// (6, 8).
		view.setUnitsPerPixel(2);
		send(MouseEvent.MOUSE_PRESSED, 3, 4);
		send(MouseEvent.MOUSE_DRAGGED, 5, 6);
		send(MouseEvent.MOUSE_RELEASED, 5, 6);
		send(MouseEvent.MOUSE_MOVED, 7, 8);
		assertEquals(List.of("press 6.0,8.0", "drag 10.0,12.0", "release 10.0,12.0",
				"move 14.0,16.0"), calls);
	}
	
	@Test
	public void convertsAndPaintsAtItsScale() {
		view.setUnitsPerPixel(2);
		// Halving gives pixel x 5, y 10, width 15 and height 20.
		PixelRect r = view.toPixelRect(new Rect(new Point(10, 20), 30, 40));
		assertArrayEquals(new int[] { 5, 10, 15, 20 }, new int[] { r.x, r.y, r.width, r.height });
		// Converting back gives right 10 + 30 = 40 and bottom 20 + 40 = 60.
		Rect m = view.toModelRect(r);
		assertEquals(40, m.getRight(), 0);
		assertEquals(60, m.getBottom(), 0);
		
		view.setSize(80, 40);
		view.setBuffered(true);
		view.setBackgroundColor(new RgbColor(0, 0, 255));
		BufferedImage img = new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB);
		view.paint(img.getGraphics());
		assertEquals(0x0000ff, img.getRGB(5, 5) & 0xffffff);
		// Pixel (15, 15) is model (30, 30), which is inside the filled square spanning 20 to 40.
		assertEquals(0x000000, img.getRGB(15, 15) & 0xffffff);
		// Pixel 21 is model 42, just past the square, so the background shows.
		assertEquals(0x0000ff, img.getRGB(21, 15) & 0xffffff);
		assertEquals(0x000000, img.getRGB(40, 20) & 0xffffff);	// the circle's left edge
		// Pixel (50, 20) is the circle's centre, model (100, 40); it stays background because only
		// the outline is drawn.
		assertEquals(0x0000ff, img.getRGB(50, 20) & 0xffffff);
	}
}
