/*
 * Calls RFCConnector's three retrieveData forms and checks how results come back as LMultiData.
 * The forms take import fields only, one table only, or both.
 */
package lafx.esf.eai;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import laf.core.exception.LSysException;
import laf.support.collection.LData;
import laf.support.collection.LMultiData;

import org.junit.Test;

/**
 * Runs against the JCo stand-in, whose SAP system echoes the import parameters as exports and
 * returns the tables as sent.
 */
public class RFCConnectorTest {
	private final RFCConnector connector = new RFCConnector();

	private static LData header() {
		LData data = new LData();
		data.setString("I_BUKRS", "1000");
		return data;
	}

	private static LMultiData items() {
		// Repeated addString calls build two rows per column: MATNR holds M-01 and M-02, MENGE
		// holds 3 and 5.
		LMultiData data = new LMultiData();
		data.addString("MATNR", "M-01");
		data.addString("MENGE", "3");
		data.addString("MATNR", "M-02");
		data.addString("MENGE", "5");
		return data;
	}

	@Test
	public void singleParameterCall() throws Exception {
		LMultiData data = connector.retrieveData("Z_GET_COMPANY", header());
		// A single import value comes back as a one-element list under its field name.
		assertEquals(Arrays.asList(new String[] {"1000"}), data.get("I_BUKRS"));
	}

	@Test
	public void tableParameterCall() throws Exception {
		LMultiData data = connector.retrieveData("Z_GET_ITEMS", "T_ITEMS", items());
		// A table comes back as a list under the table name, whose first element holds the rows as
		// LMultiData.
		LMultiData table = (LMultiData) ((java.util.List) data.get("T_ITEMS")).get(0);
		assertEquals(Arrays.asList(new String[] {"M-01", "M-02"}), table.get("MATNR"));
		assertEquals(Arrays.asList(new String[] {"3", "5"}), table.get("MENGE"));
	}

	@Test
	public void singleAndTableParameterCall() throws Exception {
		LMultiData data = connector.retrieveData("Z_SAVE_ORDER", header(), "T_ITEMS", items());
		assertEquals(Arrays.asList(new String[] {"1000"}), data.get("I_BUKRS"));
		// The table has two columns, MATNR and MENGE, so keySize is 2.
		assertEquals(2, ((LMultiData) ((java.util.List) data.get("T_ITEMS")).get(0)).keySize());
	}

	@Test(expected = LSysException.class)
	public void nonStringInputIsWrapped() throws Exception {
		LData input = new LData();
		// A field value that is not a string makes the call fail with LSysException.
		input.set("I_QTY", new Integer(3));
		connector.retrieveData("Z_GET_COMPANY", input);
	}
}
