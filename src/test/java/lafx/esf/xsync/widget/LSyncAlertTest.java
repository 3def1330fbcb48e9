/*
 * Alert text has <, & and quotes turned into entities and is wrapped in CDATA inside an alert
 * element.
 */
package lafx.esf.xsync.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LSyncAlertTest {

	@Test
	public void alertIsEscapedTextInCdata() {
		assertEquals("<alert><![CDATA[a &lt; b &amp; &quot;c&quot;]]></alert>", new LSyncAlert("a < b & \"c\"").toXmlString());
	}
}
