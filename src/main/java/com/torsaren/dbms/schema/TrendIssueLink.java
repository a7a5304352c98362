package com.torsaren.dbms.schema;

import com.torsaren.constant.FlagType;
import com.torsaren.constant.service.LinkType;
import com.torsaren.constant.site.SiteType;

/**
 * TrendIssueLink는 링크 정보를 저장하는 클래스이다.<br>
 * 해당 정보는 {@linkplain RepArticleLinkRelation} {@linkplain CrawlSite} {@linkplain Article} 에서 가져온다.
 */

public class TrendIssueLink extends Schema {
  /** RepArticleLinkRelation table에 해당하는 객체 */
  private RepArticleLinkRelation repArticleLinkRelation;
  /** 추출된 Article */
  private Article article;
  /** 추출된 CrawlSite */
  private CrawlSite crawlSite;
  
  /**
   * Creates an empty Article on first use so the body can be stored before setArticle is called.
   */
  public void setBody(String body){
	  if(article == null)
		  article = new Article(); 
	  
	  article.setBody(body);
  }
  
  public void setCreateDate(String dateTime){
	  if(article == null)
		  article = new Article(); 
	  
	  article.setCreateDate(dateTime);
  }
  
  //파싱된 링크를 받을때 사용
  private String embedSrc;
  public void setEmbedSrc(String embedSrc){
	  this.embedSrc = embedSrc;
  }
  
  public String getEmbedSrc(){
	  return this.embedSrc;
  }
  
  /**
   * RepArticleLinkRelation table에 해당하는 객체를 저장한다.
   * @param repArticleLinkRelation
   */
  public void setRepArticleLinkRelation(RepArticleLinkRelation repArticleLinkRelation) {
    this.repArticleLinkRelation = repArticleLinkRelation;
  }
  
  /**
   * 추출된 article 객체를 저장한다.
   * @param article
   */
  public void setArticle( Article article ) {
    // Replaces any Article created by setBody or setCreateDate, so a body or date set earlier is
    // discarded.
    this.article = article;
  }
  
  /**
   * 추출된 crawlSite 객체를 저장한다.
   * @param crawlSite
   */
  public void setCrawlSite( CrawlSite crawlSite ) {
    this.crawlSite = crawlSite;
  }
 
  /**
   * 추출된 게시글이 해당 링크로 연결되었을때의 시각을 반환한다
   * @return 해당 게시글이 추출된 시각
   */
  public String getCreateTime() {
	  // Returns the same value as getCreateDate.
	  return article == null ? "" : article.getCreateDate();
  }
  
  /**
   * 추출된 게시글이 해당 링크로 연결되었을때의 시각을 반환한다
   * @return 해당 게시글에 해당 링크가 연결되었을 때의 시각
   */
  public String getCreateDate() {
    return article == null ? "" : article.getCreateDate();
  }
  
  /**
   * 해당 Article의 ViaUrl이 저장되어 있는지에 대한 여부를 반환한다
   * @return ViaUrl 존재 여부
   */
  public boolean hasViaUrl() {
    return article == null ? false : article.hasViaUrl();
  }
  
  /**
   * 해당 Article의 ViaUrl을 반환한다.
   * @return 해당 Article의 ViaUrl
   */
  public String getViaUrl() {
    return article == null ? "" : article.getViaUrl();
  }
  
  /**
   * 해당 Article의 ViaUrl을 화면에 출력하기 위한 형식으로 반환한다.
   * @return 해당 Article의 ViaUrl
   */
  public String getViaUrl4Screen() {
    return article == null ? "" : article.getViaUrl4Screen();
  }

  /**
   * Article에 ViaUrl을 저장한다.
   * @param viaUrl
   */
  public void setViaUrl(String viaUrl){
	  
	  // Unlike setBody and setCreateDate, this does not create an Article, so the value is dropped
	  // if none exists yet.
	  if(article == null)
		  return;
	  
	  article.setViaUrl(viaUrl);
  }
  
