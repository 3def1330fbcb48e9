/*
 * Calls SAP RFC functions through JCo. Each retrieveData overload takes a client, creates the
 * named function and fills its inputs. Inputs can be scalar fields from an LData, rows of a named
 * table from an LMultiData, or both. The overload then executes the function and converts the
 * export and table parameters into an LMultiData. The connection is closed in finally, so it is
 * released whether the call succeeds or fails.
 */
package lafx.esf.eai;

import com.sap.mw.jco.JCO;

import java.util.Iterator;

import laf.core.exception.LException;
import laf.core.exception.LSysException;
import laf.core.log.LLog;
import laf.support.collection.LData;
import laf.support.collection.LMultiData;

/**
 * RFC connector to SAP
 * 
 */
public class RFCConnector extends SAPWrap {

	/**
	 * Single Parameter function call
	 * 
	 * @param functionName
	 * @param input
	 * @throws LException
	 */
	public LMultiData retrieveData(String functionName, LData input) throws LException {

		// Replaced by getData on success; when an error occurs an LSysException is thrown, so this
		// empty value is never returned.
		LMultiData data = new LMultiData();
		JCO.Client mConnection = null;
		JCO.Function function = null;

		try {
			mConnection = getClient();

			function = createFunction(functionName);
			setInput(function, input);

			excute(mConnection, function);
			
			data = getData(function);
		} catch (Exception e) {
			// Every failure is logged and rethrown as an LSysException that wraps the cause; this
			// overload also prints the stack trace.
			LLog.err.println(getClass().getName() + ".retrieveSingleData().. 오류발생");
			e.printStackTrace();
			throw new LSysException(getClass().getName() + ".retrieveSingleData().. 오류발생", e);
		} finally {
			// Runs on every path, including when getClient threw and mConnection is still null.
			close(mConnection);
		}
		return data;
	}

	/**
	 * Table Parameter function call
	 * 
	 * @param functionName
	 * @param inputTableName
	 * @param input
	 * @throws LException
	 */
	public LMultiData retrieveData(String functionName, String inputTableName, LMultiData input)
			throws LException {
		LMultiData data = new LMultiData();
		JCO.Client mConnection = null;
		JCO.Function function = null;

		try {
			mConnection = getClient();

			function = createFunction(functionName);
			// Table-only variant: each LMultiData row becomes one appended row of the named input
			// table.
			setInput(function, inputTableName, input);
			excute(mConnection, function);

			data = getData(function);

		} catch (Exception e) {
			LLog.err.println(getClass().getName() + ".retrieveSingleData().. 오류발생");
			throw new LSysException(getClass().getName() + ".retrieveSingleData().. 오류발생", e);
		} finally {
			close(mConnection);
		}
		return data;
	}

	/**
	 * Single and Table Parameter function call
	 * 
	 * @param functionName
	 * @param inputHeader
	 * @param inputDetailTableName
	 * @param inputDetail
	 * @throws LException
	 */
	public LMultiData retrieveData(String functionName, LData inputHeader, String inputDetailTableName,
			LMultiData inputDetail) throws LException {

		LMultiData data = new LMultiData();
		JCO.Client mConnection = null;
		JCO.Function function = null;

		try {

			mConnection = getClient();

			function = createFunction(functionName);
			// Header values go in as scalar import fields first, then the detail rows fill the
			// named table.
			setInput(function, inputHeader);
			setInput(function, inputDetailTableName, inputDetail);

			excute(mConnection, function);

			data = getData(function);

		} catch (Exception e) {
			LLog.err.println(getClass().getName() + ".retrieveSingleData().. 오류발생");
			throw new LSysException(getClass().getName() + ".retrieveSingleData().. 오류발생", e);
		} finally {
			close(mConnection);
		}
		return data;
	}

	/**
	 * Every value is cast to String, so non-String entries in the LData throw ClassCastException,
	 * which the callers wrap as LSysException.
	 */
	private void setInput(JCO.Function function, LData input) throws Exception {
		for (Iterator it = input.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			String value = (String) input.get(key);

			setField(function, key, value);

		}
	}

	private void setInput(JCO.Function function, String headerTable, LMultiData input) throws Exception {
		JCO.Table table = function.getTableParameterList().getTable(headerTable);

		LData row = null;
		// keySize() is used as the row count; for each row, appendRow comes before setValue so
		// that the values land in the newly added row.
		for (int i = 0; i < input.keySize(); i++) {
			table.appendRow();
			row = input.getLData(i);
			for (Iterator it = row.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				String value = (String) row.get(key);
				table.setValue(value, key);
			}
		}
	}

	/**
	 * Each export structure becomes an LData under its parameter name, and each scalar export is
	 * added directly. Each table becomes an LMultiData stored under the table's name.
	 */
	private LMultiData getData(JCO.Function function) throws Exception {
		LMultiData data = new LMultiData();
		/* export parameter */
		JCO.ParameterList exportParameterList = function.getExportParameterList();

		if (exportParameterList != null) {

			for (int i = 0; i < exportParameterList.getFieldCount(); i++) {
				if (exportParameterList.isStructure(i)) {
					LData struct = new LData();
					JCO.Structure structure = function.getExportParameterList().getStructure(
							exportParameterList.getName(i));
					for (int j = 0; j < structure.getFieldCount(); j++) {
						struct.set(structure.getName(j), structure.getValue(structure.getName(j)));
					}
					data.add(exportParameterList.getName(i), struct);
				} else {
					data.add(exportParameterList.getName(i), exportParameterList.getValue(exportParameterList
							.getName(i)));
				}
			}
		}

		JCO.ParameterList tableParameterList = function.getTableParameterList();
		if (tableParameterList != null) {

			for (int i = 0; i < tableParameterList.getFieldCount(); i++) {
				JCO.Table table = function.getTableParameterList().getTable(tableParameterList.getName(i));
				LMultiData multi = new LMultiData();
				for (int j = 0; j < table.getNumRows(); j++) {
					// Moves the table cursor so that getString reads row j.
					table.setRow(j);
					for (int k = 0; k < table.getNumColumns(); k++) {
						// Values are read as strings, and add is called once per cell with the
						// column name. For example, 2 rows of 3 columns give 6 calls, two per
						// column.
						multi.add(table.getName(k), table.getString(table.getName(k)));
					}
				}
				data.add(tableParameterList.getName(i), multi);
			}
		}

		return data;

	}

}
