package matti.gui;

import java.awt.Image;

/**
 * An image.
 */
public class Picture {
	
	/** The image. */
	Image image;
	
	/** @return	the width in pixels */
	public int getWidth()	{ return image.getWidth(null);	}
	
	/** @return	the height in pixels */
	public int getHeight()	{ return image.getHeight(null);	}
	
	/**
	 * @param image	the image
	 */
	public Picture(Image image) {
		this.image = image;
	}
}
