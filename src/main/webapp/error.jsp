<%@ page contentType="text/html; charset=UTF-8" import="java.util.Locale, laf.core.message.LMessageException, laf.core.message.LMessageSource, laf.support.tools.html.LHtmlUtil, lafx.lgcare.support.util.ConfigUtil" %><%
	String code = (String) request.getAttribute(ConfigUtil.ERROR_CODE_KEY);
	String message = null;
	try {
		message = new LMessageSource(new Locale("ko")).getMessage(code);
	}
	catch (LMessageException e) {
		message = code;
	}
%>
<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<p class="message"><%= LHtmlUtil.escape(message) %></p>
<p class="request-uri"><%= LHtmlUtil.escape((String) request.getAttribute(ConfigUtil.ERROR_REQUEST_URI_KEY)) %></p>
</body>
</html>
