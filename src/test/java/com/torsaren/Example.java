/*
 * Runs a short end-to-end scenario against the configured application. It creates a domain, adds
 * two users, checks password login and lists the users. It then loads three tweets into the search
 * engine and asks for a keyword search, a trend and a topic list. Every step prints its result,
 * and the steps are chained through the new domain id.
 */
package com.torsaren;

import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Article;
import com.torsaren.dbms.schema.user.User;
import com.torsaren.exception.TrendUpException;
import com.torsaren.ise.Engine;
import com.torsaren.ise.TopicResult;
import com.torsaren.ise.TrendResult;
import com.torsaren.service.AdminDataManager;
import com.torsaren.service.DictionaryDataManager;
import com.torsaren.service.ServiceDataManager;

import java.util.Arrays;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The README's example: the project's Spring context, and a few of the managers' methods called as the web application calls them.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// try-with-resources closes the Spring context, and with it its singleton beans, when the
		// scenario ends or fails.
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			AdminDataManager admin = context.getBean(AdminDataManager.class);
			ServiceDataManager service = context.getBean(ServiceDataManager.class);

			int domainID = admin.insertDomain("example", null, "README example", "20240101", "20991231", null, null, null);
			System.out.println("domain " + domainID + ": " + service.selectDomain(domainID).getDomainName());
			// User ids embed the domain id, giving "example-<id>-kim" and "example-<id>-lee"; the
			// user name is the text after the last hyphen.
			for (String id : new String[] {"example-" + domainID + "-kim", "example-" + domainID + "-lee"}) {
				admin.insertUser(id, id.substring(id.lastIndexOf('-') + 1), "secret", null, null, null, 0, domainID, "example", null, null, 0);
			}

			String first = "example-" + domainID + "-kim";
			System.out.println("login " + first + " with the right password: " + admin.selectUserByPassword(first, "secret").getUserName());
			// If the wrong-password lookup throws TrendUpException, the catch prints its message
			// and the scenario goes on.
			try {
				admin.selectUserByPassword(first, "wrong");
			} catch (TrendUpException e) {
				System.out.println("login " + first + " with a wrong password: " + e.getMessage());
			}

			System.out.println("users of domain " + domainID + ": " + service.selectUserListCount(domainID, null, null));
			for (User user : service.selectUserList(domainID, null, null, 0, 10)) {
				System.out.println("  " + user.getUserID() + " " + user.getUserName() + " " + user.getCreateDate());
			}

			// articles as the crawler puts them into the engine, then a search, a trend and a topic list on them
			Engine.insertBulk(service.getOnlineEngineAddress(), Engine.mediaListStr(SiteType.TWITTER.getCollection()), "article",
					"article_id content_id site_id writer_id title body create_date site_type sentiment", new String[][] {
						{"9001", "c9001", "kim", "kim", "new phone", "the new phone has a great camera", "20240101090000", "T", "1"},
						{"9002", "c9002", "lee", "lee", "phone battery", "the phone battery is bad", "20240102100000", "T", "2"},
						{"9003", "c9003", "park", "park", "tv night", "a quiet night with the tv", "20240102110000", "T", "0"}});
			// Each row's nine values follow the order of the nine space-separated field names
			// given to insertBulk, and every create date falls inside the 20240101 to 20240103
			// window the queries below use.
			System.out.println("search \"phone\" in 20240101-20240103:");
			for (Article article : service.makeArticleList(service.search(SiteType.TWITTER, "20240101", "20240103", "phone", null, null, "time desc", 0, 10, true, false))) {
				System.out.println("  " + article.getArticleID() + " " + article.getCreateDate() + " " + article.getBody());
			}
			TrendResult trend = service.getTopicTrend(SiteType.TWITTER, "phone", null, null, null, "20240101", "20240103");
			System.out.println("trend of \"phone\": " + Arrays.toString(trend.getTimeline()) + " total " + Arrays.toString(trend.getTrendCount())
					+ " positive " + Arrays.toString(trend.getPositiveCount()) + " negative " + Arrays.toString(trend.getNegativeCount()));
			// Inserted between the trend and topic calls, so only getTopicList runs after these
			// stop words exist.
			context.getBean(DictionaryDataManager.class).insertStopWord(new String[] {"the", "a", "is", "has", "with"}, "stop");
			TopicResult topics = service.getTopicList(SiteType.TWITTER, "20240101", "20240103", 0, 5);
			System.out.println("topics: " + Arrays.toString(topics.getTopic()) + " " + Arrays.toString(topics.getFrequency()));
		}
	}
}
