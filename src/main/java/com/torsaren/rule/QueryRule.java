/*
 * Holds a saved query as strings: its number, name, expression and memo, filled by the setters or
 * by setProperties from parallel name and value arrays.
 */
package com.torsaren.rule;

public class QueryRule {

  String qno;
  String name;
  String expr;
  String memo;

  public QueryRule() {}


  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setQno(String qno) {
    this.qno = qno;
  }

  /**
   * The argument is the query expression; it is stored in expr and read back by getExpr.
   */
  public void setExpr(String query) {
    this.expr = query;
  }

  public String getMemo() {
    return memo;
  }

  public String getName() {
    return name;
  }

  public String getQno() {
    return qno;
  }

  public String getExpr() {
    return expr;
  }

  public static final String FD_QNO = "qno";
  public static final String FD_NAME = "name";
  public static final String FD_EXPR = "expr";
  public static final String FD_MEMO = "memo";


   
  /**
   * Calls equals on each name, so a null entry throws NullPointerException. Unknown names are
   * skipped, and a repeated name keeps its last value.
   */
  public void setProperties(String[] fieldName, String[] fieldValue) {
    final int size = fieldName.length;
    for (int i = 0; i < size; i++) {
      if (fieldName[i].equals(FD_QNO)) {
        qno = fieldValue[i];
      } else if (fieldName[i].equals(FD_NAME)) {
        name = fieldValue[i];
      } else if (fieldName[i].equals(FD_EXPR)) {
        expr = fieldValue[i];
      } else if (fieldName[i].equals(FD_MEMO)) {
        memo = fieldValue[i];
      }
    }

  }

}
