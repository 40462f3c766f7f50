package matti.gui;

import java.applet.Applet;
import java.awt.BorderLayout;

/**
 * The root that views are put in.
 */
public class MApplet extends Applet {
	
	/** Creates a new applet with a border layout. */
	public MApplet() {
		setLayout(new BorderLayout());
	}
}
