/*
 * Bitmap cache for AppListLoader, built on LinkedHashMap, that holds at most 500 entries.
 */
package com.lorvono.boost.security2018.imageloader;

import java.util.LinkedHashMap;
import java.util.Map;

class BitmapLruCache extends LinkedHashMap {

	final AppListLoader owner;

	BitmapLruCache(AppListLoader appListLoader, int initialCapacity, float loadFactor,
			boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		this.owner = appListLoader;
	}

	/**
	 * Runs after each insert: the 501st entry evicts the eldest, so the size stays at 500. With
	 * accessOrder true, the eldest is the one used least recently.
	 */
	protected boolean removeEldestEntry(Map.Entry entry) {
		if (size() > 500) {
			return true;
		}
		return false;
	}
}
