/*
 * Stand-in for the Trustform client's server library, which cannot be had here: see README.
 */
package kr.co.comsquare.rwXmlLib;

import java.util.ArrayList;
import java.util.List;

/**
 * The response document of a Trustform request: a tree of named nodes under the root, node 0.
 */
public class RwXml {
	private static final String ROOT = "root";

	private String encoding = "UTF-8";
	private final List parents = new ArrayList();
	private final List names = new ArrayList();
	private final List values = new ArrayList();

	public RwXml() {
		add(-1, ROOT, "");
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Adds a node under the parent node and returns the new node's number.
	 */
	public int add(int parent, String name, String value) {
		parents.add(Integer.valueOf(parent));
		names.add(name);
		values.add(value);
		return names.size() - 1;
	}

	public void setErrorMsg(String name, String message) {
		add(0, name, message);
	}

	/**
	 * The XML declaration, the root's start tag and every node.
	 */
	public String xmlFlush() {
		StringBuffer buf = new StringBuffer("<?xml version=\"1.0\" encoding=\"").append(encoding).append("\"?>");
		buf.append("<").append(ROOT).append(">");
		appendChildren(buf, 0);
		return buf.toString();
	}

	public String xmlEndFlush() {
		return "</" + ROOT + ">";
	}

	private void appendChildren(StringBuffer buf, int parent) {
		for (int i = 1; i < names.size(); i++) {
			if (((Integer) parents.get(i)).intValue() == parent) {
				buf.append("<").append(names.get(i)).append(">");
				buf.append(escape((String) values.get(i)));
				appendChildren(buf, i);
				buf.append("</").append(names.get(i)).append(">");
			}
		}
	}

	private static String escape(String value) {
		if (value == null) return "";
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
