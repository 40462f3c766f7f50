/*
 * Checks that ItemList.put ignores duplicates and that its enumerations are snapshots that later
 * clearing does not affect. Also checks that a TimerService alarm fires once, on the AWT event
 * thread, unless done() is called first.
 */
package matti.util;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ListAndAlarmTest {
	
	@Test
	public void putsOnceAndEnumeratesACopyBothWays() {
		ItemList list = new ItemList();
		list.put("a");
		list.put("b");
		// Putting "a" a second time adds nothing.
		list.put("a");
		ListEnumeration forward = list.enumerate();
		ListEnumeration backward = list.enumerateBackwards();
		list.clearItems();
		assertEquals(List.of("a", "b"), Collections.list(forward));
		assertEquals(List.of("b", "a"), Collections.list(backward));
	}
	
	@Test
	public void alarmFiresOnceOnEventThreadUnlessDone() throws Exception {
		int[] fired = new int[2];
		TimerService service = new TimerService();
		// The listener counts into slot 0 when run on the event thread and into slot 1 otherwise.
		service.schedule(c -> fired[EventQueue.isDispatchThread() ? 0 : 1]++, 20);
		// This alarm is finished at once, so it must never fire.
		service.schedule(c -> fired[1]++, 20).done();
		Thread.sleep(200);
		// Flushing the event queue lets any queued alarm run before the counts are checked.
		EventQueue.invokeAndWait(() -> {});
		assertArrayEquals(new int[] { 1, 0 }, fired);
	}
}
