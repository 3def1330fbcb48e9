/*
 * Returns the first non-null value found under the name, checking page attributes, then request
 * parameters, then request attributes, then the session. If none of them holds it, defaultValue is
 * returned.
 */
package lafx.esf.util;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import laf.core.exception.LException;

public class JSPUtil {
	
	public static String getValue (PageContext pageContext, String name, String defaultValue) throws LException{
		Object temp = pageContext.getAttribute(name);
		if (temp != null) return temp.toString();
		
		temp = pageContext.getRequest().getParameter(name);
		if (temp != null) return temp.toString();
		
		temp = pageContext.getRequest().getAttribute(name);
		if (temp != null) return temp.toString();
		
		HttpSession sess  = pageContext.getSession(); 
		// The page may have no session, in which case this step is skipped.
		if (sess != null) temp = sess.getAttribute(name);		
		if (temp != null) return temp.toString();
		
		return defaultValue;
	}
}
