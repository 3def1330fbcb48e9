/*
 * Gives tag handlers two print methods and a locale picker. Both print methods wrap IOException in
 * JspTagException, so tag code needs to declare only JSP exceptions.
 */
package lafx.taglib;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base of the project's body tags.
 */
public class LTag extends BodyTagSupport {
	private static final long serialVersionUID = 2398416370553167418L;

	/**
	 * Prints to the writer that encloses the tag's body.
	 */
	protected void printTagBody(String text) throws JspTagException {
		try {
			// getPreviousOut is the writer outside this tag's body content, so the text is not
			// buffered along with the body.
			getPreviousOut().print(text);
		}
		catch (IOException e) {
			throw new JspTagException(e);
		}
	}

	/**
	 * Prints to the page.
	 */
	protected void printTagString(String text) throws JspTagException {
		try {
			pageContext.getOut().print(text);
		}
		catch (IOException e) {
			throw new JspTagException(e);
		}
	}

	/**
	 * The given locale, or the request's when no language is given.
	 */
	protected Locale getBestLocale(String language, String country) {
		if (language == null || language.length() == 0) {
			return pageContext.getRequest().getLocale();
		}
		// A null country becomes empty, so ("ko", null) gives Locale ko with no country. The
		// country is ignored entirely when the language is empty.
		return new Locale(language, country == null ? "" : country);
	}
}
