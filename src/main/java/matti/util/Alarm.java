package matti.util;

import javax.swing.Timer;

/**
 * Calls its listener once, after a delay, on the AWT event thread.
 */
public class Alarm implements Callback {
	
	/** The timer. */
	private Timer timer;
	
	/**
	 * Stops the alarm.
	 */
	public void done() {
		timer.stop();
	}
	
	/**
	 * Creates and starts a new alarm.
	 * @param listener	the listener to call
	 * @param millis	the delay in milliseconds
	 */
	public Alarm(TimerListener listener, int millis) {
		timer = new Timer(millis, e -> listener.onHoverTimer(this));
		timer.setRepeats(false);
		timer.start();
	}
}
