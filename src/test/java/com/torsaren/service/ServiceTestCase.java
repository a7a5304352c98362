/*
 * Builds the Spring context once per JVM and hands its service, admin and JDBC handles to
 * subclasses through static fields; each test class then reruns schema.sql on the same data
 * source.
 */
package com.torsaren.service;

import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import javax.sql.DataSource;

/**
 * The project's Spring context on the test database, its schema created anew for each test class.
 */
public abstract class ServiceTestCase {
	protected static ClassPathXmlApplicationContext context;
	protected static ServiceDataManager service;
	protected static AdminDataManager admin;
	protected static JdbcTemplate jdbc;

	@BeforeClass
	public static void createSchema() {
		// Static fields outlive a test class, so later classes reuse the first context.
		if (context == null) {
			System.setProperty("jdbc.url", "jdbc:mariadb://127.0.0.1:3306/torsaren_test?createDatabaseIfNotExist=true");
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
			service = context.getBean(ServiceDataManager.class);
			admin = context.getBean(AdminDataManager.class);
			jdbc = new JdbcTemplate(context.getBean(DataSource.class));
		}
		// Outside the guard, so it runs for every class.
		new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(context.getBean(DataSource.class));
	}
}
