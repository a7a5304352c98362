/*
 * Service-layer read facade that answers trend, brand, KPI, promotion, alarm, scrap and support
 * queries. It draws on the mappers (commonMapper, userMapper) and on the search Engine at
 * onlineEngineAddress, all inherited from DataManager. Most overloads fill in defaults and funnel
 * into one fuller method per query. Shared helpers normalise arguments before the mapper sees
 * them: SiteType.ALL becomes null, and a single ReputationType is wrapped into an array whose null
 * first slot collapses to a null list. A page given as offset and size becomes 1-based inclusive
 * row bounds. Many results are memoised through @Cacheable in the named caches trend, brand,
 * realtime, testCache and link, keyed by the argument values.
 */
package com.torsaren.service;

import com.googlecode.ehcache.annotations.Cacheable;
import com.torsaren.constant.ArticleField;
import com.torsaren.constant.FlagType;
import com.torsaren.constant.ReputationType;
import com.torsaren.constant.ScrapSortType;
import com.torsaren.constant.TweetType;
import com.torsaren.constant.ise.ImageType;
import com.torsaren.constant.ise.OccasionType;
import com.torsaren.constant.ise.Summary;
import com.torsaren.constant.kpi.InsightType;
import com.torsaren.constant.kpi.SiteCodeGroup;
import com.torsaren.constant.research.ProcessType;
import com.torsaren.constant.research.QuestionType;
import com.torsaren.constant.research.ResearchType;
import com.torsaren.constant.research.StatisticsType;
import com.torsaren.constant.service.LinkType;
import com.torsaren.constant.service.SortType;
import com.torsaren.constant.site.SiteSubType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Alarm;
import com.torsaren.dbms.schema.AlarmLog;
import com.torsaren.dbms.schema.Article;
import com.torsaren.dbms.schema.ArticleLinkRelation;
import com.torsaren.dbms.schema.ClassifiedData;
import com.torsaren.dbms.schema.CrawlSite;
import com.torsaren.dbms.schema.HashTag;
import com.torsaren.dbms.schema.Image;
import com.torsaren.dbms.schema.Influencer;
import com.torsaren.dbms.schema.ItemCount;
import com.torsaren.dbms.schema.Notice;
import com.torsaren.dbms.schema.RepArticleLinkRelation;
import com.torsaren.dbms.schema.SocialRanking;
import com.torsaren.dbms.schema.TrendIssueLink;
import com.torsaren.dbms.schema.classification.Category;
import com.torsaren.dbms.schema.classification.Group;
import com.torsaren.dbms.schema.classification.UserCategory;
import com.torsaren.dbms.schema.research.Research;
import com.torsaren.dbms.schema.research.ResearchAnswer;
import com.torsaren.dbms.schema.research.ResearchAttendant;
import com.torsaren.dbms.schema.research.ResearchQuestion;
import com.torsaren.dbms.schema.research.ResearchStat;
import com.torsaren.dbms.schema.user.Company;
import com.torsaren.dbms.schema.user.DomainSite;
import com.torsaren.exception.TrendUpException;
import com.torsaren.ise.Engine;
import com.torsaren.ise.InfluencerResult;
import com.torsaren.ise.SearchResult;
import com.torsaren.ise.TopicResult;
import com.torsaren.ise.TrendResult;
import com.torsaren.log.SystemLog;
import com.torsaren.util.CountUtil;
import com.torsaren.util.DateUtil;
import com.torsaren.util.WebUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceDataManager extends DataManager {

    /**
     * Fetches full articles for a list of IDs with one compact search request sized to the ID
     * count, so the engine never returns more rows than IDs asked for. A null or empty ID list
     * returns a new empty list without touching the engine, and a null site searches the ALL
     * collection. Result order follows the engine's records, not the input order. When tweetRtRe
     * is set, each Twitter row costs two more engine queries, one for replies and one for
     * retweets. For 20 Twitter IDs that is 1 + 40 requests.
     */
    public List<Article> getAricleList(SiteType site, List<String> articleID, String highlight, boolean tweetRtRe) throws Exception {
        if (articleID == null || articleID.isEmpty()) return new ArrayList<Article>(0);
        if (site == null) site = SiteType.ALL;
        boolean doHighlight = (highlight != null && !highlight.isEmpty());
        // Any non-empty highlight string switches to the highlighting summary. A null or empty one
        // takes the plain summary, and the highlight value is still passed through to the search.
        String summary = doHighlight ? Summary.ALL_HIGHLIGHT.getValue() : Summary.ALL_NO_HIGHLIGHT.getValue();

        SearchResult sr = Engine.getCompactSearchResult(onlineEngineAddress, site.getCollection(), summary,
                concatAtricleID(articleID), highlight, null, 0, 0, articleID.size());
        List<Article> result = new ArrayList<Article>(articleID.size());
        Article article;

        // Each record row is mapped onto a fresh Article by pairing it with the result's field
        // names, so a row's values must line up with getFieldName() position by position.
        for (String[] row : sr.getRecord()) {
            article = new Article();
            article.setProperties(sr.getFieldName(), row);
            if (tweetRtRe && article.getSiteType() == SiteType.TWITTER) {
                article.setReplyCount(getReplyCountFromISE(article.getContentID(), SiteType.TWITTER));
                article.setRetweetCount(getRetweetCountFromISE(article.getContentID(), SiteType.TWITTER));
            }
            result.add(article);
        }

        return result;
    }

    /**
     * Assigns a reputation type to each article in place. When exactly one non-null type is given,
     * every article gets that type and no lookup is made. Otherwise each article is looked up
     * among the classified rows for the given categories, and the first match's type is used.
     * Articles with no classified row keep whatever type they already had. A null or empty list
     * returns at once.
     */
    public void setCategoryArticleReputation(final int[] categoryID, List<Article> list, ReputationType[] reputationTypeList) throws Exception {
        if (list == null || list.isEmpty()) return;
        ClassifiedData cd;
        // A null array, an array longer than one, or a one-slot array holding null all fall
        // through to the per-article database lookup.
        boolean singleReputation = (reputationTypeList != null && reputationTypeList.length == 1 && reputationTypeList[0] != null);
        for (Article one : list) {
            if (singleReputation) {
                one.setReputationType(reputationTypeList[0]);
                continue;
            }
            cd = selectClassifiedArticleByArticleID(one.getArticleID(), categoryID);
            if (cd != null) one.setReputationType(cd.getReputationType());
        }
    }

    /**
     * Replaces each article body with the engine's highlighted version, built from the category's
     * main, positive and negative rules. The list is changed in place and nothing is returned. The
     * category must be non-null, because its rules are read before the loop.
     */
    public void highlightCategoryArticle(List<Article> articleList, Category category) throws Exception {
        String addr = onlineEngineAddress, rule = category.getCategoryRule(), pos = category.getPositiveRule(), neg = category.getNegativeRule();
        for (Article article : articleList)
            article.setBody(Engine.highlightRule(addr, article.getBody(), rule, pos, neg, 10000));
    }

    //Trend
    @Cacheable(cacheName = "trend")
    public int selectRepArticleLinkRelationCount(LinkType linkType, String dateFrom, String dateTo) {
        // Takes the count from the first row the mapper returns. This method and the trend-issue
        // count below share one query, so they always agree.
        return getFirstElement(commonMapper.selectRepArticleLinkRelationCount(linkType, dateFrom, dateTo)).getCount();
    }

    /**
     * Same count as selectRepArticleLinkRelationCount with identical arguments; it exists so
     * trend-issue callers have a matching name.
     */
    @Cacheable(cacheName = "trend")
    public int selectTrendIssueLinkCount(LinkType linkType, String dateFrom, String dateTo) {
        return selectRepArticleLinkRelationCount(linkType, dateFrom, dateTo);
    }

    /**
     * Turns a zero-based offset and page size into the 1-based inclusive row range the mapper
     * expects. For example, offset 20 and size 10 give rows 21 to 30.
     */
    @Cacheable(cacheName = "trend")
    public List<RepArticleLinkRelation> selectRepArticleLinkRelation(LinkType linkType, String dateFrom, String dateTo, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectRepArticleLinkRelation(linkType, dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Builds one TrendIssueLink per representative link relation in the requested page and
     * attaches a sample article and the writer's crawl site when they can be found. Every relation
     * from the page ends up in the result, even when its article lookup fails. Failures are logged
     * per link and do not stop the loop, so the output size always equals the relation page size.
     */
    @Cacheable(cacheName = "trend")
    public List<TrendIssueLink> selectTrendIssueLink(LinkType linkType, String dateFrom, String dateTo, int offset, int size) throws Exception {
        List<RepArticleLinkRelation> list = selectRepArticleLinkRelation(linkType, dateFrom, dateTo, offset, size);
        List<TrendIssueLink> result = new ArrayList<TrendIssueLink>(list.size());
        List<Article> articles = getAricleList(SiteType.TWITTER, null, null, false);
        for (RepArticleLinkRelation one : list) {
            TrendIssueLink trendIssueLink = new TrendIssueLink();
            trendIssueLink.setRepArticleLinkRelation(one);
            result.add(trendIssueLink);

            try {
                Article article = null;
                // look for the article in the prefetched list
                for (Article tmp : articles) {
                    if (tmp.getArticleID().equals(one.getArticleID())) {
                        article = tmp;
                        articles.remove(tmp); // use one
                        break;
                    }
                }

                // get article from selectTrendIssueLinkArticle
                if (article == null) {
                    // Tries up to ten single-article pages for this link in ascending order,
                    // offset 0, then 1, and so on, stopping at the first offset that yields an
                    // article. If offsets 0 and 1 come back empty (for example, the engine holds
                    // neither ID), offset 2 is tried next. After ten empty tries the article stays
                    // null.
                    int idx = 0, maxRetryCount = 10;
                    long linkID = trendIssueLink.getLinkID();
                    do {
                        if (idx >= maxRetryCount) break;
                        article = getFirstElement(selectTrendIssueLinkArticle(linkType, linkID, SortType.ASC, dateFrom, dateTo, idx++, 1));
                    } while (article == null);
                }

                // The crawl site is looked up only when the article carries a site type. The
                // writer ID is the key, so a link can carry an article with no crawl site.
                if (article != null) {
                    trendIssueLink.setArticle(article);
                    SiteType siteType = article.getSiteType();
                    if (siteType != null) {
                        CrawlSite crawlSite = selectCrawlSite(siteType, article.getWriterID());
                        trendIssueLink.setCrawlSite(crawlSite);
                    }
                }
            } catch (Exception e) {
                // Any exception for this one link is wrapped and logged as a warning. The link
                // stays in the result with whatever fields were already set.
                SystemLog.warning(new Exception(e));
            }
        }
        return result;
    }

    /**
     * Resolves one page of link-relation rows to article IDs (longs converted to strings) and then
     * loads those articles from the engine across all collections. An empty relation page gives an
     * empty list without an engine call, because getAricleList returns early on no IDs.
     */
    @Cacheable(cacheName = "trend")
    public List<Article> selectTrendIssueLinkArticle(LinkType linkType, long linkID, SortType sortType, String dateFrom, String dateTo, int offset, int size)
            throws Exception {
        List<ArticleLinkRelation> list = selectArticleLinkRelation(linkType, linkID, sortType, dateFrom, dateTo, offset, size);
        List<String> id = new ArrayList<String>(list.size());
        for (ArticleLinkRelation one : list)
            id.add(Long.toString(one.getArticleID()));
        return getAricleList(SiteType.ALL, id, null, false);
    }

    /**
     * Convenience form that lists a link's articles newest-first by fixing the sort to DESC.
     */
    public List<Article> selectTrendIssueLinkArticle(LinkType linkType, long linkID, String dateFrom, String dateTo, int offset, int size)
            throws Exception {

        return selectTrendIssueLinkArticle(linkType, linkID, SortType.DESC, dateFrom, dateTo, offset, size);
    }

    /**
     * Article count for a link; identical to selectArticleLinkRelationCount with the same
     * arguments.
     */
    public int selectTrendIssueLinkArticleCount(LinkType linkType, long linkID, String dateFrom, String dateTo) {
        return selectArticleLinkRelationCount(linkType, linkID, dateFrom, dateTo);
    }

    public int selectArticleLinkRelationCount(LinkType linkType, long linkID, String dateFrom, String dateTo) {
        // The literal "0" is passed in the same position as in selectArticleLinkRelation, so the
        // count and the page it sizes use the same filter value.
        return getFirstElement(commonMapper.selectArticleLinkRelationCount(linkType, linkID, "0", dateFrom, dateTo)).getCount();
    }

    /**
     * Converts offset and size to 1-based inclusive bounds and passes the link type's value rather
     * than the enum itself to the mapper.
     */
    public List<ArticleLinkRelation> selectArticleLinkRelation(LinkType linkType, long linkID, SortType sortType, String dateFrom, String dateTo, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectArticleLinkRelation(linkType.getValue(), linkID, "0", sortType, dateFrom, dateTo, startNum, endNum);
    }

    /**
     * ALL is mapped to null before the query. Results are cached in the trend cache per site,
     * code, offset and size.
     */
    @Cacheable(cacheName = "trend")
    public List<Influencer> selectTrendSocialInfluencer(SiteType siteType, String codeID, int offset, int size) throws Exception {
        if (SiteType.ALL == siteType) siteType = null;
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectTrendSocialInfluencer(siteType, codeID, startNum, endNum);
    }

    /**
     * Ranking page for the given parent folder groups; offset 0 and size 10 request rows 1 to 10.
     */
    @Cacheable(cacheName = "trend")
    public List<SocialRanking> selectTrendSocialRanking(int[] parentFolderGroupIDList, int offset, int size) throws Exception {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectTrendSocialRanking(parentFolderGroupIDList, startNum, endNum);
    }

    /**
     * Ranking by category folders over a date range. A single site type is wrapped into a
     * one-element array so the mapper always receives an array of sites.
     */
    @Cacheable(cacheName = "trend")
    public List<SocialRanking> selectTrendRankingByCategoryIDList(SiteType siteType, int[] folderIDList, String dateFrom, String dateTo, int offset, int size)
            throws Exception {
        SiteType[] siteTypeList = null;

        // ALL expands to TWITTER / BLOG / COMMUNITY / FACEBOOK / MEDIA
        if (SiteType.ALL == siteType) {
            siteTypeList = new SiteType[] { SiteType.TWITTER, SiteType.BLOG, SiteType.COMMUNITY, SiteType.FACEBOOK, SiteType.MEDIA };
        } else {
            siteTypeList = new SiteType[] { siteType };
        }

        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectTrendRankingByCategoryIDList(siteTypeList, folderIDList, dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Same site expansion as the category variant but filtered by domain ID instead of folder IDs.
     */
    @Cacheable(cacheName = "trend")
    public List<SocialRanking> selectTrendRankingByDomainId(SiteType siteType, int domainID, String dateFrom, String dateTo, int offset, int size) throws Exception {
        SiteType[] siteTypeList;

        // ALL expands to TWITTER / BLOG / COMMUNITY / FACEBOOK / MEDIA
        if (SiteType.ALL == siteType) {
            siteTypeList = new SiteType[] { SiteType.TWITTER, SiteType.BLOG, SiteType.COMMUNITY, SiteType.FACEBOOK, SiteType.MEDIA };
        } else {
            siteTypeList = new SiteType[] { siteType };
        }

        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectTrendRankingByDomainId(siteTypeList, domainID, dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Total for selectTrendSocialRanking with the same folder groups. It is read from the first
     * mapper row, so the mapper must return at least one row.
     */
    @Cacheable(cacheName = "trend")
    public int selectTrendSocialRankingCount(int[] parentFolderGroupIDList) throws Exception {
        return getFirstElement(commonMapper.selectTrendSocialRankingCount(parentFolderGroupIDList)).getCount();
    }

    /**
     * Sub-level ranking page by folder groups, using the same 1-based bound conversion as the
     * other ranking queries.
     */
    @Cacheable(cacheName = "trend")
    public List<SocialRanking> selectSubTrendSocialRanking(int[] folderGroupIDList, int offset, int size) throws Exception {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectSubTrendSocialRanking(folderGroupIDList, startNum, endNum);
    }

    /**
     * Total matching selectSubTrendSocialRanking for the same folder groups.
     */
    @Cacheable(cacheName = "trend")
    public int selectSubTrendSocialRankingCount(int[] folderGroupIDList) throws Exception {
        return getFirstElement(commonMapper.selectSubTrendSocialRankingCount(folderGroupIDList)).getCount();
    }

    /**
     * Count partner of selectTrendSocialInfluencer; ALL is nulled the same way so both queries see
     * the same filter.
     */
    @Cacheable(cacheName = "trend")
    public int selectTrendSocialInfluencerCount(SiteType siteType, String codeID) throws Exception {
        if (SiteType.ALL == siteType) {
            siteType = null;
        }
        return getFirstElement(commonMapper.selectTrendSocialInfluencerCount(siteType, codeID)).getCount();
    }

    /**
     * Picks the category source from the group's code. Brand groups are looked up by group ID.
     * Twitter and Facebook KPI groups are looked up by domain, site type and the group's site ID.
     * Any other code raises TrendUpException, and a null group code fails in the switch itself.
     */
    public List<UserCategory> selectUserCategory(int domainID, Group group, SortType sortType) throws TrendUpException {
        List<UserCategory> list = null;
        switch (group.getGroupCD()) {
            case BRANDGROUP:
                list = selectUserCategory(group.getGroupID(), sortType);
                break;
            case KPI_TWITTERGROUP:
                list = selectUserCategory(domainID, SiteType.TWITTER, group.getSiteID(), sortType);
                break;
            case KPI_FBOOKGROUP:
                list = selectUserCategory(domainID, SiteType.FACEBOOK, group.getSiteID(), sortType);
                break;
            default:
                throw new TrendUpException("unexpected group code: " + group.getGroupCD());
        }
        return list;
    }

    /**
     * Overload without reputation filter. The explicit cast selects the array form, so the
     * reputation list reaching the mapper is null.
     */
    public List<ItemCount> selectCategoryArticleDailyCount(SiteType siteType, final int[] categoryID, String mentionedID, String dateFrom, String dateTo)
            throws Exception {
        return selectCategoryArticleDailyCount(siteType, categoryID, mentionedID, (ReputationType[]) null, dateFrom, dateTo);
    }

    /**
     * Overload with neither mentioned ID nor reputation filter; both reach the canonical method as
     * null.
     */
    public List<ItemCount> selectCategoryArticleDailyCount(SiteType siteType, final int[] categoryID, String dateFrom, String dateTo) {
        return selectCategoryArticleDailyCount(siteType, categoryID, null, (ReputationType[]) null, dateFrom, dateTo);
    }

    /**
     * Wraps one reputation type into a one-element array. A null type becomes {null}, which the
     * canonical method collapses back to a null list.
     */
    public List<ItemCount> selectCategoryArticleDailyCount(SiteType siteType, final int[] categoryID, String mentionedID, ReputationType reputationType,
            String dateFrom, String dateTo) {
        return selectCategoryArticleDailyCount(siteType, categoryID, mentionedID, new ReputationType[] { reputationType }, dateFrom, dateTo);
    }

    /**
     * Like the previous overload but without a mentioned ID.
     */
    public List<ItemCount> selectCategoryArticleDailyCount(SiteType siteType, final int[] categoryID, ReputationType reputationType, String dateFrom,
            String dateTo) {
        return selectCategoryArticleDailyCount(siteType, categoryID, null, new ReputationType[] { reputationType }, dateFrom, dateTo);
    }

    /**
     * Canonical daily article count for brand categories. The date range is expanded into one
     * entry per day by DateUtil.getDayTimeArrange, and that list is handed to the mapper instead
     * of the raw bounds. Results are cached in the brand cache per full argument set.
     */
    @Cacheable(cacheName = "brand")    
    public List<ItemCount> selectCategoryArticleDailyCount(SiteType siteType, final int[] categoryID, String mentionedID,
            ReputationType[] reputationTypeList, String dateFrom, String dateTo) {
        ArrayList<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);
        if (SiteType.ALL == siteType) siteType = null;
        // Only the first slot is checked, so {null} from the single-type wrappers becomes a null
        // list. A non-null array must therefore have at least one element.
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        return commonMapper.selectCategoryArticleDailyCount(siteType, categoryID, mentionedID, reputationTypeList, dayTimeArrangeList);
    }

    public List<ItemCount> selectCategoryArticleDailyCount(SiteType siteType, final int[] categoryID, ReputationType[] reputationTypeList, String dateFrom,
            String dateTo) {
        return selectCategoryArticleDailyCount(siteType, categoryID, null, reputationTypeList, dateFrom, dateTo);
    }

    /**
     * Retweet daily count with no reputation filter; the cast picks the array overload so the list
     * is null.
     */
    public List<ItemCount> selectCategoryRetweetArticleDailyCount(SiteType siteType, final int[] categoryID, String dateFrom, String dateTo)
            throws Exception {
        return selectCategoryRetweetArticleDailyCount(siteType, categoryID, (ReputationType[]) null, dateFrom, dateTo);
    }

    /**
     * ALL is mapped to null first, so both ALL and null end up as {null} and then as an unfiltered
     * null list in the canonical method.
     */
    public List<ItemCount> selectCategoryRetweetArticleDailyCount(SiteType siteType, final int[] categoryID, ReputationType reputationType, String dateFrom,
            String dateTo) {
        if (ReputationType.ALL == reputationType) reputationType = null;
        return selectCategoryRetweetArticleDailyCount(siteType, categoryID, new ReputationType[] { reputationType }, dateFrom, dateTo);
    }

    /**
     * Canonical retweet daily count. Site ALL becomes null, the range is expanded into per-day
     * keys, and a first-slot null reputation list becomes null.
     */
    @Cacheable(cacheName = "brand")    
    public List<ItemCount> selectCategoryRetweetArticleDailyCount(SiteType siteType, final int[] categoryID, ReputationType[] reputationTypeList,
            String dateFrom, String dateTo) {
        if (SiteType.ALL == siteType) siteType = null;
        ArrayList<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        return commonMapper.selectCategoryRetweetArticleDailyCount(siteType, categoryID, reputationTypeList, dayTimeArrangeList);
    }

    /*
     * List: site_category list
     * Period: day
     * Target: Limited by ReputationTypeList, otherwise target is 'all' 
     */
    @Cacheable(cacheName = "brand")
    public List<ItemCount> selectCategoryArticleSiteCategoryDailyCount(SiteType siteType, String[] siteCategoryList, int[] categoryID,
            ReputationType[] reputationTypeList, String dateFrom, String dateTo) {
        // Normalises site and reputation filters, then asks for per-day counts broken down by the
        // given site categories.
        if (SiteType.ALL == siteType) siteType = null;
        ArrayList<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        return commonMapper.selectCategoryArticleSiteCategoryDailyCount(siteType, siteCategoryList, categoryID, reputationTypeList, dayTimeArrangeList);
    }

    /*
     * categoryID: brand category
     * siteCategory: site category (ex. Blog, ...)
     * reputationTypeList: Limited by the given types, otherwise target is 'all'
     */
    @Cacheable(cacheName = "brand")
    public List<Article> selectCategoryArticleBySiteCategory(SiteType siteType, String siteCategory, String siteSubCategory, int[] categoryID,
            ReputationType[] reputationTypeList, String dateFrom, String dateTo, int offset, int size) {
        // Article rows for one site category and optional sub-category. The page is converted to
        // 1-based inclusive bounds after the site and reputation filters are normalised.
        if (SiteType.ALL == siteType) siteType = null;
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectCategoryArticleBySiteCategory(siteType, siteCategory, siteSubCategory, categoryID, reputationTypeList, dateFrom, dateTo,
                startNum, endNum);
    }

    /*
     * categoryID: brand category
     * siteCategory: site category (ex. Blog, ...)
     * reputationTypeList: Limited by the given types, otherwise target is 'all'
     */
    @Cacheable(cacheName = "brand")
    public List<String> selectCategoryArticleIDBySiteCategory(SiteType siteType, String siteCategory, String siteSubCategory, int[] categoryID,
            ReputationType[] reputationTypeList, String dateFrom, String dateTo, String hour, int offset, int size) {
        // ID-only variant of the site-category article query, with an optional hour filter.
        if (SiteType.ALL == siteType) siteType = null;
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        int startNum = offset + 1;
        int endNum = offset + size;
        // A one-character hour is left-padded with zero, so "7" becomes "07" and "13" stays as it
        // is.
        if (hour != null && hour.length() == 1) {
            hour = "0" + hour;
        }
        return commonMapper.selectCategoryArticleIDBySiteCategory(siteType, siteCategory, siteSubCategory, categoryID, reputationTypeList, dateFrom, dateTo,
                hour, startNum, endNum);
    }

    /**
     * Count partner of the site-category ID query, with the same hour padding.
     */
    @Cacheable(cacheName = "brand")
    public int selectCategoryArticleCountBySiteCategory(SiteType siteType, String siteCategory, String siteSubCategory, int[] categoryID,
            ReputationType[] reputationTypeList, String dateFrom, String dateTo, String hour) {
        if (SiteType.ALL == siteType) siteType = null;
        // An empty hour is turned into null before padding, so "" means no hour filter rather than
        // a zero-length value.
        if (hour != null && hour.isEmpty()) hour = null;
        if (hour != null && hour.length() == 1) {
            hour = "0" + hour;
        }
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        return getFirstElement(commonMapper.selectCategoryArticleCountBySiteCategory(siteType, siteCategory, siteSubCategory, categoryID, reputationTypeList,
                dateFrom, dateTo, hour)).getCount();
    }

    /*
     * List: site_sub_category list
     * Period: day
     * Target: Limited by ReputationTypeList, otherwise target is 'all' 
     */
    @Cacheable(cacheName = "brand")
    public List<ItemCount> selectCategoryArticleSiteSubCategoryDailyCount(SiteType siteType, String[] siteSubCategoryList, int[] categoryID,
            ReputationType[] reputationTypeList, String dateFrom, String dateTo) {
        // Per-day counts broken down by site sub-categories, with the same normalisation as the
        // site-category daily count.
        if (SiteType.ALL == siteType) siteType = null;
        ArrayList<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        return commonMapper.selectCategoryArticleSiteSubCategoryDailyCount(siteType, siteSubCategoryList, categoryID, reputationTypeList, dayTimeArrangeList);
    }

    /**
     * Follower-weighted daily count without a reputation filter; the cast routes to the array
     * overload with a null list.
     */
    public List<ItemCount> selectCategoryArticleFollowerDailyCount(SiteType siteType, final int[] categoryID, String dateFrom, String dateTo)
            throws Exception {
        return selectCategoryArticleFollowerDailyCount(siteType, categoryID, (ReputationType[]) null, dateFrom, dateTo);
    }

    /**
     * ALL and null both become {null} and then a null list in the canonical method.
     */
    public List<ItemCount> selectCategoryArticleFollowerDailyCount(SiteType siteType, final int[] categoryID, ReputationType reputationType, String dateFrom,
            String dateTo) {
        if (ReputationType.ALL == reputationType) reputationType = null;
        return selectCategoryArticleFollowerDailyCount(siteType, categoryID, new ReputationType[] { reputationType }, dateFrom, dateTo);
    }

    /**
     * Canonical follower daily count. It expands the range into per-day keys and passes them with
     * the normalised site and reputation filters.
     */
    @Cacheable(cacheName = "brand")
    public List<ItemCount> selectCategoryArticleFollowerDailyCount(SiteType siteType, final int[] categoryID, ReputationType[] reputationTypeList, String dateFrom,
            String dateTo) {
        if (SiteType.ALL == siteType) siteType = null;
        List<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        return commonMapper.selectCategoryArticleFollowerDailyCount(siteType, categoryID, reputationTypeList, dayTimeArrangeList);
    }

    /**
     * Single-category convenience form that wraps the ID into a one-element array.
     */
    public List<ItemCount> selectCategoryArticleFollowerDailyCount(SiteType siteType, int categoryID, ReputationType[] reputationTypeList, String dateFrom,
            String dateTo) {
        return selectCategoryArticleFollowerDailyCount(siteType, new int[] { categoryID }, reputationTypeList, dateFrom, dateTo);
    }

    /**
     * Hourly counts over the date range. The mapper also receives the 24-hour display list from
     * DateUtil, so results can be keyed per hour.
     */
    @Cacheable(cacheName = "brand")
    public List<ItemCount> selectCategoryArticleHourlyCount(SiteType siteType, final int[] categoryID, ReputationType[] reputationTypeList, String dateFrom,
            String dateTo) {
        if (SiteType.ALL == siteType) siteType = null;
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        return commonMapper.selectCategoryArticleHourlyCount(siteType, categoryID, reputationTypeList, dateFrom, dateTo, DateUtil.get24HourListDisplay());
    }

    /**
     * Maps ALL to null and wraps the type, so an unfiltered request reaches the array overload as
     * {null}.
     */
    public List<ItemCount> selectCategoryArticleSiteCategoryCount(SiteType siteType, final int[] categoryID, ReputationType reputationType, String dateFrom,
            String dateTo) throws Exception {
        if (ReputationType.ALL == reputationType) reputationType = null;
        return selectCategoryArticleSiteCategoryCount(siteType, categoryID, new ReputationType[] { reputationType }, dateFrom, dateTo);
    }

    /**
     * Counts per site category. Unlike most queries here, site ALL is passed to the mapper
     * unchanged.
     */
    @Cacheable(cacheName = "brand")
    public List<ItemCount> selectCategoryArticleSiteCategoryCount(SiteType siteType, final int[] categoryID, ReputationType[] reputationTypeList, String dateFrom,
            String dateTo) throws Exception {
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        return commonMapper.selectCategoryArticleSiteCategoryCount(siteType, categoryID, reputationTypeList, dateFrom, dateTo);
    }

    /**
     * Same ALL-to-null wrapping as the site-category count, for the sub-category breakdown.
     */
    public List<ItemCount> selectCategoryArticleSiteSubCategoryCount(SiteType siteType, final String[] siteCategoryList, final int[] categoryID,
            ReputationType reputationType, String dateFrom, String dateTo) throws Exception {
        if (ReputationType.ALL == reputationType) reputationType = null;
        return selectCategoryArticleSiteSubCategoryCount(siteType, siteCategoryList, categoryID, new ReputationType[] { reputationType }, dateFrom, dateTo);
    }

    /**
     * Counts per site sub-category within the given site categories. The site type reaches the
     * mapper as given, without ALL mapping.
     */
    @Cacheable(cacheName = "brand")    
    public List<ItemCount> selectCategoryArticleSiteSubCategoryCount(SiteType siteType, final String[] siteCategoryList, final int[] categoryID,
            ReputationType[] reputationTypeList, String dateFrom, String dateTo) throws Exception {
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        return commonMapper.selectCategoryArticleSiteSubCategoryCount(siteType, siteCategoryList, categoryID, reputationTypeList, dateFrom, dateTo);
    }

    //location
    @Cacheable(cacheName = "brand")
    public List<ItemCount> selectCategoryLocationCount(SiteType siteType, final int[] categoryID, String address, ReputationType reputationType, String dateFrom,
            String dateTo) throws Exception {
        // Location counts take a single reputation type. After ALL is mapped to null, a null type
        // yields a null array, and any other type yields a one-element array.
        if (SiteType.ALL == siteType) siteType = null;
        if (ReputationType.ALL == reputationType) reputationType = null;
        ReputationType[] repArr = null;
        if (reputationType != null) {
            repArr = new ReputationType[] { reputationType };
        }

        return commonMapper.selectCategoryLocationCount(siteType, categoryID, address, repArr, dateFrom, dateTo);
    }

    /**
     * Article IDs for one location (address and address2) with 1-based inclusive paging. The
     * reputation array is built the same way as in the location count.
     */
    @Cacheable(cacheName = "brand")
    public List<String> selectCategoryLocationArticleID(SiteType siteType, final int[] categoryID, String address, String address2, ReputationType reputationType,
            String dateFrom, String dateTo, int offset, int size) throws Exception {
        if (SiteType.ALL == siteType) siteType = null;
        if (ReputationType.ALL == reputationType) reputationType = null;
        int startNum = offset + 1;
        int endNum = offset + size;
        ReputationType[] repArr = (reputationType == null) ? null : new ReputationType[] { reputationType };
        return commonMapper.selectCategoryLocationArticleID(siteType, categoryID, address, address2, repArr, dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Total matching selectCategoryLocationArticleID for the same filters, read from the first
     * mapper row.
     */
    @Cacheable(cacheName = "brand")
    public int selectCategoryLocationArticleCount(SiteType siteType, final int[] categoryID, String address, String address2, ReputationType reputationType,
            String dateFrom, String dateTo) throws Exception {
        if (SiteType.ALL == siteType) siteType = null;
        if (ReputationType.ALL == reputationType) reputationType = null;

        ReputationType[] repArr = (reputationType == null) ? null : new ReputationType[] { reputationType };
        return getFirstElement(commonMapper.selectCategoryLocationArticleCount(siteType, categoryID, address, address2, repArr, dateFrom, dateTo)).getCount();
    }

    /**
     * Per-day article counts for a location, using the per-day key list built from the date range.
     */
    @Cacheable(cacheName = "brand")
    public List<ItemCount> selectCategoryLocationArticleDailyCount(SiteType siteType, final int[] categoryID, String address, String address2,
            ReputationType reputationType, String dateFrom, String dateTo) throws Exception {
        List<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);
        if (SiteType.ALL == siteType) siteType = null;
        if (ReputationType.ALL == reputationType) reputationType = null;
        ReputationType[] repArr = (reputationType == null) ? null : new ReputationType[] { reputationType };

        return commonMapper.selectCategoryLocationArticleDailyCount(siteType, categoryID, address, address2, repArr, dayTimeArrangeList);
    }

    /**
     * Single-category convenience overload that wraps the ID and goes through the single-type
     * wrapper.
     */
    public List<ItemCount> selectCategoryArticleDailyCount(SiteType siteType, int categoryID, ReputationType reputationType, String dateFrom, String dateTo) {
        return selectCategoryArticleDailyCount(siteType, new int[] { categoryID }, reputationType, dateFrom, dateTo);
    }
    
    /**
     * Single-category overload that keeps the mentioned ID filter.
     */
    public List<ItemCount> selectCategoryArticleDailyCount(SiteType siteType, int categoryID, String mentionedID, ReputationType reputationType, String dateFrom, String dateTo) {
        return selectCategoryArticleDailyCount(siteType, new int[] { categoryID }, mentionedID, reputationType, dateFrom, dateTo);
    }    

    /**
     * Message used when a brand influencer query is asked for a site other than Twitter or
     * Facebook.
     */
    private static final String NOT_ALLOW_SITETYPE_EXCEPTION = "not allowed site type";

    /**
     * Lists brand influencers for Twitter or Facebook only; any other site type, including null,
     * throws before a query runs. The sort type picks the query: FOLLOWER, FOLLOWING and TWEET use
     * shared queries, and any other sort uses a per-site score query. With setCount on Twitter,
     * each influencer gets per-item counts filled in by extra queries. Each setter runs one query
     * per influencer, so a page of 10 costs up to 40 further queries.
     */
    @Cacheable(cacheName = "brand")
    public List<Influencer> selectBrandInfluencer(SiteType siteType, final int[] categoryID, SortType sortType, String from, String to, int offset, int size,
            boolean setCount) throws Exception {
        if (SiteType.TWITTER != siteType && SiteType.FACEBOOK != siteType) {
            throw new Exception(NOT_ALLOW_SITETYPE_EXCEPTION);
        }
        int startNum = offset + 1;
        int endNum = offset + size;
        List<Influencer> list = null;

        // For follower and following sorts, tweet counts are filled only for Twitter, and only
        // when setCount is true.
        if (sortType == SortType.FOLLOWER) {
            list = commonMapper.selectBrandInfluencerByFollowerCount(categoryID, from, to, startNum, endNum);
            if (siteType == SiteType.TWITTER && setCount) {
                setBrandInfluencerTweetCount(list, categoryID, from, to);
            }
        } else if (sortType == SortType.FOLLOWING) {
            list = commonMapper.selectBrandInfluencerByFollowingCount(categoryID, from, to, startNum, endNum);
            if (siteType == SiteType.TWITTER && setCount) {
                setBrandInfluencerTweetCount(list, categoryID, from, to);
            }
        } else if (sortType == SortType.TWEET) {
            list = commonMapper.selectBrandInfluencerByTweetCount(categoryID, from, to, startNum, endNum);
        } else {
            // The score query is the only branch split by site, with separate Twitter and Facebook
            // queries. Only the Twitter branch fills tweet counts.
            if (siteType == SiteType.TWITTER) {
                list = commonMapper.selectBrandTwitterInfluencerByScore(categoryID, from, to, startNum, endNum);
                if (setCount) {
                    setBrandInfluencerTweetCount(list, categoryID, from, to);
                }
            } else if (siteType == SiteType.FACEBOOK) {
                list = commonMapper.selectBrandFacebookInfluencerByScore(categoryID, from, to, startNum, endNum);
            }
        }

        // Mention, reply and retweet counts are filled for every Twitter sort when setCount is
        // set, after the list has been chosen above.
        if (siteType == SiteType.TWITTER && setCount) {
            setBrandInfluencerMentionCount(list, categoryID, from, to);
            setBrandInfluencerReplyCount(list, categoryID, from, to);
            setBrandInfluencerRetweetCount(list, categoryID, from, to);
        }
        return list;
    }

    /**
     * Total for selectBrandInfluencer, with the same site restriction. Twitter with INFLUENCE sort
     * counts by mention; every other combination counts by article for the given site. A null or
     * empty mapper result gives 0.
     */
    @Cacheable(cacheName = "brand")
    public int selectBrandInfluencerCount(SiteType siteType, final int[] categoryID, SortType sortType, String from, String to) throws Exception {
        if (SiteType.TWITTER != siteType && SiteType.FACEBOOK != siteType) {
            throw new Exception(NOT_ALLOW_SITETYPE_EXCEPTION);
        }
        List<ItemCount> count = null;
        if (siteType == SiteType.TWITTER && sortType == SortType.INFLUENCE) {
            count = commonMapper.selectBrandInfluencerCountByMention(categoryID, from, to);
        } else {
            count = commonMapper.selectBrandInfluencerCountByArticle(siteType, categoryID, from, to);
        }

        if (count != null && !count.isEmpty()) { return count.get(0).getCount(); }
        return 0;
    }

    /**
     * Sets each influencer's tweet count from a per-site query over the category and date range,
     * using 0 when the query returns no rows. The list is changed in place.
     */
    @Cacheable(cacheName = "brand")
    public void setBrandInfluencerTweetCount(List<Influencer> list, final int[] categoryID, String from, String to) {
        for (Influencer one : list) {
            List<ItemCount> count = commonMapper.selectBrandInfluencerTweetCount(categoryID, one.getSiteID(), from, to);
            if (count.isEmpty()) {
                one.setTweetCount(0);
            } else {
                one.setTweetCount(count.get(0).getCount());
            }
        }
    }

    /**
     * Same per-influencer pattern as the tweet count, filling retweet counts with 0 on an empty
     * result.
     */
    @Cacheable(cacheName = "brand")
    public void setBrandInfluencerRetweetCount(List<Influencer> list, final int[] categoryID, String from, String to) {
        for (Influencer one : list) {
            List<ItemCount> count = commonMapper.selectBrandInfluencerRetweetCount(categoryID, one.getSiteID(), from, to);
            if (count.isEmpty()) {
                one.setRetweetCount(0);
            } else {
                one.setRetweetCount(count.get(0).getCount());
            }
        }
    }

    /**
     * Fills mention counts per influencer with one query each, defaulting to 0 when no row comes
     * back.
     */
    @Cacheable(cacheName = "brand")
    public void setBrandInfluencerMentionCount(List<Influencer> list, final int[] categoryID, String from, String to) {
        for (Influencer one : list) {
            List<ItemCount> count = commonMapper.selectBrandInfluencerMentionCount(categoryID, one.getSiteID(), from, to);
            if (count.isEmpty()) {
                one.setMentionCount(0);
            } else {
                one.setMentionCount(count.get(0).getCount());
            }
        }
    }

    /**
     * Fills reply counts per influencer with one query each, defaulting to 0 when no row comes
     * back.
     */
    @Cacheable(cacheName = "brand")
    public void setBrandInfluencerReplyCount(List<Influencer> list, final int[] categoryID, String from, String to) {
        for (Influencer one : list) {
            List<ItemCount> count = commonMapper.selectBrandInfluencerReplyCount(categoryID, one.getSiteID(), from, to);
            if (count.isEmpty()) {
                one.setReplyCount(0);
            } else {
                one.setReplyCount(count.get(0).getCount());
            }
        }
    }

    /**
     * Canonical category article-ID query used by paging screens. It normalises site, reputation,
     * site ID and hour filters before passing the tweet type's value to the mapper. tweetType must
     * be non-null, because its value is read.
     */
    public List<String> selectCategoryArticleID(SiteType siteType, String[] siteSubCategory, int[] categoryID, String[] siteIDList, String mentionedID,
            ReputationType[] reputationType, TweetType tweetType, String from, String to, String hour, int offset, int size) throws Exception {
        int startNum = offset + 1;
        int endNum = offset + size;

        if (SiteType.ALL == siteType) siteType = null;
        if (reputationType != null && reputationType[0] == null) reputationType = null;
        // If any entry is ALL, the whole reputation filter is dropped. For example, {POSITIVE,
        // ALL} becomes null, which means no reputation restriction.
        if (reputationType != null)
            for (ReputationType one : reputationType)
                if (one == ReputationType.ALL) {
                    reputationType = null;
                    break;
                }
        // A site-ID array whose first slot is null is treated as no site filter, in the same way
        // as the reputation list.
        if (siteIDList != null && siteIDList[0] == null) siteIDList = null;
        if (hour != null && hour.length() == 1) {
            hour = "0" + hour;
        }
        return commonMapper.selectCategoryArticleID(siteType, siteSubCategory, categoryID, siteIDList, mentionedID, reputationType, tweetType.getValue(), from,
                to, hour, startNum, endNum);
    }

    /**
     * Builds Twitter influencers from per-account retweet counts. Each mapper row holds a site ID
     * in item and a count, and one crawl-site lookup is made per row. The page bounds are computed
     * inline as offset + 1 to offset + size.
     */
    @Cacheable(cacheName = "brand")
    public List<Influencer> selectCategoryRetweetInfluencer(int[] categoryID, ReputationType[] reputationType, String dateFrom, String dateTo, int offset,
            int size) throws Exception {
        List<Influencer> influencerList = new ArrayList<Influencer>();

        List<ItemCount> list = commonMapper.selectCategoryRetweetInfluencer(categoryID, reputationType, dateFrom, dateTo, offset + 1, offset + size);

        for (ItemCount itemCount : list) {
            CrawlSite crawlSite = selectCrawlSite(SiteType.TWITTER, itemCount.getItem());
            Influencer influencer = new Influencer();
            influencer.setCrawlSiteProperties(crawlSite);
            influencer.setScore(itemCount.getCount()); // score -> retweet count
            influencerList.add(influencer);

        }
        return influencerList;
    }

    @Cacheable(cacheName = "brand")
    public int selectCategoryRetweetInfluencerCount(int[] categoryID, ReputationType[] reputationType, String dateFrom, String dateTo) throws Exception {
        return getFirstElement(commonMapper.selectCategoryRetweetInfluencerCount(categoryID, reputationType, dateFrom, dateTo)).getCount();
    }

    /**
     * Sums follower count times retweet count over every retweet influencer by paging through in
     * blocks of 200. The loop stops on the first page shorter than 200. For 450 influencers it
     * fetches pages of 200, 200 and 50. For exactly 400 it needs a third, empty page to stop.
     */
    @Cacheable(cacheName = "brand")
    public int getCategoryRetweetInfluencerScore(int[] categoryID, ReputationType[] reputationType, String dateFrom, String dateTo) throws Exception {
        int score = 0;
        int offset = 0, size = 200;
        while (true) {
            List<Influencer> list = selectCategoryRetweetInfluencer(categoryID, reputationType, dateFrom, dateTo, offset, size);
            for (Influencer one : list) {
                score += one.getFollowerCount() * one.getScore();
            }
            if (list.size() < size) break;
            offset += size;
        }
        return score;
    }

    /**
     * Single-type overload with site IDs; wraps the type so a null or ALL-free single value
     * reaches the canonical count.
     */
    public int selectCategoryArticleCount(SiteType siteType, final int[] categoryID, String[] siteID, ReputationType reputationType, TweetType tweetType,
            String dateFrom, String dateTo, String hour) throws Exception {
        return selectCategoryArticleCount(siteType, categoryID, siteID, new ReputationType[] { reputationType }, tweetType, dateFrom, dateTo, hour);
    }

    /**
     * Overload with no site sub-category, site IDs or mentioned ID; the casts pick the
     * ten-argument canonical form.
     */
    public int selectCategoryArticleCount(SiteType siteType, final int[] categoryID, ReputationType reputationType, TweetType tweetType, String dateFrom,
            String dateTo, String hour) throws Exception {
        return selectCategoryArticleCount(siteType, null, categoryID, (String[]) null, (String) null, new ReputationType[] { reputationType }, tweetType, dateFrom,
                dateTo, hour);
    }

    /**
     * Array overload with site IDs but no sub-category or mentioned ID.
     */
    public int selectCategoryArticleCount(SiteType siteType, final int[] categoryID, String[] siteID, ReputationType[] reputationTypeList, TweetType tweetType,
            String dateFrom, String dateTo, String hour) throws Exception {
        return selectCategoryArticleCount(siteType, null, categoryID, siteID, null, reputationTypeList, tweetType, dateFrom, dateTo, hour);
    }

    /**
     * Canonical category article count. It normalises site, reputation and hour the same way as
     * the site-category count, then reads the count from the first mapper row.
     */
    public int selectCategoryArticleCount(SiteType siteType, String[] siteSubCategoryList, final int[] categoryID, String[] siteIDList, String mentionedID,
            ReputationType[] reputationTypeList, TweetType tweetType, String dateFrom, String dateTo, String hour) throws Exception {
        if (SiteType.ALL == siteType) siteType = null;
        if (reputationTypeList != null && reputationTypeList[0] == null) reputationTypeList = null;
        if (hour != null && hour.isEmpty()) hour = null;
        if (hour != null && hour.length() == 1) {
            hour = "0" + hour;
        }

        try {
            // A NullPointerException thrown in this call, for example from a null tweetType or a
            // null first row, is turned into a count of 0 instead of propagating.
            return getFirstElement(commonMapper.selectCategoryArticleCount(siteType, siteSubCategoryList, categoryID, siteIDList, mentionedID, reputationTypeList,
                    tweetType.getValue(), dateFrom, dateTo, hour)).getCount();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Array overload without site IDs or mentioned ID.
     */
    public int selectCategoryArticleCount(SiteType siteType, final int[] categoryID, ReputationType[] reputationTypeList, TweetType tweetType, String dateFrom,
            String dateTo, String hour) throws Exception {
        return selectCategoryArticleCount(siteType, null, categoryID, (String[]) null, (String) null, reputationTypeList, tweetType, dateFrom, dateTo, hour);
    }
    
    /**
     * Array overload that keeps the mentioned ID but drops sub-category and site IDs.
     */
    public int selectCategoryArticleCount(SiteType siteType, final int[] categoryID, String mentionedID, ReputationType[] reputationTypeList, TweetType tweetType, String dateFrom,
            String dateTo, String hour) throws Exception {
        return selectCategoryArticleCount(siteType, null, categoryID, (String[]) null, mentionedID, reputationTypeList, tweetType, dateFrom, dateTo, hour);
    }    

    /*
     * If more than one result is found, the first element is returned.
     */
    public ClassifiedData selectClassifiedArticleByArticleID(String articleID, int[] categoryID) throws Exception {
        // Passes -1 as the domain ID so the lookup is keyed only by article and categories.
        return getFirstElement(selectClassifiedArticleByArticleID(-1, articleID, categoryID));
    }

    /**
     * Every classified row for an article within a domain, with no category restriction (null
     * category array).
     */
    @Cacheable(cacheName = "brand")
    public List<ClassifiedData> selectClassifiedArticleByArticleID(int domainID, String articleID) throws Exception {
        return commonMapper.selectClassifiedArticleByArticleID(domainID, articleID, null);
    }

    /**
     * Classified rows for an article limited to the given categories, cached in the brand cache
     * per domain, article and category array.
     */
    @Cacheable(cacheName = "brand")
    public List<ClassifiedData> selectClassifiedArticleByArticleID(int domainID, String articleID, int[] categoryID)
            throws Exception {
        return commonMapper.selectClassifiedArticleByArticleID(domainID, articleID, categoryID);
    }

    /**
     * Looks up a crawl site by type and lower-cased site ID, so "UserA" and "usera" share one
     * query and one cache entry per site type. An empty ID returns null without a query, and a
     * null ID is not handled here.
     */
    @Cacheable(cacheName = "testCache")
    public CrawlSite selectCrawlSite(SiteType siteType, String siteID) {
        if (siteID.isEmpty()) return null;
        List<CrawlSite> crawlSiteList = commonMapper.selectCrawlSite(siteType, siteID.toLowerCase());
        return getFirstElement(crawlSiteList);
    }

    /**
     * Crawl-site counts per site type, with ALL mapped to null before the query.
     */
    @Cacheable(cacheName = "testCache")
    public List<ItemCount> selectCrawlSiteCount(SiteType siteType) {
        if (siteType == SiteType.ALL) {
            siteType = null;
        }
        return commonMapper.selectCrawlSiteCount(siteType);
    }

    /**
     * Crawl site by numeric site code; the first matching row is returned.
     */
    @Cacheable(cacheName = "testCache")
    public CrawlSite selectCrawlSiteBySiteCode(SiteType siteType, long siteCode) {
        List<CrawlSite> crawlSiteList = commonMapper.selectCrawlSiteBySiteCode(siteType, siteCode);

        return getFirstElement(crawlSiteList);
    }

    /**
     * All crawl sites matching a site name for the given type, returned as the mapper gives them.
     */
    @Cacheable(cacheName = "testCache")
    public List<CrawlSite> selectCrawlSiteBySiteName(SiteType siteType, String siteName) {

        return commonMapper.selectCrawlSiteBySiteName(siteType, siteName);
    }

    //User
    public Company selectCompanyByID(int companyID) {

        // The company query takes both a company ID and a domain ID; here the domain slot is -1
        // and the first row is returned.
        List<Company> companyList = userMapper.selectCompany(companyID, -1);
        return getFirstElement(companyList);
    }

    /**
     * Same company query with the company slot set to -1 and the domain given, returning every
     * row.
     */
    public List<Company> selectCompany(int domainID) {

        return userMapper.selectCompany(-1, domainID);
    }

    // ISE

    public TopicResult getTopicList(SiteType site, String from, String to, int offset, int size) throws Exception {
        // Topic list for a site's collection with no focus word; it delegates to the cached
        // collection-based overload.
        return getTopicList(site.getCollection(), null, from, to, offset, size);
    }

    /**
     * Calls the engine's faster topic list for one collection, with an optional focus word and
     * paging; cached in the realtime cache.
     */
    @Cacheable(cacheName = "realtime")
    public TopicResult getTopicList(String collection, String focusword, String from, String to, int offset, int size) throws Exception {
        return Engine.getFasterTopicList(onlineEngineAddress, collection, from, to, focusword, offset, size);
    }

    /**
     * Related topics for a search word in the site's collection, using the same faster engine call
     * as getTopicList.
     */
    @Cacheable(cacheName = "realtime")
    public TopicResult getTopicRelation(SiteType site, String from, String to, String searchword, int offset, int size) throws Exception {
        return Engine.getFasterTopicList(onlineEngineAddress, site.getCollection(), from, to, searchword, offset, size);
    }

    /**
     * @deprecated Since 4.0. Use one of the other getTopicList methods.
     */
    @Deprecated
    public TopicResult getTopicList(SiteType site, String search, String exclude, String select, String dateFrom, String dateTo, int maxTopicCount, int offset,
                                    int size) throws Exception {
        // Always throws NoSuchMethodException, so any caller of this deprecated form fails at run
        // time.
        throw new NoSuchMethodException("Deprected since 4.0. Use other method.");
    }

    /**
     * Topic list with search, exclude, select and filter queries. Two engine slots are passed as
     * null, and the result is capped by maxDocCount and maxTopicCount.
     */
    @Cacheable(cacheName = "realtime")
    public TopicResult getTopicList(String collection, String search, String exclude, String select, String filter, String dateFrom, String dateTo, String order,
            int maxDocCount, int maxTopicCount, int offset, int size) throws Exception {
        // Only the exact value "score" maps to SCORE_DESC. Any other value, including null, passes
        // null as the order.
        order = (order != null && order.equals("score") ? "SCORE_DESC" : null);

        return Engine.getTopicList(onlineEngineAddress, collection, search, exclude, select, filter, null, null, dateFrom, dateTo, order, maxDocCount, maxTopicCount,
                offset, size);
    }

    /**
     * Full-option topic list that forwards every filter to the engine unchanged. One engine slot,
     * after hashtagQuery, is always null.
     */
    @Cacheable(cacheName = "realtime")
    public TopicResult getTopicList(String collection, String searchQeury, String excludeQuery, String selectQuery, String filterQuery, String hashtagQuery,
        String customFilter, String wordCategory, String weekFilter, String hourFilter, String from, String to,
                String order, int proximityLevel, int maxDocCount, int maxTopicCount, int offset, int size)
            throws Exception {
        return Engine.getTopicList(onlineEngineAddress, collection, searchQeury, excludeQuery, selectQuery, filterQuery, hashtagQuery, null,
            customFilter, wordCategory, weekFilter, hourFilter, from, to, order, proximityLevel, maxDocCount, maxTopicCount, offset, size);
    }

    /**
     * Hashtag list over a collection. The engine expects offset and size before the two maximum
     * counts, so the argument order differs from this method's signature.
     */
    @Cacheable(cacheName = "realtime")
    public TopicResult getHashTagList(String collection, String searchQeury, String excludeQuery, String selectQuery, String filterQuery, String hashtagQuery
            , String weekFilter, String hourFilter, String from, String to, int maxDocCount, int maxTagCount, int offset, int size)
            throws Exception {
        return Engine.getHashTagList(onlineEngineAddress, collection, searchQeury, excludeQuery, selectQuery, filterQuery, hashtagQuery , weekFilter, hourFilter,
                from, to, offset, size, maxDocCount, maxTagCount);
    }

    /**
     * @deprecated Since 4.0. Use getSentimentTopic(String collection, String search, String exclude, String select, String filter, ReputationType rep, String dateFrom, String dateTo, int maxDocCount, int offset, int size)
     */
    @Deprecated
    public TopicResult getSentimentTopic(SiteType site, ReputationType rep, String search, String exclude, String select, String dateFrom, String dateTo,
            int offset, int size) throws Exception {
        // Always throws NoSuchMethodException; it survives only as a deprecated entry point.
        throw new NoSuchMethodException("Deprecated since 4.0. Use other method.");
    }

    /**
     * Sentiment topics without hashtag, week or hour filters. Proximity level -1 is passed through
     * to the full overload.
     */
    public TopicResult getSentimentTopic(String collection, String search, String exclude, String select, String filter, ReputationType rep, String dateFrom,
            String dateTo, int maxDocCount, int offset, int size) throws Exception {
        return getSentimentTopic(collection, search, exclude, select, filter, null, rep, null, null, dateFrom, dateTo, -1, maxDocCount, offset, size);
    }

    /**
     * Sentiment topics for a brand category, using the category's rule as the search query and its
     * exclusive rule as the exclude query.
     */
    public TopicResult getSentimentTopic(SiteType site, Category category, ReputationType rep, String from, String to, int offset, int size) throws Exception {
        // Twitter gets a larger maxDocCount (500000) than every other site (200000).
        int maxDocCount = site == SiteType.TWITTER ? 500000 : 200000;
        return getSentimentTopic(site.getCollection(), category.getCategoryRule(), category.getExclusiveRule(), null, null, null, rep, null, null, from, to, -1,
                maxDocCount, offset, size);
    }

    /**
     * Canonical sentiment topic call; the reputation type is sent to the engine as its label text.
     */
    @Cacheable(cacheName = "realtime")
    public TopicResult getSentimentTopic(String collection, String searchQuery, String excludeQuery, String selectQuery, String filterQuery, 
            String hashtagQuery, ReputationType rep, String weekFilter, String hourFilter,
            String dateFrom, String dateTo, int proximityLevel, int maxDocCount, int offset, int size) throws Exception {
        // A null reputation type sends a null sentiment, so the engine gets no sentiment
        // restriction from this method.
        String sentiment = rep == null ? null : rep.getLabel();
        return Engine.getSentimentTopicList(onlineEngineAddress, collection, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, sentiment, weekFilter, hourFilter, dateFrom,
            dateTo, proximityLevel, offset, size, maxDocCount);
    }

    /**
     * Occasion list without hashtag, week or hour filters; proximity -1 is forwarded to the full
     * overload.
     */
    public TopicResult getOccasionList(String collection, OccasionType occasion, String search, String exclude, String select, String filter, String dateFrom,
            String dateTo, int maxDocCount, int offset, int size) throws Exception {
        return getOccasionList(collection, occasion, search, exclude, select, filter, null, null, null, dateFrom, dateTo, -1, maxDocCount, offset, size);
    }

    /**
     * Full occasion list; the occasion enum is sent as its value string, or null when none is
     * given.
     */
    @Cacheable(cacheName = "realtime")
    public TopicResult getOccasionList(String collection, OccasionType occasion, String searchQuery, String excludeQuery, String selectQuery, String filterQuery
            , String hashtagQuery, String weekFilter, String hourFilter, String dateFrom, String dateTo, int proximityLevel, int maxDocCount, int offset, int size)
            throws Exception {
        String occasionValue = occasion == null ? null : occasion.getValue();
        return Engine.getOccasionList(onlineEngineAddress, collection, occasionValue, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, weekFilter, hourFilter,
                dateFrom, dateTo, proximityLevel, offset, size, maxDocCount);
    }
    
    /**
     * Image list without hashtag, week or hour filters; it delegates with proximity -1.
     */
    public TopicResult getImageList(String collection, ImageType image, String searchQuery, String excludeQuery, String selectQuery, String filterQuery, String dateFrom,
        String dateTo, int maxDocCount, int offset, int size) throws Exception {
    	return getImageList(collection, image, searchQuery, excludeQuery, selectQuery, filterQuery, null, null, null, dateFrom, dateTo, -1, maxDocCount, offset, size);
    }

    /**
     * Full image list; the image type is sent as its value string, or null when absent, followed
     * by paging and maxDocCount.
     */
    @Cacheable(cacheName = "realtime")
    public TopicResult getImageList(String collection, ImageType image, String searchQuery, String excludeQuery, String selectQuery, String filterQuery
        , String hashtagQuery, String weekFilter, String hourFilter, String dateFrom, String dateTo, int proximityLevel, int maxDocCount, int offset, int size) throws Exception {
        String imageValue = image == null ? null : image.getValue();
        return Engine.getImageList(onlineEngineAddress, collection, imageValue, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, weekFilter, hourFilter,
            dateFrom, dateTo, proximityLevel, offset, size, maxDocCount);
    }

    /**
     * Topic trend for a site, resolved to the site's collection before delegating.
     */
    public TrendResult getTopicTrend(SiteType site, String search, String exclude, String select, String filter, String dateFrom, String dateTo) throws Exception {
        return getTopicTrend(site.getCollection(), search, exclude, select, filter, dateFrom, dateTo);
    }

    /**
     * Topic trend over a collection and range with the four query filters, cached per argument
     * set.
     */
    @Cacheable(cacheName = "realtime")
    public TrendResult getTopicTrend(String collection, String search, String exclude, String select, String filter, String from, String to) throws Exception {
        return Engine.getTopicTrend(onlineEngineAddress, collection, search, exclude, select, filter, from, to);
    }

    /**
     * Topic trend that also takes a hashtag query and a base time, forwarded unchanged to the
     * engine.
     */
    @Cacheable(cacheName = "realtime")
    public TrendResult getTopicTrend(String collection, String searchQuery, String excludeQuery, String selectQuery,
    		String filterQuery, String hashtagQuery, String basetime, String from, String to) throws Exception {
    	return Engine.getTopicTrend(onlineEngineAddress, collection, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, basetime, from, to);
    }

    /**
     * Hourly topic trend over the same filters as the daily version.
     */
    @Cacheable(cacheName = "realtime")
    public TrendResult getTopicHourlyTrend(String collection, String search, String exclude, String select, String filter, String from, String to) throws Exception {
        return Engine.getTopicHourlyTrend(onlineEngineAddress, collection, search, exclude, select, filter, from, to);
    }

    /**
     * Similar-trend search that pairs each text buffer with field names and weights. The arrays go
     * to the engine as given, with the threshold.
     */
    public TrendResult getSimilarTrend(String collection, String search, String exclude, String select, String filter, String[] textBuffer, String[] fieldName,
            int[] fieldWeight, String from, String to, int threshold) throws Exception {
        return Engine.getSimilarTrend(onlineEngineAddress, collection, search, exclude, select, filter, textBuffer, fieldName, fieldWeight, from, to, threshold);
    }

    /**
     * Similar-trend search with all four query filters set to null.
     */
    public TrendResult getSimilarTrend(String collection, String[] textBuffer, String[] fieldName, int[] fieldWeight, String from, String to, int threshold)
            throws Exception {
        return Engine.getSimilarTrend(onlineEngineAddress, collection, null, null, null, null, textBuffer, fieldName, fieldWeight, from, to, threshold);
    }

    /**
     * Expands a keyword into related topics using the site's topic DB group rather than its
     * collection.
     */
    public String[] getExpandTopicList(SiteType site, String keyword, int offset, int size) throws Exception {
        String dbgroup = site.getTopicDBGroup();
        return Engine.getExpandTopicList(onlineEngineAddress, dbgroup, keyword, offset, size);
    }

    /**
     * Counts replies to a content ID through the engine's total count. The select matches the
     * reply-ID field and requires the reply flag to equal 1.
     */
    @Cacheable(cacheName = "brand")
    public int getReplyCountFromISE(String contentID, SiteType siteType) throws Exception {
        // The content ID is inserted between single quotes in the select text, so the value
        // reaches the engine exactly as given.
        String select = String.format("%s = '%s' and %s = 1", ArticleField.REPLY_ID.getName(), contentID, ArticleField.REPLY.getName());
        return getSearchTotalCount(siteType, SERVICE_FROM, "99999999", null, select, null);
    }

    /**
     * Counts retweets of a content ID by matching every engine document that shares its content-ID
     * field.
     */
    @Cacheable(cacheName = "brand")
    public int getRetweetCountFromISE(String contentID, SiteType siteType) throws Exception {
        String select = String.format("%s='%s'", ArticleField.CONTENT_ID.getName(), contentID);
        int count = getSearchTotalCount(siteType, SERVICE_FROM, "99999999", null, select, null);
        return count > 0 ? count - 1 : count;// exclude the original article
    }

    public int getInfluencerMentionCount(String siteID, SiteType site, String from, String to) throws Exception {
        // SearchTag
        String index = "mentiontag";
        return getSearchTagTotalCount(site, from, to, index, "@" + siteID, null, null);
    }

    /**
     * Retweets posted by an account in the range: site-ID match plus retweet flag 1.
     */
    public int getInfluencerRetweetCount(String siteID, SiteType site, String from, String to) throws Exception {
        String select = String.format("%s = '%s' and %s = 1", ArticleField.SITE_ID.getName(), siteID, ArticleField.RETWEET.getName());
        return getSearchTotalCount(site, from, to, null, select, null);
    }

    /**
     * Replies posted by an account in the range: site-ID match plus reply flag 1.
     */
    public int getInfluencerReplyCount(String siteID, SiteType site, String from, String to) throws Exception {
        String select = String.format("%s = '%s' and %s = 1", ArticleField.SITE_ID.getName(), siteID, ArticleField.REPLY.getName());
        return getSearchTotalCount(site, from, to, null, select, null);
    }

    public int getInfluencerTweetCount(String siteID, SiteType site, String from, String to) throws Exception {
        String select = String.format("%s = '%s' and %s='%s'", ArticleField.SITE_ID.getName(), siteID, ArticleField.WRITER_ID, siteID);
        return getSearchTotalCount(site, from, to, null, select, null);
    }

    /**
     * All engine documents for one site ID in the range, with no flag condition.
     */
    public int getInfluencerAtricleCount(String siteID, SiteType site, String from, String to) throws Exception {
        String select = String.format("%s='%s'", ArticleField.SITE_ID.getName(), siteID);
        return getSearchTotalCount(site, from, to, null, select, null);
    }

    /**
     * Influencer list straight from the engine, with paging and a maximum, cached in the brand
     * cache.
     */
    @Cacheable(cacheName = "brand")
    public InfluencerResult getInfluencerList(String collection, String rule, String exclude, String select, String filter, String from, String to, int offset,
            int size, int max) throws Exception {
        return Engine.getInfluencerList(onlineEngineAddress, collection, rule, exclude, select, filter, from, to, offset, size, max);
    }

    /**
     * Daily Twitter activity totals for the given accounts, chosen by tweet type. The per-day key
     * list is built once and shared by every query below.
     */
    public List<ItemCount> selectDailyCount(TweetType type, String[] siteIDList, String dateFrom, String dateTo) {
        List<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);

        switch (type) {
        case MENTION:
            return commonMapper.selectMentionDailyCount(siteIDList, dayTimeArrangeList);
        case RETWEET:
            return commonMapper.selectRetweetDailyCount(siteIDList, dayTimeArrangeList);
        case REPLY:
            return commonMapper.selectReplyDailyCount(siteIDList, dayTimeArrangeList);
        case TWEET:
            return commonMapper.selectTweetDailyCount(siteIDList, dayTimeArrangeList);
        // ALL runs all four daily queries. CountUtil.addCount is called with each later series and
        // the mention list, and the mention list is the one returned, so the combined totals must
        // end up in it.
        case ALL:
            List<ItemCount> list = commonMapper.selectMentionDailyCount(siteIDList, dayTimeArrangeList);
            List<ItemCount> temp = commonMapper.selectRetweetDailyCount(siteIDList, dayTimeArrangeList);
            CountUtil.addCount(temp, list);

            temp = commonMapper.selectReplyDailyCount(siteIDList, dayTimeArrangeList);
            CountUtil.addCount(temp, list);

            temp = commonMapper.selectTweetDailyCount(siteIDList, dayTimeArrangeList);
            CountUtil.addCount(temp, list);

            return list;
        // Any tweet type without a case above is rejected with IllegalArgumentException.
        default:
            throw new IllegalArgumentException("not support tweet type " + type);
        }
    }

    /**
     * Twitter article rows for the accounts, filtered by the tweet type's enum name, with 1-based
     * inclusive paging.
     */
    @Cacheable(cacheName = "testCache")
    public List<Article> selectTwitterArticleBySiteID(String[] siteIDList, TweetType tweetType, String dateFrom, String dateTo, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectArticleBySiteID(SiteType.TWITTER, siteIDList, tweetType.name(), dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Twitter article IDs only, with the same filter and paging as the row query.
     */
    @Cacheable(cacheName = "testCache")
    public List<String> selectTwitterArticleIDBySiteID(String[] siteIDList, TweetType tweetType, String dateFrom, String dateTo, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectArticleIDBySiteID(SiteType.TWITTER, siteIDList, tweetType.name(), dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Facebook articles reuse the Twitter-style query with the TWEET type name fixed.
     */
    @Cacheable(cacheName = "testCache")
    public List<Article> selectFacebookBySiteID(String[] siteIDList, String dateFrom, String dateTo, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectArticleBySiteID(SiteType.FACEBOOK, siteIDList, TweetType.TWEET.name(), dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Facebook article IDs with the TWEET type name fixed and 1-based paging.
     */
    @Cacheable(cacheName = "testCache")
    public List<String> selectFacebookArticleIDBySiteID(String[] siteID, String from, String to, int offset, int size) throws Exception {
        int startNum = offset + 1;
        int endNum = offset + size;

        return commonMapper.selectArticleIDBySiteID(SiteType.FACEBOOK, siteID, TweetType.TWEET.name(), from, to, startNum, endNum);
    }

    /**
     * Facebook article total for the accounts, matching selectFacebookBySiteID.
     */
    @Cacheable(cacheName = "testCache")
    public int selectFacebookArticleCountBySiteID(String[] siteIDList, String dateFrom, String dateTo) {
        return getFirstElement(commonMapper.selectArticleCountBySiteID(SiteType.FACEBOOK, siteIDList, TweetType.TWEET.name(), dateFrom, dateTo)).getCount();
    }

    /**
     * Twitter article total for the accounts and tweet type, matching
     * selectTwitterArticleBySiteID.
     */
    @Cacheable(cacheName = "testCache")
    public int selectTwitterArticleCountBySiteID(String[] siteIDList, TweetType tweetType, String dateFrom, String dateTo) {
        return getFirstElement(commonMapper.selectArticleCountBySiteID(SiteType.TWITTER, siteIDList, tweetType.name(), dateFrom, dateTo)).getCount();
    }

    /**
     * Follower count for one account as of createDate, taken from the first mapper row.
     */
    @Cacheable(cacheName = "testCache")
    public int selectFollowerCountByCreateDate(String siteID, String createDate) throws Exception {
        return getFirstElement(commonMapper.selectFollowerCountByCreateDate(siteID, createDate)).getCount();
    }

    /**
     * Sums the single-account follower count over every ID, one query per account; three IDs make
     * three queries.
     */
    @Cacheable(cacheName = "testCache")
    public int selectFollowerCountByCreateDate(String[] siteIDList, String createDate) throws Exception {
        int totalCount = 0;
        for (String siteID : siteIDList) {
            totalCount += getFirstElement(commonMapper.selectFollowerCountByCreateDate(siteID, createDate)).getCount();
        }
        return totalCount;
    }

    /**
     * Total follower count at the end of the day shifted from dayTime by beforeOrAfterDays.
     */
    public int selectFollowerCountByDayTime(String[] siteIDList, String dayTime, int beforeOrAfterDays) throws Exception {
        // Shifts dayTime by the given number of days, then asks for the follower total at 235959
        // on that shifted day.
        String theDay = DateUtil.getDateString(dayTime, beforeOrAfterDays);
        // yyyyMMdd235959
        return selectFollowerCountByCreateDate(siteIDList, theDay + "235959");
    }

    /**
     * Builds one follower count per day in the range. When some days have no row, the gap is
     * filled with a copy of a neighbouring day's count, so the result lines up with the per-day
     * key list.
     */
    @Cacheable(cacheName = "testCache")
    public List<ItemCount> selectFollowerDailyCount(String siteID, String dateFrom, String dateTo) throws Exception {
        List<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);

        List<ItemCount> itemCountList = commonMapper.selectFollowerDailyCount(siteID, dayTimeArrangeList);
        // With no rows at all, every day gets the same count, read once at dateTo followed by
        // 000000.
        if (itemCountList.isEmpty()) {
            int followerCount = selectFollowerCountByCreateDate(siteID, dateTo + "000000");
            for (String dayTime : dayTimeArrangeList) {
                itemCountList.add(new ItemCount(dayTime, followerCount));
            }
        } else if (itemCountList.size() != dayTimeArrangeList.size()) {
            // fill missing days with a copy of the neighbouring count
            for (String dayTime : dayTimeArrangeList) {
                // The binary search needs itemCountList sorted by day. A negative result encodes
                // the insertion point as -(point) - 1.
                int index = Collections.binarySearch(itemCountList, dayTime);
                if (index < 0) {
                    // Math.abs(index) - 1 recovers the insertion point, so index -3 gives position
                    // 2.
                    int insertPosition = Math.abs(index) - 1;
                    ItemCount item = null;
                    // A day past the last row copies the last row's count. Otherwise the row that
                    // will follow the gap is copied. Inserting the copy keeps the list sorted for
                    // the next search.
                    if (itemCountList.size() == insertPosition)
                        item = itemCountList.get(insertPosition - 1).clone();
                    else 
                        item = itemCountList.get(insertPosition).clone();
                    
                    // The copy is relabelled with the missing day before insertion, so later
                    // searches find it.
                    item.setItem(dayTime);
                    itemCountList.add(insertPosition, item);
                }
            }
        }

        return itemCountList;
    }

    /**
     * Daily follower increase for one account. The series starts a day before dateFrom, so the
     * first requested day has a previous value to compare with.
     */
    public List<ItemCount> selectFollowerDailyIncrementCount(String siteID, String dateFrom, String dateTo) throws Exception {
        String prevFrom = DateUtil.getDateString(dateFrom, -1);
        List<ItemCount> dayFollowerCountList = selectFollowerDailyCount(siteID, prevFrom, dateTo);
        return CountUtil.getDiffCount(dayFollowerCountList);
    }

    /**
     * Adds the per-account daily increases position by position. For example, [3, 5] and [1, 2, 4]
     * merge to [4, 7, 4]. Entries are matched by index, not by day label, so the lists are
     * expected to share the same day order.
     */
    public List<ItemCount> selectFollowerDailyIncrementCount(String[] siteIDList, String dateFrom, String dateTo) throws Exception {
        List<List> list = new ArrayList<List>();
        for (String siteID : siteIDList) {
            list.add(selectFollowerDailyIncrementCount(siteID, dateFrom, dateTo));
        }

        List<ItemCount> mergedItemCountList = new ArrayList<ItemCount>();

        for (List<ItemCount> itemCountList : list) {
            int idx = 0;
            for (ItemCount itemCount : itemCountList) {
                // Merge already exists
                if (mergedItemCountList.size() > idx) {
                    // The first account's ItemCount objects become the merged entries, and their
                    // counts grow in place as later accounts are added.
                    ItemCount baseItemCount = mergedItemCountList.get(idx);
                    int baseCount = baseItemCount.getCount();
                    int count = itemCount.getCount();
                    baseItemCount.setCount(baseCount + count);
                } else {
                    mergedItemCountList.add(itemCount);
                }
                idx++;
            }
        }
        return mergedItemCountList;
    }

    /**
     * KPI Twitter influencer page for a domain's accounts, with 1-based inclusive bounds.
     */
    @Cacheable(cacheName = "testCache")
    public List<Influencer> selectTwitterKpiInfluencer(int domainID, String[] siteIDList, SortType sortType, String dateFrom, String dateTo, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectTwitterKpiInfluencer(domainID, siteIDList, sortType, dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Total for selectTwitterKpiInfluencer under the same domain, accounts and range.
     */
    @Cacheable(cacheName = "testCache")
    public int selectTwitterKpiInfluencerCount(int domainID, String[] siteIDList, String dateFrom, String dateTo) {
        return getFirstElement(commonMapper.selectTwitterKpiInfluencerCount(domainID, siteIDList, dateFrom, dateTo)).getCount();
    }

    /**
     * Overload without a site sub-type filter.
     */
    public List<DomainSite> selectDomainSite(SiteType siteType, int domainID, String userID, SiteCodeGroup codeGroup) {
        return selectDomainSite(siteType, null, domainID, userID, codeGroup);
    }

    /**
     * Overload without a user ID filter.
     */
    public List<DomainSite> selectDomainSite(SiteType siteType, SiteSubType siteSubType, int domainID, SiteCodeGroup codeGroup) {
        return selectDomainSite(siteType, siteSubType, domainID, null, codeGroup);
    }

    /**
     * Canonical domain-site lookup; ALL becomes null, and one mapper slot between domain and user
     * is always null.
     */
    @Cacheable(cacheName = "testCache")
    public List<DomainSite> selectDomainSite(SiteType siteType, SiteSubType siteSubType, int domainID, String userID, SiteCodeGroup codeGroup) {
        if (SiteType.ALL == siteType) siteType = null;
        return userMapper.selectDomainSite(siteType, siteSubType, domainID, null, userID, codeGroup);
    }

    /**
     * Count overload without sub-type.
     */
    public int selectDomainSiteCount(SiteType siteType, int domainID, String userID, SiteCodeGroup codeGroup) {
        return selectDomainSiteCount(siteType, null, domainID, userID, codeGroup);
    }

    /**
     * Domain-site count with the same argument mapping as the list query.
     */
    @Cacheable(cacheName = "testCache")
    public int selectDomainSiteCount(SiteType siteType, SiteSubType siteSubType, int domainID, String userID, SiteCodeGroup codeGroup) {
        if (SiteType.ALL == siteType) siteType = null;
        return getFirstElement(userMapper.selectDomainSiteCount(siteType, siteSubType, domainID, null, userID, codeGroup)).getCount();
    }

    /**
     * Watching-site page with no single-site filter.
     */
    public List<Influencer> selectWatchingSite(SiteType siteType, String userID, SortType sortType, int offset, int size) {
        return selectWatchingSite(siteType, userID, null, sortType, offset, size);
    }

    /**
     * Watching-site page for a user, with optional site ID and 1-based inclusive bounds.
     */
    @Cacheable(cacheName = "testCache")
    public List<Influencer> selectWatchingSite(SiteType siteType, String userID, String siteID, SortType sortType, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        if (SiteType.ALL == siteType) siteType = null;

        return commonMapper.selectWatchingSite(siteType, userID, siteID, sortType, startNum, endNum);
    }

    /**
     * Counts watched influencers as domain sites of the watching-influencer code group, with no
     * domain restriction (-1).
     */
    public int selectWatchingSiteCount(SiteType siteType, String userID) {
        return selectDomainSiteCount(siteType, -1, userID, SiteCodeGroup.KPI_WATCHINGINFLUENCER);
    }

    /**
     * Builds watched hashtags for a user, each with up to ten influencers found through the
     * engine. Paging is applied in memory to the user's hashtag sites, not in SQL.
     */
    @Cacheable(cacheName = "testCache")
    public List<HashTag> selectWatchingHashTag(SiteType siteType, String userID, SortType sortType, String dateFrom, String dateTo, int offset, int size) {
        if (SiteType.ALL == siteType) siteType = null;

        List<HashTag> hashTagList = new ArrayList<HashTag>();

        // Hashtags are stored as domain sites: the site ID is the tag and the site name its
        // display name.
        List<DomainSite> siteList = userMapper.selectDomainSite(siteType, null, -1, null, userID, SiteCodeGroup.KPI_WATCHINGHASHTAG);

        if (siteList.isEmpty()) return hashTagList;

        List<DomainSite> list;

        // When offset plus size runs past the list, subList throws and the page is cut at the list
        // end instead. An offset beyond the list size still throws from the fallback.
        try {
            list = siteList.subList(offset, offset + size);
        } catch (Exception e) {
            list = siteList.subList(offset, siteList.size());
        }

        for (DomainSite domainSite : list) {
            HashTag hashTag = new HashTag();
            hashTag.setHashTag(domainSite.getSiteID());
            hashTag.setHashTagName(domainSite.getSiteName());
            List<Influencer> influencerList = null;
            // A failed influencer search for one tag is ignored. That tag is still added, with no
            // influencer list set.
            try {
                influencerList = searchHashTagInfluencer(siteType, hashTag.getHashTag(), dateFrom, dateTo, 0, 10);
            } catch (Exception e) {
                // not to stop for all list when a domain Site call service has excetion
            }
            if (influencerList != null) hashTag.setInfluencer(influencerList);
            hashTagList.add(hashTag);
        }
        return hashTagList;
    }

    /**
     * Finds distinct influencers who posted a hashtag. It runs a tag search on the hashtag index
     * and maps each hit to its author's crawl site. Authors are de-duplicated by site ID ignoring
     * case, so "UserA" and "usera" count once. Result order follows first appearance in the
     * search.
     */
    public List<Influencer> searchHashTagInfluencer(SiteType site, String searchword, String dateFrom, String dateTo, int offset, int size) throws Exception {
        List<Influencer> list = new ArrayList<Influencer>();
        SearchResult result = searchTag(site, dateFrom, dateTo, "hashtag", searchword, null, null, null, offset, size, false);
        if (result.hasResult()) {
            Article article;
            Influencer influencer;
            CrawlSite crawlSite;
            boolean hasOne;
            for (String[] row : result.getRecord()) {
                article = new Article();
                article.setProperties(result.getFieldName(), row);
                crawlSite = selectCrawlSite(site, article.getSiteID());
                // Hits whose author has no crawl site record are skipped.
                if (crawlSite == null) continue;
                article.setSiteProperties(crawlSite);
                influencer = crawlSite.toInfluencer();
                // is exists?
                hasOne = false;
                // Linear scan of the authors kept so far, so the cost grows with the square of the
                // hit count.
                for (Influencer one : list) {
                    if (one.getSiteID().equalsIgnoreCase(influencer.getSiteID())) {
                        hasOne = true;
                        break;
                    }
                }
                if (!hasOne) list.add(influencer);
            }
        }
        return list;
    }

    /**
     * Counts watched hashtags as domain sites in the watching-hashtag code group.
     */
    public int selectWatchingHashTagCount(SiteType siteType, String userID) {
        return selectDomainSiteCount(siteType, -1, userID, SiteCodeGroup.KPI_WATCHINGHASHTAG);
    }

    /**
     * Per-day insight counts for one account and insight type, split by the given gubun value.
     */
    public List<ItemCount> selectStatsInsightDailyCount(String siteID, SiteType siteType, InsightType insightName, String gubun, String dateFrom, String dateTo) {
        ArrayList<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);
        return commonMapper.selectStatsInsightDailyCount(siteID, siteType, insightName, gubun, dayTimeArrangeList);
    }

    /**
     * Distinct gubun values for an insight with no site or date filter.
     */
    public List<String> selectStatsInsightGubun(SiteType siteType, InsightType insightName) {
        return selectStatsInsightGubun(siteType, null, insightName, null, null);
    }

    public List<String> selectStatsInsightGubun(SiteType siteType, String[] siteIDList, InsightType insightName) {
        return selectStatsInsightGubun(siteType, siteIDList, insightName, null, null);
    }

    /**
     * A site-ID array whose first slot is null is treated as no site filter before the query.
     */
    public List<String> selectStatsInsightGubun(SiteType siteType, String[] siteIDList, InsightType insightName, String from, String to) {
        if (siteIDList != null && siteIDList[0] == null) {
            siteIDList = null;
        }
        return commonMapper.selectStatsInsightGubun(siteType, siteIDList, insightName, from, to);
    }

    // Promotion
    public Research selectResearch(long eventID) {
        // Looks up one research by event ID, with every other filter set to -1 or null.
        return getFirstElement(commonMapper.selectResearch(eventID, -1, null, null, null, null, null, null, null, null, -1, -1));
    }

    /**
     * Single-status overload. A null status becomes {null}, which the canonical query collapses to
     * no status filter.
     */
    public List<Research> selectResearch(int domainID, ResearchType researchType, SiteType siteType, String siteID, String keyword, ProcessType status,
            String dateFrom, String dateTo, int offset, int size) {
        return selectResearch(domainID, researchType, siteType, siteID, keyword, new ProcessType[] { status }, dateFrom, dateTo, offset, size);
    }

    public List<Research> selectResearch(int domainID, ResearchType researchType, SiteType siteType, String siteID, ProcessType status, String dateFrom,
            String dateTo, int offset, int size) {
        return selectResearch(domainID, researchType, siteType, siteID, null, status, dateFrom, dateTo, offset, size);
    }

    public List<Research> selectResearch(int domainID, ResearchType researchType, SiteType siteType, String siteID, ProcessType[] statusList, String dateFrom,
            String dateTo, int offset, int size) {
        return selectResearch(domainID, researchType, siteType, siteID, null, statusList, dateFrom, dateTo, offset, size);
    }

    /**
     * Canonical research list. ALL becomes null, and a status array whose first slot is null is
     * dropped. The title reaches the mapper in the title slot, with the event ID fixed to -1.
     */
    public List<Research> selectResearch(int domainID, ResearchType researchType, SiteType siteType, String siteID, String title, ProcessType[] statusList,
            String dateFrom, String dateTo, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        if (siteType == SiteType.ALL) {
            siteType = null;
        }

        // An empty status array is also left as it is, and only a null first entry clears it.
        if (statusList != null && statusList.length > 0 && statusList[0] == null) {
            statusList = null;
        }

        return commonMapper.selectResearch(-1L, domainID, researchType, siteType, siteID, null, title, statusList, dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Single-status count overload with no keyword.
     */
    public int selectResearchCount(int domainID, ResearchType researchType, SiteType siteType, String siteID, ProcessType status, String dateFrom, String dateTo) {
        return selectResearchCount(domainID, researchType, siteType, siteID, null, new ProcessType[] { status }, dateFrom, dateTo);
    }

    public int selectResearchCount(int domainID, ResearchType researchType, SiteType siteType, String siteID, String keyword, ProcessType status, String dateFrom,
            String dateTo) {
        return selectResearchCount(domainID, researchType, siteType, siteID, keyword, new ProcessType[] { status }, dateFrom, dateTo);
    }

    /**
     * Count partner of the research list, with the same site and status normalisation; it reads
     * the first row's count.
     */
    public int selectResearchCount(int domainID, ResearchType researchType, SiteType siteType, String siteID, String keyword, ProcessType[] statusList,
            String dateFrom, String dateTo) {
        if (siteType == SiteType.ALL) {
            siteType = null;
        }

        if (statusList != null && statusList.length > 0 && statusList[0] == null) {
            statusList = null;
        }
        return getFirstElement(commonMapper.selectResearchCount(domainID, researchType, siteType, siteID, keyword, null, statusList, dateFrom, dateTo)).getCount();
    }

    // Promotion Stat
    public ResearchStat selectResearchStat(long eventID) {
        // Statistics for an event across all sites.
        return selectResearchStat(eventID, null);
    }

    /**
     * Event statistics for one site, or for all sites when ALL or null is given.
     */
    public ResearchStat selectResearchStat(long eventID, SiteType siteType) {
        if (SiteType.ALL == siteType) siteType = null;

        return getFirstElement(commonMapper.selectResearchStat(eventID, siteType));
    }

    /**
     * Per-day research statistics for an event. The statistic type chooses which daily query runs.
     * Only ATTENDANT, MESSAGE and WINNER are accepted; any other type throws TrendUpException.
     */
    public List<ItemCount> selectResearchDailyCount(long eventID, SiteType siteType, StatisticsType marketStatType, String dateFrom, String dateTo)
            throws TrendUpException {
        if (SiteType.ALL == siteType) siteType = null;

        ArrayList<String> dayTimeArrangeList = DateUtil.getDayTimeArrange(dateFrom, dateTo);

        List itemCountList = null;
        switch (marketStatType) {
        case ATTENDANT:
            itemCountList = commonMapper.selectResearchStatAttendantDailyCount(eventID, siteType, dayTimeArrangeList);
            break;
        case MESSAGE:
            itemCountList = commonMapper.selectResearchStatMessageDailyCount(eventID, siteType, dayTimeArrangeList);
            break;
        case WINNER:
            itemCountList = commonMapper.selectResearchStatWinnerDailyCount(eventID, siteType, dayTimeArrangeList);
            break;
        default:
            throw new TrendUpException("not supported ResearchStatType : " + marketStatType);
        }
        return itemCountList;
    }

    /**
     * Image by ID, the first matching row.
     */
    public Image selectImage(long imageID) {
        return getFirstElement(commonMapper.selectImage(imageID));
    }

    /**
     * Attendant page defaulting to the MESSAGE statistic type.
     */
    public List<ResearchAttendant> selectResearchAttendant(long eventAttendantID, long eventID, SiteType siteType, String siteID, String eventCompany, int offset,
            int size) {
        return selectResearchAttendant(eventAttendantID, eventID, siteType, siteID, eventCompany, StatisticsType.MESSAGE, offset, size);
    }

    public int selectResearchAttendantCount(long eventAttendantID, long eventID, SiteType siteType, String siteID, String eventCompany) {
        return selectResearchAttendantCount(eventAttendantID, eventID, siteType, siteID, eventCompany, StatisticsType.MESSAGE);
    }

    /**
     * Attendant page for a statistic type, passed as its value, with 1-based inclusive bounds.
     */
    public List<ResearchAttendant> selectResearchAttendant(long eventAttendantID, long eventID, SiteType siteType, String siteID, String eventCompany,
            StatisticsType marketStatType, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectResearchAttendant(eventAttendantID, eventID, siteType, siteID, eventCompany, marketStatType.getValue(), startNum, endNum);
    }

    /**
     * Attendant count. A null first row gives 0 instead of failing.
     */
    public int selectResearchAttendantCount(long eventAttendantID, long eventID, SiteType siteType, String siteID, String eventCompany,
            StatisticsType marketStatType) {
        int count = 0;
        ItemCount item = getFirstElement(commonMapper.selectResearchAttendantCount(eventAttendantID, eventID, siteType, siteID, eventCompany, marketStatType
                .getValue()));
        if (item != null) {
            count = item.getCount();
        }

        return count;
    }

    /**
     * Scrap page without keyword or date filter.
     */
    public List<Article> selectArticleScrap(String userID, int folderGroupID, SiteType siteType, ScrapSortType sortType, int offset, int size) {
        return selectArticleScrap(userID, folderGroupID, siteType, null, sortType, null, null, offset, size);
    }

    /**
     * Scrapped articles for a user folder, sorted RECENT when no sort is given. The sort is passed
     * as its string form.
     */
    public List<Article> selectArticleScrap(String userID, int folderGroupID, SiteType siteType, String keyword, ScrapSortType sortType, String dateFrom,
            String dateTo, int offset, int size) {
        if (SiteType.ALL == siteType) siteType = null;
        if (sortType == null) sortType = ScrapSortType.RECENT;
        int startNum, endNum;
        // Paging depends on the configured DBMS. Oracle gets 1-based inclusive row bounds (offset
        // 20, size 10 gives 21 to 30). Any other DBMS gets offset and size unchanged in the same
        // two slots.
        if (ORACLE.equals(dbms)) {
            startNum = offset + 1;
            endNum = offset + size;
        } else {
            startNum = offset;
            endNum = size;
        }

        return userMapper.selectArticleScrap(userID, folderGroupID, siteType, keyword, sortType.toString(), dateFrom, dateTo, startNum, endNum);
    }

    /**
     * Scrap count without keyword or date filter.
     */
    public int selectArticleScrapCount(String userID, int folderGroupID, SiteType siteType) {
        return selectArticleScrapCount(userID, folderGroupID, siteType, null, null, null);
    }

    /**
     * Scrap count with the same filters as the list, ALL mapped to null.
     */
    public int selectArticleScrapCount(String userID, int folderGroupID, SiteType siteType, String keyword, String dateFrom, String dateTo) {
        if (SiteType.ALL == siteType) siteType = null;

        return getFirstElement(
                userMapper.selectArticleScrapCount(userID, folderGroupID, siteType, keyword, dateFrom, dateTo)
            ).getCount();
    }

    /**
     * One article row by ID from the database, cached in the brand cache.
     */
    @Cacheable(cacheName = "brand")
    public Article selectArticleByArticleID(String articleID) {
        return getFirstElement(commonMapper.selectArticleByArticleID(articleID));
    }

    // Alarm
    public List<Alarm> selectAlarm(String userID, int offset, int size) {
        // Alarm page for a user across all categories (-1).
        return selectAlarm(userID, -1, offset, size);
    }

    /**
     * Passes SiteType.ALL and ReputationType.ALL unchanged to the mapper, with 1-based inclusive
     * bounds.
     */
    public List<Alarm> selectAlarm(String userID, int categoryID, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectAlarm(userID, categoryID, SiteType.ALL, ReputationType.ALL, startNum, endNum);
    }

    /**
     * Alarm by ID, the first matching row.
     */
    public Alarm selectAlarm(long alarmID) {
        return getFirstElement(commonMapper.selectAlarmByAlarmID(alarmID));
    }

    /**
     * Alarm page with site and reputation filters, each mapped from ALL to null.
     */
    public List<Alarm> selectAlarm(String userID, int categoryID, SiteType siteType, ReputationType reputationType, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        if (siteType == SiteType.ALL) siteType = null;
        if (reputationType == ReputationType.ALL) reputationType = null;
        return commonMapper.selectAlarm(userID, categoryID, siteType, reputationType, startNum, endNum);
    }

    /**
     * Alarm logs for an ID list given as a single string, passed through as is.
     */
    public List<AlarmLog> selectAlarmLog(String alarmLogIDList) {
        return commonMapper.selectAlarmLog(alarmLogIDList);
    }

    /**
     * Loads the articles for one page of an alarm's logs and copies each log's reputation type
     * onto its article. Articles come from the engine in one request for all logged IDs.
     */
    public List<Article> selectAlarmArticle(String alarmID, int offset, int size) throws Exception {
        int startNum = offset + 1;
        int endNum = offset + size;

        List<AlarmLog> list = commonMapper.selectAlarmArticle(alarmID, startNum, endNum);
        List<String> id = new ArrayList<String>(list.size());
        for (AlarmLog one : list) {
            id.add(one.getArticleID());
        }
        List<Article> articles = getAricleList(SiteType.ALL, id, null, false);
        // Walks both lists in order. The article pointer moves only on a match, so logs whose
        // article the engine did not return are skipped. For logs a, b, c and articles a, c: a
        // matches, b does not match c, then c matches. This relies on the articles coming back in
        // log order.
        for (int i = 0, j = 0; i < list.size() && j < articles.size(); i++) {
            if (list.get(i).getArticleID().equals(articles.get(j).getArticleID())) {
                articles.get(j).setReputationType(list.get(i).getReputationType());
                j++;
            }
        }
        return articles;
    }

    /**
     * Updates one alarm log's cast type and returns the mapper's result count.
     */
    public int updateAlarmLog(long alarmLogID, String castType) {
        return commonMapper.updateAlarmLog(alarmLogID, castType);
    }

    // Alarm Count
    public int selectAlarmCount(String userID) {
        // Alarm count for a user across all categories.
        return selectAlarmCount(userID, -1);
    }

    public int selectAlarmCount(String userID, int categoryID) {
        return selectAlarmCount(userID, categoryID, SiteType.ALL, ReputationType.ALL);
    }

    /**
     * Alarm count with ALL mapped to null for both site and reputation, read from the first row.
     */
    public int selectAlarmCount(String userID, int categoryID, SiteType siteType, ReputationType reputationType) {
        if (siteType == SiteType.ALL) {
            siteType = null;
        }
        if (reputationType == ReputationType.ALL) {
            reputationType = null;
        }
        return getFirstElement(commonMapper.selectAlarmCount(userID, categoryID, siteType, reputationType)).getCount();
    }

    /**
     * Enabled instance questions for one research; the question ID slot is -1.
     */
    public List<ResearchQuestion> selectResearchQuestion(long researchID) {
        return commonMapper.selectResearchQuestion(researchID, -1L, null, QuestionType.INSTANCE, FlagType.ENABLE);
    }

    /**
     * Enabled basic questions shared by all researches; research and question ID slots are -1.
     */
    public List<ResearchQuestion> selectResearchQuestionBasic() {
        return commonMapper.selectResearchQuestion(-1L, -1L, null, QuestionType.BASIC, FlagType.ENABLE);
    }

    /**
     * Answer page for a research question, with 1-based inclusive bounds.
     */
    public List<ResearchAnswer> selectResearchAnswer(long researchID, long researchQuestionID, SiteType siteType, String siteID, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectResearchAnswer(researchID, researchQuestionID, siteType, siteID, startNum, endNum);
    }

    /**
     * Answer count. A null first row gives 0.
     */
    public int selectResearchAnswerCount(long researchID, long researchQuestionID, SiteType siteType, String siteID) {
        int count = 0;
        ItemCount itemCount = getFirstElement(commonMapper.selectResearchAnswerCount(researchID, researchQuestionID, siteType, siteID));
        if (itemCount != null) {
            count = itemCount.getCount();
        }
        return count;
    }

    /**
     * Answer statistics for one question, returned as the mapper's item counts.
     */
    public List<ItemCount> selectResearchAnswerStatCount(long researchID, long researchQuestionID) {
        return commonMapper.selectResearchAnswerStatCount(researchID, researchQuestionID);
    }

    // Brand Report
    @Cacheable(cacheName = "brand")
    public List<Influencer> selectInfluencerBySiteID(String siteID, String dateFrom, String dateTo, int offset, int size) {
        // Influencer rows for one site ID over a date range, with 1-based paging, cached in the
        // brand cache.
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectInfluencerBySiteID(siteID, dateFrom, dateTo, startNum, endNum);
    }

    /* API */
    public List<Article> selectApiKeyword(int domainID, SiteType siteType, String classifiedDate, String createDate, int offset, int size) {
        // API keyword rows for a domain, filtered by classified and create dates, with ALL mapped
        // to null.
        int startNum = offset + 1;
        int endNum = offset + size;

        if (siteType == SiteType.ALL) {
            siteType = null;
        }

        return commonMapper.selectApiKeyword(domainID, siteType, classifiedDate, createDate, startNum, endNum);
    }

    /**
     * Database retweet count for a content ID. A null first row gives 0.
     */
    @Cacheable(cacheName = "brand")
    public int selectRetweetCount(String contentID) {
        int count = 0;
        ItemCount itemCount = getFirstElement(commonMapper.selectRetweetCount(contentID));
        if (itemCount != null) {
            count = itemCount.getCount();
        }
        return count;
    }
    
    // Support
    public List<Notice> selectNotice(int offset, int size) {
        // Notice page with 1-based inclusive bounds.
        int startNum = offset + 1;
        int endNum = offset + size;
        return commonMapper.selectNotice(startNum, endNum);
    }

    /**
     * Total notices, from the first count row.
     */
    public int selectNoticeCount() {
        return getFirstElement(commonMapper.selectNoticeCount()).getCount();
    }

    /**
     * Site category names as a plain array, taking only the item field of each row in mapper
     * order.
     */
    public String[] selectSiteCategoryName(SiteType siteType, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        // fake select need (site_category, site_category_name)
        List<ItemCount> list = commonMapper.selectSiteCategoryName(siteType, startNum, endNum);
        String[] arrValues = new String[list.size()];
        int i = 0;
        for (ItemCount item : list) {
            arrValues[i] = item.getItem();
            i++;
        }
        return arrValues;
    }

    /**
     * Sub-category names for one site category, taking each row's item field.
     */
    public String[] selectSiteSubCategoryName(SiteType siteType, String siteCategory, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        // fake select need (site_sub_category, site_sub_category_name)
        List<ItemCount> list = commonMapper.selectSiteSubCategoryName(siteType, siteCategory, startNum, endNum);
        String[] arrValues = new String[list.size()];
        int i = 0;
        for (ItemCount item : list) {
            arrValues[i] = item.getItem();
            i++;
        }
        return arrValues;
    }

    /**
     * Site names for a site type, copying only each row's item field into the array.
     */
    public String[] selectSiteName(SiteType siteType, int offset, int size) {
        int startNum = offset + 1;
        int endNum = offset + size;
        // fake select need (site_id, site_name)
        List<ItemCount> list = commonMapper.selectSiteName(siteType, startNum, endNum);
        String[] arrValues = new String[list.size()];
        int i = 0;
        for (ItemCount item : list) {
            arrValues[i] = item.getItem();
            i++;
        }
        return arrValues;
    }

    /**
     * Reads a page by HTTP GET and returns the text of its first title element, cached per URL in
     * the link cache. The tag match is case-sensitive, so an upper-case TITLE tag is not found. A
     * missing open or close tag returns an empty string.
     */
    @Cacheable(cacheName = "link")
    public String getHtmlTitle(String url) throws Exception {
        String html = WebUtil.readGet(url);
        int bi = html.indexOf("<title>");
        if (bi == -1) return "";
        // Adds the seven characters of the opening tag, so bi points at the first title character.
        // For "<title>Hi</title>" it lands on H.
        bi += 7;
        int ei = html.indexOf("</title>", bi);
        if (ei == -1) return "";
        // Returns the raw text between the tags, without trimming or entity decoding.
        return html.substring(bi, ei);

    }

}
