/*
 * Stand-in for the application framework (laf), which cannot be had here: see README.
 * The multipart body is parsed by commons-fileupload.
 */
package laf.foundation.front.fileupload;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FilenameUtils;

import laf.core.config.LConfiguration;
import laf.core.exception.LException;
import laf.core.exception.LSysException;
import laf.support.collection.LMultiData;

/**
 * A multipart request whose text fields are its parameters. Each uploaded file is written into
 * the target-directory of the upload policy "default", and its parameter holds the saved file's
 * full path.
 */
public class LMultipartRequest extends HttpServletRequestWrapper {
	private static final String TARGET_DIRECTORY = "/configuration/laf/upload/policy<default>/target-directory";

	private final LMultiData parameters = new LMultiData();

	public LMultipartRequest(HttpServletRequest req) throws LException {
		super(req);
		String encoding = req.getCharacterEncoding() == null ? "UTF-8" : req.getCharacterEncoding();
		try {
			List items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(req);
			for (Iterator it = items.iterator(); it.hasNext();) {
				FileItem item = (FileItem) it.next();
				String value = "";
				if (item.isFormField()) {
					value = item.getString(encoding);
				}
				else if (item.getName() != null && item.getName().length() > 0) {
					File dir = new File(LConfiguration.getInstance().get(TARGET_DIRECTORY));
					dir.mkdirs();
					File file = new File(dir, FilenameUtils.getName(item.getName()));
					item.write(file);
					value = file.getPath();
				}
				parameters.add(item.getFieldName(), value);
			}
		}
		catch (LException e) {
			throw e;
		}
		catch (Exception e) {
			throw new LSysException("Multipart request could not be read", e);
		}
	}

	public String getParameter(String name) {
		List values = (List) parameters.get(name);
		return values == null ? null : (String) values.get(0);
	}

	public String[] getParameterValues(String name) {
		List values = (List) parameters.get(name);
		return values == null ? null : (String[]) values.toArray(new String[values.size()]);
	}

	public Enumeration getParameterNames() {
		return Collections.enumeration(parameters.keySet());
	}
}
