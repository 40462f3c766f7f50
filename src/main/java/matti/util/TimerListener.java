package matti.util;

/**
 * Listener for timer alarms.
 */
public interface TimerListener {
	
	/**
	 * Called when an alarm goes off.
	 * @param callback	to call once the alarm is handled
	 */
	public void onHoverTimer(Callback callback);
}
