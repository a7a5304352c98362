/*
 * Exercises the user administration layer against the test database by writing through the
 * inherited admin object and reading back through the inherited service object. The writes cover
 * users, domains, companies, API clients, saved queries, domain sites and article scraps. Where no
 * admin insert is used, rows go in through the UserMapper bean or raw JDBC. Tests work on separate
 * user ids and domain numbers, and several check both the returned row counts and the state left
 * behind.
 */
package com.torsaren.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torsaren.constant.FlagType;
import com.torsaren.constant.OwnerType;
import com.torsaren.constant.ScrapSortType;
import com.torsaren.constant.kpi.SiteCodeGroup;
import com.torsaren.constant.service.MenuType;
import com.torsaren.constant.site.SiteSubType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.mapper.UserMapper;
import com.torsaren.dbms.schema.Article;
import com.torsaren.dbms.schema.user.Company;
import com.torsaren.dbms.schema.user.Domain;
import com.torsaren.dbms.schema.user.DomainQuery;
import com.torsaren.dbms.schema.user.DomainSite;
import com.torsaren.dbms.schema.user.User;
import com.torsaren.dbms.schema.user.UserQuery;
import com.torsaren.exception.TrendUpException;
import com.torsaren.util.PassWordGenerator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UserDataTest extends ServiceTestCase {

	/**
	 * Keeps the service's list order, so the paging assertions check ordering as well as
	 * membership.
	 */
	private static List<String> ids(List<User> users) {
		List<String> ids = new ArrayList<String>();
		for (User one : users) ids.add(one.getUserID());
		return ids;
	}

	@Test
	public void usersAndLogin() throws Exception {
		// The password is passed in plain form; the next assertions show it is stored as
		// PassWordGenerator.encrypt of that text, and that 7 is the domain id.
		admin.insertUser("kim", "Kim", "secret", "sales", "010", "kim@x", 1, 7, "root", null, null, 3);
		User user = service.selectUser("kim");
		assertEquals(PassWordGenerator.encrypt("secret"), user.getPassword());
		assertEquals(7, user.getDomainID());
		// Login by password takes the plain text and matches it against the stored hash.
		assertEquals("kim", admin.selectUserByPassword("kim", "secret").getUserID());

		admin.updateUser("kim", "Kim Y", null, null, "hr", "011", "kim@y", null, 5);
		admin.updateUserStatus("kim", FlagType.FALSE);
		user = service.selectUser("kim");
		assertEquals("Kim Y", user.getUserName());
		assertEquals(PassWordGenerator.encrypt("secret"), user.getPassword());
		assertEquals(FlagType.FALSE, user.getStatus());
		// Domain 7 with the FALSE status now holds exactly the one user disabled above.
		assertEquals(1, service.selectUserListCount(7, FlagType.FALSE, "Y"));
		// a new password logs in; the stored hash, as a password, does not
		admin.updateUser("kim", "Kim Y", "newer", null, "hr", "011", "kim@y", null, 5);
		assertEquals("kim", admin.selectUserByPassword("kim", "newer").getUserID());
		// Both the single hash and the hash of the hash must be refused, so neither the stored
		// value nor a re-hashed one works as a plain password.
		for (String hash : new String[] {PassWordGenerator.encrypt("newer"), PassWordGenerator.encrypt(PassWordGenerator.encrypt("newer"))}) {
			try {
				admin.selectUserByPassword("kim", hash);
				// Passing the candidate to fail names whichever value was wrongly accepted.
				fail(hash);
			} catch (TrendUpException e) {
			}
		}

		admin.deleteUser("kim");
		// After deletion the lookup returns null rather than throwing.
		assertNull(service.selectUser("kim"));
	}

	@Test
	public void wrongPasswordAndUnknownUserAreRefused() throws Exception {
		admin.insertUser("lee", "Lee", "right", null, null, null, 1, 8, "root", null, null, 0);
		// A wrong password and an unknown user id must both end in TrendUpException, not in a null
		// user.
		for (String[] login : new String[][] {{"lee", "wrong"}, {"nobody", "right"}}) {
			try {
				admin.selectUserByPassword(login[0], login[1]);
				fail();
			} catch (TrendUpException e) {
			}
		}
		// the MD5 path takes the stored hash as it is, and nothing else
		assertEquals("lee", admin.selectUserByMd5Password("lee", PassWordGenerator.encrypt("right")).getUserID());
		try {
			admin.selectUserByMd5Password("lee", "right");
			fail();
		} catch (TrendUpException e) {
			// The exact message text is pinned, so changing it breaks this test.
			assertEquals("wrong password", e.getMessage());
		}
	}

	@Test
	public void userListPagesByOffsetAndSize() throws Exception {
		for (String id : new String[] {"p1", "p2", "p3", "p4", "p5"})
			admin.insertUser(id, id, "pw", null, null, null, 1, 9, "root", null, null, 0);
		// Five users in domain 9 in insertion order: offset 0 size 2 gives p1,p2; offset 2 gives
		// p3,p4.
		assertEquals(List.of("p1", "p2"), ids(service.selectUserList(9, null, null, 0, 2)));
		assertEquals(List.of("p3", "p4"), ids(service.selectUserList(9, null, null, 2, 2)));
		// At offset 4 only p5 is left, so asking for 2 returns one row; the "p" filter matches all
		// five ids.
		assertEquals(List.of("p5"), ids(service.selectUserList(9, null, "p", 4, 2)));
		// The count ignores paging and reports all five users.
		assertEquals(5, service.selectUserListCount(9, null, null));
	}

	@Test
	public void deleteUserAndDataRemovesWhatTheUserOwns() throws Exception {
		admin.insertUser("park", "Park", "pw", null, null, null, 1, 10, "root", null, null, 0);
		UserMapper mapper = context.getBean(UserMapper.class);
		// The scrap is owned by park and sits in folder 1; site type TWITTER.
		mapper.insertArticleScrap("101", "c1", "s1", null, null, "s1", "t", "b", "20240101120000", SiteType.TWITTER, null, null, null, null, "park", 1);
		// Each table gets one row for park and one for another user, so the assertions show
		// deletion touches only park's rows.
		jdbc.update("INSERT INTO ALARM (USER_ID) VALUES ('park'), ('other')");
		jdbc.update("INSERT INTO GROUPS (GROUP_ID, USER_ID) VALUES (51, 'park'), (52, 'other')");
		// Categories are keyed by group, not user: group 51 belongs to park, group 52 to the other
		// user.
		jdbc.update("INSERT INTO USER_CATEGORY (GROUP_ID) VALUES (51), (52)");

		admin.deleteUserAndData("park");

		assertNull(service.selectUser("park"));
		// Folder -1 with SiteType.ALL counts all of park's scraps, which must now be zero.
		assertEquals(0, service.selectArticleScrapCount("park", -1, SiteType.ALL));
		assertEquals(List.of("other"), jdbc.queryForList("SELECT USER_ID FROM ALARM", String.class));
		assertEquals(List.of("other"), jdbc.queryForList("SELECT USER_ID FROM GROUPS", String.class));
		// Only the category of the surviving group 52 remains.
		assertEquals(List.of(52), jdbc.queryForList("SELECT GROUP_ID FROM USER_CATEGORY", Integer.class));
	}

	@Test
	public void domainsAndTheirProperties() throws Exception {
		// insertDomain returns the new domain id; alpha gets two service media and a null menu
		// array.
		int first = admin.insertDomain("alpha", null, "memo", "20240101", "20241231", null, new SiteType[] {SiteType.TWITTER, SiteType.BLOG}, "trial");
		int second = admin.insertDomain("beta", null, null, "20240101", "20241231", new MenuType[0], new SiteType[0], null);
		// Domain ids are handed out consecutively, so the second insert gets first + 1.
		assertEquals(first + 1, second);

		Domain domain = service.selectDomain(first);
		assertEquals("alpha", domain.getDomainName());
		assertArrayEquals(new SiteType[] {SiteType.TWITTER, SiteType.BLOG}, domain.getServiceMedia());
		assertEquals(1, service.selectDomainCount("alp"));
		// With an empty name filter and the arguments 1, 1 the single row returned is beta, the
		// second domain inserted.
		assertEquals("beta", service.selectDomain("", 1, 1).get(0).getDomainName());
		assertEquals(2, service.selectDomain().size());

		// Beta was stored with empty menu and media arrays, and isAllowedService still answers
		// true for an arbitrary name.
		assertTrue(service.selectDomain(second).isAllowedService("any"));
		admin.updateDomain(second, "gamma", null, "m", "20240201", "20240301", "paid", null, new SiteType[0]);
		admin.updateDomainStatus(second, FlagType.DISABLE);
		domain = service.selectDomain(second);
		assertEquals("gamma", domain.getDomainName());
		assertEquals("20240201", domain.getServiceDayFrom());
		assertEquals("paid", domain.getServiceType());
		// Only gamma was disabled, so the DISABLE filter finds exactly one domain.
		assertEquals(1, service.selectDomain(FlagType.DISABLE).size());

		admin.insertDomainProperty(first, "ALLOWED_IP", "10.0.0.*");
		admin.insertDomainProperty(first, "USE_COMPACT_ARTICLE", "NO");
		assertEquals(2, admin.selectDomainProperty(first).size());
		admin.updateDomainProperty(admin.selectDomainProperty(first, "USE_COMPACT_ARTICLE").getId(), "YES");
		// The domain object does not reload itself: properties must be set again after each update
		// before its getters reflect them.
		domain.setDomainProperty(admin.selectDomainProperty(first));
		// The property value "YES" is read as true.
		assertTrue(domain.getUseCompactArticle());
		assertTrue(domain.isAllowedIP("10.0.0.5"));
		// a wildcard octet stands for that octet only
		admin.updateDomainProperty(admin.selectDomainProperty(first, "ALLOWED_IP").getId(), "10.*.0.5");
		domain.setDomainProperty(admin.selectDomainProperty(first));
		assertTrue(domain.isAllowedIP("10.1.0.5"));
		assertFalse(domain.isAllowedIP("10.1.0.6"));
		// An unknown property name gives null, not an exception.
		assertNull(admin.selectDomainProperty(first, "OTHER"));
	}

	@Test
	public void companies() throws Exception {
		admin.insertCompany(3, "Acme", 0, "IT", "Ann", "02", "ann@acme", "root", 5L);
		// Both companies sit in group 3; the second uses -1 as its logo id.
		admin.insertCompany(3, "Beta", 0, "IT", "Bob", "03", "bob@beta", "root", -1L);
		List<Company> list = service.selectCompany(3);
		assertEquals(2, list.size());
		// The first listed company is taken to be Acme, whose name and logo the update then
		// changes.
		int id = list.get(0).getCompanyID();
		admin.updateCompany(id, 3, "Acme Corp", 0, "MF", "Ann", "02", "ann@acme", 6L);
		assertEquals("Acme Corp", service.selectCompanyByID(id).getCompanyName());
		assertEquals(6L, service.selectCompanyByID(id).getLogoImageID());
		admin.deleteCompany(id);
		assertNull(service.selectCompanyByID(id));
	}

	@Test
	public void apiClients() throws Exception {
		// insertApiClient returns the new client's key as a string; domain 4 gets two clients,
		// domain 5 one.
		String one = admin.insertApiClient(4, "20240101", "20241231", "search");
		admin.insertApiClient(4, "20240101", "20241231", "trend");
		admin.insertApiClient(5, "20240101", "20241231", "trend");
		assertEquals("search", service.selectApiClient(one).getAction());
		assertEquals(2, service.selectApiClient(4).size());

		// Update and delete return the number of rows they changed, 1 here.
		assertEquals(1, admin.updateApiClient(one, "20240201", "20240301", "topic"));
		assertEquals("20240201", service.selectApiClient(one).getFromDate());
		assertEquals(1, admin.deleteApiClient(one));
		assertNull(service.selectApiClient(one));
		// by domain: only that domain's clients go
		assertEquals(1, admin.deleteApiClient(4));
		assertEquals(1, service.selectApiClient(5).size());
	}

	@Test
	public void savedQueries() throws Exception {
		// The domain number is passed as a string here, "6".
		admin.insertUserQuery("6", "choi", "phones", "phone", null, null, null, "#sale");
		admin.insertUserQuery("6", "choi", "tv", "tv", "ad", null, null, null);
		List<UserQuery> list = service.selectUserQuery("choi");
		assertEquals(2, service.selectUserQueryCount("choi"));
		// Query ids are ints but the update and delete calls take them as strings.
		admin.updateUserQuery(Integer.toString(list.get(0).getQueryID()), "tvs", "tv", null, null, null, null);
		assertEquals("tvs", service.selectUserQuery("choi").get(0).getName());
		// Deletion has an array form and a single-id form; after both, choi has no saved queries.
		admin.deleteUserQuery(new String[] {Integer.toString(list.get(0).getQueryID())});
		admin.deleteUserQuery(Integer.toString(list.get(1).getQueryID()));
		assertEquals(0, service.selectUserQueryCount("choi"));
		admin.insertUserQuery("6", "choi", "again", "x", null, null, null, null);
		// Deleting by user id removes every query choi still has.
		admin.deleteUserQueryByUserID("choi");
		assertEquals(0, service.selectUserQueryCount("choi"));

		for (String name : new String[] {"q-a", "q-b", "q-c"})
			admin.insertDomainQuery(new DomainQuery(0, 6, name, name + " search", null, null, null));
		// An empty filter counts all three domain queries.
		assertEquals(3, service.selectDomainQueryCount(6, ""));
		// Sorted "NAME DESC" the order is q-c, q-b, q-a; with the arguments 1, 1 the single row
		// returned is q-b.
		List<DomainQuery> page = service.selectDomainQuery(6, "q-", "NAME DESC", 1, 1);
		assertEquals("q-b", page.get(0).getName());
		DomainQuery b = service.selectDomainQuery(6, "q-b").get(0);
		admin.updateDomainQuery(new DomainQuery(b.getQueryID(), 6, "q-b", "new", "ex", null, null));
		assertEquals("new", service.selectDomainQuery(6, "q-b").get(0).getSearchQuery());
		admin.deleteDomainQuery(new int[] {b.getQueryID()});
		// A null filter also counts all, leaving the two not deleted.
		assertEquals(2, service.selectDomainQueryCount(6, null));
	}

	@Test
	public void domainSites() throws Exception {
		admin.insertDomainSite(SiteType.TWITTER, 11, "acme", "Acme", "jung", OwnerType.OURCOMPANY, null);
		admin.insertDomainSite(SiteType.FACEBOOK, SiteSubType.PAGE, 11, "acmefb", "Acme FB", "jung", OwnerType.COMPETITOR, null);
		// This overload takes SiteType.ALL as the stored type plus two extra credential strings.
		admin.insertDomainSite(SiteType.ALL, SiteSubType.USER, 11, "all", "All", "jung", null, null, "fbid", "fbpw");
		// Asking with SiteType.ALL counts every site of domain 11, whatever its type.
		assertEquals(3, service.selectDomainSiteCount(SiteType.ALL, 11, null, null));
		// Type, subtype and owner all narrow the count to the one Facebook page.
		assertEquals(1, service.selectDomainSiteCount(SiteType.FACEBOOK, SiteSubType.PAGE, 11, "jung", null));
		DomainSite fb = service.selectDomainSite(SiteType.FACEBOOK, SiteSubType.PAGE, 11, null).get(0);
		assertEquals(OwnerType.COMPETITOR, fb.getOwnerType());

		// The twitter site "acme" already exists, so this updates its name and code group.
		admin.updateORInsertDomainSite(SiteType.TWITTER, null, 11, "acme", "Acme Korea", "jung", OwnerType.OURCOMPANY, SiteCodeGroup.KPI_WATCHINGINFLUENCER, null, null);
		List<DomainSite> watched = service.selectDomainSite(SiteType.TWITTER, 11, "jung", SiteCodeGroup.KPI_WATCHINGINFLUENCER);
		assertEquals("Acme Korea", watched.get(0).getSiteName());
		// The total stays at 3, showing the call above updated the row rather than inserting
		// another.
		assertEquals(3, service.selectDomainSiteCount(SiteType.ALL, 11, "jung", null));

		assertEquals(1, admin.deleteDomainSite(watched.get(0).getDomainSiteID()));
		// Sites can also be deleted by domain and site id; the "all" site is the one left.
		assertEquals(1, admin.deleteDomainSite(11, "acmefb"));
		assertEquals(1, service.selectDomainSite(SiteType.ALL, 11, "jung", null).size());
	}

	@Test
	public void articleScraps() throws Exception {
		UserMapper mapper = context.getBean(UserMapper.class);
		// Last argument is the folder: 201, 202 and 205 go to folder 1, 203 and 204 to folder 2.
		mapper.insertArticleScrap("201", "c", "s", "S", "1", "s", "b-title", "body", "20240102090000", SiteType.TWITTER, null, "u", null, null, "han", 1);
		mapper.insertArticleScrap("202", "c", "s", "S", "1", "s", "a-title", "body", "20240102100000", SiteType.BLOG, null, "u", null, null, "han", 1);
		mapper.insertArticleScrap("203", "c", "s", "S", "1", "s", "c-title", "phone", "20240103100000", SiteType.TWITTER, null, "u", null, null, "han", 2);
		mapper.insertArticleScrap("204", "c", "s", "S", "1", "s", "d-title", "body", "20240104100000", SiteType.TWITTER, null, "u", null, null, "han", 2);
		mapper.insertArticleScrap("205", "c", "s", "S", "1", "s", "z-title", "body", "20240105100000", SiteType.TWITTER, null, "u", null, null, "han", 1);

		assertEquals("a-title", admin.selectScrapArticle("202").getTitle());
		assertEquals(5, service.selectArticleScrapCount("han", -1, SiteType.ALL));
		// Only 203 has "phone" in its text and a date inside 20240101 to 20240103.
		assertEquals(1, service.selectArticleScrapCount("han", -1, SiteType.ALL, "phone", "20240101", "20240103"));
		// latest day first, then by title
		List<Article> folder1 = service.selectArticleScrap("han", 1, SiteType.ALL, ScrapSortType.DAILYTITLE, 0, 10);
		// Folder 1 has 205 on 0105, then 202 and 201 both on 0102, ordered a-title before b-title.
		assertEquals(List.of("z-title", "a-title", "b-title"), List.of(folder1.get(0).getTitle(), folder1.get(1).getTitle(), folder1.get(2).getTitle()));
		assertEquals(SiteType.BLOG, folder1.get(1).getSiteType());
		// Among twitter scraps in every folder, RECENT puts 205 first and page size 1 keeps only
		// it.
		assertEquals("205", service.selectArticleScrap("han", -1, SiteType.TWITTER, null, ScrapSortType.RECENT, null, null, 0, 1).get(0).getArticleID());

		// Removes 201, and 254 removes 203 from folder 2, leaving 3.
		admin.deleteArticleScrap(new String[] {"201"}, "han");
		admin.deleteArticleScrap(203L, "han", 2);
		assertEquals(3, service.selectArticleScrapCount("han", -1, SiteType.ALL));
		// 204 is in folder 2, so deleting it from folder 1 removes nothing and the count stays 3.
		admin.deleteArticleScrap(new long[] {204L}, "han", 1);
		assertEquals(3, service.selectArticleScrapCount("han", -1, SiteType.ALL));
		// Clearing folder 1 removes 202 and 205, leaving only 204 in folder 2.
		admin.deleteArticleScrap("han", 1);
		assertEquals(1, service.selectArticleScrapCount("han", 2, SiteType.ALL));
	}
}
