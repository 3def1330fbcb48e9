/*
 * Ranks entries by the hitCount that Cache.get raises and evicts the lowest. Two synchronized
 * views copy the entries out for inspection.
 */
package lafx.esf.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A full cache drops the least used entry (lowest hitCount), the oldest among equals.
 */
public class LfuCache extends Cache {
	/**
	 * Stateless, so one instance serves every cache; it orders ascending by hitCount.
	 */
	private static final Comparator BY_HITS = new Comparator() {
		public int compare(Object a, Object b) {
			return ((CacheNode) a).hitCount - ((CacheNode) b).hitCount;
		}
	};

	public LfuCache(String name, long timeout, int maxSize) {
		super(name, timeout, maxSize);
	}

	/**
	 * min keeps the first of equal entries, so the oldest of the least used.
	 */
	protected CacheNode evict() {
		// Example: A, B and C are added, then A and C are read once, giving hits of 1, 0 and 1, so
		// B goes.
		return (CacheNode) Collections.min(nodes.values(), BY_HITS);
	}

	/**
	 * The entries, oldest first.
	 */
	public synchronized List getFifo() {
		// A new list, so sorting it leaves the map's order alone; the nodes in it are the cache's
		// own.
		return new ArrayList(nodes.values());
	}

	/**
	 * The entries, least used first; the sort is stable, so equals stay oldest first.
	 */
	public synchronized List getLfu() {
		List list = getFifo();
		Collections.sort(list, BY_HITS);
		return list;
	}
}
