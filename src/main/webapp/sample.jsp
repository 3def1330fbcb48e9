<%@ page contentType="text/html; charset=UTF-8" import="java.util.Iterator, laf.support.collection.LData, laf.support.tools.html.LHtmlUtil" %><%@
	taglib uri="/WEB-INF/tld/lgcare.tld" prefix="lg" %><%
	LData data = (LData) request.getAttribute("data");
%>
<html>
<head>
<title>Sample</title>
<link rel="stylesheet" href="<lg:localematcher language="ko" country="KR">/css/sample.css</lg:localematcher>">
</head>
<body>
<lg:saymessage arg="<%= LHtmlUtil.escape((String) data.get(\"name\")) %>"/>
<table>
<% for (Iterator it = data.keySet().iterator(); it.hasNext();) { String key = (String) it.next(); %>
<tr><th><%= LHtmlUtil.escape(key) %></th><td><%= LHtmlUtil.escape((String) data.get(key)) %></td></tr>
<% } %>
</table>
</body>
</html>
