/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.support.tools.time;

/**
 * Starts when it is made.
 */
public class LStopWatch {
	private final long start = System.currentTimeMillis();

	/**
	 * Milliseconds since the watch was made.
	 */
	public long getElapsed() {
		return System.currentTimeMillis() - start;
	}
}
