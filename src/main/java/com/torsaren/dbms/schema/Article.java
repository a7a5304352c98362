package com.torsaren.dbms.schema;

import com.torsaren.constant.ArticleField;
import com.torsaren.constant.FlagType;
import com.torsaren.constant.ReputationType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.util.DateUtil;

/**
 * One collected article together with its writer's account data. Most String getters return "" for
 * an unset field, but a few (address, picture, site category and the account profile fields)
 * return the raw field and may give null.
 */
public class Article extends Schema {
	private String scrapFolderID;
	private String articleID;
	private String contentID;
	private String siteID;
	private String siteName;

	private int siteFollowingCount;
	private int siteFollowerCount;
	private int siteListedCount;
	private int siteTweetCount;
	private String siteBio;
	private String siteWeb;
	private String siteLocation;
	private String siteUrl;

	private String siteCode;
	private String writerID;
	private String title;
	private String body;
	private String retweet;
	private int retweetCount;
	private int replyCount;
	private String mention;
	private String reply;
	private String replyID;
	private String replyWriterID;
	private String createDate;
	private String siteType;
	private String viaUrl;
	private String siteSubType;
	private String url;
	private String picture;
	private String address;
	private String address2;
	private String latitude;
	private String longitude;
	private String reputationType; // sentiment code and label values
	private String sentiment; // sentiment engine output value
	private String screenName;

	private String siteCategory;
	private String siteSubCategory;

	private int cloneCount;
	private String[] cloneArticleID;

	/**
	 * dynamic setter
	 * 
	 * @param name
	 * @param record
	 */
	public void setProperties(String[] name, String[] record) {
		// name and record are parallel arrays, so record must be at least as long as name. Unknown
		// names are ignored, and a repeated name overwrites the earlier value. The body goes
		// through setBody, which reads siteType, so CDATA markers are stripped only if SITE_TYPE
		// comes before BODY in name.
		for (int i = 0; i < name.length; i++) {
			if (name[i].equals(ArticleField.ARTICLE_ID.getName())) {
				this.articleID = record[i];
			} else if (name[i].equals(ArticleField.CONTENT_ID.getName())) {
				this.contentID = record[i];
			} else if (name[i].equals(ArticleField.SITE_ID.getName())) {
				this.siteID = record[i];
			} else if (name[i].equals(ArticleField.WRITER_ID.getName())) {
				this.writerID = record[i];
			} else if (name[i].equals(ArticleField.TITLE.getName())) {
				this.title = record[i];
			} else if (name[i].equals(ArticleField.BODY.getName())) {
				this.setBody(record[i]);
			} else if (name[i].equals(ArticleField.RETWEET.getName())) {
				this.retweet = record[i];
			} else if (name[i].equals(ArticleField.REPLY_ID.getName())) {
				this.replyID = record[i];
			} else if (name[i].equals(ArticleField.REPLY_WRITER_ID.getName())) {
				this.replyWriterID = record[i];
			} else if (name[i].equals(ArticleField.ADDRESS.getName())) {
				this.address = record[i];
			} else if (name[i].equals(ArticleField.ADDRESS2.getName())) {
				this.address2 = record[i];
			} else if (name[i].equals(ArticleField.CREATE_DATE.getName())) {
				this.createDate = record[i];
			} else if (name[i].equals(ArticleField.SITE_TYPE.getName())) {
				this.siteType = record[i];
			} else if (name[i].equals(ArticleField.VIA_URL.getName())) {
				this.viaUrl = record[i];
			} else if (name[i].equals(ArticleField.SITE_SUB_TYPE.getName())) {
				this.siteSubType = record[i];
			} else if (name[i].equals(ArticleField.URL.getName())) {
				this.url = record[i];
			} else if (name[i].equals(ArticleField.SENTIMENT.getName())) {
				this.sentiment = record[i];
			} else if (name[i].equals(ArticleField.SCREEN_NAME.getName())) {
				this.screenName = record[i];
			} else if (name[i].equals(ArticleField.PICTURE.getName())) {
				this.picture = record[i];
			} else if (name[i].equals(ArticleField.SITE_NAME.getName())) {
				this.siteName = record[i];
			} else if (name[i].equals(ArticleField.RETWEET_COUNT.getName())) {
				// An empty string gives 0, and any other non-numeric text throws
				// NumberFormatException. This sets the field directly, so it is not held to a
				// maximum the way setRetweetCount is.
				this.retweetCount = record[i].isEmpty() ? 0 : Integer.parseInt(record[i], 10);
			} else if (name[i].equals(ArticleField.SITE_CATEGORY.getName())) {
				this.siteCategory = record[i];
			} else if (name[i].equals(ArticleField.SITE_SUB_CATEGORY.getName())) {
				this.siteSubCategory = record[i];
			}
		}
	}

