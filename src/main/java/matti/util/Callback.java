package matti.util;

/**
 * Lets a listener say that it has handled a call.
 */
public interface Callback {
	
	/**
	 * Signals that the call is handled.
	 */
	public void done();
}
