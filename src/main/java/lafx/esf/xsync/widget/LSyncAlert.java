/*
 * An "alert" sync element whose inner content is its text, HTML-escaped and wrapped by the
 * inherited getCdata.
 */
package lafx.esf.xsync.widget;

import laf.support.tools.html.LHtmlUtil;

import lafx.esf.xsync.LAbstractSync;

public class LSyncAlert extends LAbstractSync {
	private final String text;

	public LSyncAlert(String text) {
		super("alert");
		this.text = text;
	}
	
	public String getInnerTag() {
		return this.getCdata(LHtmlUtil.escape(this.text));
	}
	
}
