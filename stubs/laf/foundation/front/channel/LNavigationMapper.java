/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 */
package laf.foundation.front.channel;

import javax.servlet.http.HttpServletRequest;

import laf.core.config.LConfiguration;
import laf.core.config.LConfigurationException;

/**
 * Maps an action to its command(s) and view, read from the configuration:
 * &lt;laf&gt;&lt;navigation&gt;&lt;action name="sample.tf"&gt;&lt;command&gt;a.B&lt;/command&gt;, or for several
 * commands &lt;command-no&gt;2&lt;/command-no&gt;&lt;command name="1"&gt;a.B&lt;/command&gt;&lt;command name="2"&gt;c.D&lt;/command&gt;,
 * and optionally &lt;view&gt;/page.jsp&lt;/view&gt;.
 */
public class LNavigationMapper {
	public static final String ACTION_KEY = "laf.foundation.front.channel.action";

	private static final String ACTION = "/configuration/laf/navigation/action<";

	public static void setAction(HttpServletRequest req, String action) {
		req.setAttribute(ACTION_KEY, action);
	}

	/**
	 * The number of commands of the action, or null when it has a single command.
	 */
	public static String getCommandNoMapper(String action) throws LConfigurationException {
		return LConfiguration.getInstance().getString(ACTION + action + ">/command-no", null);
	}

	public static String getCommandMapper(String action) throws LConfigurationException {
		return LConfiguration.getInstance().get(ACTION + action + ">/command");
	}

	/**
	 * The n-th command of the action, n from 1.
	 */
	public static String getCommandMapper(String action, int n) throws LConfigurationException {
		return LConfiguration.getInstance().get(ACTION + action + ">/command<" + n + ">");
	}

	/**
	 * The page the action forwards to, or null.
	 */
	public static String getViewMapper(String action) throws LConfigurationException {
		return LConfiguration.getInstance().getString(ACTION + action + ">/view", null);
	}
}
