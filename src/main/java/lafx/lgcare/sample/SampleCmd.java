/*
 * Puts the request parameters, one value per name, into the "data" request attribute. It then sets
 * the hello message code, which a saymessage tag prints on the page.
 */
package lafx.lgcare.sample;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lafx.esf.taglib.saymessage.SayMessage;
import lafx.lgcare.foundation.cmd.AbstractCmd;

/**
 * 예제(sample.do): 요청 데이터를 "data" 속성에 담고 인사 메시지를 설정한다. 화면은 /sample.jsp.
 */
public class SampleCmd extends AbstractCmd {
	public void execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
		req.setAttribute("data", getRequestData(req));
		SayMessage.setMessageCode(req, res, "lgcare.info.hello");
	}
}
