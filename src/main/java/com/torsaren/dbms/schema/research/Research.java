/*
 * Keeps one research as plain fields and works out display and state values from its stored
 * strings on each call. Dates stay as strings; the formatted dates, the day counts and the attend
 * and past checks read fromDate and toDate against the current clock, so their results change over
 * time. Site type, status and research type are stored as raw strings and parsed into enums on
 * every read. The own flag is the only derived value that is stored, and it needs domainID to be
 * set first.
 */
package com.torsaren.dbms.schema.research;

import com.torsaren.constant.research.ProcessType;
import com.torsaren.constant.research.ResearchType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Schema;
import com.torsaren.util.DateUtil;

import java.util.Calendar;

/**
 * <li>리서치 정보(RESEARCH)
 */
public class Research extends Schema
{
    /**
     * Starts at -1 rather than the zero default, as bigImageID does; smallImageID gets -1 in the
     * constructor.
     */
    private long researchID = -1;
    private String researchType;
    private String title;
    private String body;
    private String prefix;
    private String fromDate;
    private String toDate;
    private long smallImageID;
    private long bigImageID = -1;
    private String siteType;
    private String userID;
    private String siteID;
    private String siteName;
    private String contentID;
    private String createDate;
    private int domainID;
    private String status;
    private boolean own;
    private String shortUrl;

    public Research()
    {
        this(null);
    }

    public Research(ResearchType researchType)
    {
        this.smallImageID = -1;
        if (researchType != null)
            this.researchType = researchType.getValue();
    }

    public long getResearchID()
    {
        return researchID;
    }

    public void setResearchID(long researchID)
    {
        this.researchID = researchID;
    }

    public void setSiteID(String siteID)
    {
        this.siteID = siteID;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    public String getPrefix()
    {
        return this.prefix;
    }

    public String getSiteID()
    {
        return this.siteID;
    }

    public String getBody()
    {
        return body;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public String getFromDate()
    {
        return this.fromDate;
    }

    public void setFromDate(String fromDate)
    {
        this.fromDate = fromDate;
    }

    public String getFormedFromDate()
    {
        // Only the first 8 characters of fromDate are formatted, so a set date must be at least 8
        // characters long or substring throws; null gives an empty string.
        return (this.fromDate == null) ? "" : DateUtil.getGeneralFormedTime(this.fromDate.substring(0, 8));
    }

    public String getFormedToDate()
    {
        return (this.toDate == null) ? "" : DateUtil.getGeneralFormedTime(this.toDate.substring(0, 8));
    }

    public String getToDate()
    {
        return toDate;
    }

    public void setToDate(String toDate)
    {
        this.toDate = toDate;
    }

    public String getDuringDays() {
        Calendar open = DateUtil.getDate(fromDate);
        // The millisecond gap is divided by 86,400,000 and truncated, so 36 hours gives 1 and
        // "1일전" (1 day ago). Anything under 24 hours gives 0 and "오늘" (today), and that includes a
        // fromDate up to a day in the future.
        long diff = System.currentTimeMillis() - open.getTimeInMillis();
        diff /= (24 * 60 * 60 * 1000);

        return diff == 0 ? "오늘" : diff + "일전";
    }

    public SiteType getSiteType()
    {
        // Parsed on each call, and getSiteTypeValue goes through here, so both follow what
        // SiteType.parse returns.
        return SiteType.parse(this.siteType);
    }

    public String getSiteTypeValue()
    {
        return this.getSiteType().getValue();
    }

    public void setSiteType(String siteType)
    {
        this.siteType = siteType;
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String userID)
    {
        this.userID = userID;
    }

    public String getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public ProcessType getStatus()
    {
        return ProcessType.parse(this.status);
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public long getSmallImageID()
    {
        return smallImageID;
    }

    public void setSmallImageID(long smallImageID)
    {
        this.smallImageID = smallImageID;
    }

    public long getBigImageID()
    {
        return bigImageID;
    }

    public void setBigImageID(long bigImageID)
    {
        this.bigImageID = bigImageID;
    }
    
    public String getContentID()
    {
        return contentID;
    }
    
    public boolean getCanAttend()
    {
        // True only when today's string sorts between fromDate and toDate, both ends included, and
        // status equals the OPENED value. The check is lexicographic, so it needs getDateString to
        // use the stored dates' format, and all three fields must be set.
        String today = DateUtil.getDateString(Calendar.getInstance().getTime());
        return (today.compareTo(this.fromDate) >= 0) && (today.compareTo(this.toDate) <= 0) && (this.status.equals(ProcessType.OPENED.getValue()));
    }

    public boolean getPastResearch() {
        return this.isPastResearch();
    }

    public boolean isPastResearch() {
        // Strictly after, so on the end date itself the research is not yet past.
        String today = DateUtil.getDateString(Calendar.getInstance().getTime());
        return today.compareTo(this.toDate) > 0;
    }

    public String getStatusValue()
    {
        return this.getStatus().getValue();
    }

    public int getRemain()
    {
        // Whole days are truncated, so 2.5 days left gives 2; a toDate at or before now gives 0,
        // never a negative number.
        Calendar to = DateUtil.getDate(this.toDate);
        Calendar now = Calendar.getInstance();
        if (to.after(now))
        {
            long diff = to.getTimeInMillis() - now.getTimeInMillis();
            return (int)(diff/1000/60/60/24);
        }
        return 0;
    }

    public void setOwn(int domainID) {
        // Compares against the stored domainID, so setDomainID must run first or the default 0 is
        // used.
        this.own = this.domainID == domainID;
    }

    public boolean getOwn() {
        return this.own;
    }

    public String getShortUrl() {
        return this.shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public ResearchType getResearchType() {
        return ResearchType.parse(researchType);
    }

    public boolean getIsEvent() {
        return getResearchType() == ResearchType.EVENT;
    }

    public void setResearchType(String researchType) {
        this.researchType = researchType;
    }
}
