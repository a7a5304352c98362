package com.torsaren.dbms.schema;

/**
 * 링크와 그 링크를 담은 게시글의 관계
 */
public class ArticleLinkRelation extends Schema {
	/**
	 * A primitive, so it reads 0 until a value is set.
	 */
	private long articleID;

	public long getArticleID() {
		return articleID;
	}

	public void setArticleID(long articleID) {
		this.articleID = articleID;
	}
}
