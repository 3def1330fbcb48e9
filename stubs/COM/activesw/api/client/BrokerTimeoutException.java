/*
 * Stand-in for the webMethods Broker client, which cannot be had here: see README.
 */
package COM.activesw.api.client;

public class BrokerTimeoutException extends BrokerException {
	public BrokerTimeoutException(String message) {
		super(message);
	}
}
