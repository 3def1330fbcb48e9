/*
 * Does literal replacement through String.replace; from is never read as a regular expression.
 */
package lafx.esf.util;

public class StringUtil {
	/**
	 * Replaces every occurrence of from in src with to.
	 */
	public static String replace(String src, String from, String to) {
		return src.replace(from, to);
	}
}
