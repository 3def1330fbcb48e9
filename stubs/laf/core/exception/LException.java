/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.core.exception;

public class LException extends Exception {
	public LException(String message) {
		super(message);
	}

	public LException(String message, Throwable cause) {
		super(message, cause);
	}

	public LException(Throwable cause) {
		super(cause);
	}
}
