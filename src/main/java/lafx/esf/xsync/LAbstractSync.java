/*
 * Builds an element as text: toXmlString puts whatever getInnerTag returns between the open and
 * close tags, without escaping it.
 */
package lafx.esf.xsync;

/**
 * An XML element whose content the subclass supplies.
 */
public abstract class LAbstractSync implements LXsyncable {
	private final String tagName;

	public LAbstractSync(String tagName) {
		this.tagName = tagName;
	}

	public abstract String getInnerTag();

	/**
	 * Wraps the text as given and adds no escaping of its own.
	 */
	protected String getCdata(String text) {
		return new StringBuffer("<![CDATA[").append(text).append("]]>").toString();
	}

	public String toXmlString() {
		return new StringBuffer("<").append(tagName).append(">").append(getInnerTag()).append("</").append(tagName).append(">").toString();
	}
}
