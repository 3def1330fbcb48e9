/*
 * Runs each request through process and, on any exception, prints the stack trace, stores a
 * normalized error code, the exception and the request URI as request attributes, and then hands
 * off to processError. A timing line is logged whether or not processing fails.
 */
package lafx.lgcare.foundation.servlet;

import static lafx.lgcare.support.util.ConfigUtil.ERROR_CODE_KEY;
import static lafx.lgcare.support.util.ConfigUtil.ERROR_EXCEPTION_KEY;
import static lafx.lgcare.support.util.ConfigUtil.ERROR_REQUEST_URI_KEY;
import static lafx.lgcare.support.util.ConfigUtil.MSG_PREFIX;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import laf.core.log.LLog;
import laf.foundation.front.channel.LAbstractServlet;
import laf.support.tools.time.LStopWatch;

public class GeneralServlet extends LAbstractServlet {

	public void init() throws ServletException {
		super.init();
	}
	
	protected void catchService(HttpServletRequest req, HttpServletResponse res){

		LStopWatch watch = new LStopWatch();
		String action = req.getRequestURI();
		try{
			process(req, res);
		} catch(Exception e) {
			e.printStackTrace(LLog.err);
			String errorCode = e.getMessage();
			// A message that does not start with MSG_PREFIX becomes "lgcare.err.com.desc". For
			// example, an exception whose message is null takes that code, while "lgcare.x" is
			// kept as is.
			if(errorCode == null || !errorCode.startsWith(MSG_PREFIX)) {
				errorCode = MSG_PREFIX+"err.com.desc";
			}
			req.setAttribute(ERROR_CODE_KEY,errorCode);
			req.setAttribute(ERROR_EXCEPTION_KEY,e);
			req.setAttribute(ERROR_REQUEST_URI_KEY,req.getRequestURI());					
			processError(req, res);
		} finally{
			// Runs on success and failure alike, logging the URI, the watch's elapsed value
			// divided by 1000.0, and the client address.
			LLog.info.println(
				new StringBuffer(" [").append(action).append("] : ")
					.append(watch.getElapsed()/1000.0).append(" 초 [").append(req.getRemoteAddr())
					.append("]").toString()
			);
	    }
	}	

	/**
	 * Forwards to the given context-relative JSP path; any failure, including a checked dispatcher
	 * exception, is rethrown as a RuntimeException that wraps the cause.
	 */
	protected void errorPrintJsp(HttpServletRequest req,HttpServletResponse res,String jspfile) {
		RequestDispatcher dispatcher = null;
		try {
			dispatcher = getServletContext().getRequestDispatcher(jspfile);
			dispatcher.forward(req,res);
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
}
