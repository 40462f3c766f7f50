/*
 * Drives an Editor through the calls its mouse events reach, namely mousePressed, transform,
 * endTransform and mouseMovedTo. Checks painting, selection, hover, dragging with margin snap,
 * vertex-handle turning, stacking with groups, removal, and transformer selection. Each test
 * starts on a fresh 200×100 canvas holding 20×20 shapes a at (10, 10) and b at (20, 20), which
 * overlap from (20, 20) to (30, 30). Listeners append an event name followed by its item to the
 * shared list, so a whole sequence is compared at once. EditorTest reuses the static helpers.
 */
package matti.scene;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.gui.Margins;
import matti.gui.Picture;
import matti.gui.RgbColor;
import matti.gui.View;
import matti.scene.group.Group;

/**
 * The canvas jobs, through the calls that its mouse events make. Shape b lies over shape a.
 */
public class CanvasTest {
	
	Editor canvas;
	Shape a, b;
	List events = new ArrayList();
	
	@Before
	public void setUp() {
		canvas = new Editor((View)null);
		canvas.setSize(200, 100);
		a = shape(10, 10);
		b = shape(20, 20);
	}
	
	Shape shape(double x, double y) {
		Shape s = new Shape(canvas, new Rect(new Point(x, y), 20, 20));
		canvas.addItem(s);
		return s;
	}
	
	static BufferedImage paint(Canvas c) {
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		return img;
	}
	
	static int rgb(BufferedImage img, int x, int y) {
		return img.getRGB(x, y) & 0xffffff;
	}
	
	/**
	 * Replays one drag gesture: a press, a single transform step, then a release at the same end
	 * point.
	 */
	static void drag(Canvas c, double x0, double y0, double x1, double y1) {
		c.mousePressed(new Point(x0, y0));
		c.transform(new Point(x1, y1));
		c.endTransform(new Point(x1, y1));
	}
	
	/**
	 * Items come back in list order, where the last item is the one on top, as the selection
	 * asserts show.
	 */
	static List list(Canvas c) {
		return Collections.list(c.getItemsInOrder());
	}
	
	static void assertAt(Movable m, double x, double y) {
		assertEquals(x, m.getPosition().x, 1e-9);
		assertEquals(y, m.getPosition().y, 1e-9);
	}
	
	void listen() {
		canvas.addSelectionListener(new SelectionListener() {
			public void itemSelected(Selectable s) { events.addAll(Arrays.asList("selected", s)); }
			public void itemDeselected(Selectable s) { events.addAll(Arrays.asList("deselected", s)); }
		});
	}
	
	@Test
	public void drawsBackgroundThenVisibleItemsInListOrder() {
		a.setFilled(true);
		b.setColor(new RgbColor(255, 0, 0));
		BufferedImage icon = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		icon.setRGB(0, 0, 0xff0000ff);
		LabeledItem l = new LabeledItem(canvas, new Picture(icon),
				new Polygon(new Rect(new Point(50, 10), 20, 20)));
		canvas.addItem(l);
		BufferedImage img = paint(canvas);
		// The point (150, 80) lies on no item, so the background grey shows.
		assertEquals(0xe0e0e0, rgb(img, 150, 80));
		assertEquals(0x000000, rgb(img, 10, 15));	// a's outline
		assertEquals(0x000000, rgb(img, 14, 14));	// a's hatch
		assertEquals(0xffffff, rgb(img, 15, 14));	// a's fill
		assertEquals(0xff0000, rgb(img, 25, 25));	// b over a
		assertEquals(0x0000ff, rgb(img, 55, 20));	// the icon's left half
		assertEquals(0xe0e0e0, rgb(img, 65, 20));	// no fill without a colour
		l.setColor(new RgbColor(0, 255, 0));
		b.setVisible(false);
		img = paint(canvas);
		// Once the labeled item has a colour, its area at (65, 20) fills green.
		assertEquals(0x00ff00, rgb(img, 65, 20));
		// With b hidden, a's white fill shows at (25, 25).
		assertEquals(0xffffff, rgb(img, 25, 25));
	}
	
