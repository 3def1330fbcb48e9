/*
 * Subclasses run an RFC in a fixed order: getClient, createFunction, setField for each import,
 * excute, and then close in every case. close is always needed because getClient hands back a
 * client that is already connected.
 */
package lafx.esf.eai;

import com.sap.mw.jco.JCO;

import laf.core.config.LConfiguration;
import laf.core.exception.LException;

/**
 * SAP RFC 연결의 공통 부분. 접속 정보는 /configuration/prj&lt;lgcare&gt;/eai/sap/ 아래에서 읽는다.
 */
public class SAPWrap {
	private static final String CONF_SAP = "/configuration/prj<lgcare>/eai/sap/";

	/**
	 * A new client, connected with the configured settings; hand it back with close.
	 */
	protected JCO.Client getClient() throws LException {
		LConfiguration conf = LConfiguration.getInstance();
		// The six keys under CONF_SAP are passed in the order createClient takes them: client,
		// user, password, language, host, system number.
		JCO.Client client = JCO.createClient(conf.get(CONF_SAP + "client"), conf.get(CONF_SAP + "user"),
				conf.get(CONF_SAP + "password"), conf.get(CONF_SAP + "language"), conf.get(CONF_SAP + "host"),
				conf.get(CONF_SAP + "system-number"));
		client.connect();
		return client;
	}

	protected JCO.Function createFunction(String functionName) {
		return new JCO.Function(functionName);
	}

	protected void excute(JCO.Client client, JCO.Function function) {
		client.execute(function);
	}

	/**
	 * A null client is allowed, as when getClient failed.
	 */
	protected void close(JCO.Client client) {
		if (client != null) client.disconnect();
	}

	/**
	 * Sets an import parameter of the function.
	 */
	protected void setField(JCO.Function function, String name, String value) {
		// JCo's setValue takes the value first and the field name second, the reverse of this
		// method's order.
		function.getImportParameterList().setValue(value, name);
	}
}
