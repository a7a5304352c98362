/*
 * Holds one participant of a research with contact and profile details, and offers masked forms of
 * address, phone numbers and email next to the raw getters. Masking is computed from the stored
 * strings on each call and never changes them, so the full values stay available. Each masking
 * method turns a null value into an empty string.
 */
package com.torsaren.dbms.schema.research;

import com.torsaren.dbms.schema.Schema;
import com.torsaren.util.DateUtil;

/**
 * <li>리서치 참여자 정보(RESEARCH_ATTENDANT)
 */
public class ResearchAttendant extends Schema
{
    private long researchAttendantID;
    private long researchID;
    private String siteID;
    private String siteName;
    private String body;
    private String contentID;
    private String picture;

    private String siteType;
    private String researchCompany;
    private String createDate;
    private int winning;
    private String address;
    private String phone1;
    private String phone2;
    private String email;
    private String gender;
    private String birthDate;
    private String notifyDate;

    public long getResearchAttendantID() {
        return this.researchAttendantID;
    }

    public void setResearchAttendantID(long researchAttendantID) {
        this.researchAttendantID = researchAttendantID;
    }

    public long getResearchID() {
        return this.researchID;
    }

    public void setResearchID(long researchID) {
        this.researchID = researchID;
    }

    public String getSiteID() {
        return this.siteID;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public String getSiteType() {
        return this.siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getResearchCompany() {
        return this.researchCompany;
    }

    public void setResearchCompany(String researchCompany) {
        this.researchCompany = researchCompany;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    /**
     * Formats the whole createDate, unlike Research, which cuts its dates to 8 characters first.
     */
    public String getFormedCreateDate() {
        return DateUtil.getGeneralFormedTime(this.createDate);
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getWinning() {
        return this.winning;
    }

    public void setWinning(int winning) {
        this.winning = winning;
    }

    public String getAddress() {
        return this.address;
    }

    public String getHiddenAddress() {
        if (this.address == null) return "";

        // Splits on runs of whitespace into at most three parts and replaces every character of
        // the third with a star, so "Seoul Gangnam-gu 123 Main" becomes "Seoul Gangnam-gu
        // ********". An address with fewer than three parts comes back unmasked, and repeated
        // spaces between the first two parts shrink to one.
        String[] token = this.address.split("[\\s]+", 3);
        if(token.length < 3) return this.address;

        return token[0] + " " + token[1] + " " + token[2].replaceAll(".", "*");
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone1() {
        return this.phone1;
    }

    public String getHiddenPhone(String value)
    {
        if(value == null) return "";
        int len = value.length();
        // Keeps the last five characters and stars only the digits before them, leaving separators
        // in place. "010-1234-5678" has 13 characters, so "010-1234" becomes "***-****" and the
        // result is "***-****-5678". A value shorter than five characters comes back unchanged.
        if (len < 5) return value;

        return value.substring(0, len - 5).replaceAll("[0-9]", "*") + value.substring(len - 5);
    }

    /**
     * Both phone getters go through getHiddenPhone, so the two numbers are masked the same way.
     */
    public String getHiddenPhone1()
    {
        return getHiddenPhone(this.phone1);
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getHiddenPhone2()
    {
        return getHiddenPhone(this.phone2);
    }

    public String getPhone2() {
        return this.phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContentID() {
        return this.contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getEmail() {
        return this.email;
    }

    public String getHiddenEmail() {
        if (this.email == null) return "";

        String[] token = this.email.split("@");
        // keep up to the first three characters of the local part visible
        int visible = Math.min(3, token[0].length());
        return token[0].substring(0, visible) + token[0].substring(visible).replaceAll(".", "*") + (token.length > 1 ? "@" + token[1] : "");
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }
}
