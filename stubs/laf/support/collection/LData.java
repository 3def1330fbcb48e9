/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.support.collection;

import java.util.LinkedHashMap;

/**
 * One record: a map of key to value that keeps the order the keys were set in.
 */
public class LData extends LinkedHashMap {
	public void set(String key, Object value) {
		put(key, value);
	}

	public void setString(String key, String value) {
		put(key, value);
	}
}
