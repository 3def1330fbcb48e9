/*
 * Creates named caches under a FIFO, LFU or LRU policy and keeps them in one static table so that
 * getInstance can look them up by name later. newInstance has to run before getInstance, which
 * returns null for a name that was never registered. Both methods synchronize on the class.
 */
package lafx.esf.cache;

import java.util.Hashtable;
import java.util.Map;

public class CacheFactory {
	/**
	 * Shared by every caller; a later newInstance with the same name replaces the earlier cache.
	 */
	private final static Map map = new Hashtable();

	public static final int FIFO = 0;
	public static final int LFU = 1;
	public static final int LRU = 2;

	public synchronized static Cache getInstance(String name) {
		return (Cache) map.get(name);
	}

	public synchronized static Cache newInstance(int logicType, String name,
			long timeoutMinutes, int maxSize) {
		// The argument is in minutes, so 3 gives 1000 * 60 * 3 = 180000 milliseconds.
		long timeoutMilliSeconds = ((1000 * 60) * timeoutMinutes);
		Cache cache = null;
		// For a logicType other than 0, 1 or 2, no case matches, nothing is registered and null is
		// returned.
		switch (logicType) {
		case FIFO:
			cache = new FifoCache(name, timeoutMilliSeconds, maxSize);
			map.put(name, cache);
			break;

		case LFU:
			cache = new LfuCache(name, timeoutMilliSeconds, maxSize);
			map.put(name, cache);
			break;

		case LRU:
			cache = new LruCache(name, timeoutMilliSeconds, maxSize);
			map.put(name, cache);
			break;

		}
		return cache;
	}
	

	/**
	 * Test run of an LFU cache with a limit of 50 entries: it adds 70 keys, reads them, re-adds
	 * them in reverse order and prints both of the cache's internal views after each step.
	 */
	public static void main(String[] args) {

		Cache lfu = CacheFactory.newInstance(LFU, "testName", 3, 50);

		for (int inx = 0; inx < 70; inx++) {
			lfu.add("A" + inx, "A");
			System.out.println("add A" + inx);
			System.out.println(((LfuCache) lfu).getFifo());
			System.out.println(((LfuCache) lfu).getLfu());
		}

		for (int inx = 0; inx < 70; inx++) {
			lfu.get("A" + inx);
			System.out.println("get A" + inx);
			System.out.println(((LfuCache) lfu).getFifo());
			System.out.println(((LfuCache) lfu).getLfu());
		}

		for (int inx = 70; inx >= 0; inx--) {
			lfu.add("A" + inx, "A");
			System.out.println("add A" + inx);
			System.out.println(((LfuCache) lfu).getFifo());
			System.out.println(((LfuCache) lfu).getLfu());
		}

		lfu.clear();
		// Fetches the cache again by its registered name instead of creating a new one.
		lfu = CacheFactory.getInstance("testName");

		for (int inx = 0; inx < 70; inx++) {
			lfu.add("A" + inx, "A");
			System.out.println("add A" + inx);
			System.out.println(((LfuCache) lfu).getFifo());
			System.out.println(((LfuCache) lfu).getLfu());
		}

		for (int inx = 0; inx < 70; inx++) {
			lfu.get("A" + inx);
			System.out.println("get A" + inx);
			System.out.println(((LfuCache) lfu).getFifo());
			System.out.println(((LfuCache) lfu).getLfu());
		}

		for (int inx = 70; inx >= 0; inx--) {
			lfu.add("A" + inx, "A");
			System.out.println("add A" + inx);
			System.out.println(((LfuCache) lfu).getFifo());
			System.out.println(((LfuCache) lfu).getLfu());
		}

		lfu.clear();

	}

}
