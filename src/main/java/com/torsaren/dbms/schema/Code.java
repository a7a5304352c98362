package com.torsaren.dbms.schema;

import com.torsaren.constant.CodeGroup;
import com.torsaren.constant.FlagType;

/**
 * 임의의 코드 테이블과 매칭되는 클래스를 만듦.<br/>
 * 
 */
public class Code extends Schema {

	private String codeGroup;
	private String codeCD;
	private String codeName;
	private String parentCodeGroup;
	private String parentCodeCD;
	private String status;
	private String createDate;
	private String createUserID;

	public CodeGroup getCodeGroup() {
		// The raw group string is converted on every call, and the setter accepts any value
		// without checking it.
		return CodeGroup.valueOf(this.codeGroup);
	}

	/**
	 * set codegroup
	 * 
	 * @param codeGroup
	 */
	public void setCodeGroup(String codeGroup) {
		this.codeGroup = codeGroup;
	}

	/**
	 * Get codeCD of this categories
	 * 
	 * @return 코드CD
	 */
	public String getCodeCD() {
		// These getters return "" for null, so callers cannot tell an unset field from an empty
		// one.
		return this.codeCD == null ? "" : this.codeCD;
	}

	/**
	 * Set codeCD of this categories
	 * 
	 * @param codeCD
	 */
	public void setCodeCD(String codeCD) {
		this.codeCD = codeCD;
	}

	/**
	 * 
	 * @return codeName
	 */
	public String getCodeName() {
		return this.codeName == null ? "" : this.codeName;
	}

	/**
	 * set codeName
	 * 
	 * @param codeName
	 */
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	/**
	 * 
	 * @return parentCodeGroup
	 */
	public String getparentCodeGroup() {
		return this.parentCodeGroup == null ? "" : this.parentCodeGroup;
	}

	/**
	 * set parentCodeGroup
	 * 
	 * @param parentCodeGroup
	 */
	public void setparentCodeGroup(String parentCodeGroup) {
		this.parentCodeGroup = parentCodeGroup;
	}

	/**
	 * 
	 * @return parentCodeCD
	 */
	public String getparentCodeCD() {
		return this.parentCodeCD == null ? "" : this.parentCodeCD;
	}

	/**
	 * set parentCodeCD
	 * 
	 * @param parentCodeCD
	 */
	public void setparentCodeCD(String parentCodeCD) {
		this.parentCodeCD = parentCodeCD;
	}

	/**
	 * The status is stored as a raw flag string and parsed into FlagType on every read.
	 */
	public FlagType getStatus() {
		return FlagType.parse(this.status);
	}

	/**
	 * set status
	 * 
	 * @param status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreateDate() {
		return this.createDate == null ? "" : this.createDate;
	}

	/**
	 * Set createDate
	 * 
	 * @param createDate
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreateUserID() {
		return this.createUserID == null ? "" : this.createUserID;
	}

	/**
	 * Set CreateUserID
	 * 
	 * @param createUserID
	 */
	public void setCreateUserID(String createUserID) {
		this.createUserID = createUserID;
	}

}
