/*
 * Overrides only used, so each read or re-add moves the entry to the end that evict reaches last.
 */
package lafx.esf.cache;

/**
 * A full cache drops the least recently used entry: a used entry moves to the young end.
 */
public class LruCache extends Cache {
	public LruCache(String name, long timeout, int maxSize) {
		super(name, timeout, maxSize);
	}

	/**
	 * LinkedHashMap keeps a key's old slot on a plain put, so the key is removed first to move it
	 * to the end.
	 */
	protected void used(CacheNode node) {
		nodes.remove(node.getKey());
		nodes.put(node.getKey(), node);
	}
}
