/*
 * Hands a message code from a servlet to SayMessageTag within one request through a request
 * attribute. It also adds a cookie under the same key with value "true".
 */
package lafx.esf.taglib.saymessage;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SayMessage {
	
	public static final String key = "lafx.lgcare.servlet.saymessage";
	
	public static void setMessageCode(HttpServletRequest req, HttpServletResponse res, String code) {
		req.setAttribute(key, code);		
		Cookie cookie = new Cookie(key, "true");
		res.addCookie(cookie);
	}
	
	public static String getMessageCode(HttpServletRequest req, HttpServletResponse res) {
		return (String)req.getAttribute(key);		
	}

}
