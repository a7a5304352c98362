/*
 * Checks the one-line format of each action and system logger by capturing everything the root
 * logger writes into a string and comparing it line by line.
 */
package com.torsaren.log;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class LogTest {

	@Test
	public void actionLogsWriteOneLineEach() {
		StringWriter out = new StringWriter();
		// %c{1} keeps only the last part of the logger name and %p the level, so each expected
		// line starts with the class name and level.
		WriterAppender appender = new WriterAppender(new PatternLayout("%c{1} %p %m%n"), out);
		Logger.getRootLogger().addAppender(appender);
		try {
			// Arguments come in as id, user, address, query, but the written line puts the address
			// first.
			QueryAction.logQuery(3, "kim", "10.0.0.1", "search phone");
			QueryAction.logVisitAction(3, "kim", "trend", "10.0.0.1");
			QueryLog.logQuery(3, "kim", "10.0.0.1", "search tv");
			UserAction.logVisitAction(3, "kim", "brand", "10.0.0.1");
			UserAction.logManagingAction(3, "kim", "add user", "10.0.0.1");
			UserAction.logExternalURL(3, "kim", "http://x", "10.0.0.1");
			UserAction.logQuery(3, "kim", "10.0.0.1", "q");
			SystemLog.info("started");
			SystemLog.error("failed");
			SystemLog.warning(new Exception("odd"));
		} finally {
			// Detached in finally so that later tests' logging does not keep going into this
			// writer.
			Logger.getRootLogger().removeAppender(appender);
		}
		String[] lines = out.toString().split("\n");
		assertEquals("QueryAction INFO 10.0.0.1 3 kim search phone", lines[0]);
		// Visit lines put the letter V after the address; the managing, external-link and query
		// lines use M, E and Q.
		assertEquals("QueryAction INFO 10.0.0.1 V 3 kim trend", lines[1]);
		assertEquals("QueryLog INFO 10.0.0.1 3 kim search tv", lines[2]);
		assertEquals("UserAction INFO 10.0.0.1 V 3 kim brand", lines[3]);
		assertEquals("UserAction INFO 10.0.0.1 M 3 kim add user", lines[4]);
		assertEquals("UserAction INFO 10.0.0.1 E 3 kim http://x", lines[5]);
		assertEquals("UserAction INFO 10.0.0.1 Q 3 kim q", lines[6]);
		assertEquals("SystemLog INFO started", lines[7]);
		assertEquals("SystemLog ERROR failed", lines[8]);
		// An exception is logged at WARN with only its message.
		assertEquals("SystemLog WARN odd", lines[9]);
	}
}
