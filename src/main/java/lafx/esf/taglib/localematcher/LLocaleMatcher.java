/*
 * Rewrites the resource path in the tag body to a locale-specific file that exists in the web
 * application. doAfterBody strips the context path and splits the path at its last dot. The
 * inherited getBestLocale picks a locale from the language and country attributes. getBestUrl then
 * tries candidate names, using exists to check each one against the servlet context's real file
 * path. Finally the context path is put back in front and the chosen URL is printed in place of
 * the body.
 */
package lafx.esf.taglib.localematcher;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;

import lafx.taglib.LTag;

public class LLocaleMatcher extends LTag {
	private static final long serialVersionUID = -695970459171517421L;
	
	private String language = null;
	private String country = null;
	
	public LLocaleMatcher() {
		super();
	}
	
	public int doAfterBody() throws JspTagException {
		
		String text = this.bodyContent.getString().trim(); 
		String contextPath = ((HttpServletRequest)pageContext.getRequest()).getContextPath();
		
		//전체 URL로 들어오면 응용프로그램 컨넥스트전체URL과 함꼐 들어옴(/contextURL을 찾아 짤라줌.)
		if(text.startsWith(contextPath)) {
			text = text.substring(contextPath.length());
		}
		
		if(text == null) {
			return EVAL_PAGE;
		}
		
		// The split is at the last dot, so the extension keeps its dot, as in ".gif"; with no dot
		// the extension is empty.
		int dot = text.lastIndexOf('.');
		String ext = dot < 0 ? "" : text.substring(dot);  
		String prefix = dot < 0 ? text : text.substring(0, dot);
		
		this.printTagBody(new StringBuffer(contextPath).append(getBestUrl(getBestLocale(this.language, this.country).toString(), prefix, ext)).toString());

		return EVAL_PAGE;
	}
	

	/**
	 * Tries the full locale, then only the part before the first underscore, then the bare name.
	 * For example, with locale "ko_KR", prefix "/img/logo" and ext ".gif", the candidates are
	 * "/img/logo_ko_KR.gif", "/img/logo_ko.gif" and "/img/logo.gif". The last candidate is
	 * returned without checking that it exists.
	 */
	private String getBestUrl(String locale, String prefix, String ext) {
		String url = new StringBuffer(prefix).append("_").append(locale).append(ext).toString();

		if(this.exists(url)) {
			return url;
		}
		
		if(locale.indexOf('_') > -1) {
			url = new StringBuffer(prefix).append("_").append(locale.substring(0, locale.indexOf('_'))).append(ext).toString();
			if(this.exists(url)) {
				return url;
			}
		}
		return new StringBuffer(prefix).append(ext).toString();
	}
	
	
	private boolean exists(String url) {
		String path = pageContext.getServletContext().getRealPath(url);
		// getRealPath can return null when the URL cannot be mapped to a file, so that case counts
		// as missing.
		if(path == null) {
			return false;
		}
		File file = new File(path);
		return file.exists();
	}
	

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getLanguage() {
		return language;
	}

	public String getCountry() {
		return country;
	}
	

}
