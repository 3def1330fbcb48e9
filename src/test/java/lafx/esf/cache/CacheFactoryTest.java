/*
 * Drives the three cache types through CacheFactory, checking registration by name, expiry, each
 * eviction policy and the output of the factory's main.
 */
package lafx.esf.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CacheFactoryTest {

	@Test
	public void newInstanceRegistersTheCacheUnderItsName() {
		Cache cache = CacheFactory.newInstance(CacheFactory.LRU, "codes", 1, 10);
		cache.add("K", "V");
		assertSame(cache, CacheFactory.getInstance("codes"));
		assertEquals("V", CacheFactory.getInstance("codes").get("K"));
		// An unknown type number yields null and registers nothing under its name.
		assertNull(CacheFactory.newInstance(9, "unknown", 1, 10));
		assertNull(CacheFactory.getInstance("unknown"));
	}

	@Test
	public void expiredEntryIsNotReturned() {
		// Covers each type from FIFO to LRU, each under its own name. A timeout of 0 makes an
		// entry expire at the moment it is added, so the first read already misses.
		for (int type = CacheFactory.FIFO; type <= CacheFactory.LRU; type++) {
			Cache cache = CacheFactory.newInstance(type, "expired" + type, 0, 10);
			cache.add("A", "1");
			assertNull("type " + type, cache.get("A"));
		}
	}

	@Test
	public void fifoDropsTheOldest() {
		Cache cache = CacheFactory.newInstance(CacheFactory.FIFO, "fifo", 1, 2);
		cache.add("A", "1");
		cache.add("B", "2");
		// The read does not protect A here: FIFO's used hook is empty, so A stays the oldest.
		cache.get("A");
		cache.add("C", "3");
		assertNull(cache.get("A"));
		assertEquals("2", cache.get("B"));
		assertEquals("3", cache.get("C"));
	}

	@Test
	public void lruDropsTheLeastRecentlyUsed() {
		Cache cache = CacheFactory.newInstance(CacheFactory.LRU, "lru", 1, 2);
		cache.add("A", "1");
		cache.add("B", "2");
		// This read moves A to the young end, which leaves B as the oldest.
		cache.get("A");
		cache.add("C", "3");
		assertNull(cache.get("B"));
		assertEquals("1", cache.get("A"));
	}

	@Test
	public void lfuDropsTheLeastUsedOldestFirst() {
		LfuCache cache = (LfuCache) CacheFactory.newInstance(CacheFactory.LFU, "lfu", 1, 3);
		cache.add("A", "1");
		cache.add("B", "2");
		cache.add("C", "3");
		cache.get("A");
		cache.get("C");
		// Before this add the hits are A 1, B 0 and C 1, so B is dropped. In the LFU view, D with
		// 0 hits leads, and A comes before C as the older of the two entries with 1 hit.
		cache.add("D", "4");
		assertEquals("[A:1, C:3, D:4]", cache.getFifo().toString());
		assertEquals("[D:4, A:1, C:3]", cache.getLfu().toString());
	}

	@Test
	public void mainPrintsItsCaches() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			CacheFactory.main(new String[0]);
		}
		finally {
			// Restored in finally so that a failing main does not leave later tests printing into
			// the buffer.
			System.setOut(out);
		}
		String printed = buf.toString();
		assertEquals(true, printed.startsWith("add A0" + System.getProperty("line.separator") + "[A0:A]"));
		assertEquals(true, printed.indexOf("add A69") > 0);
	}
}
