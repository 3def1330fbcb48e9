/*
 * Sends one request document through a BrokerClient and waits for one reply, then copies named
 * string fields from the reply into LData or LMultiData. The broker host, broker name, the three
 * client groups and the timeout are read once from LConfiguration into static fields when the
 * class loads. Each retrieve method that takes a wait follows the same path: getClient builds a
 * client for the module, a BrokerEvent is filled from the input, getOutEventReply publishes it and
 * waits, the reply is read, and the client is destroyed in finally. Input and output come as plain
 * fields, sequences, or a header plus a detail sequence, and sequence elements are named either
 * "name[i]" or "seq[i].name". Overloads without wait pass TIMEOUT, which is in seconds.
 */
package lafx.esf.eai;

import COM.activesw.api.client.BrokerClient;
import COM.activesw.api.client.BrokerEvent;
import COM.activesw.api.client.BrokerException;
import COM.activesw.api.client.BrokerTimeoutException;

import java.util.Iterator;

import laf.core.config.LConfiguration;
import laf.core.exception.LException;
import laf.core.exception.LSysException;
import laf.core.log.LLog;
import laf.support.collection.LData;
import laf.support.collection.LMultiData;

/**
 * Holds no per-instance state: every field except instance is static configuration, and every
 * retrieve method is static, so callers can use the class without getInstance.
 */
public class WebMethodConnector {

	/**
	 * Broker host and broker name, passed unchanged to every BrokerClient constructor in
	 * getClient.
	 */
	private static String BROKER_HOST;
	private static String BROKER_NAME;
	/**
	 * Client groups chosen by module in getClient; SD, LE and FI each use their own group but the
	 * same host, broker and client name.
	 */
	private static String CLIENT_SD_GROUP;
	private static String CLIENT_LE_GROUP;
	private static String CLIENT_FI_GROUP;
	/**
	 * Wait in seconds for the reply; getOutEventReply multiplies it by 1000, so the default of 50
	 * given to getInt means 50000 ms.
	 */
	private static int TIMEOUT;

	static {
		// The six settings are read in order inside one try, so an LException at any read logs and
		// stops the reads; fields not yet assigned keep null, or 0 for TIMEOUT, and class loading
		// still succeeds.
		try {
			BROKER_HOST = LConfiguration.getInstance().get(
					"/configuration/prj<lgcare>/eai/web-method/broker-host");
			BROKER_NAME = LConfiguration.getInstance().get(
					"/configuration/prj<lgcare>/eai/web-method/broker-name");
			CLIENT_SD_GROUP = LConfiguration.getInstance().get(
					"/configuration/prj<lgcare>/eai/web-method/client-sd-group");
			CLIENT_LE_GROUP = LConfiguration.getInstance().get(
					"/configuration/prj<lgcare>/eai/web-method/client-le-group");
			CLIENT_FI_GROUP = LConfiguration.getInstance().get(
					"/configuration/prj<lgcare>/eai/web-method/client-fi-group");
			TIMEOUT = LConfiguration.getInstance().getInt(
					"/configuration/prj<lgcare>/eai/web-method/timeout", 50);
		} catch (LException e) {
			LLog.err.println("EAIConnector.static...configuration을 읽어오는데 실패했습니다. exampleprj.xml파일을 확인해 주세요.");
			e.printStackTrace();
		}
	}

	/**
	 * Private so that instance, set when the class loads, is the only object created here.
	 */
	private WebMethodConnector() {
	}

	/**
	 * instance is assigned by its field initializer when the class loads, so the null check
	 * normally finds it set and the same object is returned each time.
	 */
	public static WebMethodConnector getInstance() throws LException {
		if (instance == null)
			instance = new WebMethodConnector();
		return instance;
	}

