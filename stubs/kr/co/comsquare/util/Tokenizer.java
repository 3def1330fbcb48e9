/*
 * Stand-in for the Trustform client's server library, which cannot be had here: see README.
 */
package kr.co.comsquare.util;

import java.util.regex.Pattern;

import kr.co.comsquare.db.SaveResultSet;

public class Tokenizer {
	/**
	 * Empties and refills the three sets from grid data: rows are split on rowSep and cells on
	 * colSep. The first row names the columns; each later row starts with its flag I, U or D,
	 * then its values.
	 */
	public static void getSaveResultSet(String data, SaveResultSet insert, SaveResultSet update, SaveResultSet delete, String colSep, String rowSep) {
		String[] rows = data.split(Pattern.quote(rowSep));
		String[] columns = rows[0].split(Pattern.quote(colSep), -1);
		insert.reset(columns);
		update.reset(columns);
		delete.reset(columns);
		for (int i = 1; i < rows.length; i++) {
			String[] cells = rows[i].split(Pattern.quote(colSep), -1);
			String[] values = new String[cells.length - 1];
			System.arraycopy(cells, 1, values, 0, values.length);
			if ("I".equals(cells[0])) insert.addRow(values);
			else if ("U".equals(cells[0])) update.addRow(values);
			else if ("D".equals(cells[0])) delete.addRow(values);
		}
	}
}
