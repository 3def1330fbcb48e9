/*
 * Holds the tag's attribute values as plain JavaBean properties that the JSP container sets
 * through the setters; the class prints nothing itself.
 */
package lafx.taglib.message;

import lafx.taglib.LTag;

/**
 * Attributes of a message tag: the message module (bundle), its argument and the locale.
 */
public class LMessageTag extends LTag {
	private static final long serialVersionUID = -2876429937284153163L;

	/**
	 * All four start null; a null or empty language passed to getBestLocale falls back to the
	 * request's locale.
	 */
	private String module = null;
	private String arg = null;
	private String language = null;
	private String country = null;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getArg() {
		return arg;
	}

	public void setArg(String arg) {
		this.arg = arg;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
