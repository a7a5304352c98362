package com.torsaren;

import com.torsaren.dbms.schema.user.User;
import com.torsaren.exception.TrendUpException;
import com.torsaren.service.AdminDataManager;
import com.torsaren.service.ServiceDataManager;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The README's example: the project's Spring context, and a few jobs called as the web application calls them.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			AdminDataManager admin = context.getBean(AdminDataManager.class);
			ServiceDataManager service = context.getBean(ServiceDataManager.class);

			int domainID = admin.insertDomain("example", null, "README example", "20240101", "20991231", null, null, null);
			System.out.println("domain " + domainID + ": " + service.selectDomain(domainID).getDomainName());
			for (String id : new String[] {"example-" + domainID + "-kim", "example-" + domainID + "-lee"}) {
				admin.insertUser(id, id.substring(id.lastIndexOf('-') + 1), "secret", null, null, null, 0, domainID, "example", null, null, 0);
			}

			String first = "example-" + domainID + "-kim";
			System.out.println("login " + first + " with the right password: " + admin.selectUserByPassword(first, "secret").getUserName());
			try {
				admin.selectUserByPassword(first, "wrong");
			} catch (TrendUpException e) {
				System.out.println("login " + first + " with a wrong password: " + e.getMessage());
			}

			System.out.println("users of domain " + domainID + ": " + service.selectUserListCount(domainID, null, null));
			for (User user : service.selectUserList(domainID, null, null, 0, 10)) {
				System.out.println("  " + user.getUserID() + " " + user.getUserName() + " " + user.getCreateDate());
			}
		}
	}
}
