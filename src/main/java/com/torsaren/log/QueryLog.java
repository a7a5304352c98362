/*
 * Writes each query as one log4j info line holding the remote IP, domain number, user ID and
 * message, separated by spaces.
 */
package com.torsaren.log;

import org.apache.log4j.Logger;

public class QueryLog {
  private static Logger logger = Logger.getLogger(QueryLog.class);

  public static void logQuery(int domain, String userID, String remoteIP, String message) {
    logger.info(String.format("%s %d %s %s", remoteIP, domain, userID, message));
  }

}
