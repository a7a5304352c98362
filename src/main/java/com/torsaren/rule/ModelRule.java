/*
 * Holds a model's rule as strings: its number, name, name key and status, plus search, exclude and
 * filter expressions stored under the same srq, xcq and flq keys that BrandRule uses. Fields are
 * set one at a time through the setters, or in bulk by setProperties from parallel name and value
 * arrays matched against the FD_ constants.
 */
package com.torsaren.rule;

public class ModelRule {

  private String mno;
  private String name;
  private String nameKey;
  private String search;
  private String exclude;
  private String filter;
  private String status;

  public ModelRule() {}



  public void setExclude(String exclude) {
    this.exclude = exclude;
  }



  public void setFilter(String filter) {
    this.filter = filter;
  }



  public void setMno(String mno) {
    this.mno = mno;
  }



  public void setName(String name) {
    this.name = name;
  }



  public void setNameKey(String nameKey) {
    this.nameKey = nameKey;
  }



  public void setSearch(String search) {
    this.search = search;
  }



  public void setStatus(String status) {
    this.status = status;
  }



  public String getExclude() {
    return exclude;
  }



  public String getFilter() {
    return filter;
  }



  public String getMno() {
    return mno;
  }



  public String getName() {
    return name;
  }



  public String getNameKey() {
    return nameKey;
  }



  public String getSearch() {
    return search;
  }



  public String getStatus() {
    return status;
  }



  /**
   * These are the keys matched by setProperties; the name key arrives under nmk, not under its
   * field name.
   */
  public static final String FD_MNO = "mno";
  public static final String FD_NAME = "name";
  public static final String FD_NAME_KEY = "nmk";
  public static final String FD_SEARCH = "srq";
  public static final String FD_EXCLUDE = "xcq";
  public static final String FD_FILTER = "flq";
  public static final String FD_STATUS = "status";


  /**
   * fieldValue must be at least as long as fieldName or an ArrayIndexOutOfBoundsException is
   * thrown. Unknown or null names are skipped. When a name repeats, the last value wins, so names
   * {mno, mno} with values {1, 2} leave mno as 2.
   */
  public void setProperties(String[] fieldName, String[] fieldValue) {
    final int size = fieldName.length;
    for (int i = 0; i < size; i++) {
      if (FD_MNO.equals(fieldName[i])) {
        this.mno = fieldValue[i];
      } else if (FD_NAME.equals(fieldName[i])) {
        this.name = fieldValue[i];
      } else if (FD_NAME_KEY.equals(fieldName[i])) {
        this.nameKey = fieldValue[i];
      } else if (FD_SEARCH.equals(fieldName[i])) {
        this.search = fieldValue[i];
      } else if (FD_EXCLUDE.equals(fieldName[i])) {
        this.exclude = fieldValue[i];
      } else if (FD_FILTER.equals(fieldName[i])) {
        this.filter = fieldValue[i];
      } else if (FD_STATUS.equals(fieldName[i])) {
        this.status = fieldValue[i];
      }
    }
  }

}
