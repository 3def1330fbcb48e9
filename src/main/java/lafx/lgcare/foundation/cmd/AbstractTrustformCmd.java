/*
 * A base for commands whose execute also receives an RwXml item besides the request and response;
 * it adds nothing else.
 */
package lafx.lgcare.foundation.cmd;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.comsquare.rwXmlLib.RwXml;

import lafx.esf.bridge.trustform.command.LAbstractTrustformCommand;

public abstract class AbstractTrustformCmd implements LAbstractTrustformCommand {

	public abstract void execute(HttpServletRequest req, HttpServletResponse res, RwXml rwXmlItem)throws Exception;

}
