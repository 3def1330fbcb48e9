/*
 * Runs actions through TrustformServlet and checks its XML reply. It covers a sample command's
 * output, several commands run in order for one action, and how each kind of failure becomes an
 * ERROR node.
 */
package lafx.lgcare.foundation.servlet;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.comsquare.rwXmlLib.RwXml;

import lafx.lgcare.foundation.cmd.AbstractTrustformCmd;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class TrustformServletTest {
	/**
	 * The generic message used for failures whose text is not a known code.
	 */
	private static final String GENERIC = "<MESSAGE>오류가 발생하였습니다. 관리자에게 문의하세요.</MESSAGE>";

	public static class First extends AbstractTrustformCmd {
		public void execute(HttpServletRequest req, HttpServletResponse res, RwXml rx) {
			rx.add(0, "STEP", "first");
		}
	}

	public static class Second extends AbstractTrustformCmd {
		public void execute(HttpServletRequest req, HttpServletResponse res, RwXml rx) {
			rx.add(0, "STEP", "second");
		}
	}

	public static class Failing extends AbstractTrustformCmd {
		public void execute(HttpServletRequest req, HttpServletResponse res, RwXml rx) throws Exception {
			throw new Exception(req.getParameter("error"));
		}
	}

	/**
	 * Every reply must be text/xml in UTF-8, whether the call succeeds or fails.
	 */
	private static String call(String action, String error) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/care/" + action);
		req.setServletPath("/care/" + action);
		req.addParameter("name", "kim");
		if (error != null) req.addParameter("error", error);
		MockHttpServletResponse res = new MockHttpServletResponse();
		new TrustformServlet().service(req, res);
		assertEquals("text/xml; charset=UTF-8", res.getContentType());
		return res.getContentAsString();
	}

	@Test
	public void sampleActionAnswersWithTheParametersAndMessage() throws Exception {
		// Parameters come first, then the INFO message, with a newline before and after the
		// closing root tag.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><PARAM><NAME>name</NAME><VALUE>kim</VALUE></PARAM>"
				+ "<INFO><CODE>lgcare.info.saved</CODE><MESSAGE>저장되었습니다.</MESSAGE></INFO>\n</root>\n", call("sample.tf", null));
	}

	@Test
	public void multiCommandActionRunsItsCommandsInOrder() throws Exception {
		// multi.tf runs First and then Second on the same tree.
		assertEquals(true, call("multi.tf", null).indexOf("<STEP>first</STEP><STEP>second</STEP>") > 0);
	}

	@Test
	public void errorsBecomeAnErrorNode() throws Exception {
		// code@arg@arg fills the message's placeholders, so the name and the limit 10 appear in
		// the text, followed by the request URI.
		assertEquals(true, call("fail.tf", "lgcare.err.length@이름@10").indexOf(
				"<ERROR><MESSAGE>이름은(는) 10자 이하로 입력하세요.</MESSAGE><REQ_URI>/care/fail.tf</REQ_URI></ERROR>") > 0);
		// With no arguments, the placeholder {0} is left as it is.
		assertEquals(true, call("fail.tf", "lgcare.err.required").indexOf("<MESSAGE>{0}은(는) 필수 입력 항목입니다.</MESSAGE>") > 0);
		// UserDefine: passes the text after the colon through as the message.
		assertEquals(true, call("fail.tf", "UserDefine:수량을 확인하세요").indexOf("<MESSAGE>수량을 확인하세요</MESSAGE>") > 0);
		// A bare UserDefine still reports the request URI.
		assertEquals(true, call("fail.tf", "UserDefine").indexOf("<REQ_URI>/care/fail.tf</REQ_URI>") > 0);
		// An unknown lgcare.err code gets the short error message, not the generic one.
		assertEquals(true, call("fail.tf", "lgcare.err.unknown").indexOf("<MESSAGE>오류가 발생하였습니다.</MESSAGE>") > 0);
		// Plain text that is not a code, and the actions missing.tf and nothing.tf, all end in the
		// generic message, the last one followed by the request URI.
		assertEquals(true, call("fail.tf", "plain failure").indexOf(GENERIC) > 0);
		assertEquals(true, call("missing.tf", null).indexOf(GENERIC) > 0);
		assertEquals(true, call("nothing.tf", null).indexOf(GENERIC + "<REQ_URI>/care/nothing.tf</REQ_URI>") > 0);
	}
}