	/**
	 * 수집된 원본계정정보로 기사 작성자정보를 보강한다. <br/>
	 * 
	 * @param site
	 */
	public void setSiteProperties(CrawlSite site) {
		// A null site leaves the article unchanged. The site getters used below must not return
		// null, because length() is called on them.
		if (site == null) {
			return;
		}

		// Fields are filled only while still null, so a value already on the article, even "",
		// wins over the account data.
		if (this.writerID == null && site.getSiteID().length() > 0) {
			this.writerID = site.getSiteID();
		}

		if (this.picture == null && site.getPicture().length() > 0) {
			this.picture = site.getPicture();
		}

		// The site name is preferred. The lowercased screen name is used only when the site name
		// is empty, so these two steps must stay in this order.
		if (this.siteName == null && site.getSiteName().length() > 0) {
			this.siteName = site.getSiteName();
		}

		if (this.siteName == null && site.getScreenName().length() > 0) {
			this.siteName = site.getScreenName().toLowerCase();
		}

		if (this.siteID == null && site.getSiteID().length() > 0) {
			this.siteID = site.getSiteID();
		}

		if (this.screenName == null && site.getScreenName().length() > 0) {
			this.screenName = site.getScreenName();
		}
	}

	/**
	 * @param picture
	 *            (프로필사진 주소) the picture to set
	 */
	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * @param replyWriterID
	 *            (원문작성자의 siteID) the replyWriterID to set
	 */
	public void setReplyWriterID(String replyWriterID) {
		this.replyWriterID = replyWriterID;
	}

	/**
	 * @return the picture (이미지 상대경로)
	 */
	public String getPicture() {
		return picture;
	}

	/**
	 * 기사의 감성 <br/>
	 * 
	 * @return the sentiment (엔진이 분석한 결과값) // 1: 긍정 0:중립 2:부정
	 */
	public String getSentiment() {
		return this.sentiment == null ? "" : this.sentiment;
	}

	/**
	 * 화면에서 보여줄 감성을 반환 (0:중립,1:긍정,2:부정)<br/>
	 * 
	 * @return
	 */
	public String getSentimentStr() {
		// Any value other than "1" or "2", including null, gives the same label as "0".
		String retStr = "중립";

		if (this.sentiment == null)
			retStr = "중립";
		else if (this.sentiment.equals("0"))
			retStr = "중립";
		else if (this.sentiment.equals("1"))
			retStr = "긍정";
		else if (this.sentiment.equals("2"))
			retStr = "부정";

		return retStr;
	}

	/**
	 * 원문작성자의 계정 이름<br/>
	 * 
	 * @return the siteName
	 */
	public String getSiteName() {
		return this.siteName == null ? "" : this.siteName;
	}

	/**
	 * @return the reputationType label
	 */
	public ReputationType getReputationType() {
		return ReputationType.Parse(this.reputationType);
	}

	/**
	 * 데이터베이스에 저장된 값에서 가져올 때 사용 <br/>
	 * 
	 * @param (우호\/중립\/부정,
	 *            우호\/팬\/뉴스\/중립\/소비자불만\/불만\/기타부정\/에코백래쉬) the reputationType to set
	 */
	public void setReputationType(String reputationType) {
		this.reputationType = reputationType;
	}

	/**
	 * set기능 <br/>
	 * 분석엔진이 반환하는 감성값으로 저장할 때 사용 <br/>
	 * 
	 * @param reputationType
	 *            the reputationType to set
	 */
	public void setReputationType(ReputationType reputationType) {
		// The label and the engine value are set together from one type so the two fields stay in
		// step. A null argument throws NullPointerException.
		this.reputationType = reputationType.toString();
		this.sentiment = reputationType.getEngineValue();
	}