	/**
	 * SD, LE and FI are matched ignoring case and differ only in client group. Each call builds a
	 * new client that the caller must destroy. A null or unknown module throws.
	 */
	private static BrokerClient getClient(String module) throws LException {
		// Stays null until a module matches; the two module errors are LSysException, not
		// BrokerException, so they pass the catch below and reach the caller unchanged.
		BrokerClient client = null;
		try {
			if (module == null)
				throw new LSysException("EAI module(SD, LE, FI)명을 확인해 주세요.");
			else if (module.equalsIgnoreCase("SD"))
				client = new BrokerClient(BROKER_HOST, BROKER_NAME, null,
						CLIENT_SD_GROUP, "NotificationCrtDetail", null);
			else if (module.equalsIgnoreCase("LE"))
				client = new BrokerClient(BROKER_HOST, BROKER_NAME, null,
						CLIENT_LE_GROUP, "NotificationCrtDetail", null);
			else if (module.equalsIgnoreCase("FI"))
				client = new BrokerClient(BROKER_HOST, BROKER_NAME, null,
						CLIENT_FI_GROUP, "NotificationCrtDetail", null);
			else
				throw new LSysException("EAI module(SD, LE, FI)명을 확인해 주세요.");
			// The caller owns this client; every retrieve method destroys it in its finally block.
			return client;
		} catch (BrokerException e) {
			// Only a failure while the BrokerClient is being built lands here, and it is rethrown
			// as LSysException with the cause attached.
			LLog.err
					.println("EAIConnector.getInstance()... BrokerClient 생성에 실패했습니다. 서비스가 정상적인지 확인하세요");
			throw new LSysException("EAI연결을 확인해 주세요", e);
		}
	}

	/*
	 * Single Data Request LData를 Reply하는 경우
	 */
	public static LData retrieveSingleDataReqReply(String module,
			String doc_req, String doc_reply, LData input, String result[])
			throws LException {
		// Uses the configured TIMEOUT as the wait; apart from that it behaves exactly like the
		// overload below.
		return retrieveSingleDataReqReply(module, doc_req, doc_reply, input,
				result, TIMEOUT);
	}

	/**
	 * Sends the keys of input as top-level string fields and returns an LData holding only the
	 * reply fields named in result.
	 */
	public static LData retrieveSingleDataReqReply(String module,
			String doc_req, String doc_reply, LData input, String result[],
			int wait) throws LException {
		LData data = new LData();
		BrokerClient client = null;
		try {
			// Done inside try so that the finally block can destroy the client once it exists; if
			// getClient throws, client stays null and nothing is destroyed.
			client = getClient(module);

			// The event type is doc_req, and the tag from makeTag is set before any field is
			// filled.
			BrokerEvent event = new BrokerEvent(client, doc_req);
			event.setTag(client.makeTag());

			// Every value is cast to String, so a non-String value stops the call with
			// ClassCastException before anything is published.
			for (Iterator it = input.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				String value = (String) input.get(key);
				event.setStringField(key, value);
			}

			// Blocks for at most wait seconds; a null or error reply comes back as LSysException
			// and is rethrown by the first catch.
			BrokerEvent outEvent = getOutEventReply(wait, client, event,
					doc_reply);

			// Each name in result is read as a top-level string field of the reply and stored
			// under the same name; an empty result array gives an empty LData.
			for (int i = 0; i < result.length; i++)
				data.setString(result[i], outEvent.getStringField(result[i]));

			return data;
		} catch (LException le) {
			throw le;
		} catch (BrokerTimeoutException be) {
			LLog.err.println("EAIConnector.retrieveSingleData..EAI 연결중 Timeout 오류 발생");
			throw new LSysException("EAI통신중  Timeout 오류 발생", be);
		} catch (BrokerException e) {
			LLog.err.println("EAIConnector.retrieveSingleData..EAI 연결중 오류발생");
			throw new LSysException("EAI통신중 오류발생", e);
		} finally {
			// Runs on success and on every exception, so no client outlives the call; a failing
			// destroy is only printed, so it neither hides the result nor replaces the exception
			// already thrown.
			try {
				if (client != null)
					client.destroy();
			} catch (BrokerException be) {
				be.printStackTrace();
			}
		}
	}

	/*
	 * Single Data Request LMultiData를 Reply하는 경우
	 */

	public static LMultiData retrieveMultiDataReqReply(String module,
			String doc_req, String doc_reply, LData input, String seqField,
			String result[]) throws LException {
		// Same as the overload below, using TIMEOUT for the wait.
		return retrieveMultiDataReqReply(module, doc_req, doc_reply, input,
				seqField, result, TIMEOUT);
	}

