/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.core.log;

import java.io.PrintStream;

/**
 * Log channels: every one but err writes to standard out.
 */
public class LLog {
	public static PrintStream sys = System.out;
	public static PrintStream lafj = System.out;
	public static PrintStream info = System.out;
	public static PrintStream debug = System.out;
	public static PrintStream err = System.err;
}
