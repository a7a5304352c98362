/*
 * Exercises the administration and lookup services for codes, groups, user categories, categories,
 * properties, classified articles, alarms, notices, images and engine search. Three articles go
 * into the search engine once for the class, while the other tests insert their own database rows,
 * most of them under a domain ID of their own so their counts stay apart. A typical test writes
 * through the admin service, reads back through the lookup service and then deletes, checking the
 * row counts those calls return. Rules use the engine's <and> and <or> operators, and group,
 * category and property IDs are taken from the insert calls rather than assumed.
 */
package com.torsaren.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torsaren.constant.ClassifiedLogType;
import com.torsaren.constant.CodeGroup;
import com.torsaren.constant.FlagType;
import com.torsaren.constant.OwnerType;
import com.torsaren.constant.ReputationType;
import com.torsaren.constant.alarm.AlarmType;
import com.torsaren.constant.alarm.CastType;
import com.torsaren.constant.alarm.UnitType;
import com.torsaren.constant.ise.ClicheType;
import com.torsaren.constant.ise.SentimentType;
import com.torsaren.constant.service.SortType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Alarm;
import com.torsaren.dbms.schema.AlarmLog;
import com.torsaren.dbms.schema.Article;
import com.torsaren.dbms.schema.ClassifiedData;
import com.torsaren.dbms.schema.classification.Category;
import com.torsaren.dbms.schema.classification.CategoryProperty;
import com.torsaren.dbms.schema.classification.Group;
import com.torsaren.dbms.schema.classification.UserCategory;
import com.torsaren.ise.Engine;
import com.torsaren.ise.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClassificationTest extends ServiceTestCase {
	/**
	 * Range covering the three engine articles, which fall on its first three days.
	 */
	private static final String FROM = "20310101", TO = "20310131";

	@BeforeClass
	public static void articles() throws Exception {
		// The third article mentions a coffee shop, so it matches a coffee rule but also a shop
		// exclusion.
		Engine.insertBulk(service.getOnlineEngineAddress(), "twit", "article", EngineTest.FIELDS, new String[][] {
			{"3001", "c3001", "kim", "kim", "coffee", "the coffee here is tasty", "20310101090000", "T", "1", "0", "0", "", "", ""},
			{"3002", "c3002", "lee", "lee", "tea", "the tea here is bitter", "20310102090000", "T", "2", "0", "0", "", "", ""},
			{"3003", "c3003", "park", "park", "coffee shop", "a coffee shop with cheap tea", "20310103090000", "T", "0", "0", "0", "", "", ""}});
	}

	private static List<String> names(List<Group> groups) {
		List<String> names = new ArrayList<String>();
		for (Group one : groups) names.add(one.getGroupName());
		return names;
	}

	private static List<Integer> categoryIDs(List<UserCategory> links) {
		List<Integer> ids = new ArrayList<Integer>();
		for (UserCategory one : links) ids.add(one.getCategoryID());
		return ids;
	}

	/**
	 * Adds an active category owned by the test user with an empty exclusive rule and no other
	 * rules, and returns its ID.
	 */
	private static int category(int domainID, String name, String rule) {
		return admin.insertCategory(domainID, name, rule, "", null, null, null, null, null, null, FlagType.TRUE, "kim");
	}

	@Test
	public void codes() throws Exception {
		// Code 02 is inserted as inactive (STATUS F).
		jdbc.update("INSERT INTO CODE (CODE_GROUP, CODE_CD, CODE_NAME, STATUS) VALUES ('TWITTERGROUP', '01', 'Press', 'T'), "
				+ "('TWITTERGROUP', '02', 'Old', 'F'), ('FACEBOOKGROUP', '01', 'Brands', 'T'), ('ALARM_TYPE', '0001', 'On classification', 'T')");
		CodeDataManager codes = context.getBean(CodeDataManager.class);
		assertEquals("Press", codes.selectCode(CodeGroup.TWITTERGROUP, "01").getCodeName());
		// An inactive code reads back as null.
		assertNull(codes.selectCode(CodeGroup.TWITTERGROUP, "02"));
		assertEquals(1, codes.getTwitterInfluencerGroup().size());
		assertEquals(CodeGroup.FACEBOOKGROUP, codes.getFacebookInfluencerGroup().get(0).getCodeGroup());
		assertEquals("On classification", codes.selectAlarmType().get(0).getCodeName());
		// Inserted without a STATUS; the cached group list does not show it until refreshed.
		jdbc.update("INSERT INTO CODE (CODE_GROUP, CODE_CD, CODE_NAME) VALUES ('TWITTERGROUP', '03', 'Stars')");
		assertEquals(1, codes.getTwitterInfluencerGroup().size());
		codes.refreshInfluencerGroup();
		// After the refresh the new code is counted, so a row without STATUS does not count as
		// inactive here.
		assertEquals(2, codes.getTwitterInfluencerGroup().size());
	}

	@Test
	public void groups() throws Exception {
		// Arguments are name, depth, parent ID, owning user, sort order and owner type; a top
		// group has parent 0.
		int top = admin.insertBrandGroup("brands", 1, 0, "choi", 1, OwnerType.OURCOMPANY);
		int sub = admin.insertBrandGroup("phones", 2, top, "choi", 2, OwnerType.COMPETITOR);
		int kpi = admin.insertKPIGroup(SiteType.TWITTER, "acme", "accounts", 1, 0, "choi", 1, OwnerType.NONE);
		// A scrap group with parent -1; it is the one group left after the brand and KPI deletions
		// at the end.
		admin.insertGroup(null, "scraps", 1, -1, 7, CodeGroup.SCRAP, "choi", 3, null);
		assertEquals(0, service.selectGroup(top).getParentGroupID());
		// Depth 2 under the top group.
		assertEquals(List.of("phones"), names(service.selectGroup(CodeGroup.BRANDGROUP, 2, "choi", top, null)));
		assertEquals(CodeGroup.KPI_TWITTERGROUP, service.selectGroup(kpi).getGroupCD());

		admin.insertBrandGroup("tvs", 2, top, "choi", 1, null);
		// Sort order 1 for tvs puts it before phones (order 2) ascending and after it descending.
		assertEquals(List.of("tvs", "phones"), names(service.selectGroup(CodeGroup.BRANDGROUP, 2, "choi", top, SortType.ASC)));
		assertEquals(List.of("phones", "tvs"), names(service.selectGroup(CodeGroup.BRANDGROUP, 2, "choi", top, SortType.DESC)));

		// Renaming keeps the group code.
		admin.updateBrandGroup(sub, "mobiles", 2, top, "choi", 5, OwnerType.OURCOMPANY);
		admin.updateKPIGroup(kpi, SiteType.TWITTER, "acme", "our accounts", 1, 0, "choi", 1, null);
		admin.updateGroup(top, null, "all brands", 1, 0, 5, null, "choi", 1, OwnerType.OURCOMPANY);
		assertEquals("mobiles", service.selectGroup(sub).getGroupName());
		assertEquals(CodeGroup.BRANDGROUP, service.selectGroup(sub).getGroupCD());
		assertEquals("our accounts", service.selectGroup(kpi).getGroupName());
		assertEquals(0, service.selectGroup(top).getParentGroupID());

		int categoryID = category(31, "phone", "phone");
		admin.insertBrandUserCategory(sub, 31, categoryID, "phone", 1, null);
		// Finds the groups linked to the category; at this point only the depth-2 group has a
		// link.
		assertEquals(List.of("mobiles"), names(service.selectGroup(CodeGroup.BRANDGROUP, categoryID, "choi")));
		// a depth-1 group's link goes with it too
		admin.insertBrandUserCategory(top, 31, categoryID, "phone", 1, null);

		assertEquals(1, admin.deleteGroup(kpi));
		// No Facebook KPI group exists, so this call has nothing to remove.
		admin.deleteKPIGroup(SiteType.FACEBOOK, "choi");
		// Removes each brand group of the user together with both category links, as the zero
		// count below shows.
		admin.deleteBrandGroup("choi");
		// -1 leaves depth and parent unfiltered.
		assertEquals(0, service.selectGroup(CodeGroup.BRANDGROUP, -1, "choi", -1, null).size());
		assertEquals(0, service.selectUserCategoryCount(31, categoryID));
		// A null group code matches any code, and the scrap group is all that remains.
		assertEquals(List.of("scraps"), names(service.selectGroup(null, -1, "choi", -1, null)));
	}

	@Test
	public void copyBrandGroupCopiesTheTreeAndItsLinks() throws Exception {
		// The target user is in domain 32, which the copied links take on.
		admin.insertUser("target", "Target", "pw", null, null, null, 0, 32, "root", null, null, 0);
		int top = admin.insertBrandGroup("brands", 1, 0, "source", 1, OwnerType.OURCOMPANY);
		int sub = admin.insertBrandGroup("phones", 2, top, "source", 2, null);
		admin.insertBrandUserCategory(top, 30, 501, "acme", 1, OwnerType.OURCOMPANY);
		admin.insertBrandUserCategory(sub, 30, 502, "phone", 1, null);
		// This group of the target's is replaced by the copy, since only the copied top group is
		// listed afterwards.
		admin.insertBrandGroup("old", 1, 0, "target", 1, null);

		admin.copyBrandGroup("source", "target");

		List<Group> copied = service.selectGroup(CodeGroup.BRANDGROUP, 1, "target", -1, null);
		assertEquals(List.of("brands"), names(copied));
		// The copied sub-group hangs under the new top group's ID.
		List<Group> copiedSub = service.selectGroup(CodeGroup.BRANDGROUP, 2, "target", copied.get(0).getGroupID(), null);
		assertEquals(List.of("phones"), names(copiedSub));
		List<UserCategory> links = service.selectUserCategory(copied.get(0).getGroupID(), null);
		assertEquals(List.of(501), categoryIDs(links));
		assertEquals(32, links.get(0).getDomainID());
		assertEquals(List.of(502), categoryIDs(service.selectUserCategory(copiedSub.get(0).getGroupID(), null)));
		// the source keeps its own
		assertEquals(List.of(502), categoryIDs(service.selectUserCategory(sub, null)));
	}

	@Test
	public void copyKPIGroup() throws Exception {
		// The Twitter KPI copy carries the site ID across to the target user.
		admin.insertUser("kpi-target", "Target", "pw", null, null, null, 0, 33, "root", null, null, 0);
		admin.insertKPIGroup(SiteType.TWITTER, "acme", "accounts", 1, 0, "kpi-source", 1, null);
		admin.copyKPIGroup(SiteType.TWITTER, "kpi-source", "kpi-target");
		Group copy = service.selectGroup(CodeGroup.KPI_TWITTERGROUP, 1, "kpi-target", -1, null).get(0);
		assertEquals("acme", copy.getSiteID());
	}

	@Test
	public void userCategories() throws Exception {
		int brand = admin.insertBrandGroup("brand", 1, 0, "jung", 1, null);
		// Order 2 here and order 1 for the rival decide the ascending order below.
		assertEquals(1, admin.insertBrandUserCategory(brand, 34, 601, "acme", 2, OwnerType.OURCOMPANY));
		admin.insertBrandUserCategory(brand, 34, 602, "rival", 1, OwnerType.COMPETITOR);
		admin.insertKPIUserCategory(34, 603, "acme tw", SiteType.TWITTER, "acme", 1, null);
		// A link outside any group (-1) for the Facebook account acmefb.
		admin.insertUserCategory(-1, 34, 603, "acme fb", -1, SiteType.FACEBOOK, "acmefb", 1, null);

		List<UserCategory> inBrand = service.selectUserCategory(brand, SortType.ASC);
		// Ascending by order: 602 (order 1) before 601 (order 2).
		assertEquals(List.of(602, 601), categoryIDs(inBrand));
		assertEquals(List.of(603), categoryIDs(service.selectUserCategory(34, SiteType.TWITTER, "acme", null)));
		// Both KPI links share category 603.
		assertEquals(2, service.selectUserCategory(34, 603).size());
		assertEquals(2, service.selectUserCategoryCount(34, 603));

		Group kpiGroup = new Group();
		kpiGroup.setGroupCD(CodeGroup.KPI_FBOOKGROUP.toString());
		kpiGroup.setSiteID("acmefb");
		// A KPI group is matched by its site ID, and acmefb has only the Facebook link.
		assertEquals(List.of(603), categoryIDs(service.selectUserCategory(34, kpiGroup, null)));
		assertEquals(List.of(601, 602), categoryIDs(service.selectUserCategory(34, service.selectGroup(brand), SortType.DESC)));

		// Index 1 of the ascending list is the order-2 link for 601.
		int acme = inBrand.get(1).getUserCategoryID();
		admin.updateBrandUserCategory(acme, brand, 34, 601, "acme corp", 3, OwnerType.OURCOMPANY);
		// 602 is the category ID here, and the link for that category shows the new name.
		admin.updateUserCategory(602, "rival inc");
		// Moves the Twitter KPI link from site acme to acme2.
		admin.updateKPIUserCategory(service.selectUserCategory(34, SiteType.TWITTER, "acme", null).get(0).getUserCategoryID(), 34, 603, "acme", SiteType.TWITTER, "acme2", 1, null);
		assertEquals("acme corp", service.selectUserCategory(34, 601).get(0).getCategoryName());
		assertEquals("rival inc", service.selectUserCategory(34, 602).get(0).getCategoryName());
		assertEquals(1, service.selectUserCategory(34, SiteType.TWITTER, "acme2", null).size());

		// Each delete removes one link: by link ID, then the rival by group, the Facebook link by
		// site and the last by category.
		assertEquals(1, admin.deleteUserCategory(acme));
		assertEquals(1, admin.deleteUserCategoryByGroupID(brand));
		admin.deleteUserCategoryBySiteID(34, "acmefb");
		assertEquals(1, admin.deleteUserCategoryByCategoryID(603));
		// Nothing remains for domain 34, neither through the service nor in the table.
		assertEquals(0, service.selectUserCategory(34, SiteType.ALL, null, null).size() + jdbc.queryForObject("SELECT COUNT(*) FROM USER_CATEGORY WHERE DOMAIN_ID = 34", Integer.class));
	}

	@Test
	public void categories() throws Exception {
		int phone = category(35, "phone", "phone");
		// IDs are consecutive, so tv gets phone + 1.
		assertEquals(phone + 1, category(35, "tv", "tv <or> television"));
		// The tenth argument lists referenced category IDs separated by spaces; this category is
		// inserted inactive.
		int both = admin.insertCategory(35, "phone tv", "gadget", "", null, null, null, null, null, phone + " " + (phone + 1), FlagType.FALSE, "kim");
		// Expansion wraps the category's own rule and each referenced rule in parentheses and
		// joins them with <and>.
		assertEquals("(gadget)<and>(phone)<and>(tv <or> television)", service.expandCategoryRule(service.selectCategory(both)));
		// With no references the rule comes back unchanged, without parentheses.
		assertEquals("phone", service.expandCategoryRule(service.selectCategory(phone)));
		// Unknown ID 9999 is skipped; the known rules are parenthesized and joined with <or>.
		assertEquals("(phone)<or>(tv <or> television)", service.getHighlightCategoryRule(new int[] {phone, phone + 1, 9999}));
		// With no known ID the result is null.
		assertNull(service.getHighlightCategoryRule(new int[] {9999}));

		// An empty name filter counts all three.
		assertEquals(3, service.selectCategoryCount(35, "", null));
		// Part of a name matches: phone and phone tv.
		assertEquals(2, service.selectCategory(35, "phone", null).size());
		// Active only, offset 1 with page size 5: phone is skipped and tv comes first.
		assertEquals("tv", service.selectCategory(35, null, FlagType.TRUE, 1, 5).get(0).getCategoryName());
		assertEquals(both, service.selectLastCategory(35, "phone tv", FlagType.FALSE, "kim").get(0).getCategoryID());

		int group = admin.insertBrandGroup("gadgets", 1, 0, "kim", 1, null);
		int child = admin.insertBrandGroup("phones", 2, group, "kim", 1, null);
		admin.insertBrandUserCategory(child, 35, phone, "phone", 1, null);
		// Found through the child group under the top group.
		assertEquals(phone, service.selectCategoryByTopGroupID(group).get(0).getCategoryID());

		// The fourth argument sets the exclusive rule, and FALSE deactivates the category.
		admin.updateCategory(phone, "mobile", "mobile <or> phone", "case", "good", "bad", null, null, null, null, FlagType.FALSE);
		Category mobile = service.selectCategory(phone);
		assertEquals("mobile <or> phone", mobile.getCategoryRule());
		assertEquals("case", mobile.getExclusiveRule());
		assertEquals(FlagType.FALSE, mobile.getStatus());

		// One classified row for each of two categories; deleting the phone rows must leave the
		// other.
		jdbc.update("INSERT INTO CLASSIFIED_ARTICLE (ARTICLE_ID, CATEGORY_ID, REPUTATION_TYPE) VALUES ('1', ?, 'P'), ('2', ?, 'P')", phone, both);
		assertEquals(1, admin.deleteCategoryArticle(phone));
		// Clearing the trace removes the category and its user-category link, as the two checks
		// below show.
		admin.clearCategoryTrace(phone);
		assertNull(service.selectCategory(phone));
		assertEquals(0, service.selectUserCategoryCount(35, phone));
		assertEquals(1, admin.deleteCategory(both));
	}

	@Test
	public void propertiesAndTheirLinks() throws Exception {
		// Property and group IDs are strings returned by the inserts.
		String group = admin.insertPropertyGroup("price");
		String cheap = admin.insertProperty(group, "cheap", "cheap <or> low");
		String dear = admin.insertProperty(group, "dear", "expensive");
		admin.insertProperty(admin.insertPropertyGroup("quality"), "sturdy", "sturdy");
		// A partial name finds the group.
		assertEquals("price", service.selectPropertyGroup("pri").get(0).getGroupName());
		assertEquals(2, service.selectProperty(group, "").size());
		// Offset 1 with page size 1 gives the second property.
		assertEquals("dear", service.selectProperty(group, null, 1, 1).get(0).getPropertyName());
		assertEquals("cheap <or> low", service.selectProperty(cheap).getPropertyRule());

		admin.updateProperty(dear, "pricey", "expensive <or> pricey");
		admin.updatePropertyGroup(group, "cost");
		assertEquals("pricey", service.selectProperty(dear).getPropertyName());
		assertEquals(1, service.selectPropertyGroup("cost").size());

		// The link rows carry category and property names, which the two rename calls below
		// update.
		admin.insertCategoryProperty(36, 701, "phone", cheap, "cheap");
		admin.insertCategoryProperty(36, 701, "phone", dear, "pricey");
		admin.insertCategoryProperty(36, 702, "tv", cheap, "cheap");
		List<CategoryProperty> phone = service.selectCategoryProperty(36, 701, null);
		assertEquals(2, phone.size());
		// -1 matches any category, and offset 1 gives tv's link.
		assertEquals("tv", service.selectCategoryProperty(36, -1, cheap, 1, 1).get(0).getCategoryName());
		admin.updatePropertyNameOfCategoryProperty(cheap, "low cost");
		admin.updateCategoryNameOfCategoryProperty(701, "mobile");
		assertEquals("low cost", service.selectCategoryProperty(36, 702, cheap).get(0).getPropertyName());
		assertEquals("mobile", service.selectCategoryProperty(36, 701, dear).get(0).getCategoryName());
		// phone's first link is the cheap one, so the later delete by dear still finds one row.
		assertEquals(1, admin.deleteCategoryProperty(phone.get(0).getCategoryPropertyID()));
		assertEquals(1, admin.deleteCategoryPropertyByCategoryID(702));
		assertEquals(1, admin.deleteCategoryPropertyByPropertyID(dear));

		assertEquals(1, admin.deleteProperty(cheap));
		// Only dear is left in the group; sturdy belongs to the other group.
		assertEquals(1, admin.deletePropertByGroupID(group));
		assertEquals(1, admin.deletePropertyGroup(group));
		assertNull(service.selectProperty(dear));
	}

	@Test
	public void reclassifyingWritesItsLog() throws Exception {
		// Two categories in domain 37, and both classified rows below start under phone.
		int phone = category(37, "phone", "phone"), tv = category(37, "tv", "tv");
		jdbc.update("INSERT INTO CLASSIFIED_ARTICLE (ARTICLE_ID, CATEGORY_ID, PROPERTY_ID, REPUTATION_ID, REPUTATION_TYPE, SITE_ID, SITE_TYPE, CREATE_DATE) VALUES "
				+ "('3001', ?, 0, 0, 'P', 'kim', 'T', '20310101090000'), ('3002', ?, 0, 0, 'N', 'lee', 'T', '20310102090000')", phone, phone);

		admin.moveClassifiedArticleWithLog(37, "3001", phone, tv, 0, 0, 0, 0, ReputationType.POSITIVE, ReputationType.NEUTRAL);
		List<ClassifiedData> moved = service.selectClassifiedArticleByArticleID(37, "3001");
		assertEquals(1, moved.size());
		assertEquals(tv, moved.get(0).getCategoryID());
		assertEquals("tv", moved.get(0).getCategoryName());
		assertEquals(ReputationType.NEUTRAL, moved.get(0).getReputationType());
		assertEquals(List.of("I " + tv + " E", "O " + phone + " P"),
				jdbc.queryForList("SELECT CONCAT(STATUS_TYPE, ' ', CATEGORY_ID, ' ', REPUTATION_TYPE) FROM CLASSIFIED_ARTICLE_LOG ORDER BY LOG_ID", String.class));

		admin.copyClassifiedArticleWithLog(37, "3002", phone, tv, 0, 0, 0, 0, ReputationType.NEGATIVE, ReputationType.NEGATIVE);
		// A copy keeps the phone row and adds a tv row.
		assertEquals(2, service.selectClassifiedArticleByArticleID(37, "3002").size());
		assertEquals(tv, service.selectClassifiedArticleByArticleID("3002", new int[] {tv}).getCategoryID());
		admin.updateClassifiedArticle("3002", tv, tv, 0, 0, 0, 0, ReputationType.NEGATIVE, ReputationType.POSITIVE);
		// Removes the phone row, leaving the positive tv row.
		admin.deleteClassifiedArticleWithLog(37, "3002", phone, 0, 0, ReputationType.NEGATIVE);
		List<ClassifiedData> left = service.selectClassifiedArticleByArticleID(-1, "3002", new int[] {phone, tv});
		assertEquals(1, left.size());
		assertEquals(ReputationType.POSITIVE, left.get(0).getReputationType());
		admin.insertClassifiedArticleLog(37, "3002", tv, 0, 0, ReputationType.POSITIVE, ClassifiedLogType.IN);
		// Copy, delete and the manual IN entry, in log order.
		assertEquals(List.of("C", "D", "I"), jdbc.queryForList("SELECT STATUS_TYPE FROM CLASSIFIED_ARTICLE_LOG WHERE ARTICLE_ID = '3002' ORDER BY LOG_ID", String.class));

		// the reputation of each article in the categories, or the one asked for
		List<Article> articles = service.getAricleList(SiteType.TWITTER, List.of("3001", "3002"), null, false);
		// Each article takes its reputation in the given categories: 3001 neutral after the move,
		// 3002 positive after the update.
		service.setCategoryArticleReputation(new int[] {tv}, articles, null);
		assertEquals(ReputationType.NEUTRAL, articles.get(0).getReputationType());
		assertEquals(ReputationType.POSITIVE, articles.get(1).getReputationType());
		// A reputation array overrides the stored ones.
		service.setCategoryArticleReputation(new int[] {tv}, articles, new ReputationType[] {ReputationType.NEGATIVE});
		assertEquals(ReputationType.NEGATIVE, articles.get(0).getReputationType());
	}

	@Test
	public void alarmsExpandAllAndListTheirArticles() throws Exception {
		// No site types and no category: this alarm is read back with every site type and
		// reputation.
		int one = admin.insertAlarm(null, null, new CastType[] {CastType.SMS, CastType.MAIL}, AlarmType.WHEN_CLASSIFIED, 0, UnitType.COUNT,
				"a@x", "010", 38, "yoo");
		admin.insertAlarm(new SiteType[] {SiteType.TWITTER}, "kim", new CastType[] {CastType.MESSAGE}, AlarmType.WHEN_SOMEONE_WRITTEN, 0, UnitType.COUNT,
				41, "phone", "b@x", null, 38, "yoo");
		admin.insertAlarm(new SiteType[] {SiteType.BLOG}, null, new CastType[] {CastType.MAIL}, AlarmType.DIFF_ONEDAY, 10, UnitType.PERCENT,
				41, "phone", new ReputationType[] {ReputationType.NEGATIVE}, null, null, 38, "yoo");
		assertEquals(1, one);
		// Added after the alarms, yet the third alarm is read back with this name, so names come
		// from CODE when alarms are read.
		jdbc.update("INSERT INTO CODE (CODE_GROUP, CODE_CD, CODE_NAME) VALUES ('ALARM_TYPE', '0003', 'Daily rise')");

		List<Alarm> all = service.selectAlarm("yoo", 0, 10);
		assertEquals(3, all.size());
		// The list is newest first, so the alarm without site types is last.
		Alarm first = all.get(2);
		assertArrayEquals(new SiteType[] {SiteType.MEDIA, SiteType.TWITTER, SiteType.FACEBOOK, SiteType.BLOG}, first.getSiteTypeList());
		assertArrayEquals(new ReputationType[] {ReputationType.POSITIVE, ReputationType.NEGATIVE, ReputationType.NEUTRAL}, first.getReputationTypeList());
		assertArrayEquals(new CastType[] {CastType.SMS, CastType.MAIL}, first.getCastTypeList());
		assertEquals(-1, new AlarmLog(first).getEmailCount()); // a mail alarm's log waits for its mail
		assertEquals("Daily rise", all.get(0).getAlarmName());
		// Category 41 holds the second and third alarms.
		assertEquals(2, service.selectAlarm("yoo", 41, 0, 10).size());
		assertEquals(1, service.selectAlarm("yoo", 41, SiteType.BLOG, ReputationType.NEGATIVE, 0, 10).size());
		// Only the expanded first alarm includes MEDIA.
		assertEquals(1, service.selectAlarm("yoo", -1, SiteType.MEDIA, ReputationType.ALL, 0, 10).size());
		assertEquals(3, service.selectAlarmCount("yoo"));
		assertEquals(2, service.selectAlarmCount("yoo", 41));
		// The first alarm covers every reputation, and the second, given none, also matches
		// POSITIVE.
		assertEquals(2, service.selectAlarmCount("yoo", -1, SiteType.TWITTER, ReputationType.POSITIVE));
		// Index 1 is the second alarm, for one account on Twitter.
		long alarmID = all.get(1).getAlarmID();
		assertEquals("kim", service.selectAlarm(alarmID).getSiteID());

		// the alarm program's findings, with their articles from the engine
		jdbc.update("INSERT INTO ALARM_LOG (ALARM_ID, ARTICLE_ID, REPUTATION_TYPE) VALUES (?, '3001', 'P'), (?, '3003', 'E')", alarmID, alarmID);
		// Articles come from the engine, newest first, with the reputation stored in the log, so E
		// reads back as NEUTRAL.
		List<Article> found = service.selectAlarmArticle(Long.toString(alarmID), 0, 10);
		assertEquals(List.of("3003", "3001"), List.of(found.get(0).getArticleID(), found.get(1).getArticleID()));
		assertEquals(ReputationType.NEUTRAL, found.get(0).getReputationType());
		assertEquals(ReputationType.POSITIVE, found.get(1).getReputationType());
		List<Long> logIDs = jdbc.queryForList("SELECT ALARM_LOG_ID FROM ALARM_LOG ORDER BY ALARM_LOG_ID", Long.class);
		// Each call adds one to the count for its cast type: two SMS sends on the first log and
		// one mail on the second.
		assertEquals(1, service.updateAlarmLog(logIDs.get(0), CastType.SMS.getValue()));
		service.updateAlarmLog(logIDs.get(0), CastType.SMS.getValue());
		service.updateAlarmLog(logIDs.get(1), CastType.MAIL.getValue());
		List<AlarmLog> logs = service.selectAlarmLog(logIDs.get(0) + "," + logIDs.get(1));
		assertEquals(2, logs.get(0).getSmsCount());
		assertEquals(0, logs.get(0).getEmailCount()); // a message-only alarm sends no mail
		assertEquals(1, logs.get(1).getEmailCount());
		assertEquals("phone", logs.get(0).getCategoryName());

		admin.deleteAlarmLog(alarmID);
		admin.deleteAlarmLog(new long[] {alarmID});
		assertEquals(0, service.selectAlarmArticle(Long.toString(alarmID), 0, 10).size());
		admin.deleteAlarm(alarmID);
		// all.get(0) is the third alarm, so after both deletes only the first is left.
		admin.deleteAlarm(new long[] {all.get(0).getAlarmID()});
		assertEquals(1, service.selectAlarmCount("yoo"));
	}

	@Test
	public void noticesSmsAndImages() throws Exception {
		assertEquals(1, admin.insertNotice("first", "http://x/1"));
		admin.insertNotice("second", null);
		assertEquals(2, service.selectNoticeCount());
		// Newest first: offset 0 is the second notice.
		assertEquals("second", service.selectNotice(0, 1).get(0).getTitle());
		assertEquals(1, admin.deleteNotice(service.selectNotice(1, 1).get(0).getNoticeID()));
		assertEquals(1, service.selectNoticeCount());

		assertEquals(1, admin.insertSMSMessage("01011112222", "0200000000", "alarm: phone"));
		assertEquals("alarm: phone", jdbc.queryForObject("SELECT MESSAGE FROM SMS_MESSAGE WHERE RECEIVER_NUMBER = '01011112222'", String.class));

		long image = admin.insertImage("image/png", new byte[] {1, 2, 3});
		// Image IDs are consecutive.
		assertEquals(image + 1, admin.insertImage("image/gif", new byte[] {4}));
		assertEquals("image/png", service.selectImage(image).getType());
		assertArrayEquals(new byte[] {1, 2, 3}, service.selectImage(image).getBody());
		admin.deleteImage(image);
		assertNull(service.selectImage(image));
	}

	@Test
	public void articleFromTheDatabase() throws Exception {
		jdbc.update("INSERT INTO ARTICLE (ARTICLE_ID, CONTENT_ID, SITE_ID, WRITER_ID, TITLE, BODY, CREATE_DATE, SITE_TYPE, RETWEET) "
				+ "VALUES ('4001', 'c4001', 'han', 'han', 'stored', 'only in the database', '20310105090000', 'R', '0')");
		Article stored = service.selectArticleByArticleID("4001");
		assertEquals("only in the database", stored.getBody());
		// SITE_TYPE R reads back as BLOG.
		assertEquals(SiteType.BLOG, stored.getSiteType());
		assertNull(service.selectArticleByArticleID("4002"));
		// a scrap takes it from the database when the engine does not have it
		admin.insertArticleScrap("4001", "han", 1);
		assertEquals("stored", admin.selectScrapArticle("4001").getTitle());
	}

	@Test
	public void engineSearchesOnACategory() throws Exception {
		// Rule coffee with shop as the exclusive rule.
		int coffee = admin.insertCategory(39, "coffee", "coffee", "shop", "tasty", "bitter", null, null, null, null, FlagType.TRUE, "kim");
		Category category = service.selectCategory(coffee);
		// coffee matches 3001 and 3003, and shop excludes 3003, leaving 3001 first.
		assertEquals("3001", service.makeArticleList(service.search(SiteType.TWITTER, category, FROM, TO, null, null, 0, 10, false)).get(0).getArticleID());
		// A keyword narrows the search within the category, and with the last flag true the hit
		// comes back wrapped in <b>.
		SearchResult tasty = service.search(SiteType.TWITTER, category, FROM, TO, "tasty", null, 0, 10, true);
		assertEquals(1, tasty.getTotalCount());
		assertEquals("the coffee here is <b>tasty</b>", service.makeArticleList(tasty).get(0).getBody());
		// 3002 mentions bitter but does not match coffee.
		assertEquals(0, service.search(SiteType.TWITTER, category, FROM, TO, "bitter", null, 0, 10, false).getTotalCount());

		List<Article> articles = service.getAricleList(SiteType.TWITTER, List.of("3001", "3003"), null, false);
		// Highlights the category rule's terms in the articles passed in, including 3003, which
		// the search excludes.
		service.highlightCategoryArticle(articles, category);
		assertEquals("the <b>coffee</b> here is tasty", articles.get(0).getBody());
		assertEquals("a <b>coffee</b> shop with cheap tea", articles.get(1).getBody());

		// Registers tasty as a positive sentiment word, which becomes the only positive topic
		// among the category's articles.
		context.getBean(DictionaryDataManager.class).insertSentimentWord("tasty", SentimentType.POSITIVE, ClicheType.NO, "kim");
		assertEquals(List.of("tasty"), Arrays.asList(service.getSentimentTopic(SiteType.TWITTER, category, ReputationType.POSITIVE, FROM, TO, 0, 10).getTopic()));
		assertEquals(0, service.getSentimentTopic(SiteType.TWITTER, category, ReputationType.NEGATIVE, FROM, TO, 0, 10).getFetchCount());
	}
}
