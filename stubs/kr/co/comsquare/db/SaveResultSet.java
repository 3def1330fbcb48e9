/*
 * Stand-in for the Trustform client's server library, which cannot be had here: see README.
 */
package kr.co.comsquare.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows of a grid, read with a cursor that starts before the first row.
 */
public class SaveResultSet {
	private List columns = new ArrayList();
	private final List rows = new ArrayList();
	private int cursor = -1;

	/**
	 * Empties the set and names its columns.
	 */
	public void reset(String[] columns) {
		this.columns = Arrays.asList(columns);
		rows.clear();
		cursor = -1;
	}

	public void addRow(String[] values) {
		rows.add(values);
	}

	public boolean next() {
		if (cursor + 1 >= rows.size()) return false;
		cursor++;
		return true;
	}

	/**
	 * The value of the column in the current row, or null for an unknown column.
	 */
	public String get(String column) {
		int index = columns.indexOf(column);
		String[] row = (String[]) rows.get(cursor);
		return index < 0 || index >= row.length ? null : row[index];
	}
}
