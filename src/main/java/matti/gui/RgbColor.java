package matti.gui;

import java.awt.Color;

/**
 * An RGB color.
 */
public class RgbColor extends Color {
	
	/** The shape fill color. */
	public static final RgbColor FILL = new RgbColor(255, 255, 255);
	/** The color for outlines, hatches and handles. */
	public static final RgbColor LINE = new RgbColor(0, 0, 0);
	
	/**
	 * @param r	the red part (0-255)
	 * @param g	the green part (0-255)
	 * @param b	the blue part (0-255)
	 */
	public RgbColor(int r, int g, int b) {
		super(r, g, b);
	}
}
