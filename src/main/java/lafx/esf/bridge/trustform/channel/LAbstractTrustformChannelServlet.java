package lafx.esf.bridge.trustform.channel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.comsquare.rwXmlLib.RwXml;

import laf.core.log.LLog;
import laf.foundation.front.channel.LAbstractServlet;
import laf.foundation.front.channel.LNavigationMapper;

/**
 * Trustform용 채널 서블릿.
 */ 
public abstract class LAbstractTrustformChannelServlet extends LAbstractServlet {
	/**
	 * 요청받은 업무를 수행한다.
	 * @param req Http Request
	 * @param res Http Response
	 * @param rx Trustform 응답 메세지   
	 */
	protected void process(HttpServletRequest req, HttpServletResponse res, RwXml rx) throws Exception{
		//request로부터 action을 가져옴 
		String path = req.getServletPath();
		// The action is the last path segment; "/a/b/doList.do" gives "doList.do". Without any
		// '/', -1 becomes 0 and the whole path is used.
		int pathFirstIndex = path.lastIndexOf("/");
		pathFirstIndex++;
		String action = path.substring(pathFirstIndex);
		
		//해당 request에 대한 액션을 등록함 
		LNavigationMapper.setAction(req,action);

		LTrustformCommandEngine.executeCommand( req, res, rx, action);
	}
		
	/**
	 * 프레임워크 수행중에 발생된 오류 로그를 기록하고 오류 정보를 응답 메세지에 설정한다.
	 * @param req Http Request
	 * @param res Http Response
	 * @param rx Trustform 응답 메세지
	 * @param e 발생된 예외 객체
	 */
	protected void processError(HttpServletRequest req, HttpServletResponse res, RwXml rx, Exception e) {			
		// Everything is caught so the caller can still write the response after a failure here.
		try {
			StringBuffer buf = new StringBuffer();
			buf.append("JSP/Servlet Error (Catched by LAbstractTrustformChannelServlet) :["); 
			buf.append(e.getMessage());
			buf.append(new StringBuffer("] Request URI: ").append(req.getRequestURI()).toString());

			String user = req.getRemoteUser();

			// getRemoteUser() is null without an authenticated user, so the user part is left out
			// then.
			if (user != null) {
				buf.append(new StringBuffer(", User: ").append(user).toString()); 
			}				
			buf.append(new StringBuffer(", User Location: ").append(req.getRemoteHost()).append("(").append(req.getRemoteAddr()).append(")").toString());
			
			LLog.lafj.println(buf);
			e.printStackTrace(LLog.err);

			// Logging happens first, so the error is recorded even if the subclass throws.
			processTrustformError(req, res, rx, e);
		}
		catch (Exception ex) {
			ex.printStackTrace(LLog.err); 
		}
	}

	/**
	 * 프레임워크 수행중에 발생된 오류 정보를 응답 메세지에 설정한다.
	 * @param req Http Request
	 * @param res Http Response
	 * @param rx Trustform 응답 메세지
	 * @param e 발생된 예외 객체
	 */
	protected abstract void processTrustformError(HttpServletRequest req, HttpServletResponse res, RwXml rx, Exception e);
}
