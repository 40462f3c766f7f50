package matti.util;

/**
 * Starts alarms.
 */
public class TimerService {
	
	/**
	 * Starts an alarm.
	 * @param listener	the listener to call
	 * @param millis	the delay in milliseconds
	 * @return	the alarm
	 */
	public Callback schedule(TimerListener listener, int millis) {
		return new Alarm(listener, millis);
	}
}
