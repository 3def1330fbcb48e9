/*
 * Stand-in for the webMethods Broker client, which cannot be had here: see README.
 */
package COM.activesw.api.client;

public class BrokerException extends Exception {
	public BrokerException(String message) {
		super(message);
	}
}
