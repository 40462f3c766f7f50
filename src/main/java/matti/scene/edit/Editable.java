package matti.scene.edit;

import matti.gui.Painter;
import matti.scene.Movable;
import matti.scene.Transformable;

/**
 * An item that an editor can move, rotate and style.
 */
public interface Editable extends Movable, Transformable {
	
	/**
	 * Draws the item's outline.
	 * @param g	the painter
	 */
	public void outline(Painter g);
}