	/**
	 * 프로필 사진이 있는지 확인 <br/>
	 * 
	 * @return hasPicture
	 */
	public boolean hasPicture() {
		return this.picture == null ? false : this.picture.length() > 0;
	}

	/**
	 * 사이트 타입을 반환 <br/>
	 * TEXT형태로 반환
	 * 
	 * @return the siteType value
	 */
	public String getSiteTypeValue() {
		return siteType == null ? "" : siteType;
	}

	/**
	 * 미디어 명을 반환 <br/>
	 * 
	 * @return the siteType name
	 */
	public String getMediaName() {
		return getSiteType() == null ? "" : getSiteType().getMediaType();
	}

	/**
	 * @return the articleID
	 */
	public String getArticleID() {
		return articleID;
	}

	/**
	 * @param articleID
	 *            the articleID to set
	 */
	public void setArticleID(String articleID) {
		this.articleID = articleID;
	}

	/**
	 * @return the siteID
	 */
	public String getSiteID() {
		return siteID == null ? "" : siteID;
	}

	/**
	 * @param siteID
	 *            the siteID to set
	 */
	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	/**
	 * @param siteName
	 *            the siteName to set
	 */
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	/**
	 * @return the writerID
	 */
	public String getWriterID() {
		return writerID == null ? "" : writerID;
	}

	/**
	 * @param writerID
	 *            the writerID to set
	 */
	public void setWriterID(String writerID) {
		this.writerID = writerID;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title == null ? "" : title;
	}

