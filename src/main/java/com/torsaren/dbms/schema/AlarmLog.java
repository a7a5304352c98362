/*
 * Extends Alarm with SMS, message and e-mail counts and update dates, plus an article id, URL,
 * summary and difference value. It is created empty or seeded from an Alarm. Each count getter
 * turns a zero into -1 when the alarm's cast types include that channel.
 */
package com.torsaren.dbms.schema;

import com.torsaren.constant.alarm.CastType;

public class AlarmLog extends Alarm{
	private int smsCount;
	private int messageCount;
	private int emailCount;
	private String smsUpdateDate;
	private String messageUpdateDate;
	private String emailUpdateDate;
	private long alarmLogID;
	private String articleID;
	private String url;
	private String summary;
	private String alarmDiffValue;

	public void setArticleID(String articleID) {
		this.articleID = articleID;
	}

	public String getArticleID() {
		return articleID;
	}

	public String getAlarmDiffValue() {
		return alarmDiffValue;
	}

	public AlarmLog() {
	}

	public void setAlarmDiffValue(String alarmDiffValue) {
		this.alarmDiffValue = alarmDiffValue;
	}

	/**
	 * Copies id, name, type, value, cast, create date, domain, category, site and unit through the
	 * setters; reputation, status, phone and e-mail lists are not copied and stay null here.
	 */
	public AlarmLog(Alarm alarm){
		setAlarmID(alarm.getAlarmID());
		setAlarmName(alarm.getAlarmName());
		setAlarmType(alarm.getAlarmType());
		setAlarmValue(alarm.getAlarmValue());
		setCastType(alarm.getCastType());
		setCreateDate(alarm.getCreateDate());
		setDomainID(alarm.getDomainID());
		setCategoryID(alarm.getCategoryID());
		setCategoryName(alarm.getCategoryName());
		setSiteID(alarm.getSiteID());
		setSiteType(alarm.getSiteType());
		setUnitType(alarm.getUnitTypeStr());
		setUserID(alarm.getUserID());
	}

	public int getSmsCount() {
		// Zero counts as unset: if SMS is among the cast types, or parsing the cast string throws,
		// the field becomes -1 and keeps it on later calls because it is no longer zero. Any
		// non-zero value from setSmsCount is returned unchanged.
		if(smsCount == 0){
			try{
				for(CastType castType : getCastTypeList()){
					if(castType == CastType.SMS)
						smsCount = -1;
				}
			}catch(Exception e){
				smsCount = -1;
			}
		}
		return smsCount;
	}

	public void setSmsCount(int smsCount) {
		this.smsCount = smsCount;
	}

	public int getMessageCount() {
		// Follows the rule of getSmsCount, checking for CastType.MESSAGE.
		if(messageCount == 0){
			try{
				for(CastType castType : getCastTypeList()){
					if(castType == CastType.MESSAGE)
						messageCount = -1;
				}
			}catch(Exception e){
				messageCount = -1;
			}
		}
		return messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public int getEmailCount() {
		// Follows the same rule for CastType.MAIL; the count stays 0 when MAIL is absent and
		// parsing succeeds.
		if(emailCount == 0){
			try{
				for(CastType castType : getCastTypeList()){
					if(castType == CastType.MAIL)
						emailCount = -1;
				}
			}catch(Exception e){
				emailCount = -1;
			}
		}
		return emailCount;
	}

	public void setEmailCount(int emailCount) {
		this.emailCount = emailCount;
	}

	public String getSmsUpdateDate() {
		return smsUpdateDate;
	}

	public void setSmsUpdateDate(String smsUpdateDate) {
		this.smsUpdateDate = smsUpdateDate;
	}

	public String getMessageUpdateDate() {
		return messageUpdateDate;
	}

	public void setMessageUpdateDate(String messageUpdateDate) {
		this.messageUpdateDate = messageUpdateDate;
	}

	public String getEmailUpdateDate() {
		return emailUpdateDate;
	}

	public void setEmailUpdateDate(String emailUpdateDate) {
		this.emailUpdateDate = emailUpdateDate;
	}

	public long getAlarmLogID() {
		return alarmLogID;
	}

	public void setAlarmLogID(long alarmLogID) {
		this.alarmLogID = alarmLogID;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
