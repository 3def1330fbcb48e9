/*
 * Sends actions through GeneralServlet and checks both outcomes. A working command runs and
 * forwards to its view. A failure lands on the error page with the error stored as request
 * attributes.
 */
package lafx.lgcare.foundation.servlet;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import laf.support.collection.LData;

import lafx.esf.taglib.saymessage.SayMessage;
import lafx.lgcare.foundation.cmd.AbstractCmd;
import lafx.lgcare.support.util.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class GeneralServletTest {
	/**
	 * Throws with the error parameter as its message, so the test decides the error code.
	 */
	public static class Failing extends AbstractCmd {
		public void execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
			throw new IllegalStateException(req.getParameter("error"));
		}
	}

	private final GeneralServlet servlet = new GeneralServlet();
	private final MockHttpServletResponse res = new MockHttpServletResponse();

	@Before
	public void init() throws Exception {
		// The servlet is set up before each test with an empty mock config.
		servlet.init(new MockServletConfig());
	}

	/**
	 * The action is given as the servlet path as well as in the URI, and the response is shared
	 * across calls within one test.
	 */
	private MockHttpServletRequest call(String action, String error) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("GET", "/" + action);
		req.setServletPath("/" + action);
		req.addParameter("name", "kim");
		if (error != null) req.addParameter("error", error);
		servlet.service(req, res);
		return req;
	}

	@Test
	public void sampleActionRunsItsCommandAndForwardsToItsView() throws Exception {
		MockHttpServletRequest req = call("sample.do", null);
		assertEquals("kim", ((LData) req.getAttribute("data")).get("name"));
		assertEquals("lgcare.info.hello", SayMessage.getMessageCode(req, res));
		assertEquals("/sample.jsp", res.getForwardedUrl());
	}

	@Test
	public void failingCommandReachesTheErrorPage() throws Exception {
		MockHttpServletRequest req = call("fail.do", "lgcare.err.required");
		// The exception's message becomes the error code, and the exception and the request URI
		// are stored beside it.
		assertEquals("lgcare.err.required", req.getAttribute(ConfigUtil.ERROR_CODE_KEY));
		assertEquals("lgcare.err.required", ((Exception) req.getAttribute(ConfigUtil.ERROR_EXCEPTION_KEY)).getMessage());
		assertEquals("/fail.do", req.getAttribute(ConfigUtil.ERROR_REQUEST_URI_KEY));
		assertEquals("/error.jsp", res.getForwardedUrl());

		// An action with no command gets lgcare.err.com.desc as its code.
		req = call("nothing.do", null);
		assertEquals("lgcare.err.com.desc", req.getAttribute(ConfigUtil.ERROR_CODE_KEY));
		assertEquals("/nothing.do", req.getAttribute(ConfigUtil.ERROR_REQUEST_URI_KEY));
	}

	@Test
	public void errorPrintJspForwards() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		servlet.errorPrintJsp(req, res, "/error.jsp");
		assertEquals("/error.jsp", res.getForwardedUrl());
	}
}
