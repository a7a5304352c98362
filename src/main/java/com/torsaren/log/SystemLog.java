/*
 * Static wrappers around one log4j logger; warning logs an exception's message together with its
 * stack trace at warn level.
 */
package com.torsaren.log;

import org.apache.log4j.Logger;

public class SystemLog {
  private static Logger logger = Logger.getLogger(SystemLog.class);

  public static void info(String message) {
    logger.info(message);
  }

  public static void error(String message) {
    logger.error(message);
  }

  public static void warning(Exception e) {
    logger.warn(e.getMessage(), e);
  }
}
