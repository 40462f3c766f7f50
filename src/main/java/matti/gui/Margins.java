package matti.gui;

import java.awt.Insets;

/**
 * Page margins in pixels.
 */
public class Margins extends Insets {
	
	/** @return	the left margin */
	public int getLeft()	{ return left;	}
	
	/** @return	the top margin */
	public int getTop()	{ return top;	}
	
	/** @return	the right margin */
	public int getRight()	{ return right;	}
	
	/** @return	the bottom margin */
	public int getBottom()	{ return bottom;	}
	
	/** Creates new margins, in the order of <code>java.awt.Insets</code>. */
	public Margins(int top, int left, int bottom, int right) {
		super(top, left, bottom, right);
	}
}
