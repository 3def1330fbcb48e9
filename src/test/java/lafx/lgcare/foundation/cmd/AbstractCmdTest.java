/*
 * Checks AbstractCmd's request helpers on form and multipart requests. It covers first values
 * versus all values, one-time multipart parsing, and where uploaded files are saved.
 */
package lafx.lgcare.foundation.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import laf.support.collection.LData;
import laf.support.collection.LMultiData;

import lafx.esf.util.FileUploadUtil;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class AbstractCmdTest {
	/**
	 * execute does nothing, since only the inherited helpers are under test.
	 */
	private final AbstractCmd cmd = new AbstractCmd() {
		public void execute(HttpServletRequest req, HttpServletResponse res) {
		}
	};

	@Test
	public void formRequestData() throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/sample.do");
		req.addParameter("name", new String[] {"kim", "lee"});
		req.addParameter("age", "30");
		LData data = cmd.getRequestData(req);
		// getRequestData keeps the first of repeated values; getRequestMultiData keeps all of
		// them.
		assertEquals("kim", data.get("name"));
		assertEquals("30", data.get("age"));
		assertEquals(Arrays.asList(new String[] {"kim", "lee"}), cmd.getRequestMultiData(req).get("name"));
	}

	@Test
	public void multipartRequestIsParsedOnceAndItsFileSaved() throws Exception {
		// A nanoTime name keeps one run from meeting a file left by an earlier one.
		String fileName = "upload-" + System.nanoTime() + ".txt";
		// Uses boundary B with CRLF line ends: two name parts, one of them Korean, and a five-byte
		// text file.
		String body = "--B\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\n홍길동\r\n"
				+ "--B\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\nkim\r\n"
				+ "--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: text/plain\r\n\r\nhello\r\n--B--\r\n";
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/sample.do");
		req.setContentType("multipart/form-data; boundary=B");
		req.setContent(body.getBytes("UTF-8"));

		LMultiData multi = cmd.getRequestMultiData(req);
		assertEquals(Arrays.asList(new String[] {"홍길동", "kim"}), multi.get("name"));
		Object parsed = req.getAttribute("_multipartreq");
		LData data = cmd.getRequestData(req);
		// The parsed request is kept in the _multipartreq attribute and reused rather than parsed
		// again.
		assertSame(parsed, req.getAttribute("_multipartreq"));
		assertEquals("홍길동", data.get("name"));

		String saved = (String) data.get("file");
		// The file field holds the saved path, and 5 is the length of hello.
		assertEquals("/tmp/lgcare/upload/" + fileName, saved);
		assertEquals(5, new File(saved).length());
		// getSaveFilePath maps the saved path to a web path under the default setting.
		assertEquals("/upload/" + fileName, FileUploadUtil.getSaveFilePath("default", saved));
		new File(saved).delete();
	}
}
