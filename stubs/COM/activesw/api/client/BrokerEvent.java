/*
 * Stand-in for the webMethods Broker client, which cannot be had here: see README.
 */
package COM.activesw.api.client;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event of a type, with string fields. A sequence field's elements are named "NAME[0]",
 * "NAME[1]"..., or "NAME[0].FIELD"... when they are structures.
 */
public class BrokerEvent {
	private final String eventType;
	final Map fields = new LinkedHashMap();
	int tag;
	boolean nullReply;

	/**
	 * Any event type is accepted here, unlike the Broker, which throws for an event type it does
	 * not define.
	 */
	public BrokerEvent(BrokerClient client, String eventType) throws BrokerException {
		this.eventType = eventType;
	}

	public void setTag(int tag) throws BrokerException {
		this.tag = tag;
	}

	public void setStringField(String name, String value) throws BrokerException {
		fields.put(name, value);
	}

	public String getStringField(String name) throws BrokerException {
		if (!fields.containsKey(name)) throw new BrokerException("Unknown field [" + name + "] in event " + eventType);
		return (String) fields.get(name);
	}

	/**
	 * The number of elements of the sequence field.
	 */
	public int getSequenceFieldSize(String name) throws BrokerException {
		int size = 0;
		for (boolean found = true; found;) {
			String element = name + "[" + size + "]";
			found = fields.containsKey(element);
			for (Iterator it = fields.keySet().iterator(); !found && it.hasNext();) {
				found = ((String) it.next()).startsWith(element + ".");
			}
			if (found) size++;
		}
		return size;
	}

	public boolean isNullReply() {
		return nullReply;
	}

	/**
	 * Always false here, while the Broker marks error replies.
	 */
	public boolean isErrorReply() {
		return false;
	}
}
