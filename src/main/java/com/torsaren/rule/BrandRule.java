/*
 * Holds a brand's rule as plain strings: its number, three category names, a name, search, exclude
 * and filter expressions, an average and an active flag. Values arrive either through the
 * individual setters or in bulk through setProperties, which matches parallel name and value
 * arrays against the FD_ field-name constants. CampaignRule builds its combined search from the
 * search expression of a brand held this way, and takes its exclude and filter expressions from
 * that brand unchanged.
 */
package com.torsaren.rule;

public class BrandRule {
  public BrandRule() {}

      /**
       * These are the keys that setProperties recognises. FD_UPDTIME matches no branch there, so
       * an updtime entry is ignored.
       */
      public final static String FD_BNO = "bno";
      public final static String FD_C1NAME = "c1name";
      public final static String FD_C2NAME = "c2name";
      public final static String FD_C3NAME = "c3name";
      public final static String FD_NAME = "name";
      public final static String FD_SEARCH = "srq";
      public final static String FD_EXCLUDE = "xcq";
      public final static String FD_FILTER = "flq";
      public final static String FD_AVERAGE = "average";
      public final static String FD_ACTIVE = "active";
      public final static String FD_UPDTIME = "updtime";
      
  String bno;
  String c1name;
  String c2name;
  String c3name;
  String name;
  String search;
  String exclude;
  String filter;
  /**
   * select has no FD_ key, so setProperties never assigns it and only setSelect does.
   */
  String select;
  String average;
  String active;


public void setActive(String active) {
  this.active = active;
}

public void setAverage(String average) {
  this.average = average;
}

public void setBno(String bno) {
  this.bno = bno;
}

public void setC1name(String c1name) {
  this.c1name = c1name;
}

public void setC2name(String c2name) {
  this.c2name = c2name;
}

public void setC3name(String c3name) {
  this.c3name = c3name;
}

public void setExclude(String exclude) {
  this.exclude = exclude;
}

public void setFilter(String filter) {
  this.filter = filter;
}

public void setName(String name) {
  this.name = name;
}

public void setSearch(String search) {
  this.search = search;
}

public void setSelect(String select) {
  this.select = select;
}



public String getActive() {
  return active;
}

public String getAverage() {
  return average;
}

public String getBno() {
  return bno;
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

public String getExclude() {
  return exclude;
}

public String getFilter() {
  return filter;
}

public String getName() {
  return name;
}

public String getSearch() {
  return search;
}

public String getSelect() {
  return select;
}


/**
 * Walks both arrays by the same index, so fieldValue must be at least as long as fieldName or an
 * ArrayIndexOutOfBoundsException is thrown. Unknown names are skipped. A null name matches nothing
 * because each constant is the receiver of equals. A repeated name keeps its last value: names
 * {srq, bno, srq} with values {a, 7, b} leave search as b and bno as 7.
 */
public void setProperties(String[] fieldName, String[] fieldValue) {
  int size = fieldName.length;
  for (int i = 0 ; i < size  ; i++) {
     if(FD_BNO.equals(fieldName[i])) {
      this.bno = fieldValue[i];
    } else if(FD_C1NAME.equals(fieldName[i])) {
      this.c1name = fieldValue[i];
    } else if(FD_C2NAME.equals(fieldName[i])) {
      this.c2name = fieldValue[i];
    } else if(FD_C3NAME.equals(fieldName[i])) {
      this.c3name = fieldValue[i];
    } else if(FD_NAME.equals(fieldName[i])) {
      this.name = fieldValue[i];
    } else if(FD_SEARCH.equals(fieldName[i])) {
      this.search = fieldValue[i];
    } else if(FD_EXCLUDE.equals(fieldName[i])) {
      this.exclude = fieldValue[i];
    } else if(FD_FILTER.equals(fieldName[i])) {
      this.filter = fieldValue[i];
    } else if(FD_AVERAGE.equals(fieldName[i])) {
      this.average = fieldValue[i];
    } else if(FD_ACTIVE.equals(fieldName[i])) {
      this.active = fieldValue[i];
    }
  }
}

}
