/*
 * Stand-in for the SAP JCo client, which cannot be had here: see README.
 * No SAP system is behind it: a function executes as an echo, each import parameter is copied
 * to the export list and the table rows come back as they were sent.
 */
package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JCO {
	/**
	 * The client, user, password and language are ignored, and connect never logs on or fails,
	 * unlike JCo, which uses them to log on to the SAP system.
	 */
	public static Client createClient(String client, String user, String password, String language, String host, String systemNumber) {
		return new Client(host, systemNumber);
	}

	public static class Client {
		private final String host;
		private final String systemNumber;
		private boolean connected;

		Client(String host, String systemNumber) {
			this.host = host;
			this.systemNumber = systemNumber;
		}

		public void connect() {
			connected = true;
		}

		public void disconnect() {
			connected = false;
		}

		public void execute(Function function) {
			if (!connected) throw new IllegalStateException("Client of " + host + "/" + systemNumber + " is not connected");
			ParameterList imports = function.getImportParameterList();
			for (int i = 0; i < imports.getFieldCount(); i++) {
				function.getExportParameterList().setValue(imports.getValue(imports.getName(i)), imports.getName(i));
			}
		}
	}

	public static class Function {
		private final String name;
		private final ParameterList importList = new ParameterList();
		private final ParameterList exportList = new ParameterList();
		private final ParameterList tableList = new ParameterList();

		public Function(String name) {
			this.name = name;
		}

		public ParameterList getImportParameterList() {
			return importList;
		}

		public ParameterList getExportParameterList() {
			return exportList;
		}

		public ParameterList getTableParameterList() {
			return tableList;
		}
	}

	/**
	 * Named fields in the order they were first set.
	 */
	public static class Record {
		protected final List names = new ArrayList();
		private final Map values = new HashMap();

		public int getFieldCount() {
			return names.size();
		}

		public String getName(int index) {
			return (String) names.get(index);
		}

		public Object getValue(String name) {
			return values.get(name);
		}

		public String getString(String name) {
			Object value = getValue(name);
			return value == null ? null : value.toString();
		}

		public void setValue(Object value, String name) {
			if (!names.contains(name)) names.add(name);
			values.put(name, value);
		}
	}

	public static class Structure extends Record {
	}

	public static class ParameterList extends Record {
		public boolean isStructure(int index) {
			return getValue(getName(index)) instanceof Structure;
		}

		public Structure getStructure(String name) {
			return (Structure) getValue(name);
		}

		/**
		 * The table parameter of that name, made empty the first time it is asked for.
		 */
		public Table getTable(String name) {
			Table table = (Table) getValue(name);
			if (table == null) {
				table = new Table();
				setValue(table, name);
			}
			return table;
		}
	}

	/**
	 * Rows of columns; the values are read and set in the current row.
	 */
	public static class Table extends Record {
		private final List rows = new ArrayList();
		private int row = -1;

		public void appendRow() {
			rows.add(new HashMap());
			row = rows.size() - 1;
		}

		public int getNumRows() {
			return rows.size();
		}

		public void setRow(int row) {
			this.row = row;
		}

		public int getNumColumns() {
			return getFieldCount();
		}

		public Object getValue(String name) {
			return ((Map) rows.get(row)).get(name);
		}

		public void setValue(Object value, String name) {
			if (!names.contains(name)) names.add(name);
			((Map) rows.get(row)).put(name, value);
		}
	}
}
