/*
 * Notice row with a numeric id, title, link and creation date, all plain fields set and read
 * without conversion; the date stays a string, not a parsed date.
 */
package com.torsaren.dbms.schema;

/**
 * 공지사항
 */
public class Notice extends Schema {
	private int noticeID;
	private String title;
	private String link;
	private String createDate;

	public int getNoticeID() {
		return noticeID;
	}

	public void setNoticeID(int noticeID) {
		this.noticeID = noticeID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
