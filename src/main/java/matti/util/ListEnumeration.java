package matti.util;

import java.util.Enumeration;

/**
 * Enumerates a copy of a list taken when it was made, so the list may change meanwhile.
 */
public class ListEnumeration implements Enumeration {
	
	/** The entries. */
	private Object[] entries;
	/** Index of the next entry. */
	private int next = 0;
	
	public boolean hasMoreElements() { return next < entries.length; }
	
	public Object nextElement() { return entries[next++]; }
	
	/**
	 * @param entries	the entries, in the order to enumerate
	 */
	ListEnumeration(Object[] entries) {
		this.entries = entries;
	}
}
