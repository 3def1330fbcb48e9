package lafx.esf.bridge.trustform;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.comsquare.rwXmlLib.RwXml;

import laf.core.log.LLog;
import laf.core.message.LMessageException;
import laf.core.message.LMessageSource;

import lafx.lgcare.support.util.ConfigUtil;

/**
 * Trustform 응답 메시지 생성 Service
 */
public class TrustformService {
	/* XML 인코딩 기본값 */
	private static String DEFAULT_XML_ENCODING = "UTF-8";
	
	/* 응답 메시지 컨텐트 타입 설정 기본값 */
	private static String DEFAULT_RESPONSE_CONTENT_TYPE = "text/xml; charset=UTF-8";
	
	/** XML 인코딩 설정값 */
	public static String XML_ENCODING = ConfigUtil.getString("/configuration/prj<lgcare>/application/trustform/xml-encoding", DEFAULT_XML_ENCODING); 
	
	/** 응답 메시지 컨텐트 타입 설정 값 */
	public static String RESPONSE_CONTENT_TYPE = ConfigUtil.getString("/configuration/prj<lgcare>/application/trustform/response-content-type", DEFAULT_RESPONSE_CONTENT_TYPE);
	
	/**
	 * trustform 에 응답메시지를 기술하기 위한 RwXml 객체를 생성한다.
	 */
	public static RwXml createRwXml() {
		// Every new object gets the configured encoding, which is read once when the class loads.
		RwXml rx = new RwXml();
		rx.setEncoding(XML_ENCODING); 
		return rx;
	}

	/**
	 * 전달받은 RwXML(RwXml)의 내용을 servlet을 통해 client로 서비스 
	 * 반드시 마지막에 기술되어야 함 
	 * @param rx 응답 메세지에 대한 RwXML 객체 
	 * @param out JSP 수신 객체
	 */
	public static void commitRwXml(RwXml rx, PrintWriter out) {
		out.println(rx.xmlFlush());
		out.println(rx.xmlEndFlush());
	}
	
	/**
	 * 전달된 RwXML(RwXml)를 이용하여 trustform(JSP)에 응답 메시지를 전달한다.
	 * 내부적으로 Response의 Writer를 통해 메시지를 전달한다.
	 * 반드시 마지막에 기술되어야 함
	 * @param rx 응답 메세지에 대한 RwXML 객체 
	 * @param res Http Response
	 */
	public static void commitRwXml(RwXml rx, HttpServletResponse res) throws IOException {	
		// Must come before getWriter(), because the servlet writer takes its charset from the
		// content type in effect when it is obtained.
		res.setContentType(RESPONSE_CONTENT_TYPE);

		PrintWriter out = res.getWriter();		
		out.println(rx.xmlFlush());
		out.println(rx.xmlEndFlush());
		
	}

	/**
	 * trustform 클라이언트로 전송되는 응답 메세지는 RwXML(RwXml)로 구성됨
	 * 응답 메시지에  메시지를 추가(CODE, MESSAGE)한다.
	 * @param rx	응답 메세지에 대한 RwXML 객체  
	 * @param messageCode	 메시지 리소스 코드 
	 */
	public static void addMessage(RwXml rx, String messageCode){
		String message = null;
		try {
			message = new LMessageSource(new Locale("ko")).getMessage(messageCode);					
		}
		catch (LMessageException me){
			// An unknown code still yields a MESSAGE node, of the form "UNDEFINED MESSAGE[code]".
			message = new StringBuffer("UNDEFINED MESSAGE[").append(messageCode).append("]").toString();				
		}								    

		// Parent index 0 puts INFO at the root; CODE and MESSAGE hang under the index it returns.
		int info = rx.add(0,"INFO","");
		rx.add(info,"CODE", messageCode);
		rx.add(info,"MESSAGE", message);
	}

	/**
	 * trustform 클라이언트로 전송되는 응답 메세지는 RwXML(RwXml)로 구성됨
	 * 응답 메시지에 에러를 추가(MESSAGE, REQ_URI)한다.
	 * 메시지 코드에 '@'로 구분된 인자가 있으면 메시지 인자로 사용한다.
	 * @param rx 응답 메세지에 대한 RwXML 객체 
	 * @param req Http Request
	 * @param messageCode	메시지 리소스 코드
	 */
	public static void addError(RwXml rx, HttpServletRequest req, String messageCode){
		String message = null;
		try {
			if(messageCode.indexOf("@") == -1) {
				message = new LMessageSource(new Locale("ko")).getMessage(messageCode);					
			}
			else {
				// For example, "E01@name@3" becomes the code E01 with the arguments name and 3.
				// Split drops trailing empty parts, so "E01@" leaves the bare code.
				String[] msgArr = messageCode.split("@");
				int cnt = msgArr.length;
				// With more than five parts, this raw code stays as the message.
				message = msgArr[0];
				if (cnt == 2)
					message = new LMessageSource(new Locale("ko")).getMessage(msgArr[0], msgArr[1]);
				else if (cnt == 3)
					message = new LMessageSource(new Locale("ko")).getMessage(msgArr[0], msgArr[1], msgArr[2]);
				else if (cnt == 4)
					message = new LMessageSource(new Locale("ko")).getMessage(msgArr[0], msgArr[1], msgArr[2], msgArr[3]);
				else if (cnt == 5)
					message = new LMessageSource(new Locale("ko")).getMessage(msgArr[0], msgArr[1], msgArr[2], msgArr[3], msgArr[4]);
			}
		}
		catch(LMessageException me){
			// A failed lookup is logged and replaced with a fixed generic text, so an ERROR node
			// is always added.
			LLog.sys.println(me);
			message = "오류가 발생하였습니다.";
		}

		int error = rx.add(0,"ERROR","");
		rx.add(error,"MESSAGE",message);
		rx.add(error,"REQ_URI", req.getRequestURI());
	}
	
	/**
	 * trustform 클라이언트로 전송되는 응답 메세지는 RwXML(RwXml)로 구성됨
	 * 응답 메시지에 예외 메시지로 에러를 추가(MESSAGE, REQ_URI)한다.
	 * @param rx	응답 메세지에 대한 RwXML 객체
	 * @param req Http Request
	 * @param e	발생된 예외 객체
	 */
	public static void addError(RwXml rx, HttpServletRequest req, Exception e){			
		String message = e.getMessage();
		// Drops the "UserDefine:" prefix (11 characters) that TrustformServlet checks for.
		message = message == null ? "" : message.substring(Math.min(11, message.length()));

		int error = rx.add(0,"ERROR","");
		rx.add(error,"MESSAGE", message);
		rx.add(error,"REQ_URI", req.getRequestURI());
	}
}
