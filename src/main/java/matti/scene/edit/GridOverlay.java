package matti.scene.edit;

import matti.geom.Point;
import matti.gui.Painter;
import matti.gui.RgbColor;
import matti.scene.Editor;
import matti.scene.ItemMouseListener;
import matti.scene.Selectable;
import matti.scene.SelectionListener;
import matti.scene.TransformListener;

/**
 * Draws dots at the grid points while an item is in hand: under the pointer, selected or
 * being transformed.
 */
public class GridOverlay implements ItemMouseListener, SelectionListener, TransformListener {
	
	/** The editor. */
	private Editor editor;
	/** The item in hand, if any. */
	private Selectable item = null;
	
	public void mouseEntered(Selectable s, Point p)	{ item = s;	}
	
	public void mouseMoved(Selectable s, Point p)	{	}
	
	public void mouseExited(Selectable s, Point p)	{ item = editor.getSelected();	}
	
	public void itemSelected(Selectable s)	{ item = s;	}
	
	public void itemDeselected(Selectable s)	{ item = null;	}
	
	public void beginTransformation(Selectable s)	{ item = s;	}
	
	public void transforming(Selectable s)	{	}
	
	public void endTransformation(Selectable s)	{ item = editor.getSelected();	}
	
	/**
	 * Draws a one-pixel dot at every grid point across the view, while an item is in hand.
	 * @param g	the painter
	 */
	public void draw(Painter g) {
		if (item == null)
			return;
		g.setColor(RgbColor.LINE);
		double step = editor.getGridSize() / editor.getUnitsPerPixel();
		for (double x = 0; x < editor.getWidth(); x += step) {
			for (double y = 0; y < editor.getHeight(); y += step) {
				g.fillRect((int)Math.round(x), (int)Math.round(y), 1, 1);
			}
		}
	}
	
	/**
	 * @param editor	the editor
	 */
	public GridOverlay(Editor editor) {
		this.editor = editor;
	}
}
