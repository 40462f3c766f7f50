/*
 * Checks Editor behaviour using CanvasTest's static helpers and the same a and b fixture. Covers
 * rubber-band grouping and nesting, Canvas.groupItems dissolving listed groups, grid dots that
 * show only while an item is held, grid snapping, the style outline, and the LabeledItem copy.
 */
package matti.scene;

import static matti.scene.CanvasTest.*;
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.gui.Picture;
import matti.gui.RgbColor;
import matti.gui.View;
import matti.scene.edit.SnapOverlay;
import matti.scene.group.Group;
import matti.scene.group.ShapeGroup;
import matti.util.ItemList;

/**
 * The editor jobs. Shape b lies over shape a.
 */
public class EditorTest {
	
	Editor editor;
	Shape a, b;
	
	@Before
	public void setUp() {
		editor = new Editor((View)null);
		editor.setSize(200, 100);
		a = shape(editor, 10, 10);
		b = shape(editor, 20, 20);
	}
	
	static Shape shape(Editor e, double x, double y) {
		Shape s = new Shape(e, new Rect(new Point(x, y), 20, 20));
		e.addItem(s);
		return s;
	}
	
	@Test
	public void rubberBandGroupsShapesThatThenMoveTogether() {
		editor.setOverlayVisible(true);
		// The band from (5, 5) to (50, 50) encloses both shapes, which span 10 to 40, so it makes
		// a ShapeGroup and selects it.
		drag(editor, 5, 5, 50, 50);
		ShapeGroup g = (ShapeGroup)editor.getSelected();
		assertEquals(2, g.getItemCount());
		// Dragging from inside a by (10, 0) moves both members.
		drag(editor, 13, 20, 23, 20);
		assertAt(a, 20, 10);
		assertAt(b, 30, 20);
		Shape c = shape(editor, 100, 10);
		ItemList list = new ItemList();
		list.add(g);
		list.add(c);
		// Grouping g together with c gives a group that contains all three shapes.
		editor.groupItems(null, list);
		ShapeGroup h = (ShapeGroup)editor.getSelected();
		assertTrue(h.containsItem(a) && h.containsItem(b) && h.containsItem(c));
	}
	
	@Test
	public void noNewGroupUnderTwoItemsOrWhenLocked() {
		editor.setOverlayVisible(true);
		// A band to (35, 35) encloses only a, so no group is made; when locked, even the full band
		// makes none.
		drag(editor, 5, 5, 35, 35);
		assertNull(editor.getSelected());
		editor.setLocked(true);
		drag(editor, 5, 5, 50, 50);
		assertNull(editor.getSelected());
		assertEquals(2, editor.getItemCount());
	}
	
	@Test
	public void canvasGroupItemsMakesGroupAndDissolvesListedGroups() {
		Canvas canvas = new Canvas((View)null);
		canvas.addItem(a);
		canvas.addItem(b);
		ItemList list = new ItemList();
		list.add(a);
		list.add(b);
		// A plain Canvas makes a Group that is not a ShapeGroup.
		canvas.groupItems(null, list);
		Group first = (Group)canvas.getSelected();
		assertFalse(first instanceof ShapeGroup);
		assertTrue(first.containsItem(a) && first.containsItem(b));
		list.clear();
		list.add(first);
		list.add(a);
		// Listing first together with a dissolves first. The new group holds a and b, so the items
		// are a, b and that group, three in all.
		canvas.groupItems(null, list);
		Group second = (Group)canvas.findGroup(a);
		assertSame(second, canvas.getGroups().nextElement());
		assertTrue(second.containsItem(b));
		assertEquals(3, canvas.getItemCount());
	}
	
	@Test
	public void gridDotsShowOnlyWhileAnItemIsInHand() {
		editor.setGridVisible(true);
		// Grid dots show at (147, 77) only after an item has been pressed, and after
		// setGridSize(10) at (150, 70) instead. A press on empty space hides them, hovering over a
		// shows them, and moving off hides them again.
		assertEquals(0xe0e0e0, rgb(paint(editor), 147, 77));
		editor.mousePressed(new Point(13, 20));
		editor.endTransform(new Point(13, 20));
		assertEquals(0x000000, rgb(paint(editor), 147, 77));
		editor.setGridSize(10);
		assertEquals(0xe0e0e0, rgb(paint(editor), 147, 77));
		assertEquals(0x000000, rgb(paint(editor), 150, 70));
		editor.mousePressed(new Point(150, 80));
		assertEquals(0xe0e0e0, rgb(paint(editor), 150, 70));
		editor.mouseMovedTo(new Point(13, 20));
		assertEquals(0x000000, rgb(paint(editor), 150, 70));
		editor.mouseMovedTo(new Point(150, 80));
		assertEquals(0xe0e0e0, rgb(paint(editor), 150, 70));
		editor.mouseMovedTo(new Point(13, 20));
		editor.setGridVisible(false);
		assertEquals(0xe0e0e0, rgb(paint(editor), 150, 70));
	}
	
	@Test
	public void snapPutsMovedItemOnTheGrid() {
		editor.setSnapVisible(true);
		// The drag by (1, 2) lands a at (14, 14). With grid size 10, (14, 14) plus (7, 0) is (21,
		// 14), which snaps to (20, 10).
		drag(editor, 13, 20, 14, 22);
		assertAt(a, 14, 14);
		editor.setGridSize(10);
		drag(editor, 15, 15, 22, 15);
		assertAt(a, 20, 10);
		editor.setSnapOverlay(null);
		// Without an overlay there is no snap: (20, 10) plus (3, 1) gives (23, 11). A 5-unit
		// overlay snaps (26, 12) to (25, 10).
		drag(editor, 25, 15, 28, 16);
		assertAt(a, 23, 11);
		editor.setSnapOverlay(new SnapOverlay(editor, 5));
		drag(editor, 25, 15, 28, 16);
		assertAt(a, 25, 10);
	}
	
	@Test
	public void styleOutlineShowsOverCoveringItemAndHidesHandle() {
		a.setOutlineColor(new RgbColor(255, 0, 0));
		// At (30, 25), a's right edge is covered by b's white fill. applyStyle(a) draws the
		// outline on top and clears the handle, and applyStyle(null) hides the outline again.
		assertEquals(0xffffff, rgb(paint(editor), 30, 25));
		editor.dragTarget = a.getPosition();
		editor.applyStyle(a);
		assertNull(editor.dragTarget);
		assertEquals(0xff0000, rgb(paint(editor), 30, 25));
		editor.applyStyle(null);
		assertEquals(0xffffff, rgb(paint(editor), 30, 25));
	}
	
	@Test
	public void labeledItemCopyHasOwnPathAndSameIconLabelColor() {
		LabeledItem src = new LabeledItem(editor, new Picture(new BufferedImage(4, 2,
				BufferedImage.TYPE_INT_RGB)));
		src.setLabel("label");
		src.setColor(RgbColor.LINE);
		// Moving the copy to (5, 5) leaves the source at (0, 0), with its right edge at the icon's
		// width of 4. Icon and colour are shared, not copied.
		LabeledItem copy = new LabeledItem(src);
		copy.setPosition(new Point(5, 5));
		assertAt(src, 0, 0);
		assertEquals(4, src.getBoundingBox().getRight(), 0);
		assertSame(src.icon, copy.icon);
		assertEquals("label", copy.getLabel());
		assertSame(RgbColor.LINE, copy.getColor());
	}
}
