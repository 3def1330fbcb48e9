/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.core.exception;

public class LSysException extends LException {
	public LSysException(String message) {
		super(message);
	}

	public LSysException(String message, Throwable cause) {
		super(message, cause);
	}

	public LSysException(Throwable cause) {
		super(cause);
	}
}
