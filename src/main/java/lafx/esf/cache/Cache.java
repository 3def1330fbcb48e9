/*
 * Keeps key/value entries in an insertion-ordered map guarded by the cache's own lock. add and get
 * are the only ways in, and both call the used hook on an entry that is already held. A new key
 * added to a full cache first removes whatever evict picks. Subclasses set the policy by
 * overriding evict, used, or both.
 */
package lafx.esf.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named cache of at most maxSize entries, each of which expires timeout milliseconds after it
 * was last added. The map keeps the entries oldest first; a full cache drops the entry that
 * evict() picks.
 */
public abstract class Cache {
	protected final String name;
	protected final long timeout;
	protected final int maxSize;
	/**
	 * Insertion order is the eviction order; a subclass reorders it by removing a key and putting
	 * it back.
	 */
	protected final Map nodes = new LinkedHashMap();

	public Cache(String name, long timeout, int maxSize) {
		this.name = name;
		this.timeout = timeout;
		this.maxSize = maxSize;
	}

	/**
	 * A key already held gets the new value and a new timeout.
	 */
	public synchronized void add(Object key, Object value) {
		CacheNode node = (CacheNode) nodes.get(key);
		if (node == null) {
			// Evicting before the put keeps the new entry from being its own victim.
			if (nodes.size() >= maxSize && !nodes.isEmpty()) {
				nodes.remove(evict().getKey());
			}
			nodes.put(key, new CacheNode(key, value, System.currentTimeMillis() + timeout));
		}
		else {
			// A re-added key keeps its place in the map, since put is not called for it; only used
			// can move it.
			node.setValue(value);
			node.timeoutTime = System.currentTimeMillis() + timeout;
			used(node);
		}
	}

	/**
	 * Null for a key not held or expired; an expired entry is dropped.
	 */
	public synchronized Object get(Object key) {
		CacheNode node = (CacheNode) nodes.get(key);
		if (node == null) return null;
		if (node.isExpired()) {
			nodes.remove(key);
			return null;
		}
		// hitCount is raised only on a successful read, never by add, and is what LfuCache ranks
		// by.
		node.hitCount++;
		used(node);
		return node.getValue();
	}

	public synchronized void clear() {
		nodes.clear();
	}

	/**
	 * The entry a full cache drops; the oldest by default.
	 */
	protected CacheNode evict() {
		Iterator it = nodes.values().iterator();
		return (CacheNode) it.next();
	}

	/**
	 * Called when an entry is read or added again.
	 */
	protected void used(CacheNode node) {
	}
}
