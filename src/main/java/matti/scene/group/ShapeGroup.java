package matti.scene.group;

import matti.scene.Editor;
import matti.scene.Shape;

/**
 * A group of shapes on an editor.
 */
public class ShapeGroup extends Group {
	
	/**
	 * Adds a shape.
	 * @param s	the shape
	 */
	public void addShape(Shape s) {
		addItem(s);
	}
	
	/**
	 * Creates a new, empty group and adds it to the editor.
	 * @param editor	the editor
	 */
	public ShapeGroup(Editor editor) {
		super(editor);
	}
}
