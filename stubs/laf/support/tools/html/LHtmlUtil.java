/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.support.tools.html;

import javax.servlet.http.HttpServletRequest;

public class LHtmlUtil {
	public static boolean isMultipart(HttpServletRequest req) {
		String contentType = req.getContentType();
		return contentType != null && contentType.toLowerCase().startsWith("multipart/");
	}

	/**
	 * Escapes the five HTML special characters; null stays null.
	 */
	public static String escape(String text) {
		if (text == null) return null;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': buf.append("&amp;"); break;
			case '<': buf.append("&lt;"); break;
			case '>': buf.append("&gt;"); break;
			case '"': buf.append("&quot;"); break;
			case '\'': buf.append("&#39;"); break;
			default: buf.append(c);
			}
		}
		return buf.toString();
	}
}
