/*
 * Holds a campaign's rule as strings and links it to the BrandRule it belongs to. Fields are
 * filled by the setters or by setProperties from parallel name and value arrays keyed by the FD_
 * constants. The getFull methods merge the campaign with its brand: the search joins the brand's
 * expression and the campaign's own with <and>, while exclude and filter come from the brand
 * alone. setBrand must therefore be called before any getFull method, or a NullPointerException
 * follows.
 */
package com.torsaren.rule;

public class CampaignRule {

  public CampaignRule() {

  }

  /**
   * These are the keys recognised by setProperties. FD_UPDTIME matches no branch there, and there
   * are no exclude or filter keys because those values come from the brand.
   */
  public final static String FD_CNO = "cno";
  public final static String FD_BNO = "bno";
  public final static String FD_C1NAME = "c1name";
  public final static String FD_C2NAME = "c2name";
  public final static String FD_C3NAME = "c3name";
  public final static String FD_BNAME = "bname";
  public final static String FD_NAME = "name";
  public final static String FD_SEARCH = "srq";
  public final static String FD_STARTDATE = "startdate";
  public final static String FD_ACTIVE = "active";
  public final static String FD_AVERAGE = "average";
  public final static String FD_UPDTIME = "updtime";

  String cno;
  String bno;
  String name;
  String search;
  String startDate;
  String active;
  String average;
  /**
   * c1name, c2name and c3name have getters but no setters, so only setProperties fills them.
   */
  String c1name;
  String c2name;
  String c3name;
  String bname;

  BrandRule brand;





  public void setActive(String active) {
    this.active = active;
  }

  public void setBno(String bno) {
    this.bno = bno;
  }

  public void setCno(String cno) {
    this.cno = cno;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSearch(String search) {
    this.search = search;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setBname(String brandName) {
    this.bname = brandName;
  }

  public void setAverage(String average) {
    this.average = average;
  }

  public void setBrand(BrandRule brand) {
    this.brand = brand;
  }

  public String getActive() {
    return active;
  }

  public String getBno() {
    return bno;
  }

  public String getCno() {
    return cno;
  }

  public String getName() {
    return name;
  }

  public String getSearch() {
    return search;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getBname() {
    return bname;
  }


  public String getC1name() {
    return c1name;
  }

  public String getC2name() {
    return c2name;
  }

  public String getC3name() {
    return c3name;
  }

  public String getAverage() {
    return average;
  }

  public BrandRule getBrand() {
    return brand;
  }

  /**
   * With a brand search of a and a campaign search of b, this returns (a)<and>(b); a null on
   * either side prints as null inside its parentheses.
   */
  public String getFullSearch() {
    return String.format("(%s)<and>(%s)", brand.getSearch(), search);
  }

  public String getFullExclude() {
    return brand.getExclude();
  }

  public String getFullFilter() {
    return brand.getFilter();
  }

  /**
   * Uses each name as the receiver of equals, so a null name throws NullPointerException. i
   * advances once per name whether or not it matched, which keeps value[i] paired with its name. A
   * repeated name keeps its last value.
   */
  public void setProperties(String[] name, String[] value) {
    int i = 0;
    for (String one : name) {
      if (one.equals(FD_CNO)) {
        this.cno = value[i];
      } else if (one.equals(FD_C1NAME)) {
        this.c1name = value[i];
      } else if (one.equals(FD_C2NAME)) {
        this.c2name = value[i];
      } else if (one.equals(FD_C3NAME)) {
        this.c3name = value[i];
      } else if (one.equals(FD_BNAME)) {
        this.bname = value[i];
      } else if (one.equals(FD_NAME)) {
        this.name = value[i];
      } else if (one.equals(FD_BNO)) {
        this.bno = value[i];
      } else if (one.equals(FD_BNAME)) {
        this.bname = value[i];
      } else if (one.equals(FD_SEARCH)) {
        this.search = value[i];
      } else if (one.equals(FD_STARTDATE)) {
        this.startDate = value[i];
      } else if (one.equals(FD_ACTIVE)) {
        this.active = value[i];
      } else if(one.equals(FD_AVERAGE)) {
        this.average = value[i];
      }


      i++;
    }


  }

}