	/**
	 * 표출용으로 사용할 제목을 반환함.
	 * 
	 * @return
	 */
	public String getEncodedTitle() {
		// Each '<' is escaped as "&lt;" except in <b> and </b>, so highlight tags still render.
		return title == null ? "" : replaceLtGtSymbol(title);
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the body
	 */
	public String getBody() {
		if (this.body == null)
			return "";
		return body;
	}

	/**
	 * 표출용으로 사용할 본문을 반환함.
	 * 
	 * @return
	 */
	public String getBody4Screen() {
		// Only Twitter bodies get links added; every other site type returns the stored body.
		if (this.body == null || this.body.length() == 0)
			return "";
		if (this.getSiteType() == null)
			return this.getBody();

		switch (this.getSiteType()) {
		case TWITTER:
			return addTwitterAnchoring(this.getBody());

		case FACEBOOK:
			return this.getBody();

		default:
			return this.getBody();
		}
	}
	
	/**
	 * 본문의 개행을 <br/> 으로 변경해 반환함.
	 * @return String
	 */
	public String getBodyWithBr(){
		if(this.body == null) return "";
		// Only "\n" is replaced, so in "\r\n" the "\r" is kept.
		return this.body.replace("\n", "<br/>");
	}

	/**
	 * 표출용으로 사용할 viaURL 반환함.
	 * 
	 * @return
	 */
	public String getViaUrl4Screen() {
		if (this.viaUrl == null)
			return "";

		if (this.viaUrl.length() == 0)
			return this.viaUrl;

		return addTargetAttributeToViaURL(this.viaUrl);
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(String body) {
		// A null body is ignored and the previous value stays. A trailing "nullnullnull" (12
		// chars) is cut once, e.g. "abcnullnullnull" becomes "abc".
		if (body != null) {
			if (body.endsWith("nullnullnull"))
				body = body.substring(0, body.length() - 12);

			// CDATA markers are removed only when siteType is already "F" at the time of this
			// call.
			if ("F".equals(this.siteType)) {
				this.body = body.replace("<![CDATA[", "").replace("]]>", "");
			} else
				this.body = body;
		}
	}

	/**
	 * @return the retweet
	 */
	public String getRetweet() {
		return retweet;
	}

	/**
	 * @return the retweetType
	 */
	public FlagType getRetweetType() {
		return FlagType.parse(this.retweet);
	}

	/**
	 * @param retweet
	 *            the retweet to set
	 */
	public void setRetweet(String retweet) {
		this.retweet = retweet;
	}

	/**
	 * @return the reply ID
	 */
	public String getReplyID() {
		return replyID == null ? "" : replyID;
	}

	/**
	 * @param reply
	 *            the reply to set
	 */
	public void setReplyID(String reply) {
		this.replyID = reply;
	}

	/**
	 * @return 원문작성자의 siteID
	 */
	public String getReplyWriterID() {
		return replyWriterID == null ? "" : replyWriterID;
	}

	/**
	 * @param replayWriterID
	 *            the replayWriterID to set
	 */
	public void setReplayWriterID(String replayWriterID) {
		this.replyWriterID = replayWriterID;
	}

	/**
	 * @return the createDate (yyyyMMddHHmmss)
	 */
	public String getCreateDate() {
		return this.createDate == null ? "" : this.createDate;
	}

	/**
	 * @param createDate
	 *            (yyyyMMddHHmmss) the createDate to set
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the siteType
	 */
	public SiteType getSiteType() {
		return this.siteType == null ? null : SiteType.parse(this.siteType);
	}

	/**
	 * 소셜 미디어 인지를 반환함
	 * 
	 * @return
	 */
	public boolean getSocialMedia() {
		// This compares the raw code, so a null siteType gives false without being parsed.
		return SiteType.TWITTER.getValue().equals(this.siteType) || SiteType.FACEBOOK.getValue().equals(this.siteType);
	}

	/**
	 * @param siteType
	 *            the siteType to set
	 */
	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	/**
	 * 페이스북 기사인지 확인
	 * 
	 * @return
	 */
	public boolean isFacebookArticle() {
		return SiteType.FACEBOOK.getValue().equals(this.siteType);
	}

	/**
	 * @return the viaUrl
	 */
	public String getViaUrl() {
		return viaUrl == null ? "" : viaUrl;
	}

	/**
	 * @param viaUrl
	 *            the viaUrl to set
	 */
	public void setViaUrl(String viaUrl) {
		this.viaUrl = viaUrl;
	}

	/**
	 * @return the siteType code
	 */
	public String getSiteSubType() {
		return this.siteSubType == null ? "" : siteSubType;
	}

	/**
	 * @param siteSubType
	 *            the siteSubType to set
	 */
	public void setSiteSubType(String siteSubType) {
		this.siteSubType = siteSubType;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return this.url == null ? "" : this.url;
	}

	/**
	 * @param Url
	 *            the Url to set
	 */
	public void setUrl(String Url) {
		url = Url;
	}

	/**
	 * 컨텐츠 id를 가져오는 메소드<br/>
	 * 
	 * @return the contentID
	 */
	public String getContentID() {
		return this.contentID == null ? "" : this.contentID;
	}

	/**
	 * facebook: contentID를 _(underscore) 로 split 하여 두번째 토큰을 반환한다.<br/>
	 * <br/>
	 * 그 외에는 contentID를 반환한다.<br/>
	 * 
	 * @return
	 */
	public String getIdForReply() {
		// Facebook IDs are split on '_' and the second token is returned, e.g. "123_456" gives
		// "456" and "1_2_3" gives "2". An ID with no '_' is returned whole.
		if (getSiteType() == SiteType.FACEBOOK && this.contentID != null) {
			String[] token = this.contentID.split("_");
			if (token.length > 1) {
				return token[1];
			}
		}
		return getContentID();
	}

	/**
	 * @param contentID
	 *            the contentID to set
	 */
	public void setContentID(String contentID) {
		this.contentID = contentID;
	}

	/**
	 * 기사가 작성된 원본 경로를 반환함. <br/>
	 * 
	 * @return
	 */
	public String getArticleUrl() {
		String articleUrl = null;
		if (getSiteType() == SiteType.TWITTER) {
			// The Twitter link is built as the site base URL + writerID + "/status/" + contentID,
			// e.g. writer "abc" and content "99" give base + "abc/status/99". Other sites return
			// the stored url, or "" when it is unset.
			articleUrl = getSiteType().getUrl() + getWriterID() + "/status/" + getContentID();
		} else {
			articleUrl = getUrl();
		}
		return articleUrl;
	}

	/**
	 * 원문 경로가 있는지를 반환함.<br/>
	 * 
	 * @return
	 */
	public boolean hasViaUrl() {
		return this.viaUrl != null && !this.viaUrl.equals("");
	}

	/**
	 * 서비스 형식의 날짜를 반환함. <br/>
	 * 
	 * @return
	 */
	public String getFormedCreateDate() {
		return DateUtil.getFormedTime(createDate);
	}

	public String getDayTimeForm() {
		return DateUtil.getFormedTime2(createDate);
	}

	/**
	 * 본문에 사용될 시간 포맷.<br/>
	 * 
	 * @return
	 */
	public String getGeneralFormedCreateDate() {
		return DateUtil.getGeneralFormedTime(this.createDate);
	}

	/**
	 * 'yyyy.MM.dd HH:mm' 형식의 시간 반환
	 * 
	 * @return
	 */
	public String getServiceFormatTime() {
		// A non-empty createDate must have at least 12 chars in the yyyyMMddHHmm layout, or
		// substring throws StringIndexOutOfBoundsException. Seconds are dropped.
		if (this.createDate == null || this.createDate.isEmpty()) {
			return "";
		} else {
			return String.format("%s.%s.%s %s:%s", this.createDate.substring(0, 4), this.createDate.substring(4, 6),
					this.createDate.substring(6, 8), this.createDate.substring(8, 10), this.createDate.substring(10, 12));
		}
	}

	public String getAddress() {
		return address;
	}

	/**
	 * 문서가 수집된 사이트의 메뉴카테고리를 반환함. <br/>
	 * 
	 * @return
	 */
	public String getSiteCategory() {
		return siteCategory;
	}

	/**
	 * 문서가 수집된 상위 url의 담당카테고리를 반환함.<br/>
	 * 
	 * @return
	 */
	public String getSiteSubCategory() {
		return siteSubCategory;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the address2
	 */
	public String getAddress2() {
		return address2;
	}

	/**
	 * @param address2
	 *            the address2 to set
	 */
	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	/**
	 * @return the latitude
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @return the longitude
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Get sentiment label from sentiment engine value<br/>
	 * 
	 * @return
	 */
	public String getSentimentLabel() {
		ReputationType type = null;
		// The engine value takes precedence over the stored reputation code. When both are empty
		// the label is "".
		if (sentiment != null && !sentiment.equals("")) {
			type = ReputationType.parseByEngineValue(sentiment);
		} else if (reputationType != null && !reputationType.equals("")) {
			type = ReputationType.Parse(reputationType);
		}
		return type != null ? type.getLabel() : "";
	}

	/**
	 * @param screenName
	 *            the screenName to set
	 */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * @return the screenName (twitterID)
	 */
	public String getScreenName() {
		return screenName == null ? "" : screenName;
	}

	/**
	 * start 이후 처음 나오는 공백이 아닌 문자가 '<a' 로 시작하는지 판별함.<br/>
	 * 
	 * @param body
	 * @param start
	 * @return
	 */
	private static boolean hasAnchor(final String body, int start) {
		int len = body.length();
		char c;
		for (int i = start; i < len; i++) {
			c = body.charAt(i);
			if (!Character.isWhitespace(c)) {
				if (c == '<' && body.charAt(i + 1) == 'a') {
					return true;
				}
				break;
			}
		}
		return false;
	}

	/**
	 * start 이후 처음 나오는 공백의 위치를 반환함. 없으면 -1. <br/>
	 * 
	 * @param body
	 * @param start
	 * @return
	 */
	private static int nextHashTagEndIndex(final String body, int start) {
		// Only a plain space ends a hashtag, so a tab or newline stays inside it. -1 means the
		// hashtag runs to the end of the body.
		int len = body.length();
		char c;
		for (int i = start; i < len; i++) {
			c = body.charAt(i);
			if (c == ' ') {
				return i;
			}
		}
		return -1;
	}

	/**
	 * mention 의 끝 위치를 반환함. 없으면 -1. <br/>
	 * 0x80 보다 큰 문자, 공백, : ' ] ) } 에서 끝난다. <br/>
	 * 
	 * @param body
	 * @param start
	 * @return
	 */
	private static int nextMentionEndIndex(final String body, int start) {
		// A mention ends at a char above 128, a space, ':', '\'', ']', ')' or '}'. A newline does
		// not end it.
		int len = body.length();
		char c;
		for (int i = start; i < len; i++) {
			c = body.charAt(i);
			if (c > 128 || (c == ' ') || (c == ':') || (c == '\'') || (c == ']') || (c == ')') || (c == '}')) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * url 의 끝 위치를 반환함. 없으면 -1. <br/>
	 * 0x80 보다 큰 문자, 공백문자, " ' ] } ) 에서 끝난다. <br/>
	 * 
	 * @param body
	 * @param start
	 * @return
	 */
	private static int nextUrlEndTag(final String body, int start) {
		// Unlike a hashtag, a URL ends at any whitespace.
		int len = body.length();
		char c;
		for (int i = start; i < len; i++) {
			c = body.charAt(i);
			if (c > 128 || Character.isWhitespace(c) || (c == '"') || (c == '\'') || (c == ']') || (c == '}') || (c == ')')) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Anchor tag 를 붙여서 반환.
	 * 
	 * @param body
	 * @return
	 */
	public static String addTwitterAnchoring(String body) {
		// Copies the body and wraps each @mention, http(s) URL and #hashtag in a link that opens a
		// new window. Existing <a ...>...</a> blocks are copied unchanged. ei marks how far the
		// body has been copied; -1 means the last token ran to the end of the body.
		if ((body == null) || (body.length() == 0)) {
			return body;
		}
		final StringBuilder str = new StringBuilder();
		String temp = null;

		/**
		 * bi: begin index in 'body', ei: end index in 'body'
		 */
		int bi = 0, ei = 0, i, length = body.length();
		char c = 0;
		boolean have = false, mention = false, hashtag = false;

		// Relative hrefs are made absolute before the scan. The length must be re-read afterwards
		// because the replacement makes the string longer.
		body = body.replace("href=\"/", "href=\"http://twitter.com/");
		length = body.length();

		for (i = 0; i < length; i++) {
			c = body.charAt(i);
			have = false;
			if (c == '@') {
				bi = i;
				// An '@' whose next non-whitespace text is an anchor tag is left for the
				// anchor-skipping branch.
				if (hasAnchor(body, bi + 1)) {
					continue;
				} else {
					have = true;
					mention = true;
					hashtag = false;
					str.append(body.substring(ei, bi));
					ei = nextMentionEndIndex(body, bi + 1);
					// i lands on the terminator and the loop's i++ moves past it. The terminator
					// itself is still copied later, because it lies at or after ei.
					i = (ei == -1) ? length : ei; // new detection for next
				}
			} else if (c == 'h') {
				// At least 8 chars are needed from i. The "http" prefix matches both http and
				// https.
				if ((i + 7 < length) && (body.charAt(i + 1) == 't') && (body.charAt(i + 2) == 't') && (body.charAt(i + 3) == 'p')) {
					// found http/https anchor
					bi = i;
					have = true;
					mention = false;
					hashtag = false;
					str.append(body.substring(ei, bi));
					ei = nextUrlEndTag(body, bi + 3);
					i = ei == -1 ? length : ei; // new detection for next
				}
			} else if (c == '#') {
				bi = i;
				have = true;
				mention = false;
				hashtag = true;
				str.append(body.substring(ei, bi));
				ei = nextHashTagEndIndex(body, bi + 1);
				i = ei == -1 ? length : ei; // new detection for next
			} else if (c == '<') {
				// skip existing anchor tags
				if (i + 2 < length) {
					if ((body.charAt(i + 1) == 'a') && (body.charAt(i + 2) == ' ')) {
						// Jumps to the end of the existing anchor. i += 3 lands on the '>' of
						// "</a>", and i++ then moves past it. An anchor with no closing tag ends
						// the scan.
						i = body.indexOf("</a", i + 2);
						if (i == -1) {
							i = length;
						} else {
							i += 3;
						}
					}
				}
			}

			if (have) {
				// handle buffer
				temp = ei == -1 ? body.substring(bi) : body.substring(bi, ei);
				if (hashtag) {
					// A lone "#" or "@" is copied as plain text with no link.
					if (temp.length() == 1) {
						str.append(temp);
					} else {
						str.append("<a href='https://twitter.com/#!/search/%23");
						// Highlight tags are removed from the href but kept in the link text. '\''
						// becomes %27 because the href is single-quoted.
						str.append(temp.substring(1).replaceAll("<.?b>", "").replace("'", "%27"));
						str.append("' target='_blank'>");
						str.append(temp);
						str.append("</a>");
					}
				} else {
					if (mention) {
						if (temp.length() == 1) {
							str.append(temp);
						} else {
							str.append("<a href='https://twitter.com/");
							str.append(temp.substring(1).replaceAll("<.?b>", ""));
							str.append("' target='_blank'>");
							str.append(temp);
							str.append("</a>");
						}
					} else {
						// A URL that stops at '…' is truncated, so it is copied without a link.
						if ((ei != -1) && (body.charAt(ei) == '…')) {
							str.append(temp);
						} else {
							str.append("<a href='");
							str.append(temp.replaceAll("<.?b>", ""));
							str.append("' target='_blank'>");
							str.append(temp);
							str.append("</a>");
						}
					}
				}
			}
		} // End of for

		// remained string
		if (ei != -1) {
			str.append(body.substring(ei));
		}

		return str.toString();
	}

	/**
	 * via url에 anchor attribute에 targe='_blank'을 추가해서 남기도록 한다.<br/>
	 * <br/>
	 * 
	 * @param original
	 * @return
	 */
	public static String addTargetAttributeToViaURL(final String original) {
		// Only strings of more than 3 chars that start with "<a " are changed. The target
		// attribute goes before the first '>' in the string.
		if (original.length() > 3) {
			if ((original.charAt(0) == '<') && (original.charAt(1) == 'a') && (original.charAt(2) == ' ')) {
				return original.replaceFirst(">", " target='_blank'>");
			}
		}
		return original;
	}

	/**
	 * Escapes each '<' as "&lt;" but keeps <b> and </b>; '>' is left unchanged.
	 */
	public static String replaceLtGtSymbol(final String str) {
		final StringBuilder sb = new StringBuilder();
		int bi = 0, ei = 0;
		try {
			while (bi != -1) {
				bi = str.indexOf('<', ei);
				if (bi == -1) {
					break;
				} else {
					// The lookahead can run past the end for a '<' near the end of the string. The
					// catch block then escapes that '<' and appends the rest, e.g. "a<" becomes
					// "a&lt;" and "x<b" becomes "x&lt;b".
					if ((str.charAt(bi + 1) == 'b') && (str.charAt(bi + 2) == '>')) {
						sb.append(str.substring(ei, bi + 3));
						ei = bi + 3;
						continue;
					} else if ((str.charAt(bi + 1) == '/') && (str.charAt(bi + 2) == 'b') && (str.charAt(bi + 3) == '>')) {
						sb.append(str.substring(ei, bi + 4));
						ei = bi + 4;
						continue;
					} else {
						sb.append(str.substring(ei, bi));
						sb.append("&lt;");
						ei = bi + 1;
						continue;
					}
				}
			} // End of loop

			// no '<' character found
			if (bi == -1 && ei == 0) {
				return str;
			}

			// remain string
			if (ei < str.length()) {
				sb.append(str.substring(ei));
			}
		} // End of try
		catch (final IndexOutOfBoundsException e) {
			sb.append(str.substring(ei, bi));
			sb.append("&lt;");
			sb.append(str.substring(bi + 1));
			bi = -1;
		}
		return sb.toString();
	}

	/**
	 * @return the siteCode (사이트 코드)
	 */
	public String getSiteCode() {
		return this.siteCode;
	}

	/**
	 * @param siteCode
	 *            the siteCode to set
	 */
	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	/**
	 * 리트윗수 Getter
	 * 
	 * @return
	 */
	public int getRetweetCount() {
		return retweetCount;
	}

	/**
	 * 현재값보다 큰입력값에 대해 최대값으로 유지하기 위한 setter
	 * 
	 * @param retweetCount
	 */
	public void setRetweetCount(int retweetCount) {
		// Only a larger value is kept, so the count can never go down through this setter.
		if (retweetCount > this.retweetCount) {
			this.retweetCount = retweetCount;
		}
	}

	/**
	 * 트윗에 달린 리플수 <br/>
	 * 
	 * @return
	 */
	public int getReplyCount() {
		return replyCount;
	}

	/**
	 * @param replyCount
	 */
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	/**
	 * 팔로잉수 Getter
	 * 
	 * @return
	 */
	public int getSiteFollowingCount() {
		return siteFollowingCount;
	}

	/**
	 * 팔로잉수 setter
	 * 
	 * @param siteFollowingCount
	 */
	public void setSiteFollowingCount(int siteFollowingCount) {
		this.siteFollowingCount = siteFollowingCount;
	}

	/**
	 * 팔로워수 Getter
	 * 
	 * @return
	 */
	public int getSiteFollowerCount() {
		return siteFollowerCount;
	}

	/**
	 * 팔로워수 Setter
	 * 
	 * @param siteFollowerCount
	 */
	public void setSiteFollowerCount(int siteFollowerCount) {
		this.siteFollowerCount = siteFollowerCount;
	}

	/**
	 * Set property 'siteListedCount'
	 * 
	 * @param siteListedCount
	 */
	public void setSiteListedCount(int siteListedCount) {
		this.siteListedCount = siteListedCount;
	}

	/**
	 * Get property 'siteListedCount'
	 * 
	 * @return
	 */
	public int getSiteListedCount() {
		return siteListedCount;
	}

	/**
	 * set property 'SiteTweetCount'
	 * 
	 * @param siteTweetCount
	 */
	public void setSiteTweetCount(int siteTweetCount) {
		this.siteTweetCount = siteTweetCount;
	}

	/**
	 * get property 'SiteTweetCount'
	 * 
	 * @return
	 */
	public int getSiteTweetCount() {
		return siteTweetCount;
	}

	/**
	 * 계정의 프로필 바이오 정보를 반환.<br/>
	 * 
	 * @return
	 */
	public String getSiteBio() {
		return siteBio;
	}

	/**
	 * set siteBio.<br/>
	 * 
	 * @param siteBio
	 */
	public void setSiteBio(String siteBio) {
		this.siteBio = siteBio;
	}

	/**
	 * set property 'siteWeb'
	 * 
	 * @param siteWeb
	 */
	public void setSiteWeb(String siteWeb) {
		this.siteWeb = siteWeb;
	}

	/**
	 * return property 'siteWeb'
	 * 
	 * @return
	 */
	public String getSiteWeb() {
		return siteWeb;
	}

	/**
	 * Set property 'siteLocation'
	 * 
	 * @param siteLocation
	 */
	public void setSiteLocation(String siteLocation) {
		this.siteLocation = siteLocation;
	}

	/**
	 * return property 'siteLocation'
	 * 
	 * @return
	 */
	public String getSiteLocation() {
		return siteLocation;
	}

	/**
	 * Set property 'siteUrl'
	 * 
	 * @param siteUrl
	 */
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	/**
	 * return property 'siteUrl'
	 * 
	 * @return
	 */
	public String getSiteUrl() {
		return siteUrl;
	}

	/**
	 * Set property 'mention'
	 * 
	 * @param mention
	 */
	public void setMention(String mention) {
		this.mention = mention;
	}

	/**
	 * return property 'mention'
	 * 
	 * @return mention
	 */
	public String getMention() {
		return mention;
	}

	/**
	 * Set property 'reply'
	 * 
	 * @param reply
	 */
	public void setReply(String reply) {
		this.reply = reply;
	}

	/**
	 * return property 'reply'
	 * 
	 * @return reply
	 */
	public String getReply() {
		return reply;
	}

	/**
	 * 스크랩클리핑 폴더아이디 설정용
	 * 
	 * @param scrapFolderID
	 */
	public void setScrapFolderID(String scrapFolderID) {
		this.scrapFolderID = scrapFolderID;
	}

	/**
	 * 스크랩클리핑 폴더아이디 반환용
	 * 
	 * @return
	 */
	public String getScrapFolderID() {
		return scrapFolderID;
	}

	/**
	 * 참조기사 개수 설정용
	 * 
	 * @param cloneCount
	 */
	public void setCloneCount(int cloneCount) {
		this.cloneCount = cloneCount;
	}

	/**
	 * 참조기사 개수 반환용
	 * 
	 * @return
	 */
	public int getCloneCount() {
		return cloneCount;
	}

	/**
	 * 참조기사 아이디 배열 설정용
	 * 
	 * @param cloneArticleID
	 */
	public void setCloneArticleID(String[] cloneArticleID) {
		this.cloneArticleID = cloneArticleID;
	}

	/**
	 * 참조기사 아이디 배열 반환용
	 * 
	 * @return
	 */
	public String[] getCloneArticleID() {
		return cloneArticleID;
	}

	/**
	 * The IDs are joined with single spaces. An empty array gives "", and a null entry appears as
	 * "null".
	 */
	public String getCloneArticleIDStr() {

		if (cloneArticleID == null)
			return "";
		String str = "";
		for (String one : cloneArticleID)
			str += " " + one;
		return str.trim();
	}
}
