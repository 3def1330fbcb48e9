/*
 * Covers WebMethodConnector's static request/reply calls in three result shapes: one LData, an
 * LMultiData of rows, and an LData holding "Header" and "Detail". Each shape is tried with header
 * fields, with a named sequence of rows, and with both, followed by the error and timeout paths.
 * Output field lists may name plain fields, indexed fields such as POSNR[1], or fields inside a
 * sequence row such as ITEMS[1].POSNR.
 */
package lafx.esf.eai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import COM.activesw.api.client.BrokerTimeoutException;

import laf.core.exception.LSysException;
import laf.support.collection.LData;
import laf.support.collection.LMultiData;

import org.junit.Test;

/**
 * Runs against the Broker stand-in, whose adapter answers each request with its own fields.
 */
public class WebMethodConnectorTest {

	private static LData header() {
		LData data = new LData();
		data.setString("VBELN", "0001");
		data.setString("KUNNR", "C-9");
		return data;
	}

	private static LMultiData rows() {
		LMultiData data = new LMultiData();
		data.addString("POSNR", "10");
		data.addString("POSNR", "20");
		return data;
	}

	@Test
	public void singleInputForms() throws Exception {
		// A lower-case module name is accepted as well as an upper-case one.
		LData single = WebMethodConnector.retrieveSingleDataReqReply("sd", "Req", "Reply", header(), new String[] {"KUNNR"});
		assertEquals("C-9", single.get("KUNNR"));

		LData seq = new LData();
		seq.setString("POSNR[0]", "10");
		seq.setString("POSNR[1]", "20");
		// The indexed header fields POSNR[0] and POSNR[1] read back as two rows when the reply
		// sequence name is empty.
		LMultiData multi = WebMethodConnector.retrieveMultiDataReqReply("LE", "Req", "Reply", seq, "", new String[] {"POSNR"});
		assertEquals(Arrays.asList(new String[] {"10", "20"}), multi.get("POSNR"));

		LData input = header();
		input.setString("ITEMS[0].POSNR", "10");
		// Header takes the fields in the first list; Detail takes the rows of the ITEMS sequence
		// using the second list.
		LData hd = WebMethodConnector.retrieveHeaderDetailDataReqReply("FI", "Req", "Reply", input, new String[] {"VBELN"}, "ITEMS", new String[] {"POSNR"});
		assertEquals("0001", ((LData) hd.get("Header")).get("VBELN"));
		assertEquals(Arrays.asList(new String[] {"10"}), ((LMultiData) hd.get("Detail")).get("POSNR"));
	}

	@Test
	public void sequenceInputForms() throws Exception {
		// With an empty sequence name, rows are addressed by index alone, so POSNR[1] is the
		// second row, 20.
		LData echoed = WebMethodConnector.retrieveSingleDataReqReply("SD", "Req", "Reply", "", rows(), new String[] {"POSNR[1]"}, 1);
		assertEquals("20", echoed.get("POSNR[1]"));

		LMultiData multi = WebMethodConnector.retrieveMultiDataReqReply("SD", "Req", "Reply", "ITEMS", rows(), "ITEMS", new String[] {"POSNR"});
		assertEquals(Arrays.asList(new String[] {"10", "20"}), multi.get("POSNR"));

		LData hd = WebMethodConnector.retrieveHeaderDetailDataReqReply("SD", "Req", "Reply", "", rows(), new String[] {"POSNR[0]"}, "", new String[] {"POSNR"});
		assertEquals("10", ((LData) hd.get("Header")).get("POSNR[0]"));
		assertEquals(Arrays.asList(new String[] {"10", "20"}), ((LMultiData) hd.get("Detail")).get("POSNR"));
	}

