/*
 * Holds one company record as plain fields with a getter and setter for each. Setters store values
 * unchanged, and every String getter turns a null field into an empty string, so callers can print
 * or compare results without null checks. The status code is kept raw and converted to a FlagType
 * only when it is read.
 */
package com.torsaren.dbms.schema.user;

import com.torsaren.constant.FlagType;
import com.torsaren.dbms.schema.Schema;

/**
 * 회사 정보
 * 
 * 
 */
public class Company extends Schema {
	/** 회사 ID */
	private int companyID;

	/** 회사명 */
	private String companyName;

	/** 상위 회사 ID */
	private int parentCompanyID;

	/** 회사 종류 */
	private String industryCD;

	/** 회사 관리자 이름 */
	private String adminName;

	/** 회사 관리자 전화번호 */
	private String adminTel;

	/** 회사 관리자 이메일 */
	private String adminEmail;

	/** 회사 서비스 상태 */
	private String status;

	/** 생성일시 */
	private String createDate;

	/** 등록한 사람 */
	private String createUserID;

	/** 회사 로고 */
	private String logoImage;
	
	/** 회사 로고 대응 image ID */
	private long logoImageID;
	
	/**
	 * companyID is a primitive int, so it reads 0 until setCompanyID is called; parentCompanyID
	 * and logoImageID behave the same way.
	 */
	public int getCompanyID() {
		return companyID;
	}

	public void setCompanyID(int companyID) {
		this.companyID = companyID;
	}

	public String getCompanyName() {
		// A null name comes back as an empty string, so this getter never returns null.
		return (companyName == null ? "" : companyName);
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public int getParentCompanyID() {
		return parentCompanyID;
	}

	public void setParentCompanyID(int parentCompanyID) {
		this.parentCompanyID = parentCompanyID;
	}

	public String getIndustryCD() {
		return (industryCD == null ? "" : industryCD);
	}

	public void setIndustryCD(String industryCD) {
		this.industryCD = industryCD;
	}

	public String getAdminName() {
		return (adminName == null ? "" : adminName);
	}

	public void setAdminName(String adminName) {
		this.adminName = adminName;
	}

	public String getAdminTel() {
		return (adminTel == null ? "" : adminTel);
	}

	public void setAdminTel(String adminTel) {
		this.adminTel = adminTel;
	}

	public String getAdminEmail() {
		return (adminEmail == null ? "" : adminEmail);
	}

	public void setAdminEmail(String adminEmail) {
		this.adminEmail = adminEmail;
	}

	/**
	 * The raw status string is converted by FlagType.parse on every call, and setStatus does no
	 * checking, so what an unknown or null code yields is decided by FlagType.
	 */
	public FlagType getStatus() {
		return FlagType.parse(status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreateDate() {
		return (createDate == null ? "" : createDate);
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreateUserID() {
		return (createUserID == null ? "" : createUserID);
	}

	public void setCreateUserID(String createUserID) {
		this.createUserID = createUserID;
	}

	public String getLogoImage() {
		return (logoImage == null ? "" : logoImage);
	}

	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}

	/**
	 * Defaults to 0 when never set, independently of whether the logoImage string is set.
	 */
	public long getLogoImageID() {
		return logoImageID;
	}

	public void setLogoImageID(long logoImageID) {
		this.logoImageID = logoImageID;
	}
}
