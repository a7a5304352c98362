/*
 * Writes one log4j info line per query or page visit, each starting with the remote IP, then the
 * domain number and user ID; visit lines carry a V marker before the domain.
 */
package com.torsaren.log;

import org.apache.log4j.Logger;

public class QueryAction {
  private static Logger logger = Logger.getLogger(QueryAction.class);

  public static void logQuery(final int domain, final String userID, final String remoteIP,
      final String message) {
    logger.info(String.format("%s %d %s %s", remoteIP, domain, userID, message));
  }

  public static void logVisitAction(int domain, String userID, String menu, String remoteIP) {
    logger.info(String.format("%s V %d %s %s", remoteIP, domain, userID, menu));
  }
}
