/*
 * Holds one user's login and page view counts for a log date kept as a digit string, which is
 * reformatted with dashes for display.
 */
package com.torsaren.dbms.schema;

public class VisitLog {

  private String  logDate;
  private String  userID;
  private int     loginCount;
  private int     pageViewCount;

  public String getLogDate()
  {
    return logDate;
  }

  public int getLoginCount()
  {
    return this.loginCount;
  }

  public int getPageViewCount()
  {
    return this.pageViewCount;
  }

  public String getUserID() {
    return this.userID;
  }

  public void setLogDate( String logDate )
  {
    this.logDate = logDate;
  }

  public void setLoginCount( int loginCount )
  {
    this.loginCount = loginCount;
  }

  public void setPageViewCount( int pageViewCount )
  {
    this.pageViewCount = pageViewCount;
  }

  public void setUserID( String userID )
  {
    this.userID = userID;
  }

  /**
   * Needs at least eight characters, e.g. "12345678" gives "1234-56-78"; a null or shorter logDate
   * throws.
   */
  public String getFormedDate() {
    return String.format("%s-%s-%s", this.logDate.substring(0, 4), this.logDate.substring(4, 6),
        this.logDate.substring(6, 8));
  }

  /**
   * VisitLog is not a Schema subclass, so this fixed format takes the place of the reflective
   * dump.
   */
  @Override
  public String toString()
  {
    return String.format("Date: %s, ID: %s, Login: %d, PageView: %d", this.logDate, this.userID, this.loginCount, this.pageViewCount);
  }
}
