/*
 * Turns the result part of an API reply into a typed Permission graph. The parseResult hook hands
 * what getResult() returns to Gson, which fills a Permission and, through its fields, lists of
 * Recommendation and Quality, one QualityList and one SmrUrl. The parsed object is kept in the
 * permission field and read back with getPermission, so that getter returns null until parseResult
 * or setPermission has run. Every nested type is a passive holder whose values are stored as
 * strings, including flags, counts, durations and URLs, and any conversion is left to the code
 * that reads them.
 */
package kr.co.garmelix.pooqV2.remote.model.demo;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kr.co.garmelix.pooqV2.model.ApiResultModel;

/**
 * Relies on ApiResultModel for getResult(); this subclass adds only the typed Permission view
 * built from it.
 */
public class PermissionModel extends ApiResultModel {

    /**
     * This field carries no Gson annotations because it is not mapped by key. parseResult assigns
     * it as a whole, and each successful call replaces the previous object.
     */
    private Permission permission;

    public Permission getPermission() {
        return permission;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    @Override
    public void parseResult() {
        // The anonymous TypeToken subclass captures Permission as a Type. With no type arguments
        // involved, this resolves to the same type as Permission.class.
        Type itemsMapType = new TypeToken<Permission>() {
        }.getType();
        // Gson matches JSON keys case-sensitively against the @SerializedName values. Keys the
        // reply lacks leave their fields null, and keys with no matching field are skipped.
        permission = new Gson().fromJson(getResult(), itemsMapType);
    }

    // ================================================================================================
    // Permission
    // ================================================================================================
    public class Permission {

        /**
         * Permission is a non-static inner class, so creating one by hand needs a PermissionModel,
         * as in model.new Permission(). Its getters and setters only read and write fields, so
         * anything the reply left out comes back as null.
         */
        public String getAdServerUrl() {
            return adServerUrl;
        }

        public String getAgeRestriction() {
            return ageRestriction;
        }

        public String getAirDate() {
            return airDate;
        }

        public String getAiringInfo() {
            return airingInfo;
        }

        public String getAwsCookie() {
            return awsCookie;
        }

        public String getCanDoTimeMachine() {
            return canDoTimeMachine;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public String getConcurrencyGroup() {
            return concurrencyGroup;
        }

        public String getContentType() {
            return contentType;
        }

        public String getCpId() {
            return cpId;
        }

        public String getCpTitle() {
            return cpTitle;
        }

        public String getDescription() {
            return description;
        }

        public String getDrmCustomData() {
            return drmCustomData;
        }

        public String getDrmHost() {
            return drmHost;
        }

        public String getDrmType() {
            return drmType;
        }

        public String getEndTimeDuration() {
            return endTimeDuration;
        }

        public String getEpisodeNo() {
            return episodeNo;
        }

        public String getEpisodeTitle() {
            return episodeTitle;
        }

        public String getEtcUrl() {
            return etcUrl;
        }

        public String getGenere() {
            return genere;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Returns text, not a boolean, and null when the key was absent. Compare it with a
         * constant-first equals so a missing value does not cause a NullPointerException.
         */
        public String getIsAllowed() {
            return isAllowed;
        }

        public String getIsCharged() {
            return isCharged;
        }

        public String getIsDRM() {
            return isDRM;
        }

        public String getIsDownloadable() {
            return isDownloadable;
        }

        public String getIsFree() {
            return isFree;
        }

        public String getIsPooqzone() {
            return isPooqzone;
        }

        public String getIsPreview() {
            return isPreview;
        }

        public String getIsPurchaseButtonDisplay() {
            return isPurchaseButtonDisplay;
        }

        public String getIssue() {
            return issue;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getNoPurchaseMessage() {
            return noPurchaseMessage;
        }

        public String getPlayId() {
            return playId;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getPostPreviewBtn() {
            return postPreviewBtn;
        }

        public String getPostPreviewMsg() {
            return postPreviewMsg;
        }

        public String getPostPreviewTitle() {
            return postPreviewTitle;
        }

        public String getPreviewBtn() {
            return previewBtn;
        }

        public String getPreviewLength() {
            return previewLength;
        }

        public String getPreviewMsg() {
            return previewMsg;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getProgramId() {
            return programId;
        }

        public String getProgramTitle() {
            return programTitle;
        }

        /**
         * Returns the list Gson built, not a copy, so changes a caller makes to it are seen by
         * every other reader of this Permission.
         */
        public List<Quality> getQualities() {
            return qualities;
        }

        public String getQuality() {
            return quality;
        }

        /**
         * QualityList and the qualities list are separate shapes of quality data, and both are
         * independent of the quality string. Nothing here keeps the three in step.
         */
        public QualityList getQualityList() {
            return qualityList;
        }

        public String getQvodDuration() {
            return qvodDuration;
        }

        public String getRecommendationTriggerSeconds() {
            return recommendationTriggerSeconds;
        }

        /**
         * The order follows the JSON array. Each Recommendation has its own rank string, which is
         * not used to sort this list.
         */
        public List<Recommendation> getRecommendations() {
            return recommendations;
        }

        /**
         * recommendationsCount is its own JSON value, not derived from
         * getRecommendations().size(), so the two can disagree.
         */
        public String getRecommendationsCount() {
            return recommendationsCount;
        }

        public String getSignedUrl() {
            return signedUrl;
        }

        /**
         * Null when the reply has no smrUrl object, so callers must check before reading its
         * fields.
         */
        public SmrUrl getSmrUrl() {
            return smrUrl;
        }

        public String getStarling() {
            return starling;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getUrl() {
            return url;
        }

        public String getViewRatio() {
            return viewRatio;
        }

        public String getViewTime() {
            return viewTime;
        }

        public void setAdServerUrl(String adServerUrl) {
            this.adServerUrl = adServerUrl;
        }

        public void setAgeRestriction(String ageRestriction) {
            this.ageRestriction = ageRestriction;
        }

        public void setAirDate(String airDate) {
            this.airDate = airDate;
        }

        public void setAiringInfo(String airingInfo) {
            this.airingInfo = airingInfo;
        }

        public void setAwsCookie(String awsCookie) {
            this.awsCookie = awsCookie;
        }

        public void setCanDoTimeMachine(String canDoTimeMachine) {
            this.canDoTimeMachine = canDoTimeMachine;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
        }

        public void setConcurrencyGroup(String concurrencyGroup) {
            this.concurrencyGroup = concurrencyGroup;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public void setCpTitle(String cpTitle) {
            this.cpTitle = cpTitle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDrmCustomData(String drmCustomData) {
            this.drmCustomData = drmCustomData;
        }

        public void setDrmHost(String drmHost) {
            this.drmHost = drmHost;
        }

        public void setDrmType(String drmType) {
            this.drmType = drmType;
        }

        public void setEndTimeDuration(String endTimeDuration) {
            this.endTimeDuration = endTimeDuration;
        }

        public void setEpisodeNo(String episodeNo) {
            this.episodeNo = episodeNo;
        }

        public void setEpisodeTitle(String episodeTitle) {
            this.episodeTitle = episodeTitle;
        }

        public void setEtcUrl(String etcUrl) {
            this.etcUrl = etcUrl;
        }

        public void setGenere(String genere) {
            this.genere = genere;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsAllowed(String isAllowed) {
            this.isAllowed = isAllowed;
        }

        public void setIsCharged(String isCharged) {
            this.isCharged = isCharged;
        }

        public void setIsDRM(String isDRM) {
            this.isDRM = isDRM;
        }

        public void setIsDownloadable(String isDownloadable) {
            this.isDownloadable = isDownloadable;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public void setIsPooqzone(String isPooqzone) {
            this.isPooqzone = isPooqzone;
        }

        public void setIsPreview(String isPreview) {
            this.isPreview = isPreview;
        }

        public void setIsPurchaseButtonDisplay(String isPurchaseButtonDisplay) {
            this.isPurchaseButtonDisplay = isPurchaseButtonDisplay;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setNoPurchaseMessage(String noPurchaseMessage) {
            this.noPurchaseMessage = noPurchaseMessage;
        }

        public void setPlayId(String playId) {
            this.playId = playId;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public void setPostPreviewBtn(String postPreviewBtn) {
            this.postPreviewBtn = postPreviewBtn;
        }

        public void setPostPreviewMsg(String postPreviewMsg) {
            this.postPreviewMsg = postPreviewMsg;
        }

        public void setPostPreviewTitle(String postPreviewTitle) {
            this.postPreviewTitle = postPreviewTitle;
        }

        public void setPreviewBtn(String previewBtn) {
            this.previewBtn = previewBtn;
        }

        public void setPreviewLength(String previewLength) {
            this.previewLength = previewLength;
        }

        public void setPreviewMsg(String previewMsg) {
            this.previewMsg = previewMsg;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public void setProgramTitle(String programTitle) {
            this.programTitle = programTitle;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getQualities.
         */
        public void setQualities(List<Quality> qualities) {
            this.qualities = qualities;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setQualityList(QualityList qualityList) {
            this.qualityList = qualityList;
        }

        public void setQvodDuration(String qvodDuration) {
            this.qvodDuration = qvodDuration;
        }

        public void setRecommendationTriggerSeconds(String recommendationTriggerSeconds) {
            this.recommendationTriggerSeconds = recommendationTriggerSeconds;
        }

        public void setRecommendations(List<Recommendation> recommendations) {
            this.recommendations = recommendations;
        }

        public void setRecommendationsCount(String recommendationsCount) {
            this.recommendationsCount = recommendationsCount;
        }

        public void setSignedUrl(String signedUrl) {
            this.signedUrl = signedUrl;
        }

        public void setSmrUrl(SmrUrl smrUrl) {
            this.smrUrl = smrUrl;
        }

        public void setStarling(String starling) {
            this.starling = starling;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViewRatio(String viewRatio) {
            this.viewRatio = viewRatio;
        }

        public void setViewTime(String viewTime) {
            this.viewTime = viewTime;
        }

        @Expose
        @SerializedName("url")
        private String url;

        @Expose
        @SerializedName("adServerUrl")
        private String adServerUrl;

        @Expose
        @SerializedName("playId")
        private String playId;

        /**
         * isCharged and the other is-prefixed fields hold the JSON value as text. Gson's string
         * adapter also accepts a JSON boolean or number here and stores its text form, so true
         * becomes "true". Callers therefore compare strings rather than test booleans.
         */
        @Expose
        @SerializedName("isCharged")
        private String isCharged;

        @Expose
        @SerializedName("isPreview")
        private String isPreview;

        @Expose
        @SerializedName("priceType")
        private String priceType;

        @Expose
        @SerializedName("previewBtn")
        private String previewBtn;

        @Expose
        @SerializedName("postPreviewBtn")
        private String postPreviewBtn;

        @Expose
        @SerializedName("postPreviewTitle")
        private String postPreviewTitle;

        @Expose
        @SerializedName("postPreviewMsg")
        private String postPreviewMsg;

        @Expose
        @SerializedName("previewMsg")
        private String previewMsg;

        /**
         * Stored as text, so a numeric reply such as 180 becomes "180" and must be parsed by the
         * caller. Integer.parseInt on a null or non-numeric value throws NumberFormatException.
         */
        @Expose
        @SerializedName("previewLength")
        private String previewLength;

        @Expose
        @SerializedName("quality")
        private String quality;

        @Expose
        @SerializedName("ageRestriction")
        private String ageRestriction;

        @Expose
        @SerializedName("drmType")
        private String drmType;

        @Expose
        @SerializedName("drmCustomData")
        private String drmCustomData;

        @Expose
        @SerializedName("drmHost")
        private String drmHost;

        @Expose
        @SerializedName("awsCookie")
        private String awsCookie;

        @Expose
        @SerializedName("etcUrl")
        private String etcUrl;

        /**
         * This key starts with an upper-case Q, unlike most keys here. Gson matches names exactly,
         * so a reply using qvodDuration would leave this field null.
         */
        @Expose
        @SerializedName("QvodDuration")
        private String qvodDuration;

        @Expose
        @SerializedName("playTime")
        private String playTime;

        @Expose
        @SerializedName("isDownloadable")
        private String isDownloadable;

        @Expose
        @SerializedName("isPurchaseButtonDisplay")
        private String isPurchaseButtonDisplay;

        @Expose
        @SerializedName("noPurchaseMessage")
        private String noPurchaseMessage;

        @Expose
        @SerializedName("isFree")
        private String isFree;

        @Expose
        @SerializedName("subtitle")
        private String subtitle;

        @Expose
        @SerializedName("signedUrl")
        private String signedUrl;

        /**
         * Unlike most fields, smrUrl is expected to be an object in the JSON. A string value here
         * makes parseResult throw instead of filling the field.
         */
        @Expose
        @SerializedName("smrUrl")
        private SmrUrl smrUrl;

        @Expose
        @SerializedName("isDRM")
        private String isDRM;

        /**
         * channelId and cpId use camel-case keys, while SmrUrl reads lower-case channelid and
         * cpid. The two pairs are filled from different keys and are not linked.
         */
        @Expose
        @SerializedName("channelId")
        private String channelId;

        @Expose
        @SerializedName("channelTitle")
        private String channelTitle;

        @Expose
        @SerializedName("programId")
        private String programId;

        @Expose
        @SerializedName("programTitle")
        private String programTitle;

        @Expose
        @SerializedName("episodeNo")
        private String episodeNo;

        @Expose
        @SerializedName("episodeTitle")
        private String episodeTitle;

        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;

        @Expose
        @SerializedName("airingInfo")
        private String airingInfo;

        @Expose
        @SerializedName("airDate")
        private String airDate;

        @Expose
        @SerializedName("genere")
        private String genere;

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("cpTitle")
        private String cpTitle;

        @Expose
        @SerializedName("cpId")
        private String cpId;

        @Expose
        @SerializedName("isAllowed")
        private String isAllowed;

        @Expose
        @SerializedName("isPooqzone")
        private String isPooqzone;

        @Expose
        @SerializedName("issue")
        private String issue;

        @Expose
        @SerializedName("contentType")
        private String contentType;

        @Expose
        @SerializedName("linkUrl")
        private String linkUrl;

        @Expose
        @SerializedName("starling")
        private String starling;

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("viewTime")
        private String viewTime;

        @Expose
        @SerializedName("viewRatio")
        private String viewRatio;

        @Expose
        @SerializedName("canDoTimeMachine")
        private String canDoTimeMachine;

        /**
         * The key starts with an upper-case E, as QvodDuration does with Q. The field name is
         * lower-case, so only the annotation decides what is read.
         */
        @Expose
        @SerializedName("EndTimeDuration")
        private String endTimeDuration;

        @Expose
        @SerializedName("concurrencyGroup")
        private String concurrencyGroup;

        /**
         * An object is expected here, as with smrUrl; a JSON array or string in this slot fails
         * the whole parse.
         */
        @Expose
        @SerializedName("qualityList")
        private QualityList qualityList;

        /**
         * Explicitly initialised to null. An absent or JSON-null recommendations key leaves it
         * null rather than empty, so callers must check before iterating.
         */
        @Expose
        @SerializedName("recommendations")
        private List<Recommendation> recommendations = null;

        /**
         * Expected to be an array of objects with id, name and tag. A single object in place of
         * the array fails the parse.
         */
        @Expose
        @SerializedName("qualities")
        private List<Quality> qualities = null;

        @Expose
        @SerializedName("recommendationsCount")
        private String recommendationsCount;

        @Expose
        @SerializedName("recommendationTriggerSeconds")
        private String recommendationTriggerSeconds;
    }

    // ================================================================================================
    // Recommendation
    // ================================================================================================
    public class Recommendation {
        /**
         * Recommendation is another inner holder, filled by Gson from each element of the
         * recommendations array. Its getters return the raw strings.
         */
        public String getContentId() {
            return contentId;
        }

        public String getCornerId() {
            return cornerId;
        }

        public String getDisplayText() {
            return displayText;
        }

        public String getProgramId() {
            return programId;
        }

        public String getRank() {
            return rank;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setCornerId(String cornerId) {
            this.cornerId = cornerId;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        /**
         * The order of fields in the class does not matter to Gson, because each field is found by
         * its key, not by its position.
         */
        @Expose
        @SerializedName("displayText")
        private String displayText;

        @Expose
        @SerializedName("contentId")
        private String contentId;

        @Expose
        @SerializedName("thumbnailUrl")
        private String thumbnailUrl;

        @Expose
        @SerializedName("programId")
        private String programId;

        @Expose
        @SerializedName("cornerId")
        private String cornerId;

        /**
         * rank arrives as text, so ordering by it needs numeric parsing. Comparing the strings
         * directly would put "10" before "2".
         */
        @Expose
        @SerializedName("rank")
        private String rank;
    }

    // ================================================================================================
    // QualityList
    // ================================================================================================
    public class QualityList {
        /**
         * QualityList maps five fixed keys: qualityA to qualityD and qualityCurrent. Any other key
         * inside the qualityList object is skipped.
         */
        public String getQualityA() {
            return qualityA;
        }

        public String getQualityB() {
            return qualityB;
        }

        public String getQualityC() {
            return qualityC;
        }

        public String getQualityCurrent() {
            return qualityCurrent;
        }

        public String getQualityD() {
            return qualityD;
        }

        public void setQualityA(String qualityA) {
            this.qualityA = qualityA;
        }

        public void setQualityB(String qualityB) {
            this.qualityB = qualityB;
        }

        public void setQualityC(String qualityC) {
            this.qualityC = qualityC;
        }

        public void setQualityCurrent(String qualityCurrent) {
            this.qualityCurrent = qualityCurrent;
        }

        public void setQualityD(String qualityD) {
            this.qualityD = qualityD;
        }

        @Expose
        @SerializedName("qualityA")
        private String qualityA;

        @Expose
        @SerializedName("qualityB")
        private String qualityB;

        /**
         * qualityCurrent is a plain string and is not checked against the four slot values.
         */
        @Expose
        @SerializedName("qualityCurrent")
        private String qualityCurrent;

        @Expose
        @SerializedName("qualityC")
        private String qualityC;

        @Expose
        @SerializedName("qualityD")
        private String qualityD;
    }

    // ================================================================================================
    // Quality
    // ================================================================================================
    public class Quality {
        /**
         * Quality entries come from the qualities array. Their id, name and tag are independent
         * strings, with no uniqueness check across entries.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("tag")
        private String tag;
    }

    // ================================================================================================
    // SmrUrl
    // ================================================================================================
    public class SmrUrl {

        /**
         * SmrUrl is filled from the smrUrl object of a Permission reply. It holds its own url,
         * separate from Permission's url and signedUrl.
         */
        public String getCategory() {
            return category;
        }

        public String getChannelid() {
            return channelid;
        }

        public String getCpid() {
            return cpid;
        }

        public String getSection() {
            return section;
        }

        public String getUrl() {
            return url;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public void setCpid(String cpid) {
            this.cpid = cpid;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * These keys are lower-case cpid and channelid, so a reply using cpId or channelId inside
         * smrUrl would leave them null.
         */
        @Expose
        @SerializedName("cpid")
        private String cpid;

        @Expose
        @SerializedName("channelid")
        private String channelid;

        @Expose
        @SerializedName("category")
        private String category;

        @Expose
        @SerializedName("section")
        private String section;

        /**
         * This shares the key name url with Permission but is read only from inside the smrUrl
         * object, so the two values never overwrite each other.
         */
        @Expose
        @SerializedName("url")
        private String url;
    }

}
