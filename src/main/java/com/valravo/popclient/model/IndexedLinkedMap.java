/*
 * Insertion-ordered LinkedHashMap with position lookups whose put only replaces values of existing
 * keys; putDirect is the way to insert new ones.
 */
package com.valravo.popclient.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class IndexedLinkedMap extends LinkedHashMap {

	/**
	 * Linear scan in insertion order; key must be non-null since key.equals is called.
	 */
	public final int indexOf(Object key) {
		Iterator entries = entrySet().iterator();
		for (int i = 0; entries.hasNext(); i++) {
			java.util.Map.Entry entry = (java.util.Map.Entry) entries.next();
			if (key.equals(entry.getKey()))
				return i;
		}

		return -1;
	}

	public final Object putDirect(Object key, Object value) {
		return super.put(key, value);
	}

	/**
	 * Copies every entry into a new list on each call; an index outside 0 to size minus 1 throws
	 * IndexOutOfBoundsException.
	 */
	public final Map.Entry entryAt(int i) {
		ArrayList<Map.Entry> entries = new ArrayList<Map.Entry>(entrySet());
		return entries.get(i);
	}

	/**
	 * 只更新已有的键，不存在的键不会被加入
	 */
	public final Object put(Object key, Object value) {
		// For a map holding a=1 and b=2, put(c, 3) returns null and leaves the map unchanged,
		// while put(b, 5) returns 2.
		if (containsKey(key)) {
			return super.put(key, value);
		}
		return null;
	}
}
