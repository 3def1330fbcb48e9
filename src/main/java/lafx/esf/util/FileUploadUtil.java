/*
 * Strips the parent of an upload policy's configured target directory from a saved file's full
 * path. It looks up the policy's target-directory setting, with "/" as the default.
 */
package lafx.esf.util;

import laf.core.exception.LException;
import laf.core.exception.LSysException;

public class FileUploadUtil {
	
	public static String getSaveFilePath(String policy, String fullPath) throws LException{
		String filePath = null;
		try	{			
			String targetDir = ConfUtil.getString("/configuration/laf/upload/policy<" + policy + ">/target-directory", "/" );
			
			// Cutting at the last slash drops the final segment, so "/data/upload/files" becomes
			// "/data/upload"; the default "/" becomes "".
			targetDir = targetDir.substring(0, targetDir.lastIndexOf("/"));
			filePath  = StringUtil.replace(fullPath, targetDir, "");
			
		}
		catch(Exception e)
		{
			throw new LSysException("[FileUploadUtil][getSaveFilePath]" +e.getMessage(),e);
			
		}	
		return filePath;
	}
}
