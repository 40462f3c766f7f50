/*
 * An editor in a window, with a rectangle, a filled triangle and a labeled icon. Drag an item to
 * move it, rest on a corner and drag it to rotate, drag on empty space to group what the band holds.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.Picture;
import matti.gui.RgbColor;
import matti.scene.Editor;
import matti.scene.LabeledItem;
import matti.scene.Shape;

public class EditorExample {
	
	public static void main(String[] args) {
		Frame frame = new Frame("matti");
		MApplet applet = new MApplet();
		Editor editor = new Editor(applet);
		
		editor.addItem(new Shape(editor, new Rect(new Point(40, 40), 120, 80)));
		Shape triangle = new Shape(editor, new Point[] {
			new Point(250, 60), new Point(330, 180), new Point(190, 180)
		});
		triangle.setFilled(true);
		editor.addItem(triangle);
		
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.BLUE);
		g.fillOval(4, 4, 24, 24);
		g.dispose();
		LabeledItem icon = new LabeledItem(editor, new Picture(image),
				new Polygon(new Rect(new Point(400, 200), 64, 64)));
		icon.setLabel("icon");
		icon.setColor(new RgbColor(255, 230, 150));
		editor.addItem(icon);
		
		editor.setOverlayVisible(true);
		editor.setGridVisible(true);
		editor.setSnapVisible(true);
		
		frame.add(applet);
		frame.setSize(600, 400);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				frame.dispose();
			}
		});
		frame.setVisible(true);
	}
}
