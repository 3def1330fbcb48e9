/*
 * Turns an exception raised on a Trustform channel request into an error entry on the RwXml
 * response through TrustformService.addError.
 */
package lafx.lgcare.foundation.servlet;

import static lafx.lgcare.support.util.ConfigUtil.MSG_PREFIX;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.comsquare.rwXmlLib.RwXml;

import lafx.esf.bridge.trustform.TrustformService;
import lafx.esf.bridge.trustform.channel.LDefaultTrustformChannelServlet;

public class TrustformServlet extends LDefaultTrustformChannelServlet {

	public void init() throws ServletException {
		super.init();
	}
	
	protected void processTrustformError(HttpServletRequest req,HttpServletResponse res,RwXml rx,Exception e) {
		String errorCode = e.getMessage();
		
		// A message starting with "UserDefine" passes the exception itself. Any other message is
		// normalized as in GeneralServlet, so a null or unprefixed one becomes MSG_PREFIX plus
		// "err.com.desc".
		if(errorCode != null && errorCode.startsWith("UserDefine")) {
			TrustformService.addError(rx, req, e);
		} else {
			if(errorCode == null || !errorCode.startsWith(MSG_PREFIX)) {
				errorCode = MSG_PREFIX+"err.com.desc";
			}
			TrustformService.addError(rx, req, errorCode);
		}
	}
}