  /**
   * 해당 Article의 ID를 반환한다.
   * @return 해당 Article의 ID
   */
  public String getContentID() {
    return article == null ? "" : article.getContentID();
  }
  
  /**
   * 해당 Article의 본문을 반환한다.
   * @return 해당 Article의 본문
   */
  public String getBody() {
    return article == null ? "" : article.getBody();
  }
  
  /**
   * 해당 Article의 내용을 표현하는 문자열을 반환한다.
   * @return 해당 Article의 내용을 표현하는 문자열
   */
  public String getBody4Screen() {
    return article == null ? "" : article.getBody4Screen();
  }
  
  /**
   * Retweet 여부를 반환한다.
   * @return Retweet 여부
   */
  public FlagType getReteet() {
    // Null when no Article is set; callers must check before using the flag.
    return article == null ? null : article.getRetweetType();
  }
  
  /**
   * Link의 ID를 반환한다.
   * @return Link의 ID
   */
  public long getLinkID() {
    // 0 means either no relation is set or the stored ID is 0.
    return repArticleLinkRelation == null ? 0 : repArticleLinkRelation.getLinkID();
  } 
  
  /**
   * Article의 ID를 반환한다
   * @return Article의 ID
   */
  public long getArticleID() {
    return repArticleLinkRelation == null ? 0 : repArticleLinkRelation.getArticleID();
  }
  
  /**
   * 글의 수를 반환한다.
   * @return 글의 수
   */
  public int getTweetCount() {
    return repArticleLinkRelation == null ? 0 : repArticleLinkRelation.getTweetCount();
  }
  
  /**
   * Link의 종류를 반환한다.
   * @return LinkType
   */
  public LinkType getLinkType() {
    // Null when no relation is set.
    return repArticleLinkRelation == null ? null : repArticleLinkRelation.getLinkType();
  }
  
  /**
   * Link의 url을 반환한다
   * @return Link의 Url
   */
  public String getLinkUrl() {
    return repArticleLinkRelation == null ? "" : repArticleLinkRelation.getLinkUrl();
  }
  
  /**
   * 해당 Article의 URL을 반환한다.
   * @return 해당 Article의 URL
   */
  public String getArticleUrl() {
    return article == null ? "" : article.getArticleUrl();
  }
  
  /**
   * 해당 Link에 대한 네트워크 종류를 반환한다.
   * @return SITE TYPE
   */
  public SiteType getSiteType() {
    // Null when no CrawlSite is set; otherwise the stored string is parsed on every call.
    return crawlSite == null ? null : SiteType.parse( crawlSite.getSiteType() );  
  }
  
  /**
   * 해당 CrawlSite의 URL을 반환한다..
   * @return 해당 CrawlSite의 URL
   */
  public String getSiteUrl() {
    return crawlSite == null ? "" : crawlSite.getUrl();
  }
  
  /**
   * 해당 CrawlSite의 ID를 반환한다.
   * @return 해당 CrawlSite의 ID
   */
  public String getSiteID() {
    return crawlSite == null ? "" : crawlSite.getSiteID();
  }
  
  /**
   * 네트워크의 사용자 ID를 반환한다.
   * @return 네트워크의 사용자 ID
   */
  public String getScreenName() {
    return crawlSite == null ? "" : crawlSite.getScreenName();
  }
  
  /**
   * 해당 CrawlSite의 프로필 사진을 얻어온다.
   * @return 해당 CrawlSite의 프로필 사진
   */
  public String getPicture() {
    return crawlSite == null ? "" : crawlSite.getPicture();
  }
  
  /**
   * 해당 CrawlSite의 프로필 사진이 존재하는지 여부를 반환한다.<br>
   * @return 해당 CrawlSite의 프로필 사진이 존재하는지 여부
   */
  public boolean hasPicture() {
    return crawlSite == null ? false : crawlSite.hasPicture();
  }
  
  /**
   * 해당 Article의 출력용 작성 날짜를 반환한다. 
   * @return 출력용 작성 날짜
   */
  public String getFormedCreateDate() {
    return article == null ? "" : article.getFormedCreateDate();
  }
}
