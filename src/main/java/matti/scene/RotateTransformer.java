package matti.scene;

import matti.geom.Point;

/**
 * Rotate item transformer. Turns the item about the transform point it had when the
 * transformation began, by the angle the pointer sweeps about that point.
 */
public class RotateTransformer extends Transformer {
	
	/** The center of rotation. */
	private Point center;
	/** The last angle of the pointer about the center. */
	private double angle;
	/** The gain applied to the swept angle. */
	private double scale = 1;
	
	public void beginTransformation(Point d) {
		center = ((Transformable)getItem()).getTransformPoint();
		angle = angleOf(d);
	}
	
	public void endTransformation(Point d) {
	}
	
	public void transform(Point d) {
		double a = angleOf(d);
		((Transformable)getItem()).rotate(center, (a - angle) * scale);
		angle = a;
	}
	
	/**
	 * Sets the gain applied to the swept angle.
	 * @param scale	the gain, 1 by default
	 */
	public void setScale(double scale) {
		this.scale = scale;
	}
	
	private double angleOf(Point d) {
		return Math.atan2(d.y - center.y, d.x - center.x);
	}
	
	/**
	 * Creates a new rotate transformer for the specified item.
	 * @param parent	the canvas
	 * @param item	the item to transform
	 */
	public RotateTransformer(Canvas parent, Transformable item) {
		super(parent, item);
	}
}
