/*
 * Checks Polygon containment under the even-odd rule, on a concave U and on a self-crossing star.
 * Also checks that moving and rotating change the polygon's own vertex objects, while a copy made
 * beforehand keeps its old vertices.
 */
package matti.geom;

import static org.junit.Assert.*;

import org.junit.Test;

public class PolygonTest {
	
	/** A U shape: the notch between its arms is outside. */
	static Polygon u() {
		// The outer box spans 0 to 30 on both axes, and the notch runs between x 10 and x 20, from
		// y 10 down to y 30.
		return new Polygon(new Point[] { new Point(0, 0), new Point(30, 0), new Point(30, 30),
				new Point(20, 30), new Point(20, 10), new Point(10, 10), new Point(10, 30),
				new Point(0, 30) });
	}
	
	@Test
	public void containsByEvenOddRule() {
		Polygon p = u();
		assertTrue(p.contains(new Point(5, 20)));
		assertTrue(p.contains(new Point(25, 20)));
		// The point (15, 20) sits in the notch, and (35, 5) lies right of the box.
		assertFalse(p.contains(new Point(15, 20)));
		assertFalse(p.contains(new Point(35, 5)));
		Polygon star = new Polygon(new Point[] { new Point(0, 10), new Point(20, 10),
				new Point(4, 20), new Point(10, 0), new Point(16, 20) });
		// The star's middle region counts as outside under even-odd, while a point in its top tip
		// counts as inside.
		assertFalse(star.contains(new Point(10, 12)));
		assertTrue(star.contains(new Point(10, 5)));
	}
	
	@Test
	public void movesAndRotatesItsOwnVerticesInPlace() {
		Polygon p = new Polygon(new Rect(new Point(10, 10), 20, 10));
		Polygon copy = new Polygon(p);
		// This is the vertex at (30, 20). It is kept as an object so that later moves can be seen
		// in it directly.
		Point corner = p.getPoints()[2];
		p.setPosition(new Point(0, 5));
		assertEquals(20, corner.x, 0);
		assertEquals(15, corner.y, 0);
		// Relative to (0, 5), the vertex (20, 15) is (20, 10); a quarter turn maps that to (-10,
		// 20), which is (-10, 25) in absolute terms.
		p.rotate(new Point(0, 5), Math.PI / 2);
		assertEquals(-10, corner.x, 1e-9);
		assertEquals(25, corner.y, 1e-9);
		Rect r = p.getBoundingBox();
		assertEquals(-10, r.getLeft(), 1e-9);
		assertEquals(25, r.getBottom(), 1e-9);
		assertEquals(-10, p.getPosition().x, 1e-9);
		// The copy still has the unmoved x of 30.
		assertEquals(30, copy.getPoints()[2].x, 0);
	}
}