	@Test
	public void headerAndSequenceInputForms() throws Exception {
		// Header fields and sequence rows travel together; a row field is named by its sequence,
		// index and field.
		LData single = WebMethodConnector.retrieveSingleDataReqReply("SD", "Req", "Reply", header(), "ITEMS", rows(), new String[] {"VBELN", "ITEMS[1].POSNR"});
		assertEquals("0001", single.get("VBELN"));
		assertEquals("20", single.get("ITEMS[1].POSNR"));

		LMultiData multi = WebMethodConnector.retrieveMultiDataReqReply("SD", "Req", "Reply", header(), "", rows(), "", new String[] {"POSNR"});
		assertEquals(Arrays.asList(new String[] {"10", "20"}), multi.get("POSNR"));

		LData hd = WebMethodConnector.retrieveHeaderDetailDataReqReply("SD", "Req", "Reply", header(), "ITEMS", rows(), new String[] {"KUNNR"}, "ITEMS", new String[] {"POSNR"});
		assertEquals("C-9", ((LData) hd.get("Header")).get("KUNNR"));
		assertEquals(Arrays.asList(new String[] {"10", "20"}), ((LMultiData) hd.get("Detail")).get("POSNR"));
	}

	@Test
	public void replyRowsAreCountedByTheReplySequence() throws Exception {
		// Reply rows come only from the reply sequence. With an empty reply sequence name none are
		// read, even though ITEMS rows were sent.
		LMultiData none = WebMethodConnector.retrieveMultiDataReqReply("SD", "Req", "Reply", "ITEMS", rows(), "", new String[] {"POSNR"});
		assertEquals(0, none.keySize());
		LData hd = WebMethodConnector.retrieveHeaderDetailDataReqReply("SD", "Req", "Reply", "ITEMS", rows(), new String[] {"ITEMS[0].POSNR"}, "", new String[] {"POSNR"});
		assertEquals(0, ((LMultiData) hd.get("Detail")).keySize());

		LData master = header();
		master.setString("RESULT[0].MSG", "ok");
		// Here RESULT[0].MSG goes out among the header fields, and the RESULT reply sequence
		// yields one row, ok.
		hd = WebMethodConnector.retrieveHeaderDetailDataReqReply("SD", "Req", "Reply", master, "ITEMS", rows(), new String[] {"VBELN"}, "RESULT", new String[] {"MSG"});
		assertEquals(Arrays.asList(new String[] {"ok"}), ((LMultiData) hd.get("Detail")).get("MSG"));
	}

	@Test
	public void errorPaths() throws Exception {
		String[] modules = {null, "XX"};
		for (int i = 0; i < modules.length; i++) {
			try {
				// A null or unknown module is rejected with the message that lists SD, LE and FI.
				WebMethodConnector.retrieveSingleDataReqReply(modules[i], "Req", "Reply", header(), new String[] {"VBELN"});
				fail("no module " + modules[i]);
			}
			catch (LSysException e) {
				assertEquals("EAI module(SD, LE, FI)명을 확인해 주세요.", e.getMessage());
			}
		}
		try {
			// With no fields sent, the test expects the "Null reply received" failure.
			WebMethodConnector.retrieveSingleDataReqReply("SD", "Req", "Reply", new LData(), new String[] {"VBELN"});
			fail("null reply");
		}
		catch (LSysException e) {
			assertEquals("Null reply received", e.getMessage());
		}
		try {
			// A field that is missing from the reply surfaces as the generic EAI error message.
			WebMethodConnector.retrieveSingleDataReqReply("SD", "Req", "Reply", header(), new String[] {"NOPE"});
			fail("unknown field");
		}
		catch (LSysException e) {
			assertEquals("EAI통신중 오류발생", e.getMessage());
		}
		long start = System.currentTimeMillis();
		try {
			// A null reply name with a wait of 1 is expected to take at least a second and then
			// fail with LSysException, whose cause is BrokerTimeoutException.
			WebMethodConnector.retrieveMultiDataReqReply("SD", "Req", null, header(), "", new String[] {"VBELN"}, 1);
			fail("timeout");
		}
		catch (LSysException e) {
			assertEquals(BrokerTimeoutException.class, e.getCause().getClass());
			assertEquals(true, System.currentTimeMillis() - start >= 1000);
		}
	}
}
