/*
 * Checks that messages added to an RwXml tree come out in the order they were added when committed
 * to a writer.
 */
package lafx.esf.bridge.trustform;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;

import kr.co.comsquare.rwXmlLib.RwXml;

import org.junit.Test;

public class TrustformServiceTest {

	@Test
	public void messagesAreCommittedToAWriter() {
		RwXml rx = TrustformService.createRwXml();
		TrustformService.addMessage(rx, "lgcare.info.saved");
		TrustformService.addMessage(rx, "no.such.code");
		StringWriter out = new StringWriter();
		TrustformService.commitRwXml(rx, new PrintWriter(out));
		// Each message becomes an INFO node with CODE and MESSAGE, and an unknown code gives
		// UNDEFINED MESSAGE[code]. A line separator comes before and after the closing root tag.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<INFO><CODE>lgcare.info.saved</CODE><MESSAGE>저장되었습니다.</MESSAGE></INFO>"
				+ "<INFO><CODE>no.such.code</CODE><MESSAGE>UNDEFINED MESSAGE[no.such.code]</MESSAGE></INFO>"
				+ System.getProperty("line.separator") + "</root>" + System.getProperty("line.separator"), out.toString());
	}
}
