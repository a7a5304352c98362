/*
 * Records user activity as log4j info lines that share one layout: remote IP, a one-letter kind
 * marker, domain number, user ID, then the visited menu, action, URL or query text.
 */
package com.torsaren.log;

import org.apache.log4j.Logger;

public class UserAction {
  private static Logger logger = Logger.getLogger(UserAction.class);

  /**
   * The markers are V for visits, M for managing actions, E for external URLs and Q for queries,
   * and String.format prints a null argument as the word null.
   */
  public static void logVisitAction(final int domain, final String userID, final String menu,
      final String remoteIP) {
    logger.info(String.format("%s V %d %s %s", remoteIP, domain, userID, menu));
  }

  public static void logManagingAction(final int domain, final String userID, final String action,
      final String remoteIP) {
    logger.info(String.format("%s M %d %s %s", remoteIP, domain, userID, action));
  }

  public static void logExternalURL(final int domain, final String userID, final String url,
      final String remoteIP) {
    logger.info(String.format("%s E %d %s %s", remoteIP, domain, userID, url));
  }

  public static void logQuery(final int domain, final String userID, final String remoteIP,
      final String message) {
    logger.info(String.format("%s Q %d %s %s", remoteIP, domain, userID, message));
  }
}
