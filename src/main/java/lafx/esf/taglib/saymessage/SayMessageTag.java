/*
 * When the tag ends, it reads the code stored by SayMessage.setMessageCode for this request. It
 * resolves the code through LMessageSource using the tag's module and arguments and the locale
 * picked from its language and country. The text goes out inside a hidden span of class
 * saymessage, and with no code nothing is written. A lookup failure is logged and shown as
 * "UNDEFINED MESSAGE[code]" instead.
 */
package lafx.esf.taglib.saymessage;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspTagException;

import laf.core.log.LLog;
import laf.core.message.LMessageException;
import laf.core.message.LMessageSource;

import lafx.taglib.message.LMessageTag;

public class SayMessageTag extends LMessageTag {

	private static final long serialVersionUID = -695970459171117421L;
	
	public int doEndTag() throws JspTagException {
		String code = SayMessage.getMessageCode((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());
		Locale pageLocale = this.getBestLocale(this.getLanguage(), this.getCountry()); 
		if(code != null) {
			String message = null;
			try {
				message = new LMessageSource(this.getModule(), pageLocale, "").getMessage(code, this.getArg());
			} 
			catch (LMessageException e) {
				e.printStackTrace(LLog.sys);
				message = new StringBuffer("UNDEFINED MESSAGE[").append(code).append("]").toString();
			}
			
			this.printTagString(new StringBuffer("<span class=\"saymessage\" style=\"display:none;\">").append(message).append("</span>").toString());
		}
		return EVAL_PAGE;
	}
}
