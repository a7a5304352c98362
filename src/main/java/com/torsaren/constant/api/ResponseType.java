/*
 * Maps each response kind to the JSP page path that renders it.
 */
package com.torsaren.constant.api;

public enum ResponseType {
	SNS10( "/api/model/sns10.jsp" )
	;
	
	private String pageUrl;
	
	ResponseType( String pageUrl ) {
		this.pageUrl = pageUrl;
	}
	
	public String getPageUrl() {
		return this.pageUrl;
	}
}
