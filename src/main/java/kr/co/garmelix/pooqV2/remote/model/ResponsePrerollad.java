/*
 * Holds the fields of one advertisement entry as Gson decodes them. These cover timing values;
 * content, clip, program and channel ids; audience fields such as age, gender and target nation;
 * ad and log API versions; ad and log URLs; and context such as site, section, category and
 * referrer. Unlike the other reply classes here, it does not extend ResponseBase, so it carries no
 * error code or message and has only the implicit no-argument constructor. Each of its twenty-nine
 * fields is a String without @Expose, stays null when its key is absent, and is neither parsed nor
 * checked.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * With only the implicit public no-argument constructor, an instance can be made with new
 * ResponsePrerollad() and filled through the setters, and Gson can use that constructor as well.
 */
public class ResponsePrerollad {

    /**
     * Times such as endtime, starttime and requesttime are text as received. Compare or subtract
     * them only after parsing, since as strings "10" sorts before "9".
     */
    @SuppressWarnings("unused")
    @SerializedName("endtime")
    private String endtime;
    @SuppressWarnings("unused")
    @SerializedName("cpid")
    private String cpid;
    @SuppressWarnings("unused")
    @SerializedName("vodtype")
    private String vodtype;
    /**
     * The key is "videologUrl" in camel case, unlike the lowercase keys around it. Gson matches
     * keys by exact case, so the JSON must spell it this way for the field to fill.
     */
    @SuppressWarnings("unused")
    @SerializedName("videologUrl")
    private String videologUrl;
    /**
     * Content number, channel id, clip id and program id are separate strings; nothing here checks
     * that they refer to the same item.
     */
    @SuppressWarnings("unused")
    @SerializedName("contentnumber")
    private String contentnumber;
    @SuppressWarnings("unused")
    @SerializedName("channelid")
    private String channelid;
    @SuppressWarnings("unused")
    @SerializedName("customkeyword")
    private String customkeyword;
    @SuppressWarnings("unused")
    @SerializedName("targetnation")
    private String targetnation;
    /**
     * Age and gender are strings, so a numeric age needs parsing by the caller, who must also
     * allow for null.
     */
    @SuppressWarnings("unused")
    @SerializedName("age")
    private String age;
    @SuppressWarnings("unused")
    @SerializedName("gender")
    private String gender;
    /**
     * The log API version and the ad API version further down are kept apart and never compared
     * here.
     */
    @SuppressWarnings("unused")
    @SerializedName("logapiversion")
    private String logapiversion;
    /**
     * The ad link and the url field below are two independent URL strings; this class neither
     * validates nor resolves them.
     */
    @SuppressWarnings("unused")
    @SerializedName("adlink")
    private String adlink;
    @SuppressWarnings("unused")
    @SerializedName("clipid")
    private String clipid;
    @SuppressWarnings("unused")
    @SerializedName("playtime")
    private String playtime;
    /**
     * Flags such as isonair, firstplay and ispay are text rather than booleans, so tests on them
     * are string comparisons, and null means the key was absent.
     */
    @SuppressWarnings("unused")
    @SerializedName("isonair")
    private String isonair;
    /**
     * Site, section, category and referrer describe context as plain strings, with no fixed
     * vocabulary defined here.
     */
    @SuppressWarnings("unused")
    @SerializedName("site")
    private String site;
    @SuppressWarnings("unused")
    @SerializedName("adapiversion")
    private String adapiversion;
    @SuppressWarnings("unused")
    @SerializedName("starttime")
    private String starttime;
    @SuppressWarnings("unused")
    @SerializedName("firstplay")
    private String firstplay;
    @SuppressWarnings("unused")
    @SerializedName("programid")
    private String programid;
    @SuppressWarnings("unused")
    @SerializedName("adtype")
    private String adtype;
    @SuppressWarnings("unused")
    @SerializedName("url")
    private String url;
    @SuppressWarnings("unused")
    @SerializedName("section")
    private String section;
    @SuppressWarnings("unused")
    @SerializedName("requesttime")
    private String requesttime;
    @SuppressWarnings("unused")
    @SerializedName("category")
    private String category;
    @SuppressWarnings("unused")
    @SerializedName("referrer")
    private String referrer;
    /**
     * Broadcast date is kept as the server's text with no format check.
     */
    @SuppressWarnings("unused")
    @SerializedName("broaddate")
    private String broaddate;
    @SuppressWarnings("unused")
    @SerializedName("ispay")
    private String ispay;
    /**
     * Media is one more free-text field; no set of allowed values is defined here.
     */
    @SuppressWarnings("unused")
    @SerializedName("media")
    private String media;

    /**
     * The accessors below are plain reads and writes in alphabetical order; none trims, converts
     * or checks a value.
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
     * Prints all twenty-nine fields in declaration order, each in single quotes, so a missing age
     * shows as age='null'.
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
