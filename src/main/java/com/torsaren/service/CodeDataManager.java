/*
 * Looks up code lists by CodeGroup through commonMapper. It keeps the two influencer groups in
 * memory after their first load, until refreshInfluencerGroup reloads both.
 */
package com.torsaren.service;

import com.torsaren.constant.CodeGroup;
import com.torsaren.constant.FlagType;
import com.torsaren.dbms.schema.Code;

import java.util.List;

public class CodeDataManager extends DataManager {

  public static final int LEVEL0_EMTPY_GROUP_CODE = -9000;
  public static final int LEVEL1_EMPTY_GROUP_CODE = -9900;

  private List<Code> twitterInfluencerGroup;
  private List<Code> facebookInfluencerGroup;

  /**
   * Asks commonMapper for the group's codes with FlagType.TRUE, leaving the other three criteria
   * null.
   */
  public List<Code> selectCode(final CodeGroup codeGroup) {
    return commonMapper.selectCode(codeGroup, null, null, null, FlagType.TRUE);
  }

  /**
   * Narrows the lookup to one code and returns the first row through the inherited
   * getFirstElement.
   */
  public Code selectCode(final CodeGroup codeGroup, final String code) {
    return getFirstElement(commonMapper.selectCode(codeGroup, code, null, null, FlagType.TRUE));
  }

  /**
   * Queries on the first call and returns the same list afterwards. A null result is not kept, so
   * the next call queries again.
   */
  public List<Code> getTwitterInfluencerGroup() {
    if (twitterInfluencerGroup == null) {
      twitterInfluencerGroup = selectCode(CodeGroup.TWITTERGROUP);
    }
    return twitterInfluencerGroup;
  }


  public List<Code> getFacebookInfluencerGroup() {
    if (facebookInfluencerGroup == null) {
      facebookInfluencerGroup = selectCode(CodeGroup.FACEBOOKGROUP);
    }
    return facebookInfluencerGroup;
  }

  public void refreshInfluencerGroup() {
    twitterInfluencerGroup = selectCode(CodeGroup.TWITTERGROUP);
    facebookInfluencerGroup = selectCode(CodeGroup.FACEBOOKGROUP);
  }

  public List<Code> selectAlarmType() {
    return selectCode(CodeGroup.ALARM_TYPE);
  }

}
