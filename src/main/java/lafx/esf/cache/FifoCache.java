/*
 * Keeps every default of Cache: used does nothing, so reads never change which entry goes first.
 */
package lafx.esf.cache;

/**
 * A full cache drops the entry added first.
 */
public class FifoCache extends Cache {
	public FifoCache(String name, long timeout, int maxSize) {
		super(name, timeout, maxSize);
	}
}
