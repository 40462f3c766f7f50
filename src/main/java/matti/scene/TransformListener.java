package matti.scene;

/**
 * Listener for item transformations on a canvas.
 */
public interface TransformListener {
	
	/**
	 * Called when a transformation begins.
	 * @param s	the item
	 */
	public void beginTransformation(Selectable s);
	
	/**
	 * Called after each step of a transformation.
	 * @param s	the item
	 */
	public void transforming(Selectable s);
	
	/**
	 * Called when a transformation ends.
	 * @param s	the item
	 */
	public void endTransformation(Selectable s);
}
