/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.core.config;

import laf.core.exception.LException;

public class LConfigurationException extends LException {
	public LConfigurationException(String message) {
		super(message);
	}

	public LConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
