package matti.scene.edit;

import matti.geom.Point;
import matti.scene.Editor;
import matti.scene.Movable;
import matti.scene.MoveTransformer;
import matti.scene.Selectable;
import matti.scene.TransformListener;

/**
 * Puts moved items on the nearest grid point.
 */
public class SnapOverlay implements TransformListener {
	
	/** The editor. */
	private Editor editor;
	/** The grid step in model units. */
	private int gridSize;
	
	/**
	 * Sets the grid step.
	 * @param size	the step in model units
	 */
	public void setGridSize(int size) {
		gridSize = size;
	}
	
	public void beginTransformation(Selectable s) {
	}
	
	/**
	 * Puts the item's position on the nearest grid point while it is being moved.
	 */
	public void transforming(Selectable s) {
		if (editor.getTransformer() instanceof MoveTransformer && s instanceof Movable) {
			Movable m = (Movable)s;
			Point p = m.getPosition();
			m.setPosition(new Point(Math.round(p.x / gridSize) * gridSize,
					Math.round(p.y / gridSize) * gridSize));
		}
	}
	
	public void endTransformation(Selectable s) {
	}
	
	/**
	 * @param editor	the editor
	 * @param gridSize	the grid step in model units
	 */
	public SnapOverlay(Editor editor, int gridSize) {
		this.editor = editor;
		this.gridSize = gridSize;
	}
}
