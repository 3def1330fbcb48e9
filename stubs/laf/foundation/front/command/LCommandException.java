/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.foundation.front.command;

import laf.core.exception.LException;

public class LCommandException extends LException {
	private final String code;

	public LCommandException(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public String toString() {
		return new StringBuffer(super.toString()).append(" (").append(code).append(")").toString();
	}
}
