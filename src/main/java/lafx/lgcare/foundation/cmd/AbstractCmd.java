/*
 * A base for commands that run against a servlet request and response. getRequestData and
 * getRequestMultiData read the request's parameters into LData or LMultiData. For a multipart
 * request, the first call parses the body into an LMultipartRequest and stores it as the request
 * attribute "_multipartreq". Any later call in the same request reuses that object instead of
 * building a new one.
 */
package lafx.lgcare.foundation.cmd;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import laf.foundation.front.command.LAbstractCommand;
import laf.foundation.front.fileupload.LMultipartRequest;
import laf.support.collection.LCollectionUtility;
import laf.support.collection.LData;
import laf.support.collection.LMultiData;
import laf.support.tools.html.LHtmlUtil;

public abstract class AbstractCmd implements LAbstractCommand {
	public abstract void execute(HttpServletRequest req, HttpServletResponse res)throws Exception;
	
	protected void setCreatedMultipartRequest(HttpServletRequest req, LMultipartRequest mreq) {
		req.setAttribute("_multipartreq", mreq);
	}
	
	protected LMultipartRequest getCreatedMultipartRequest(HttpServletRequest req) {
		return (LMultipartRequest) req.getAttribute("_multipartreq");
	}

	protected boolean isMultipartRequestCreated(HttpServletRequest req) {
		if(req.getAttribute("_multipartreq") == null) return false;
		// An attribute under this key that is not an LMultipartRequest counts as absent, so a
		// fresh one is built and replaces it.
		if(req.getAttribute("_multipartreq") instanceof LMultipartRequest == false) return false;
		return true;
	}

	protected LData getRequestData(HttpServletRequest req) throws Exception {
		if(LHtmlUtil.isMultipart(req)) {
			if(isMultipartRequestCreated(req)) {
				return LCollectionUtility.getData(getCreatedMultipartRequest(req));
			}
			else {
				LMultipartRequest mreq = new LMultipartRequest(req);
				this.setCreatedMultipartRequest(req, mreq);
				return LCollectionUtility.getData(mreq);
			}
		} else  {
			// Plain requests are read directly and nothing is stored on the request.
			return LCollectionUtility.getData(req);
		}
	}
	
	protected LMultiData getRequestMultiData(HttpServletRequest req) throws Exception {
		if(LHtmlUtil.isMultipart(req)) {
			if(isMultipartRequestCreated(req)) {
				return LCollectionUtility.getMultiData(getCreatedMultipartRequest(req));
			}
			else {
				LMultipartRequest mreq = new LMultipartRequest(req);
				this.setCreatedMultipartRequest(req, mreq);
				return LCollectionUtility.getMultiData(mreq);
			}
		} else  {
			return LCollectionUtility.getMultiData(req);
		}
	}
}
