/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.support.collection;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Copies request parameters into collections. An LMultipartRequest is a request too, so its
 * parsed fields are read the same way.
 */
public class LCollectionUtility {
	/**
	 * The first value of each parameter.
	 */
	public static LData getData(HttpServletRequest req) {
		LData data = new LData();
		for (Enumeration e = req.getParameterNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			data.setString(key, req.getParameter(key));
		}
		return data;
	}

	/**
	 * Every value of each parameter.
	 */
	public static LMultiData getMultiData(HttpServletRequest req) {
		LMultiData data = new LMultiData();
		for (Enumeration e = req.getParameterNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			String[] values = req.getParameterValues(key);
			for (int i = 0; i < values.length; i++) {
				data.addString(key, values[i]);
			}
		}
		return data;
	}
}
