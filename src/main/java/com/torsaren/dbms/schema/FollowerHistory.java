/*
 * Holds one account's current follower total next to totals recorded at earlier points (a day, a
 * week and a month before, plus one free comparison point) and derives the change from each. Every
 * diff getter subtracts the earlier total from totalFollow. Each Formed getter passes the raw
 * number to Schema's grouping formatters, which add a leading plus sign only to positive diffs.
 */
package com.torsaren.dbms.schema;

public class FollowerHistory extends Schema
{
  private int totalFollow   = 0;
  private int pureFollow    = 0;

  /**
   * Comparison total for an arbitrary earlier point, kept apart from the fixed day, week and month
   * snapshots.
   */
  private int theFollowBefore = 0;

  /**
   * Snapshots default to 0, so a snapshot that is never set makes its diff equal to the whole
   * current total.
   */
  private int oneDayBefore  = 0;
  private int oneWeekBefore = 0;
  private int oneMonthBefore= 0;

  public int getTotalFollow()
  {
    return totalFollow;
  }
  public String getFormedTotalFollow()
  {
    return getFormedNumber(getTotalFollow());
  }

  public void setTotalFollow(int totalFollow)
  {
    this.totalFollow = totalFollow;
  }

  public int getPureFollow()
  {
    return pureFollow;
  }
  public String getFormedPureFollow()
  {
    return getFormedNumber(getPureFollow());
  }

  public void setPureFollow(int pureFollow)
  {
    this.pureFollow = pureFollow;
  }

  public int getOneDayBefore()
  {
    return oneDayBefore;
  }
  public String getFormedOneDayBefore()
  {
    return getFormedNumber(getOneDayBefore());
  }

  public void setOneDayBefore(int oneDayBefore)
  {
    this.oneDayBefore = oneDayBefore;
  }

  public int getOneWeekBefore()
  {
    return oneWeekBefore;
  }
  public String getFormedOneWeekBefore()
  {
    return getFormedNumber(getOneWeekBefore());
  }

  public void setOneWeekBefore(int oneWeekBefore)
  {
    this.oneWeekBefore = oneWeekBefore;
  }

  public int getOneMonthBefore()
  {
    return oneMonthBefore;
  }
  public String getFormedOneMonthBefore()
  {
    return getFormedNumber(getOneMonthBefore());
  }

  public void setOneMonthBefore(int oneMonthBefore)
  {
    this.oneMonthBefore = oneMonthBefore;
  }

  /**
   * Example: totalFollow 1200 and oneDayBefore 1000 give 200, which getFormedOneDayDiff shows as
   * "+200"; a drop to 950 gives -50, shown as "-50".
   */
  public int getOneDayDiff()
  {
    return totalFollow - oneDayBefore;
  }
  public String getFormedOneDayDiff()
  {
    return getFormedNumberWithOperator(getOneDayDiff());
  }

  public int getOneWeekDiff()
  {
    return totalFollow - oneWeekBefore;
  }
  public String getFormedOneWeekDiff()
  {
    return getFormedNumberWithOperator(getOneWeekDiff());
  }

  public int getOneMonthDiff()
  {
    return totalFollow - oneMonthBefore;
  }
  public String getFormedOneMonthDiff()
  {
    return getFormedNumberWithOperator(getOneMonthDiff());
  }



  public int getTheFollowBefore()
  {
    return theFollowBefore;
  }

  public void setTheFollowBefore(int cmpBefore)
  {
    this.theFollowBefore = cmpBefore;
  }

  public int getTheFollowBeforeDiff()
  {
    return totalFollow - theFollowBefore;
  }

  public String getFormedTheFollowBeforeDiff()
  {
    return getFormedNumberWithOperator(getTheFollowBeforeDiff());
  }
}