	@Test
	public void pressSelectsTopmostSelectableAndKeepsSelectionOnTop() {
		listen();
		// The point (25, 25) lies in both shapes, and the topmost one, b, is chosen.
		canvas.mousePressed(new Point(25, 25));
		assertSame(b, canvas.getSelected());
		canvas.mousePressed(new Point(15, 15));
		assertSame(a, canvas.getSelected());
		// Selecting a also moves it to the last place in the list, which is the top.
		assertSame(a, canvas.getItemAt(canvas.getItemCount() - 1));
		// Although b is raised above a, the next press at (25, 25) keeps a selected, because a
		// press inside the current selection wins over a covering item.
		canvas.bringToFront(b);
		canvas.mousePressed(new Point(25, 25));	// inside the selection, under b
		assertSame(a, canvas.getSelected());
		canvas.mousePressed(new Point(150, 80));
		assertNull(canvas.getSelected());
		a.setSelectable(false);
		b.setVisible(false);
		// Neither an unselectable item nor a hidden one can be picked. Since nothing was selected,
		// this press adds no events.
		canvas.mousePressed(new Point(25, 25));
		assertNull(canvas.getSelected());
		// Each deselect event comes before the next select event.
		assertEquals(Arrays.asList("selected", b, "deselected", b, "selected", a, "deselected", a),
				events);
	}
	
	@Test
	public void hoverTellsEnteredMovedExitedOfItemsAndGroups() {
		canvas.addMouseListener(new ItemMouseListener() {
			public void mouseEntered(Selectable s, Point p) { events.addAll(Arrays.asList("entered", s)); }
			public void mouseMoved(Selectable s, Point p) { events.addAll(Arrays.asList("moved", s)); }
			public void mouseExited(Selectable s, Point p) { events.addAll(Arrays.asList("exited", s)); }
		});
		// Both (13, 20) and (12, 20) lie inside a, and (150, 80) lies outside it. Once a joins g,
		// hovering over a reports g instead.
		canvas.mouseMovedTo(new Point(13, 20));
		canvas.mouseMovedTo(new Point(12, 20));
		canvas.mouseMovedTo(new Point(150, 80));
		Group g = new Group(canvas);
		g.addItem(a);
		canvas.mouseMovedTo(new Point(13, 20));
		assertEquals(Arrays.asList("entered", a, "moved", a, "exited", a, "entered", g), events);
	}
	
	@Test
	public void dragMovesByPointerOffsetAndTellsListeners() {
		canvas.addTransformListener(new TransformListener() {
			public void beginTransformation(Selectable s) { events.addAll(Arrays.asList("begin", s)); }
			public void transforming(Selectable s) { events.addAll(Arrays.asList("transforming", s)); }
			public void endTransformation(Selectable s) { events.addAll(Arrays.asList("end", s)); }
		});
		// The pointer moves by (10, 15), so a goes from (10, 10) to (20, 25).
		drag(canvas, 13, 20, 23, 35);
		assertAt(a, 20, 25);
		assertEquals(Arrays.asList("begin", a, "transforming", a, "end", a), events);
	}
	
	@Test
	public void boundsSnapKeepsMovedItemInsideMargins() {
		canvas.setMargins(new Margins(5, 5, 5, 5));
		// An offset this large would throw a far off the canvas; the snap stops it at (6, 6)
		// instead.
		drag(canvas, 13, 20, -100, -100);
		assertAt(a, 6, 6);
		drag(canvas, 15, 15, 500, 500);
		assertAt(a, 173, 73);	// (200 - 13) + 6 - 20, (100 - 13) + 6 - 20
		canvas.setSnapEnabled(false);
		// With snap off, the offset (-280, -180) moves a from (173, 73) to exactly (-107, -107).
		drag(canvas, 180, 80, -100, -100);
		assertAt(a, -107, -107);
	}
	
	@Test
	public void disabledTransformOrImmovableItemStays() {
		// Neither a disabled transform nor an immovable item lets the drag move anything.
		canvas.setTransformEnabled(false);
		drag(canvas, 13, 20, 25, 35);
		assertAt(a, 10, 10);
		canvas.setTransformEnabled(true);
		a.setMovable(false);
		drag(canvas, 13, 20, 25, 35);
		assertAt(a, 10, 10);
	}
	
