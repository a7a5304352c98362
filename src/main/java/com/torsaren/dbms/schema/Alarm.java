/*
 * Holds one alarm's settings with its codes kept as raw strings, and turns them into enums or
 * display text on each read. Site, cast and reputation strings parse into enum arrays, while unit
 * and status parse into single values. The ...ListLabel getters join the parsed labels with
 * commas. Phone and e-mail fields hold semicolon-separated lists, which the ...ArrayList getters
 * split and tidy. AlarmLog copies most of these fields through its constructor.
 */
package com.torsaren.dbms.schema;

import com.torsaren.constant.FlagType;
import com.torsaren.constant.ReputationType;
import com.torsaren.constant.alarm.AlarmType;
import com.torsaren.constant.alarm.CastType;
import com.torsaren.constant.alarm.UnitType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class Alarm extends Schema{
	private int domainID;
	private long alarmID;
	private String siteType;
	private String siteID;
	private String castType;
	private String alarmType;
	private String alarmName;
	private long alarmValue;
	private String unitType;
	private int categoryID;
	private String categoryName; 
	private String reputationType;
	private String userID;
	private String createDate;
	private String status;
	private String phoneList;
	private String emailList;

	public int getDomainID() {
		return domainID;
	}

	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}	

	public long getAlarmID() {
		return alarmID;
	}

	public void setAlarmID(long alarmID) {
		this.alarmID = alarmID;
	}

	/**
	 * Parses the stored string on every call, so a change through setSiteType shows up at once;
	 * nothing is cached.
	 */
	public SiteType[] getSiteTypeList() {
		return SiteType.parseList(siteType);
	}

	public void setSiteType(String site) {
		this.siteType = site;
	}

	public String getSiteType() {
		return siteType;
	}

	public String getSiteID() {
		return siteID;
	}

	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	public String getCastType() {
		return castType;
	}

	public void setCastType(String castType) {
		this.castType = castType;
	}

	public CastType[] getCastTypeList(){
		return CastType.parseList(castType);
	}

	/**
	 * Trims on every read and throws NullPointerException while alarmType is unset; AlarmLog's
	 * copy constructor calls this, so the source alarm needs a type.
	 */
	public String getAlarmType() {
		return alarmType.trim();
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public long getAlarmValue() {
		return alarmValue;
	}

	public void setAlarmValue(long alarmValue) {
		this.alarmValue = alarmValue;
	}
	
	public UnitType getUnitType() {
		return UnitType.parse(unitType);
	}
	
	public String getUnitTypeStr() {
		return unitType;
	}
	
	/**
	 * Falls back to an empty string when UnitType.parse returns null, so getDetailAlarmValue can
	 * append the label without producing "null".
	 */
	public String getUnitTypeLabel() {
		UnitType type = UnitType.parse(unitType);
		return type == null ? "" : type.getLabel();
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public int getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}
	
	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getCreateDate() {
		return createDate;
	}
	/**
	 * Hands the raw createDate and "-" to DateUtil.formatDate; the stored value is not changed.
	 */
	public String getFormedCreateDate() {
		return DateUtil.formatDate(createDate, "-");
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public FlagType getStatus() {
		return FlagType.parse(status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAlarmName() {
		return alarmName;
	}

	public void setAlarmName(String alarmName) {
		this.alarmName = alarmName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}	

	public ReputationType getReputationType(){
		return ReputationType.Parse(reputationType);
	}
	
	public String getReputationTypeStr(){
		return reputationType;
	}
	
	public ReputationType[] getReputationTypeList(){
		return ReputationType.parseList(reputationType);
	}
		
	/**
	 * Puts a comma before each label and then drops the first character, so labels A and B build
	 * ",A,B" and return "A,B"; with no types the empty string is returned as it is.
	 */
	public String getReputationListLabel(){
		String label = "";
		for(ReputationType one : getReputationTypeList()){
			label +=","+one.getKorean();
		}
		return label.isEmpty() ? label : label.substring(1);
	}
	
	public String getSiteListLabel(){
		String label = "";
		for(SiteType one : getSiteTypeList()){
			label +=","+one.getLabel();
		}
		return label.isEmpty() ? label : label.substring(1);
	}
	
	public String getCastListLabel(){
		String label = "";
		for(CastType one : getCastTypeList()){
			label +=","+one.getKorean();
		}
		return label.isEmpty() ? label : label.substring(1);
	}
	
	/**
	 * Chooses the text by alarm type. For DIFF_ONEDAY, an alarmValue of 50 with unit label L gives
	 * "50L". WHEN_SOMEONE_WRITTEN shows the site id, and every other type yields "".
	 */
	public String getDetailAlarmValue(){
		AlarmType type = AlarmType.parse(alarmType);
		switch(type){
		case DIFF_ONEDAY:
			return String.format("%d%s", alarmValue, getUnitTypeLabel());
		case WHEN_SOMEONE_WRITTEN:
			return siteID;
		default:
			return "";
		}
	}

	public void setReputationType(String reputationType) {
		this.reputationType = reputationType;
	}

	public String getPhoneList() {
		return phoneList;
	}
	
	/**
	 * Splits on semicolons and removes whitespace and hyphens from each entry, so "12-34 56;7-8"
	 * gives ["123456", "78"]; null gives an empty list, and each call builds a new list.
	 */
	public List<String> getPhoneArrayList() {
		List<String> list = new ArrayList<String>();
		if(phoneList != null){
			String[] arr = phoneList.split(";");
			for(String one : arr)
				list.add(one.replaceAll("[\\s-]+", ""));
		}
		return list;
	}

	public void setPhoneList(String phoneList) {
		this.phoneList = phoneList;
	}
	
	public String getEmailList() {
		return emailList;
	}
	
	/**
	 * Splits on semicolons and only trims the ends of each entry, so inner spaces stay; "a ; b"
	 * gives ["a", "b"], and null gives an empty list.
	 */
	public List<String> getEmailArrayList() {
		List<String> list = new ArrayList<String>();
		if(emailList != null){
			String[] arr = emailList.split(";");
			for(String one : arr)
				list.add(one.trim());
		}
		return list;
	}

	public void setEmailList(String emailList) {
		this.emailList = emailList;
	}
}
