/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.support.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of records, kept as a map of key to the list of that key's values: row i is the i-th value
 * of every key.
 */
public class LMultiData extends LinkedHashMap {
	private final String name;

	public LMultiData() {
		this(null);
	}

	public LMultiData(String name) {
		this.name = name;
	}

	public void add(String key, Object value) {
		List values = (List) get(key);
		if (values == null) {
			values = new ArrayList();
			put(key, values);
		}
		values.add(value);
	}

	public void addString(String key, String value) {
		add(key, value);
	}

	/**
	 * The number of rows: the length of the longest list.
	 */
	public int keySize() {
		int size = 0;
		for (Iterator it = values().iterator(); it.hasNext();) {
			size = Math.max(size, ((List) it.next()).size());
		}
		return size;
	}

	/**
	 * Row i as a record; a key whose list is shorter is left out.
	 */
	public LData getLData(int i) {
		LData data = new LData();
		for (Iterator it = entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			List values = (List) entry.getValue();
			if (i < values.size()) data.set((String) entry.getKey(), values.get(i));
		}
		return data;
	}

	public String toString() {
		return name == null ? super.toString() : name + super.toString();
	}
}
