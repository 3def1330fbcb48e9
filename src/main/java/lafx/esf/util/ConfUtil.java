/*
 * Static readers for the LConfiguration singleton that take a key and a default. Any
 * LConfigurationException is wrapped in an LSysException, so callers only have to handle
 * LException.
 */
package lafx.esf.util;

import laf.core.config.LConfiguration;
import laf.core.config.LConfigurationException;
import laf.core.exception.LException;
import laf.core.exception.LSysException;

public class ConfUtil {

	static public String getString (String configKey, String defaultVal) throws LException{
		String configValue = null;
		try {	    	
	    	LConfiguration conf = LConfiguration.getInstance();  //conf 읽기	    
	    	// Whitespace around the stored string is removed before it is returned.
	    	configValue = conf.getString(configKey,  defaultVal).trim();
	    	
		}
		catch (LConfigurationException e) {
			throw new LSysException(e);
		}
		
		return configValue;
	}
	
	
	static public int getInt (String configKey, int defaultVal) throws LException{		
		int configValue = defaultVal;
		try {	    	
	    	LConfiguration conf = LConfiguration.getInstance();  //conf 읽기	    
	    	configValue = conf.getInt(configKey,  defaultVal);
	    	
		}
		catch (LConfigurationException e) {
			throw new LSysException(e);
		}		
		return configValue;
	}
	
}
