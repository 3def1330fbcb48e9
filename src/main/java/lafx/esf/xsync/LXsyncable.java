/*
 * A contract for objects that can render themselves as an XML string.
 */
package lafx.esf.xsync;

public interface LXsyncable {

	String toXmlString();
}
