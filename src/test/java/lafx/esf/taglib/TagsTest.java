/*
 * Runs the locale matcher and saymessage tags against mock page contexts. The matcher is tried
 * over a webapp on disk and over a classpath context. The message tag is called several times
 * against one response.
 */
package lafx.esf.taglib;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.Locale;

import javax.servlet.jsp.tagext.Tag;

import lafx.esf.taglib.localematcher.LLocaleMatcher;
import lafx.esf.taglib.saymessage.SayMessage;
import lafx.esf.taglib.saymessage.SayMessageTag;

import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TagsTest {
	/**
	 * Rooted at src/main/webapp, so the matcher looks for locale variants among the real files
	 * there.
	 */
	private final MockServletContext context = new MockServletContext("file:src/main/webapp");
	private final MockHttpServletRequest req = new MockHttpServletRequest(context);
	private final MockHttpServletResponse res = new MockHttpServletResponse();
	private MockPageContext page = new MockPageContext(context, req, res);

	/**
	 * The spaces around the URL check that the body is trimmed, and doAfterBody must return
	 * EVAL_PAGE.
	 */
	private String match(String language, String country, String url) throws Exception {
		StringWriter out = new StringWriter();
		LLocaleMatcher tag = new LLocaleMatcher();
		tag.setPageContext(page);
		tag.setLanguage(language);
		tag.setCountry(country);
		tag.setBodyContent(new MockBodyContent(" " + url + " ", out));
		assertEquals(Tag.EVAL_PAGE, tag.doAfterBody());
		return out.toString();
	}

	@Test
	public void localeMatcherPicksTheMostSpecificExistingFile() throws Exception {
		req.setContextPath("/care");
		// ko_KR resolves to sample_ko.css, so the language-only file is used when no ko_KR file is
		// found. A URL that already starts with the context path is not prefixed again.
		assertEquals("/care/css/sample_ko.css", match("ko", "KR", "/care/css/sample.css"));
		// There is no en variant, so the plain file comes back with the context path added.
		assertEquals("/care/css/sample.css", match("en", "US", "/css/sample.css"));
		req.addPreferredLocale(Locale.KOREAN);
		// With no language given, the request's preferred Korean locale decides.
		assertEquals("/care/css/sample_ko.css", match(null, null, "/css/sample.css"));
	}

	@Test
	public void localeMatcherFallsBackToThePlainUrlInAPackedArchive() throws Exception {
		page = new MockPageContext(new MockServletContext("classpath:packed"), req, res);
		// Nothing is found in this context, so the URL comes back unchanged; this request has no
		// context path.
		assertEquals("/css/sample.css", match("ko", "KR", "/css/sample.css"));
	}

	private String say(String arg) throws Exception {
		SayMessageTag tag = new SayMessageTag();
		tag.setPageContext(page);
		tag.setArg(arg);
		tag.setLanguage("ko");
		tag.doEndTag();
		page.getOut().flush();
		// Output builds up across calls on the same response, hence the endsWith check below.
		return res.getContentAsString();
	}

	@Test
	public void sayMessagePrintsAHiddenSpan() throws Exception {
		res.setCharacterEncoding("UTF-8");
		// No message code has been set yet, so nothing is printed.
		assertEquals("", say("kim"));
		SayMessage.setMessageCode(req, res, "lgcare.info.hello");
		assertEquals("<span class=\"saymessage\" style=\"display:none;\">kim님 안녕하세요.</span>", say("kim"));
		// Setting the code also sets a cookie under SayMessage.key.
		assertEquals("true", res.getCookie(SayMessage.key).getValue());
		SayMessage.setMessageCode(req, res, "lgcare.no.such");
		// An unknown code prints UNDEFINED MESSAGE[code].
		assertEquals(true, say(null).endsWith("</span><span class=\"saymessage\" style=\"display:none;\">UNDEFINED MESSAGE[lgcare.no.such]</span>"));
	}
}