	/**
	 * Plain input fields go out and a sequence comes back; each name in result becomes a column in
	 * the returned LMultiData, filled once per sequence element.
	 */
	public static LMultiData retrieveMultiDataReqReply(String module,
			String doc_req, String doc_reply, LData input, String seqField,
			String result[], int wait) throws LException {
		LMultiData data = new LMultiData();
		BrokerClient client = null;
		try {
			client = getClient(module);

			BrokerEvent event = new BrokerEvent(client, doc_req);
			event.setTag(client.makeTag());

			for (Iterator it = input.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				String value = (String) input.get(key);
				event.setStringField(key, value);
			}

			BrokerEvent outEvent = getOutEventReply(wait, client, event,
					doc_reply);

			// The element count is taken from the reply. Only the exact empty string selects flat
			// naming, where result[0] is sized, so result needs at least one name in that case. A
			// null seqField goes to the else branch and is passed to getSequenceFieldSize
			// unchanged.
			int seq = 0;
			if (seqField != null && seqField.equals(""))
				seq = outEvent.getSequenceFieldSize(result[0]);
			else
				seq = outEvent.getSequenceFieldSize(seqField);

			// With result {"A","B"} and two elements, an empty seqField reads A[0], B[0], A[1],
			// B[1], while seqField "ROWS" reads ROWS[0].A, ROWS[0].B, ROWS[1].A, ROWS[1].B; either
			// way addString stores them under plain A and B.
			if (seqField != null && seqField.equals("")) {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < result.length; i++)
						data.addString(result[i], outEvent
								.getStringField(result[i] + "[" + j + "]"));

				}
			} else {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < result.length; i++)
						data.addString(result[i], outEvent
								.getStringField(seqField + "[" + j + "]."
										+ result[i]));
				}
			}

			return data;
		} catch (LException le) {
			throw le;
		} catch (BrokerTimeoutException be) {
			LLog.err.println("EAIConnector.retrieveMultiData..EAI 연결중 Timeout 오류 발생");
			throw new LSysException("EAI통신중  Timeout 오류 발생", be);
		} catch (BrokerException e) {
			LLog.err.println("EAIConnector.retrieveMultiData..EAI 연결중 오류발생");
			throw new LSysException("EAI통신중 오류발생", e);
		} finally {
			try {
				if (client != null)
					client.destroy();
			} catch (BrokerException be) {
				be.printStackTrace();
			}
		}
	}

	/*
	 * Header + Detail을 Reply하는 경우
	 */

	public static LData retrieveHeaderDetailDataReqReply(String module,
			String doc_req, String doc_reply, LData input, String header[],
			String seqField, String detail[]) throws LException {
		// Same as the overload below, using TIMEOUT for the wait.
		return retrieveHeaderDetailDataReqReply(module, doc_req, doc_reply,
				input, header, seqField, detail, TIMEOUT);
	}

	/**
	 * Returns one LData with two entries: "Header", an LData of top-level reply fields, and
	 * "Detail", an LMultiData of sequence fields.
	 */
	public static LData retrieveHeaderDetailDataReqReply(String module,
			String doc_req, String doc_reply, LData input, String header[],
			String seqField, String detail[], int wait) throws LException {
		LData data = new LData();
		BrokerClient client = null;
		try {
			client = getClient(module);

			BrokerEvent event = new BrokerEvent(client, doc_req);
			event.setTag(client.makeTag());

			for (Iterator it = input.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				String value = (String) input.get(key);
				event.setStringField(key, value);
			}

			BrokerEvent outEvent = getOutEventReply(wait, client, event,
					doc_reply);

			// Header names are read as plain top-level fields of the reply, whatever seqField is.
			LData h = new LData();
			for (int i = 0; i < header.length; i++)
				h.setString(header[i], outEvent.getStringField(header[i]));

			LMultiData d = new LMultiData();
			// The detail count follows the same rule as in retrieveMultiDataReqReply: an empty
			// seqField sizes detail[0], so detail needs at least one name then.
			int seq = 0;
			if (seqField != null && seqField.equals(""))
				seq = outEvent.getSequenceFieldSize(detail[0]);
			else
				seq = outEvent.getSequenceFieldSize(seqField);

			if (seqField != null && seqField.equals("")) {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < detail.length; i++)
						d.addString(detail[i], outEvent
								.getStringField(detail[i] + "[" + j + "]"));
				}
			} else {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < detail.length; i++)
						d.addString(detail[i], outEvent
								.getStringField(seqField + "[" + j + "]."
										+ detail[i]));
				}
			}

			// Callers find the two parts under the fixed keys "Header" and "Detail"; d is set even
			// when the reply has no elements.
			data.set("Header", h);
			data.set("Detail", d);

			return data;
		} catch (LException le) {
			throw le;
		} catch (BrokerTimeoutException be) {
			LLog.err.println("EAIConnector.retrieveHeaderDetailData..EAI 연결중 Timeout 오류 발생");
			throw new LSysException("EAI통신중  Timeout 오류 발생", be);
		} catch (BrokerException e) {
			LLog.err.println("EAIConnector.retrieveHeaderDetailData..EAI 연결중 오류발생");
			throw new LSysException("EAI통신중 오류발생", e);
		} finally {
			try {
				if (client != null)
					client.destroy();
			} catch (BrokerException be) {
				be.printStackTrace();
			}
		}
	}
	
	public static LData retrieveSingleDataReqReply(String module,
			String doc_req, String doc_reply, String seqField,
			LMultiData input, String result[])
			throws LException {
		// Same as the overload below, using TIMEOUT for the wait.
		return retrieveSingleDataReqReply(module, doc_req, doc_reply, seqField,
				input, result, TIMEOUT);
	}

	/*
	 * seqField가 ""이면 input 항목을 "key[i]"로, 아니면 "seqField[i].key"로 보낸다
	 */
	public static LData retrieveSingleDataReqReply(String module,
			String doc_req, String doc_reply, String seqField,
			LMultiData input, String result[],
			int wait) throws LException {
		// Takes a sequence as input and returns plain reply fields as an LData.
		LData data = new LData();
		BrokerClient client = null;
		try {
			client = getClient(module);

			BrokerEvent event = new BrokerEvent(client, doc_req);
			event.setTag(client.makeTag());

			// The row index i becomes the element index. For example, row 1 holding {QTY: "3"} is
			// sent as "QTY[1]" when seqField is empty and as "ITEMS[1].QTY" when seqField is
			// "ITEMS"; a null seqField takes the second form, with "null" as the prefix.
			if (seqField != null && seqField.equals(""))
				for (int i = 0; i < input.keySize(); i++) {
					// Values are cast to String just as in the plain-input method, so a non-String
					// value stops the call before the event is published.
					LData row = input.getLData(i);
					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(key + "[" + i + "]", value);
					}

				}
			else
				for (int i = 0; i < input.keySize(); i++) {
					LData row = input.getLData(i);

					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(seqField + "[" + i + "]." + key, value);
					}

				}

			BrokerEvent outEvent = getOutEventReply(wait, client, event,
					doc_reply);

			// The reply is read only as top-level fields, so only the request here uses sequence
			// naming.
			for (int i = 0; i < result.length; i++)
				data.setString(result[i], outEvent.getStringField(result[i]));

			return data;
		} catch (LException le) {
			throw le;
		} catch (BrokerTimeoutException be) {
			LLog.err.println("EAIConnector.retrieveSingleData..EAI 연결중 Timeout 오류 발생");
			throw new LSysException("EAI통신중  Timeout 오류 발생", be);
		} catch (BrokerException e) {
			LLog.err.println("EAIConnector.retrieveSingleData..EAI 연결중 오류발생");
			throw new LSysException("EAI통신중 오류발생", e);
		} finally {
			try {
				if (client != null)
					client.destroy();
			} catch (BrokerException be) {
				be.printStackTrace();
			}
		}
	}

	/*
	 * Multi Data Request LMultiData를 Reply 하는 경우
	 */

	public static LMultiData retrieveMultiDataReqReply(String module,
			String doc_req, String doc_reply, String seqField,
			LMultiData input, String seqFieldResult,
			String result[]) throws LException {
		// Same as the overload below, using TIMEOUT for the wait.
		return retrieveMultiDataReqReply(module, doc_req, doc_reply, seqField,
				input, seqFieldResult, result, TIMEOUT);
	}

	/**
	 * Sends a sequence and reads a sequence back. The two sequences are named separately: seqField
	 * names the request elements and seqFieldResult names the reply elements.
	 */
	public static LMultiData retrieveMultiDataReqReply(String module,
			String doc_req, String doc_reply, String seqField,
			LMultiData input, String seqFieldResult,
			String result[], int wait) throws LException {
		LMultiData data = new LMultiData();
		BrokerClient client = null;
		try {
			client = getClient(module);

			BrokerEvent event = new BrokerEvent(client, doc_req);
			event.setTag(client.makeTag());

			// Request naming depends only on seqField; seqFieldResult plays no part until the
			// reply is read.
			if (seqField != null && seqField.equals(""))
				for (int i = 0; i < input.keySize(); i++) {
					LData row = input.getLData(i);
					

					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(key + "[" + i + "]", value);
					}

				}
			else
				for (int i = 0; i < input.keySize(); i++) {
					LData row = input.getLData(i);

					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(seqField + "[" + i + "]." + key, value);
					}

				}

			BrokerEvent outEvent = getOutEventReply(wait, client, event,
					doc_reply);

			// An empty seqFieldResult makes result[0] both the sized field and the prefix-free
			// naming, as in the plain-input version.
			int seq = 0;
			if (seqFieldResult != null && seqFieldResult.equals(""))
				seq = outEvent.getSequenceFieldSize(result[0]);
			else
				seq = outEvent.getSequenceFieldSize(seqFieldResult);

			if (seqFieldResult != null && seqFieldResult.equals("")) {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < result.length; i++)
						data.addString(result[i], outEvent
								.getStringField(result[i] + "[" + j + "]"));

				}
			} else {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < result.length; i++)
						data.addString(result[i], outEvent
								.getStringField(seqFieldResult + "[" + j
										+ "]." + result[i]));
				}
			}

			return data;
		} catch (LException le) {
			throw le;
		} catch (BrokerTimeoutException be) {
			LLog.err.println("EAIConnector.retrieveMultiData..EAI 연결중 Timeout 오류 발생");
			throw new LSysException("EAI통신중  Timeout 오류 발생", be);
		} catch (BrokerException e) {
			LLog.err.println("EAIConnector.retrieveMultiData..EAI 연결중 오류발생");
			throw new LSysException("EAI통신중 오류발생", e);
		} finally {
			try {
				if (client != null)
					client.destroy();
			} catch (BrokerException be) {
				be.printStackTrace();
			}
		}
	}
	
	
	public static LData retrieveHeaderDetailDataReqReply(String module,
			String doc_req, String doc_reply, String seqField,
			LMultiData input, String header[], String seqFieldResult,
			String detail[]) throws LException {
		// Same as the overload below, using TIMEOUT for the wait.
		return retrieveHeaderDetailDataReqReply(module, doc_req, doc_reply,
				seqField, input, header, seqFieldResult, detail, TIMEOUT);
	}

	/**
	 * Combines the sequence input of the methods above with the "Header"/"Detail" reply shape.
	 */
	public static LData retrieveHeaderDetailDataReqReply(String module,
			String doc_req, String doc_reply, String seqField,
			LMultiData input, String header[], String seqFieldResult,
			String detail[], int wait) throws LException {
		LData data = new LData();
		BrokerClient client = null;
		try {
			client = getClient(module);

			BrokerEvent event = new BrokerEvent(client, doc_req);
			event.setTag(client.makeTag());

			// For example, two rows and seqField "L" produce L[0].key and L[1].key for every key
			// in each row; rows can carry different keys.
			if (seqField != null && seqField.equals(""))
				for (int i = 0; i < input.keySize(); i++) {
					LData row = input.getLData(i);
					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(key + "[" + i + "]", value);
					}

				}
			else
				for (int i = 0; i < input.keySize(); i++) {
					LData row = input.getLData(i);

					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(seqField + "[" + i + "]." + key, value);
					}

				}

			BrokerEvent outEvent = getOutEventReply(wait, client, event,
					doc_reply);

			// Header fields come only from top-level reply fields; seqFieldResult affects the
			// detail part alone.
			LData h = new LData();
			for (int i = 0; i < header.length; i++)
				h.setString(header[i], outEvent.getStringField(header[i]));

			LMultiData d = new LMultiData();
			int seq = 0;
			if (seqFieldResult != null && seqFieldResult.equals(""))
				seq = outEvent.getSequenceFieldSize(detail[0]);
			else
				seq = outEvent.getSequenceFieldSize(seqFieldResult);

			if (seqFieldResult != null && seqFieldResult.equals("")) {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < detail.length; i++)
						d.addString(detail[i], outEvent
								.getStringField(detail[i] + "[" + j + "]"));
				}
			} else {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < detail.length; i++)
						d.addString(detail[i], outEvent
								.getStringField(seqFieldResult + "[" + j + "]."
										+ detail[i]));
				}
			}

			// The result layout matches the plain-input version, so callers can read both the same
			// way.
			data.set("Header", h);
			data.set("Detail", d);

			return data;
		} catch (LException le) {
			throw le;
		} catch (BrokerTimeoutException be) {
			LLog.err.println("EAIConnector.retrieveHeaderDetailData..EAI 연결중 Timeout 오류 발생");
			throw new LSysException("EAI통신중  Timeout 오류 발생", be);
		} catch (BrokerException e) {
			LLog.err.println("EAIConnector.retrieveHeaderDetailData..EAI 연결중 오류발생");
			throw new LSysException("EAI통신중 오류발생", e);
		} finally {
			try {
				if (client != null)
					client.destroy();
			} catch (BrokerException be) {
				be.printStackTrace();
			}
		}
	}
	
	
	
	
	
	
	public static LData retrieveSingleDataReqReply(String module,
			String doc_req, String doc_reply, LData inputHeader,
			String seqField, LMultiData inputDetail, String result[])throws LException
	{
		// Same as the overload below, using TIMEOUT for the wait.
		return retrieveSingleDataReqReply(module, doc_req, doc_reply,
				inputHeader, seqField, inputDetail, result, TIMEOUT);
	}

	/**
	 * Sends plain header fields together with a detail sequence in one request, and returns the
	 * named top-level reply fields.
	 */
	public static LData retrieveSingleDataReqReply(String module,
			String doc_req, String doc_reply, LData inputHeader,
			String seqField, LMultiData inputDetail, String result[], int wait)
			throws LException {
		LData data = new LData();
		BrokerClient client = null;
		try {
			client = getClient(module);

			BrokerEvent event = new BrokerEvent(client, doc_req);
			event.setTag(client.makeTag());

			// Header keys are written first as plain fields. A detail key whose indexed name
			// matches a header key, which happens only when seqField is empty, writes to the field
			// name it builds.
			for (Iterator it = inputHeader.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				String value = (String) inputHeader.get(key);
				event.setStringField(key, value);
			}

			// The detail rows use the same two naming forms as the sequence-only input methods.
			if (seqField != null && seqField.equals(""))
				for (int i = 0; i < inputDetail.keySize(); i++) {
					LData row = inputDetail.getLData(i);
					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(key + "[" + i + "]", value);
					}

				}
			else
				for (int i = 0; i < inputDetail.keySize(); i++) {
					LData row = inputDetail.getLData(i);

					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(seqField + "[" + i + "]." + key, value);
					}

				}

			BrokerEvent outEvent = getOutEventReply(wait, client, event,
					doc_reply);

			// The reply is read the same way as in the other single-data methods: one string per
			// name in result.
			for (int i = 0; i < result.length; i++)
				data.setString(result[i], outEvent.getStringField(result[i]));

			return data;
		} catch (LException le) {
			throw le;
		} catch (BrokerTimeoutException be) {
			LLog.err.println("EAIConnector.retrieveSingleData..EAI 연결중 Timeout 오류 발생");
			throw new LSysException("EAI통신중  Timeout 오류 발생", be);
		} catch (BrokerException e) {
			LLog.err.println("EAIConnector.retrieveSingleData..EAI 연결중 오류발생");
			throw new LSysException("EAI통신중 오류발생", e);
		} finally {
			try {
				if (client != null)
					client.destroy();
			} catch (BrokerException be) {
				be.printStackTrace();
			}
		}
	}
	
	
	
	
	
	
	public static LMultiData retrieveMultiDataReqReply(String module,
			String doc_req, String doc_reply, LData inputHeader,
			String seqField, LMultiData inputDetail, String seqFieldResult,
			String result[])throws LException
	{
		// Same as the overload below, using TIMEOUT for the wait.
		return retrieveMultiDataReqReply(module, doc_req, doc_reply,
				inputHeader, seqField, inputDetail, seqFieldResult, result,
				TIMEOUT);
	}

	/**
	 * Header plus detail input, with a sequence reply returned as an LMultiData.
	 */
	public static LMultiData retrieveMultiDataReqReply(String module,
			String doc_req, String doc_reply, LData inputHeader,
			String seqField, LMultiData inputDetail, String seqFieldResult,
			String result[], int wait) throws LException {
		LMultiData data = new LMultiData();
		BrokerClient client = null;
		try {
			client = getClient(module);

			BrokerEvent event = new BrokerEvent(client, doc_req);
			event.setTag(client.makeTag());

			// Plain header fields go out before the indexed detail rows; both end up in the same
			// event.
			for (Iterator it = inputHeader.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				String value = (String) inputHeader.get(key);
				event.setStringField(key, value);
			}

			if (seqField != null && seqField.equals(""))
				for (int i = 0; i < inputDetail.keySize(); i++) {
					LData row = inputDetail.getLData(i);
					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(key + "[" + i + "]", value);
					}

				}
			else
				for (int i = 0; i < inputDetail.keySize(); i++) {
					LData row = inputDetail.getLData(i);

					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(seqField + "[" + i + "]." + key, value);
					}

				}

			BrokerEvent outEvent = getOutEventReply(wait, client, event,
					doc_reply);

			int seq = 0;
			// Both the element count and the field names follow seqFieldResult; an empty one
			// counts the elements of result[0].
			if (seqFieldResult != null && seqFieldResult.equals(""))
				seq = outEvent.getSequenceFieldSize(result[0]);
			else
				seq = outEvent.getSequenceFieldSize(seqFieldResult);

			// The same test chooses the naming used to read each element, so the count and the
			// names always come from the same source.
			if (seqFieldResult != null && seqFieldResult.equals("")) {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < result.length; i++)
						data.addString(result[i], outEvent
								.getStringField(result[i] + "[" + j + "]"));

				}
			} else {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < result.length; i++)
						data.addString(result[i], outEvent
								.getStringField(seqFieldResult + "[" + j
										+ "]." + result[i]));
				}
			}

			return data;
		} catch (LException le) {
			throw le;
		} catch (BrokerTimeoutException be) {
			LLog.err.println("EAIConnector.retrieveMultiData..EAI 연결중 Timeout 오류 발생");
			throw new LSysException("EAI통신중  Timeout 오류 발생", be);
		} catch (BrokerException e) {
			LLog.err.println("EAIConnector.retrieveMultiData..EAI 연결중 오류발생");
			throw new LSysException("EAI통신중 오류발생", e);
		} finally {
			try {
				if (client != null)
					client.destroy();
			} catch (BrokerException be) {
				be.printStackTrace();
			}
		}
	}
	
	
	
	
	public static LData retrieveHeaderDetailDataReqReply(String module,
			String doc_req, String doc_reply, LData master, String seqField,
			LMultiData input, String header[], String seqFieldResult,
			String detail[])throws LException
	{
		// Same as the overload below, using TIMEOUT for the wait.
		return retrieveHeaderDetailDataReqReply(module, doc_req, doc_reply,
				master, seqField, input, header, seqFieldResult, detail,
				TIMEOUT);
	}

	/**
	 * The most general form: master gives plain request fields and input gives request rows; the
	 * reply is split into "Header" and "Detail".
	 */
	public static LData retrieveHeaderDetailDataReqReply(String module,
			String doc_req, String doc_reply, LData master, String seqField,
			LMultiData input, String header[], String seqFieldResult,
			String detail[], int wait) throws LException {
		LData data = new LData();
		BrokerClient client = null;
		try {
			client = getClient(module);

			BrokerEvent event = new BrokerEvent(client, doc_req);
			event.setTag(client.makeTag());

			// Handled like inputHeader in the methods above: each key is sent as a top-level
			// string field.
			for (Iterator it = master.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				String value = (String) master.get(key);
				event.setStringField(key, value);
			}

			if (seqField != null && seqField.equals(""))
				for (int i = 0; i < input.keySize(); i++) {
					LData row = input.getLData(i);
					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(key + "[" + i + "]", value);
					}

				}
			else
				for (int i = 0; i < input.keySize(); i++) {
					LData row = input.getLData(i);
					for (Iterator it = row.keySet().iterator(); it.hasNext();) {
						String key = (String) it.next();
						String value = (String) row.get(key);
						event.setStringField(seqField + "[" + i + "]." + key, value);
					}

				}

			BrokerEvent outEvent = getOutEventReply(wait, client, event,
					doc_reply);

			// Header names are read without any sequence prefix.
			LData h = new LData();
			for (int i = 0; i < header.length; i++)
				h.setString(header[i], outEvent.getStringField(header[i]));

			LMultiData d = new LMultiData();
			int seq = 0;
			// The detail count follows seqFieldResult; an empty one sizes detail[0].
			if (seqFieldResult != null && seqFieldResult.equals(""))
				seq = outEvent.getSequenceFieldSize(detail[0]);
			else
				seq = outEvent.getSequenceFieldSize(seqFieldResult);

			if (seqFieldResult != null && seqFieldResult.equals("")) {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < detail.length; i++)
						d.addString(detail[i], outEvent
								.getStringField(detail[i] + "[" + j + "]"));
				}
			} else {
				for (int j = 0; j < seq; j++) {
					for (int i = 0; i < detail.length; i++)
						d.addString(detail[i], outEvent
								.getStringField(seqFieldResult + "[" + j + "]."
										+ detail[i]));
				}
			}

			// The same two keys are used as in the other header-detail methods.
			data.set("Header", h);
			data.set("Detail", d);

			return data;
		} catch (LException le) {
			throw le;
		} catch (BrokerTimeoutException be) {
			LLog.err.println("EAIConnector.retrieveHeaderDetailData..EAI 연결중 Timeout 오류 발생");
			throw new LSysException("EAI통신중  Timeout 오류 발생", be);
		} catch (BrokerException e) {
			LLog.err.println("EAIConnector.retrieveHeaderDetailData..EAI 연결중 오류발생");
			throw new LSysException("EAI통신중 오류발생", e);
		} finally {
			try {
				if (client != null)
					client.destroy();
			} catch (BrokerException be) {
				be.printStackTrace();
			}
		}
	}
	

	/*
	 * EAI 처리를 위한 공통 부분
	 */
	private static BrokerEvent getOutEventReply(int wait, BrokerClient client,
			BrokerEvent event, String doc_reply) throws BrokerException,
			LSysException {
		// The request goes out first, and only then is a subscription for doc_reply opened on the
		// same client. getEvent then takes one event from that client. Every retrieve method calls
		// this after the event is fully filled.
		client.publish(event);

		client.newSubscription(doc_reply, null);

		// wait is given in seconds
		BrokerEvent outEvent = client.getEvent(wait * 1000);
		// A null reply is checked before an error reply. Each becomes an LSysException without a
		// cause, and the callers' first catch passes it on unchanged.
		if (outEvent.isNullReply()) {
			throw new LSysException("Null reply received");
		}
		if (outEvent.isErrorReply()) {
			throw new LSysException("Error reply received");
		}
		return outEvent;
	}

	/**
	 * Runs after the static configuration block because static initializers run in source order,
	 * so getInstance finds this object already set.
	 */
	private static WebMethodConnector instance = new WebMethodConnector();

}
