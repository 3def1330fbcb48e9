/*
 * Declares the single entry point for a command: execute receives the servlet request and response
 * together with an RwXml document.
 */
package lafx.esf.bridge.trustform.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.comsquare.rwXmlLib.RwXml;

public interface  LAbstractTrustformCommand {
	public void execute(HttpServletRequest request, HttpServletResponse response, RwXml xmlMulti) throws Exception ;
}