	@Test
	public void restingOverVertexShowsHandleAndDragTurnsShape() throws Exception {
		// This is b's corner at (40, 40). The handle appears only after a timer alarm runs on the
		// event thread, so the loop below waits up to 40 × 50 ms, flushing the queue each time.
		Point v = b.getPath().getPoints()[2];
		canvas.mouseMovedTo(new Point(40, 40));
		assertNull(canvas.dragTarget);
		for (int i = 0; i < 40 && canvas.dragTarget == null; i++) {
			Thread.sleep(50);
			EventQueue.invokeAndWait(() -> {});
		}
		assertSame(v, canvas.dragTarget);
		// Relative to (20, 20), the pointer goes from (20, 20) to (-20, 20), a 90° sweep, which
		// carries the vertex to (0, 40).
		drag(canvas, 40, 40, 0, 40);	// a quarter turn about (20, 20)
		assertEquals(0, v.x, 1e-9);
		assertEquals(40, v.y, 1e-9);
		assertNull(canvas.dragTarget);
		
		// At scale 0.5 the turn is halved. The 90° sweep from (0, 20) to (-20, 0) about (0, 20)
		// turns the vertex's offset (0, 20) by 45°, giving (-√200, √200).
		canvas.setScale(0.5);
		// Setting the handle directly skips the hover wait.
		canvas.dragTarget = v;
		drag(canvas, 0, 40, -20, 20);	// a quarter sweep about (0, 20) turns an eighth
		assertEquals(-Math.sqrt(200), v.x, 1e-9);
		assertEquals(20 + Math.sqrt(200), v.y, 1e-9);
	}
	
	@Test
	public void handleGivesMoveWhenNotTransformableOrGroupsOff() {
		// When b is not transformable, a handle drag just moves b by the pointer offset, from (20,
		// 20) to (30, 20). Turning group selection off has the same effect: (30, 20) to (40, 20).
		b.setTransformable(false);
		canvas.dragTarget = b.getPath().getPoints()[2];
		drag(canvas, 30, 30, 40, 30);
		assertAt(b, 30, 20);
		b.setTransformable(true);
		canvas.setSelectGroups(false);
		canvas.dragTarget = b.getPath().getPoints()[2];
		drag(canvas, 40, 30, 50, 30);
		assertAt(b, 40, 20);
	}
	
	@Test
	public void bringToFrontAndSendToBackTakeGroupMembersAlong() {
		// With two items, the front position is index 1, so the press at (25, 25) now picks a.
		canvas.bringToFront(a);
		assertSame(a, canvas.getItemAt(1));
		canvas.mousePressed(new Point(25, 25));
		assertSame(a, canvas.getSelected());
		canvas.sendToBack(a);
		assertSame(a, canvas.getItemAt(0));
		
		Shape c = shape(60, 60);
		Group g = new Group(canvas);
		g.addItem(a);
		g.addItem(b);
		// The group's members keep their order behind it, and the group itself goes last; sending
		// it to the back puts g first, followed by b, a, c.
		canvas.bringToFront(g);
		assertEquals(Arrays.asList(c, a, b, g), list(canvas));
		canvas.sendToBack(g);
		assertEquals(Arrays.asList(g, b, a, c), list(canvas));
	}
	
	@Test
	public void removeItemLeavesGroupsAndTellsListeners() {
		listen();
		Group g = new Group(canvas);
		g.addItem(a);
		g.addItem(b);
		canvas.setSelected(a);
		// Removing a takes it out of g and deselects it. Removing g then also removes its member
		// b, which leaves the canvas empty.
		canvas.removeItem(a);
		assertFalse(g.containsItem(a));
		assertEquals(Arrays.asList(b, g), list(canvas));
		canvas.removeItem(g);
		assertEquals(0, canvas.getItemCount());
		assertFalse(canvas.getGroups().hasMoreElements());
		Shape d = shape(0, 0);
		canvas.setSelected(d);
		// Clearing empties the canvas and deselects d.
		canvas.clear();
		assertEquals(0, canvas.getItemCount());
		assertEquals(Arrays.asList("selected", a, "deselected", a, "selected", d, "deselected", d),
				events);
	}
	
	@Test
	public void transformerSetItemSelectsOnlyMovableItems() {
		MoveTransformer t = new MoveTransformer(canvas, a);
		// Setting b as the item also selects b. The plain Item below is refused, so both the
		// transformer's item and the selection stay b.
		t.setItem(b);
		assertSame(b, canvas.getSelected());
		t.setItem(new Item(canvas) {});
		assertSame(b, t.getItem());
		assertSame(b, canvas.getSelected());
	}
}
