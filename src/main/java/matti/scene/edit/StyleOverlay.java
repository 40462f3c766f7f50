package matti.scene.edit;

import matti.gui.Painter;
import matti.scene.Editor;

/**
 * Draws the outline of the item being styled over everything else.
 */
public class StyleOverlay {
	
	/** The item being styled, if any. */
	private Editable target = null;
	
	/**
	 * Sets the item being styled.
	 * @param target	the item, or <code>null</code> for none
	 */
	public void setTarget(Editable target) {
		this.target = target;
	}
	
	/**
	 * Draws the target's outline, if there is a target.
	 * @param g	the painter
	 */
	public void draw(Painter g) {
		if (target != null)
			target.outline(g);
	}
	
	/**
	 * @param editor	the editor to draw on
	 */
	public StyleOverlay(Editor editor) {
	}
}
