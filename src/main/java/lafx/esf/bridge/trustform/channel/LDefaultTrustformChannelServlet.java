package lafx.esf.bridge.trustform.channel;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.comsquare.rwXmlLib.RwXml;

import laf.core.log.LLog;
import laf.support.tools.time.LStopWatch;

import lafx.esf.bridge.trustform.TrustformService;

/**
 * Trustform Default 채널 서블릿.
 */ 
public class LDefaultTrustformChannelServlet extends LAbstractTrustformChannelServlet{
	/**
	 * 요청받은 업무를 수행한다.
	 * @param req Http Request
	 * @param res Http Response
	 */
	protected void catchService(HttpServletRequest req, HttpServletResponse res) {
		LStopWatch watch = new LStopWatch();
		RwXml rx = TrustformService.createRwXml();

		String action = req.getRequestURI();

		// processError swallows its own exceptions, so the result below is written on both success
		// and failure.
		try {
			process(req, res, rx);
		}
		catch (Exception e) {			
			processError(req, res, rx, e);
		}
		
		// An IOException while writing surfaces as a RuntimeException, and the timing line is then
		// not logged.
		printTrustformResult(res, rx);
		

		// The elapsed value is divided by 1000.0 and logged as seconds, so 1534 is logged as
		// 1.534.
		LLog.info.println(new StringBuffer(" [").append(action).append("] : ").append(watch.getElapsed() / 1000.0).append(" 초 [").append(req.getRemoteAddr()).append("]").toString());
	}
	
	/**
	 * 프레임워크 수행중에 발생된 오류 정보를 응답 메세지에 설정한다.
	 * @param req Http Request
	 * @param res Http Response
	 * @param rx Trustform 응답 메세지   
	 * @param e 예외 객체   
	 */
	protected void processTrustformError(HttpServletRequest req, HttpServletResponse res, RwXml rx, Exception e){
		rx.setErrorMsg("ERROR", e.getMessage());	  
	}
	
	/**
	 * 수행결과를 Trustform으로 출력한다.
	 * @param res Http Response
	 * @param rx Trustform 응답 메세지
	 */
	protected void printTrustformResult(HttpServletResponse res, RwXml rx){
		try {
			TrustformService.commitRwXml(rx, res);
		}
		catch (IOException e){
			throw new RuntimeException(e);
		}
	}

}
