package matti.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

/**
 * A list that holds each entry once.
 */
public class ItemList extends Vector {
	
	/**
	 * Adds an entry unless it is already in the list.
	 * @param o	the entry
	 */
	public void put(Object o) {
		if (!contains(o))
			addElement(o);
	}
	
	/**
	 * Returns the entries from first to last.
	 * @return	the entries
	 */
	public ListEnumeration enumerate() {
		return new ListEnumeration(toArray());
	}
	
	/**
	 * Returns the entries from last to first.
	 * @return	the entries
	 */
	public ListEnumeration enumerateBackwards() {
		Object[] a = toArray();
		Collections.reverse(Arrays.asList(a));
		return new ListEnumeration(a);
	}
	
	/**
	 * Removes all entries.
	 */
	public void clearItems() {
		removeAllElements();
	}
}
