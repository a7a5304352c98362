/*
 * Exercises the service and admin data managers end to end: research surveys with their questions,
 * answers and attendants, trend links built from search-engine articles, and social rankings and
 * influencers. Each test writes rows through admin calls or raw JDBC, then asserts on service
 * reads, often with filters and paging in the same call. All tests of the class share one schema,
 * because ServiceTestCase recreates it per class rather than per test.
 */
package com.torsaren.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torsaren.constant.research.ProcessType;
import com.torsaren.constant.research.ResearchType;
import com.torsaren.constant.research.StatisticsType;
import com.torsaren.constant.research.WinningType;
import com.torsaren.constant.service.LinkType;
import com.torsaren.constant.service.SortType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Influencer;
import com.torsaren.dbms.schema.SocialRanking;
import com.torsaren.dbms.schema.TrendIssueLink;
import com.torsaren.dbms.schema.research.Research;
import com.torsaren.dbms.schema.research.ResearchAttendant;
import com.torsaren.dbms.schema.research.ResearchQuestion;
import com.torsaren.ise.Engine;
import com.torsaren.util.CountUtil;
import com.torsaren.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ResearchTrendTest extends ServiceTestCase {
	/**
	 * Computed once when the class loads; attendant messages are expected on this day in the daily
	 * counts, so the range checked there is built around this value.
	 */
	private static final String TODAY = DateUtil.getDateString(new Date());

	/**
	 * Inserts an opened EVENT survey for TWITTER in domain 51 and returns its new id; surveys()
	 * expects the next insert to get this id plus one.
	 */
	private static long research(String title, String from, String to) {
		return admin.insertResearch(51, ResearchType.EVENT, SiteType.TWITTER, "acme", "Acme", "c1", title, "body", null, null, -1, -1, "kim",
				ProcessType.OPENED, from, to);
	}

	/**
	 * Keeps the list's order, so comparing with List.of also checks the service's sort.
	 */
	private static List<String> titles(List<Research> list) {
		List<String> titles = new ArrayList<String>();
		for (Research one : list) titles.add(one.getTitle());
		return titles;
	}

	@Test
	public void surveys() throws Exception {
		long first = research("spring event", "20240301", "20240331");
		Research second = new Research(ResearchType.EVENT);
		second.setDomainID(51);
		second.setTitle("summer quiz");
		second.setSiteType("T");
		second.setStatus(ProcessType.OPENED.getValue());
		second.setFromDate("20240601");
		second.setToDate("20240630");
		// The object form of insert returns the id after the helper's, so ids are handed out in
		// sequence; the raw site code set above counts as TWITTER in the count below.
		assertEquals(first + 1, admin.insertResearch(second));

		assertEquals("spring event", service.selectResearch(first).getTitle());
		// Newest first: the later insert leads.
		assertEquals(List.of("summer quiz", "spring event"), titles(service.selectResearch(51, ResearchType.EVENT, SiteType.ALL, null, ProcessType.OPENED, null, null, 0, 10)));
		// The array form of the status filter, with a date range inside the second survey's period
		// only, leaves just that survey.
		assertEquals(List.of("summer quiz"), titles(service.selectResearch(51, null, null, null, new ProcessType[] {ProcessType.OPENED}, "20240615", "20240620", 0, 10)));
		// With every filter null, offset 1 and limit 1 take the second row of the newest-first
		// list.
		assertEquals(List.of("spring event"), titles(service.selectResearch(51, null, null, null, (ProcessType) null, null, null, 1, 1)));
		assertEquals(2, service.selectResearchCount(51, ResearchType.EVENT, SiteType.TWITTER, null, ProcessType.OPENED, "20240101", "20241231"));

		Research changed = service.selectResearch(first);
		changed.setTitle("spring sale");
		admin.updateResearch(changed);
		// The argument form of update, keyed by survey id, moves the second survey to FACEBOOK.
		admin.updateResearch(first + 1, 51, SiteType.FACEBOOK, "acmefb", "Acme", null, "summer quiz", "new body", null, null, -1, -1, "kim", null, ProcessType.OPENED, "20240601", "20240630");
		assertEquals("spring sale", service.selectResearch(first).getTitle());
		assertEquals(SiteType.FACEBOOK, service.selectResearch(first + 1).getSiteType());
		admin.deleteResearch(first);
		assertNull(service.selectResearch(first));
	}

	@Test
	public void aKeywordFiltersListAndCountAlike() throws Exception {
		research("coffee day", "20240901", "20240930");
		research("tea day", "20240901", "20240930");
		research("coffee night", "20240901", "20240930");
		// The keyword matches inside titles, and list and count must agree: two of the three
		// titles contain it.
		assertEquals(List.of("coffee night", "coffee day"), titles(service.selectResearch(51, null, null, null, "coffee", ProcessType.OPENED, "20240901", "20240930", 0, 10)));
		assertEquals(2, service.selectResearchCount(51, null, null, null, "coffee", ProcessType.OPENED, "20240901", "20240930"));
		// A status array holding only null still finds the opened survey, for list and count
		// alike.
		assertEquals(List.of("tea day"), titles(service.selectResearch(51, null, null, null, "tea", new ProcessType[] {null}, "20240901", "20240930", 0, 10)));
		assertEquals(1, service.selectResearchCount(51, null, null, null, "tea", new ProcessType[] {null}, "20240901", "20240930"));
	}

	@Test
	public void questionsAndAnswers() throws Exception {
		long survey = research("poll", "20240401", "20240430");
		assertEquals(1, admin.insertResearchQuestion(survey, 2, "Which one?", null, "a|b|c", "kim"));
		// Inserted after number 2 but read first, so questions come back ordered by question
		// number.
		admin.insertResearchQuestion(survey, 1, "Why?", null, null, "kim");
		// A row under research id -1 is what the basic-question read returns, and it stays out of
		// the survey's own list, which holds two rows until the delete below.
		jdbc.update("INSERT INTO RESEARCH_QUESTION (RESEARCH_ID, QUESTION_NO, QUESTION_TYPE, QUESTION) VALUES (-1, 1, 'B', 'Your age?')");
		List<ResearchQuestion> questions = service.selectResearchQuestion(survey);
		assertEquals("Why?", questions.get(0).getQuestion());
		assertEquals("Your age?", service.selectResearchQuestionBasic().get(0).getQuestion());

		long which = questions.get(1).getResearchQuestionID();
		admin.updateResearchQuestion(which, 2, "Which one do you like?", null, "a|b", "lee");
		assertEquals("a|b", service.selectResearchQuestion(survey).get(1).getAnswers());
		admin.insertResearchAnswer(survey, which, 1, "a", SiteType.TWITTER, "u1");
		admin.insertResearchAnswer(survey, which, 2, "b", SiteType.TWITTER, "u2");
		admin.insertResearchAnswer(survey, which, 1, "a", SiteType.FACEBOOK, "u3");
		assertEquals(3, service.selectResearchAnswerCount(survey, which, null, null));
		// The TWITTER filter leaves two answers; offset 1 and limit 1 return the second of them.
		assertEquals("u2", service.selectResearchAnswer(survey, which, SiteType.TWITTER, null, 1, 1).get(0).getSiteID());
		// Counts per answer number: number 1 was given twice (u1, u3), number 2 once.
		assertArrayEquals(new int[] {2, 1}, CountUtil.getCount(service.selectResearchAnswerStatCount(survey, which)));
		assertEquals(1, admin.deleteResearchQuestion(questions.get(0).getResearchQuestionID()));
		assertEquals(1, service.selectResearchQuestion(survey).size());
	}

	@Test
	public void attendantsWinnersAndStatistics() throws Exception {
		long survey = research("draw", "20240501", "20240531");
		admin.insertResearchAttendant(survey, SiteType.TWITTER, "u1", "U1", null, "c1", "me!");
		admin.insertResearchAttendant(survey, SiteType.TWITTER, "u1", "U1", null, "c2", "me again", "token");
		admin.insertResearchAttendant(survey, SiteType.FACEBOOK, "u2", "U2", null, "acme", "c3", "pick me", null, null, null, null, null, null, null);
		// Three messages from two accounts: the plain count counts messages, while
		// StatisticsType.ATTENDANT counts each account once.
		assertEquals(3, service.selectResearchAttendantCount(-1, survey, null, null, null));
		assertEquals(2, service.selectResearchAttendantCount(-1, survey, null, null, null, StatisticsType.ATTENDANT));

		// by research and site: every message of the attendant wins
		admin.updateResearchAttendant(survey, SiteType.TWITTER, "u1", WinningType.WINNER, "Seoul", "010", null, "u1@x", "F", "19900101");
		// Both messages of the account updated above come back as winners, each carrying the
		// winner fields.
		List<ResearchAttendant> winners = service.selectResearchAttendant(-1, survey, null, null, null, StatisticsType.WINNER, 0, 10);
		assertEquals(2, winners.size());
		assertEquals(WinningType.WINNER.getValue(), winners.get(0).getWinning());
		assertEquals("Seoul", winners.get(1).getAddress());
		// Stats count people, not messages: one winner and two attendants, while FACEBOOK has one
		// message.
		assertEquals(1, service.selectResearchStat(survey).getWinnerCount());
		assertEquals(2, service.selectResearchStat(survey).getAttendantCount());
		assertEquals(1, service.selectResearchStat(survey, SiteType.FACEBOOK).getMessageCount());

		// Looked up by site and account to get the single message's own id for the id-keyed
		// updates next.
		long u2 = service.selectResearchAttendant(-1, survey, SiteType.FACEBOOK, "u2", "acme", 0, 10).get(0).getResearchAttendantID();
		admin.updateResearchAttendant(u2, WinningType.WINNER, "Busan", null, null, null, null, null);
		// This second id-keyed update does not clear the address set by the first.
		admin.updateResearchAttendant(u2, null, null, "011", null, "u2mail", null, null, TODAY);
		ResearchAttendant updated = service.selectResearchAttendant(u2, -1, null, null, null, 0, 1).get(0);
		assertEquals("Busan", updated.getAddress());
		assertEquals("011", updated.getPhone1());
		// The six-character email keeps its first three characters and ends in three stars.
		assertEquals("u2m***", updated.getHiddenEmail());
		admin.updateResearchAttendant(survey, SiteType.FACEBOOK, "u2", WinningType.NONE, null, null, null, null, null, null);
		// Un-marking the FACEBOOK account leaves the TWITTER winner, so the count over all sites
		// is back to one.
		assertEquals(1, service.selectResearchStat(survey, SiteType.ALL).getWinnerCount());

		// the days of the range, those without messages too
		String yesterday = DateUtil.getDateString(TODAY, -1), tomorrow = DateUtil.getDateString(TODAY, 1);
		// Labels run in date order from the first day of the range to the last.
		assertArrayEquals(new String[] {yesterday, TODAY, tomorrow}, CountUtil.getLabel(service.selectResearchDailyCount(survey, SiteType.ALL, StatisticsType.MESSAGE, yesterday, tomorrow)));
		// All three messages fall on today, giving 0, 3, 0; the null site on the next line counts
		// the attendants of both sites.
		assertArrayEquals(new int[] {0, 3, 0}, CountUtil.getCount(service.selectResearchDailyCount(survey, SiteType.ALL, StatisticsType.MESSAGE, yesterday, tomorrow)));
		assertArrayEquals(new int[] {0, 2, 0}, CountUtil.getCount(service.selectResearchDailyCount(survey, null, StatisticsType.ATTENDANT, yesterday, tomorrow)));
		// A one-day range yields one entry: the single TWITTER winner.
		assertArrayEquals(new int[] {1}, CountUtil.getCount(service.selectResearchDailyCount(survey, SiteType.TWITTER, StatisticsType.WINNER, TODAY, TODAY)));

		// deleting an attendant's message leaves the survey
		admin.deleteResearchAttendant(u2);
		assertEquals("draw", service.selectResearch(survey).getTitle());
		assertEquals(2, service.selectResearchAttendantCount(-1, survey, null, null, null));
	}

	@Test
	public void trendIssueLinksComeWithTheirArticleAndWriter() throws Exception {
		// Indexes two articles in the online search engine with EngineTest's field layout; the
		// link tables below point at their ids.
		Engine.insertBulk(service.getOnlineEngineAddress(), "twit", "article", EngineTest.FIELDS, new String[][] {
			{"5001", "c5001", "hong", "hong", "look", "see http://n.ews/1", "20320101090000", "T", "0", "0", "0", "", "", ""},
			{"5002", "c5002", "kang", "kang", "again", "http://n.ews/1 again", "20320101100000", "T", "0", "0", "0", "", "", ""}});
		jdbc.update("INSERT INTO CRAWL_SITE (SITE_ID, SITE_NAME, SITE_TYPE, PICTURE, URL) VALUES ('hong', 'Hong', 'T', 'p.png', 'http://twitter.com/hong')");
		// Link 71 (news) names the second article as its representative, with two tweets; link 72
		// (video) names an article that was never indexed.
		jdbc.update("INSERT INTO REP_ARTICLE_LINK_RELATION (LINK_ID, LINK_TYPE, LINK_URL, ARTICLE_ID, TWEET_COUNT, DAY) VALUES "
				+ "(71, 'N', 'http://n.ews/1', 5002, 2, '20320101'), (72, 'V', 'http://vid/1', 5009, 1, '20320101')");
		// Both articles carry link 71, the first one an hour earlier.
		jdbc.update("INSERT INTO ARTICLE_LINK_RELATION (LINK_ID, LINK_TYPE, ARTICLE_ID, CREATE_DATE) VALUES "
				+ "(71, 'N', 5001, '20320101090000'), (71, 'N', 5002, '20320101100000')");

		assertEquals(1, service.selectTrendIssueLinkCount(LinkType.NEWS, "20320101", "20320131"));
		assertEquals(1, service.selectRepArticleLinkRelationCount(LinkType.VIDEO, "20320101", "20320131"));
		assertEquals(2, service.selectRepArticleLinkRelation(null, "20320101", "20320131", 0, 10).size());
		List<TrendIssueLink> links = service.selectTrendIssueLink(LinkType.NEWS, "20320101", "20320131", 0, 10);
		assertEquals(1, links.size());
		assertEquals("http://n.ews/1", links.get(0).getLinkUrl());
		assertEquals(2, links.get(0).getTweetCount());
		// the link's first article, and its writer's account
		assertEquals("hong", links.get(0).getSiteID());
		// The writer comes from the earliest linked article, not the representative one, and the
		// picture from that account's CRAWL_SITE row.
		assertEquals("p.png", links.get(0).getPicture());
		assertEquals(SiteType.TWITTER, links.get(0).getSiteType());

		assertEquals(2, service.selectTrendIssueLinkArticleCount(LinkType.NEWS, 71, "20320101", "20320131"));
		// Default order is newest first; SortType.ASC flips it so the earlier article leads.
		assertEquals("5002", service.selectTrendIssueLinkArticle(LinkType.NEWS, 71, "20320101", "20320131", 0, 1).get(0).getArticleID());
		assertEquals("5001", service.selectTrendIssueLinkArticle(LinkType.NEWS, 71, SortType.ASC, "20320101", "20320131", 0, 1).get(0).getArticleID());
		// The relation read returns numeric ids; offset 1 under ASC reaches the later article.
		assertEquals(5002, service.selectArticleLinkRelation(LinkType.NEWS, 71, SortType.ASC, "20320101", "20320131", 1, 1).get(0).getArticleID());
		// A range starting the day after both links were made counts none.
		assertEquals(0, service.selectArticleLinkRelationCount(LinkType.NEWS, 71, "20320102", "20320131"));
	}

	@Test
	public void socialRankingsAndInfluencers() throws Exception {
		jdbc.update("INSERT INTO SOCIAL_RANKING (KEYWORD_ID, KEYWORD, KEYWORD_RANK, KEYWORD_CNT, UPDOWN_RATE, FOLDER_GROUP_ID, PARENT_FOLDER_GROUP_ID, CATEGORY_ID, DOMAIN_ID, SITE_TYPE, DAY) VALUES "
				+ "('k1', 'phone', 2, 10, 5, 81, 80, 901, 52, 'T', '20240101'), ('k2', 'tv', 1, 30, -3, 81, 80, 902, 52, 'T', '20240101'), "
				+ "('k1', 'phone', 1, 40, 0, 82, 80, 901, 52, 'R', '20240102'), ('k3', 'radio', 1, 5, 0, 83, 84, 903, 53, 'T', '20240102')");
		// Rows are picked by parent folder group 80, which three of the four rows carry; limit 2
		// keeps the first two keywords.
		List<SocialRanking> top = service.selectTrendSocialRanking(new int[] {80}, 0, 2);
		assertEquals(List.of("phone", "tv"), List.of(top.get(0).getKeyword(), top.get(1).getKeyword()));
		assertEquals(3, service.selectTrendSocialRankingCount(new int[] {80}));
		// Within folder 81 tv leads on both rank and count, so offset 1 yields phone.
		assertEquals("phone", service.selectSubTrendSocialRanking(new int[] {81}, 1, 1).get(0).getKeyword());
		assertEquals(1, service.selectSubTrendSocialRankingCount(new int[] {83}));

		// Domain 52 rows are summed per keyword across days and site types: phone 10 + 40 = 50
		// leads tv's 30, and the second keyword is given rank 2.
		List<SocialRanking> all = service.selectTrendRankingByDomainId(SiteType.ALL, 52, "20240101", "20240131", 0, 10);
		assertEquals("phone", all.get(0).getKeyword());
		assertEquals(50, all.get(0).getKeywordCnt());
		assertEquals(2, all.get(1).getKeywordRank());
		// Only TWITTER rows count, and categories cross domains: tv 30 beats phone's TWITTER-only
		// 10 and radio's 5, three keywords in all.
		List<SocialRanking> twitter = service.selectTrendRankingByCategoryIDList(SiteType.TWITTER, new int[] {901, 902, 903}, "20240101", "20240131", 0, 10);
		assertEquals("tv", twitter.get(0).getKeyword());
		assertEquals(3, twitter.size());

		jdbc.update("INSERT INTO CRAWL_SITE (SITE_ID, SITE_NAME, SITE_TYPE, FOLLOWER) VALUES ('star', 'Star', 'T', 9000)");
		jdbc.update("INSERT INTO SOCIAL_INFLUENCER (CODE_ID, SITE_TYPE, SITE_ID, SCORE) VALUES ('01', 'T', 'star', 90), ('01', 'T', 'fan', 10), ('01', 'F', 'page', 50), ('02', 'T', 'x', 1)");
		// Code 01 matches three rows across both site types; the top score, 90, comes first with
		// the name and follower count of its CRAWL_SITE row.
		List<Influencer> influencers = service.selectTrendSocialInfluencer(SiteType.ALL, "01", 0, 10);
		assertEquals(3, influencers.size());
		assertEquals("Star", influencers.get(0).getSiteName());
		assertEquals(9000, influencers.get(0).getFollowerCount());
		assertEquals(2, service.selectTrendSocialInfluencerCount(SiteType.TWITTER, "01"));
	}
}
