/*
 * Holds the shared message prefix and request attribute keys, and reads settings from
 * LConfiguration.
 */
package lafx.lgcare.support.util;

import laf.core.config.LConfiguration;

public class ConfigUtil {
	
	public static final String MSG_PREFIX            = "lgcare.";
	public static final String ERROR_REQUEST_URI_KEY = "lafj.lgcare.servlet.error.request_uri";
	public static final String ERROR_EXCEPTION_KEY   = "lafj.lgcare.servlet.error.exception";
	public static final String ERROR_CODE_KEY        = "lafj.lgcare.servlet.error.code";
	public static final String STOP_WATCH_KEY        = "lafx.lgcare.servlet.stopwatch";
	
	
	/**
	 * Any exception while getting the configuration or reading the path yields defaultValue
	 * instead of propagating; getInt below does the same for integers.
	 */
	public static String getString(String path,String defaultValue) {
		try {
			return LConfiguration.getInstance().getString(path,defaultValue);
		} catch(Exception e) {
			return defaultValue;
		}
	}
	
	public static int getInt(String path,int defaultValue) {
		try {
			return LConfiguration.getInstance().getInt(path,defaultValue);
		} catch(Exception e) {
			return defaultValue;
		}
	}
}
