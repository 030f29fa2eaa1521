/*
 * Holds twenty-nine string values for a pre-roll ad read from JSON by Gson: timing values, content
 * identifiers, viewer targeting, ad and log API versions, links and page context. Unlike the other
 * response models here, it does not extend ResponseBase, so it carries no result code or message
 * and has only the implicit no-argument constructor. Every field has a getter and a setter, and
 * toString prints all of them in declaration order.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Construction takes no arguments; the fields are filled by Gson or set one by one through the
 * setters.
 */
public class ResponsePrerollad {
    /**
     * Start and end times are text; this class neither parses them nor checks that endtime follows
     * starttime.
     */
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("cpid")
    private String cpid;
    @SerializedName("vodtype")
    private String vodtype;
    /**
     * The JSON key is camel-case videologUrl, unlike the lowercase keys around it; the annotation
     * must keep that exact spelling or the field stays null.
     */
    @SerializedName("videologUrl")
    private String videologUrl;
    @SerializedName("contentnumber")
    private String contentnumber;
    @SerializedName("channelid")
    private String channelid;
    @SerializedName("customkeyword")
    private String customkeyword;
    @SerializedName("targetnation")
    private String targetnation;
    /**
     * Age and gender are strings, so a numeric age such as "25" needs parsing before any range
     * check.
     */
    @SerializedName("age")
    private String age;
    @SerializedName("gender")
    private String gender;
    /**
     * The log and ad API versions are separate fields, so the two can differ within one response.
     */
    @SerializedName("logapiversion")
    private String logapiversion;
    /**
     * Both adlink and url are plain strings; nothing here checks that they are well-formed links.
     */
    @SerializedName("adlink")
    private String adlink;
    @SerializedName("clipid")
    private String clipid;
    @SerializedName("playtime")
    private String playtime;
    /**
     * Flag-like values such as isonair, firstplay and ispay are strings rather than booleans, so
     * their exact text must be compared, and an absent key leaves them null rather than false.
     */
    @SerializedName("isonair")
    private String isonair;
    @SerializedName("site")
    private String site;
    @SerializedName("adapiversion")
    private String adapiversion;
    @SerializedName("starttime")
    private String starttime;
    @SerializedName("firstplay")
    private String firstplay;
    /**
     * Program, clip, channel, content number and cp id values are all text, so ids with leading
     * zeros keep them.
     */
    @SerializedName("programid")
    private String programid;
    /**
     * Ad type, section, site, category, referrer and media are context strings passed through
     * unchanged.
     */
    @SerializedName("adtype")
    private String adtype;
    @SerializedName("url")
    private String url;
    @SerializedName("section")
    private String section;
    /**
     * Request time is kept as the received text, with no clock or time zone applied here.
     */
    @SerializedName("requesttime")
    private String requesttime;
    @SerializedName("category")
    private String category;
    @SerializedName("referrer")
    private String referrer;
    /**
     * Broadcast date is likewise an unparsed string.
     */
    @SerializedName("broaddate")
    private String broaddate;
    @SerializedName("ispay")
    private String ispay;
    @SerializedName("media")
    private String media;

    /**
     * Getters return the stored reference as is, which is null for any key the JSON did not
     * include.
     */
    public String getAdapiversion() {
        return adapiversion;
    }

    public String getAdlink() {
        return adlink;
    }

    public String getAdtype() {
        return adtype;
    }

    public String getAge() {
        return age;
    }

    public String getBroaddate() {
        return broaddate;
    }

    public String getCategory() {
        return category;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getClipid() {
        return clipid;
    }

    public String getContentnumber() {
        return contentnumber;
    }

    public String getCpid() {
        return cpid;
    }

    public String getCustomkeyword() {
        return customkeyword;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFirstplay() {
        return firstplay;
    }

    public String getGender() {
        return gender;
    }

    public String getIsonair() {
        return isonair;
    }

    public String getIspay() {
        return ispay;
    }

    public String getLogapiversion() {
        return logapiversion;
    }

    public String getMedia() {
        return media;
    }

    public String getPlaytime() {
        return playtime;
    }

    public String getProgramid() {
        return programid;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getRequesttime() {
        return requesttime;
    }

    public String getSection() {
        return section;
    }

    public String getSite() {
        return site;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTargetnation() {
        return targetnation;
    }

    public String getUrl() {
        return url;
    }

    public String getVideologUrl() {
        return videologUrl;
    }

    public String getVodtype() {
        return vodtype;
    }

    /**
     * Setters store the given value without checks, so null or empty strings are accepted.
     */
    public void setAdapiversion(String adapiversion) {
        this.adapiversion = adapiversion;
    }

    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBroaddate(String broaddate) {
        this.broaddate = broaddate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setClipid(String clipid) {
        this.clipid = clipid;
    }

    public void setContentnumber(String contentnumber) {
        this.contentnumber = contentnumber;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setCustomkeyword(String customkeyword) {
        this.customkeyword = customkeyword;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFirstplay(String firstplay) {
        this.firstplay = firstplay;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsonair(String isonair) {
        this.isonair = isonair;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public void setLogapiversion(String logapiversion) {
        this.logapiversion = logapiversion;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setRequesttime(String requesttime) {
        this.requesttime = requesttime;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTargetnation(String targetnation) {
        this.targetnation = targetnation;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideologUrl(String videologUrl) {
        this.videologUrl = videologUrl;
    }

    public void setVodtype(String vodtype) {
        this.vodtype = vodtype;
    }

    /**
     * Lists all twenty-nine fields in declaration order, each in single quotes, so an empty value
     * prints as '' and a null one as 'null'.
     */
    @Override
    public String toString() {
        return "Prerollad{" +
                "endtime='" + endtime + '\'' +
                ", cpid='" + cpid + '\'' +
                ", vodtype='" + vodtype + '\'' +
                ", videologUrl='" + videologUrl + '\'' +
                ", contentnumber='" + contentnumber + '\'' +
                ", channelid='" + channelid + '\'' +
                ", customkeyword='" + customkeyword + '\'' +
                ", targetnation='" + targetnation + '\'' +
                ", age='" + age + '\'' +
                ", gender='" + gender + '\'' +
                ", logapiversion='" + logapiversion + '\'' +
                ", adlink='" + adlink + '\'' +
                ", clipid='" + clipid + '\'' +
                ", playtime='" + playtime + '\'' +
                ", isonair='" + isonair + '\'' +
                ", site='" + site + '\'' +
                ", adapiversion='" + adapiversion + '\'' +
                ", starttime='" + starttime + '\'' +
                ", firstplay='" + firstplay + '\'' +
                ", programid='" + programid + '\'' +
                ", adtype='" + adtype + '\'' +
                ", url='" + url + '\'' +
                ", section='" + section + '\'' +
                ", requesttime='" + requesttime + '\'' +
                ", category='" + category + '\'' +
                ", referrer='" + referrer + '\'' +
                ", broaddate='" + broaddate + '\'' +
                ", ispay='" + ispay + '\'' +
                ", media='" + media + '\'' +
                '}';
    }
}
