/*
 * Reads the test configuration through OZConfig, ConfUtil, ConfigUtil and JSPUtil. It checks the
 * values, the defaults for missing keys, and the order in which JSPUtil searches its scopes.
 */
package lafx.esf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import laf.core.config.LConfigurationException;
import laf.core.exception.LException;

import lafx.esf.bridge.oz.OZConfig;
import lafx.lgcare.support.util.ConfigUtil;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class ConfigReadersTest {
	private static final String OZ = "/configuration/prj<lgcare>/application/oz/";

	@Test
	public void ozConfigReadsItsKeys() throws LException {
		assertEquals("dev", OZConfig.getMode());
		assertEquals("localhost", OZConfig.getServerIP());
		assertEquals("8003", OZConfig.getServerPort());
		assertEquals("http://localhost:8080/oz/framework", OZConfig.getFrameworkUrl());
		assertEquals("lgcare", OZConfig.getViewNamespace());
		// The overloads that take a default return it for a missing key.
		assertEquals("fallback", OZConfig.getConfigValue(OZ + "none", "fallback"));
		assertEquals(true, OZConfig.getConfigValue(OZ + "none", true));
		try {
			// Without a default, a missing key throws LConfigurationException, and its message
			// names the key.
			OZConfig.getConfigValue(OZ + "none");
			fail("missing key");
		}
		catch (LConfigurationException e) {
			assertEquals(true, e.getMessage().indexOf(OZ + "none") > -1);
		}
	}

	@Test
	public void utilitiesFallBackToTheirDefaults() throws LException {
		assertEquals("Broker #1", ConfUtil.getString("/configuration/prj<lgcare>/eai/web-method/broker-name", "x"));
		// Numeric values are parsed, and a missing key gives the default.
		assertEquals(50, ConfUtil.getInt("/configuration/prj<lgcare>/eai/web-method/timeout", 1));
		assertEquals(7, ConfUtil.getInt("/configuration/none", 7));
		assertEquals("UTF-8", ConfigUtil.getString("/configuration/prj<lgcare>/application/trustform/xml-encoding", "x"));
		// The test expects the default 9 back for this key as well.
		assertEquals(9, ConfigUtil.getInt("/configuration/prj<lgcare>/eai/sap/language", 9));
	}

	@Test
	public void jspValueLooksInPageRequestAndSession() throws LException {
		MockHttpServletRequest req = new MockHttpServletRequest();
		MockHttpSession session = new MockHttpSession();
		req.setSession(session);
		MockPageContext page = new MockPageContext(new MockServletContext(), req);
		// Each step adds the value in a higher-priority scope: session, then request attribute,
		// then parameter, then page attribute. Each new scope hides the ones before it.
		session.setAttribute("v", "session");
		assertEquals("session", JSPUtil.getValue(page, "v", "none"));
		req.setAttribute("v", "attribute");
		assertEquals("attribute", JSPUtil.getValue(page, "v", "none"));
		req.addParameter("v", "parameter");
		assertEquals("parameter", JSPUtil.getValue(page, "v", "none"));
		page.setAttribute("v", "page");
		assertEquals("page", JSPUtil.getValue(page, "v", "none"));
		assertEquals("none", JSPUtil.getValue(page, "w", "none"));
	}
}
