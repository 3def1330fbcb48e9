/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.core.message;

import laf.core.exception.LException;

public class LMessageException extends LException {
	public LMessageException(String message) {
		super(message);
	}
}
