/*
 * Hands each string key one integer id, counting up from a fixed start value, so repeated lookups
 * of the same key always return the same view id.
 */
package com.zennotix.android.kioscolib.data;

import java.util.HashMap;

public class RTable {
	private HashMap<String, Integer> _R = new HashMap<String, Integer>();
	private int _ultimo = 7121977;

	public RTable() {
	}

	public synchronized int getId(String key) {
		int id;
		Integer value = _R.get(key);
		if (value == null) {
			id = _ultimo++;
			_R.put(key, id);
		} else {
			id = value;
		}
		return id;
	}

	/**
	 * Overwrites any id already held for the key with a fresh number.
	 */
	public synchronized void addId(String key) {
		 _R.put(key, _ultimo++);
	}
	
	public void clear() {
		_R.clear();
	}
}
