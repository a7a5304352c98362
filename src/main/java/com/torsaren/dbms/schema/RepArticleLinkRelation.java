/*
 * Links one extracted article to one extracted link by their IDs, with an article count and the
 * link's type and URL; the type stays a raw string until it is read.
 */
package com.torsaren.dbms.schema;

import com.torsaren.constant.service.LinkType;

/**
 * 게시글과 링크의 관계 정보를 저장한다.
 */
public class RepArticleLinkRelation extends Schema {

  /** 추출된 link */
  private long linkID;
  /** 추출된 게시글 */
  private long articleID;
  /** 글의 수 */
  private int tweetCount;
  /** 링크의 종류 */
  private String linkType;
  /** 링크의 url */
  private String linkUrl;

  public long getLinkID() {
    return linkID;
  }
  public void setLinkID(long linkID) {
    this.linkID = linkID;
  }

  public long getArticleID() {
    return articleID;
  }
  public void setArticleID(long articleID) {
    this.articleID = articleID;
  }

  public int getTweetCount() {
    return tweetCount;
  }
  public void setTweetCount(int tweetCount) {
    this.tweetCount = tweetCount;
  }

  /**
   * Parses the stored code on every call rather than when it is set.
   */
  public LinkType getLinkType() {
    return LinkType.parse(linkType);
  }
  public void setLinkType(String linkType) {
    this.linkType = linkType;
  }

  /**
   * A null URL reads as "", so this getter never returns null.
   */
  public String getLinkUrl() {
    return linkUrl == null ? "" : linkUrl;
  }
  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }
}
