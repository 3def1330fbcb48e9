/*
 * Stand-in for the webMethods Broker client, which cannot be had here: see README.
 * No broker or adapter is behind it: the event a client publishes is answered, on the event type
 * that the client then subscribes to, with an event carrying the request's fields and tag. A
 * request with no fields gets a null reply. With nothing to answer (no subscription type),
 * getEvent waits its time and times out.
 */
package COM.activesw.api.client;

public class BrokerClient {
	private int lastTag;
	private BrokerEvent request;
	private String replyType;
	private boolean destroyed;

	/**
	 * The last argument, a connection descriptor, is not used by this stand-in.
	 */
	public BrokerClient(String host, String brokerName, String clientId, String clientGroup, String appName, Object descriptor) throws BrokerException {
		if (host == null || brokerName == null || clientGroup == null) {
			throw new BrokerException("Broker host, broker name and client group are needed");
		}
	}

	public int makeTag() throws BrokerException {
		return ++lastTag;
	}

	public void publish(BrokerEvent event) throws BrokerException {
		if (destroyed) throw new BrokerException("Client is destroyed");
		request = event;
	}

	/**
	 * Only the last event type is kept and the filter is ignored, unlike the Broker, where each
	 * call adds a subscription that delivers only events matching its filter.
	 */
	public void newSubscription(String eventType, String filter) throws BrokerException {
		replyType = eventType;
	}

	public BrokerEvent getEvent(int msecs) throws BrokerException {
		if (request == null || replyType == null) {
			try {
				Thread.sleep(msecs);
			}
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			throw new BrokerTimeoutException("No event within " + msecs + " ms");
		}
		BrokerEvent reply = new BrokerEvent(this, replyType);
		reply.fields.putAll(request.fields);
		reply.tag = request.tag;
		reply.nullReply = request.fields.isEmpty();
		request = null;
		return reply;
	}

	public void destroy() throws BrokerException {
		destroyed = true;
	}
}
