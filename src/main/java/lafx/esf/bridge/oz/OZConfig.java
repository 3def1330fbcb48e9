/*
 * Reads OZ settings from the shared LConfiguration instance. Each named getter joins a leaf name
 * to one common prefix and looks up the full path through the one-argument getConfigValue. The
 * overloads also let callers read any key with a string or boolean default. Every lookup may throw
 * LException from the configuration call.
 */
package lafx.esf.bridge.oz;

import laf.core.config.LConfiguration;
import laf.core.exception.LException;

public class OZConfig {
	/**
	 * The key fields below are concatenated once, at class initialization, so reassigning this
	 * prefix later leaves them unchanged.
	 */
	private static String CONF_OZ_CARE = "/configuration/prj<lgcare>/application/oz/";
	
	private static String MODE = CONF_OZ_CARE + "mode";
	private static String IP = CONF_OZ_CARE + "server-ip";
	private static String PORT = CONF_OZ_CARE + "server-port";
	
	private static String SERVER = CONF_OZ_CARE + "server";
	private static String CODE_BASE = CONF_OZ_CARE + "code-base";
	private static String DOWNLOAD_SERVER = CONF_OZ_CARE + "download-server";
	private static String DOWNLOAD_PORT = CONF_OZ_CARE + "download-port";
	private static String VIEW_NAMESPACE = CONF_OZ_CARE + "view-namespace";
	private static String INSTALL_NAMESPACE = CONF_OZ_CARE + "install-namespace";
	private static String FRAMEWORK_URL= CONF_OZ_CARE + "framework-url";	
	/**
	 * No default is passed, so what a missing key yields is up to LConfiguration.get.
	 */
	public static String getConfigValue(String key) throws LException {
		return LConfiguration.getInstance().get(key);
	}
	
	public static String getConfigValue(String key, String defaultValue) throws LException {
		return LConfiguration.getInstance().getString(key, defaultValue);
	}

	/**
	 * Java picks this overload by the default's type, e.g. getConfigValue(key, false).
	 */
	public static boolean getConfigValue(String key, boolean defaultValue) throws LException {
		return LConfiguration.getInstance().getBoolean(key, defaultValue);
	}
	
	/**
	 * Looks up "/configuration/prj<lgcare>/application/oz/mode".
	 */
	public static String getMode() throws LException {
		return getConfigValue(MODE);
	}
	
	public static String getServerIP() throws LException {
		return getConfigValue(IP);
	}
	
	public static String getServerPort() throws LException {
		return getConfigValue(PORT);
	}
	
	public static String getServer() throws LException {
		return getConfigValue(SERVER);
	}

	public static String getCodeBase() throws LException {
		return getConfigValue(CODE_BASE);
	}
	
	public static String getDownloadServer() throws LException {
		return getConfigValue(DOWNLOAD_SERVER);
	}
	
	public static String getDownloadPort() throws LException {
		return getConfigValue(DOWNLOAD_PORT);
	}
	
	public static String getViewNamespace() throws LException {
		return getConfigValue(VIEW_NAMESPACE);
	}
	
	public static String getInstallNamespace() throws LException {
		return getConfigValue(INSTALL_NAMESPACE);
	}
	
	public static String getFrameworkUrl() throws LException {
		return getConfigValue(FRAMEWORK_URL);
	}
}
