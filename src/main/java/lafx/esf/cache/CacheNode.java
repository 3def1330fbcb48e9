/*
 * Holds one cache entry: an immutable key, a replaceable value, an absolute expiry time in
 * milliseconds and a hit counter starting at zero.
 */
package lafx.esf.cache;

public class CacheNode {
	protected long timeoutTime;
	private final Object key;
	private Object value;
	protected int hitCount;

	public CacheNode(Object key, Object value, long timeoutTime) {
		this.timeoutTime = timeoutTime;
		this.key = key;
		this.value = value;
		this.hitCount = 0;
	}

	/**
	 * timeoutTime is a point on the System.currentTimeMillis clock, not a duration, so an entry
	 * counts as expired once that moment is reached.
	 */
	public final boolean isExpired() {
		long remnantTime = timeoutTime - System.currentTimeMillis();
		if (remnantTime <= 0) {
			return true;
		} else {
			return false;
		}
	}
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
	public String toString() {
		// The key is cast to String, so this only works for String keys.
		return new StringBuffer().append((String)key).append(":").append(value).toString();
	}
	public boolean equals(Object obj) {
		if (obj instanceof CacheNode) {
			CacheNode node = (CacheNode) obj;
			// Two nodes are equal only when both key and value are equal.
			if (node.getKey().equals(key) && node.getValue().equals(value)) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	public Object getKey() {
		return key;
	}

}
