/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.core.message;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads messages from the resource bundle "message", or from the one a non-empty module names.
 */
public class LMessageSource {
	private static final String DEFAULT_BUNDLE = "message";

	private final String bundle;
	private final Locale locale;

	public LMessageSource(Locale locale) {
		this(null, locale, null);
	}

	/**
	 * The third argument is not used by this stand-in.
	 */
	public LMessageSource(String module, Locale locale, String unused) {
		this.bundle = module == null || module.length() == 0 ? DEFAULT_BUNDLE : module;
		this.locale = locale;
	}

	/**
	 * The message of the code, with {0}, {1}... replaced by the arguments.
	 */
	public String getMessage(String code, String... args) throws LMessageException {
		try {
			String pattern = ResourceBundle.getBundle(bundle, locale).getString(code);
			return MessageFormat.format(pattern, (Object[]) args);
		}
		catch (MissingResourceException e) {
			throw new LMessageException("Undefined message [" + code + "] in " + bundle);
		}
	}
}
