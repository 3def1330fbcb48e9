/*
 * Copies each request parameter into the reply tree as a PARAM node, then appends the saved
 * message as an INFO node.
 */
package lafx.lgcare.sample;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.comsquare.rwXmlLib.RwXml;

import lafx.esf.bridge.trustform.TrustformService;
import lafx.lgcare.foundation.cmd.AbstractTrustformCmd;

/**
 * 예제(sample.tf): 요청 파라미터를 응답 메시지에 담고 저장 메시지를 추가한다.
 */
public class SampleTrustformCmd extends AbstractTrustformCmd {
	public void execute(HttpServletRequest req, HttpServletResponse res, RwXml rwXmlItem) throws Exception {
		for (Enumeration e = req.getParameterNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			// add returns the new node's index, which then serves as the parent of NAME and VALUE;
			// 0 is the root.
			int param = rwXmlItem.add(0, "PARAM", "");
			rwXmlItem.add(param, "NAME", name);
			// getParameter gives only the first value of a repeated parameter.
			rwXmlItem.add(param, "VALUE", req.getParameter(name));
		}
		TrustformService.addMessage(rwXmlItem, "lgcare.info.saved");
	}
}
