/*
 * Holds the parameters of one ad request as 34 string fields, filled through setters and read back
 * through getters. No method here validates, parses or combines the values. The getters treat an
 * unset field in one of two ways. Twenty-one of them turn null into an empty string, so text built
 * from them never contains the word "null". The other thirteen return the stored value as is, and
 * that value can be null. No call order is needed: any field can be set or read at any time, and
 * later setters overwrite earlier ones.
 */
package kr.co.garmelix.pooqV2.player.advertisement.model;

public class AdRequestModel {

    /**
     * Every field except service starts as null, which means not yet set. Whether a reader sees
     * null or "" for an unset field depends only on which getter it calls.
     */
    private String adapiversion = null;
    private String logapiversion = null;
    private String videologUrl = null;
    private String media = null;
    private String site = null;
    private String ip = null;
    private String gender = null;
    private String age = null;
    private String cpid = null;
    private String channelid = null;
    private String category = null;
    private String section = null;
    private String sectionType = null;
    private String programid = null;
    private String clipid = null;
    private String contentnumber = null;
    private String targetnation = null;
    private String isonair = null;
    private String ispay = null;
    private String vodtype = null;
    private String broaddate = null;
    private String playtime = null;
    private String starttime = null;
    private String endtime = null;
    private String referrer = null;
    private String adlink = null;
    private String adtype = null;
    private String customkeyword = null;
    private String requsettime = null;
    private String like = null;
    private String firstplay = null;
    private String adcompanytype = null;
    private String slots = null;
    /**
     * Only service starts as an empty string, so getService returns "" before any setter runs. Its
     * getter has no null check, so after setService(null) it returns null.
     */
    private String service = "";

    public AdRequestModel() {
    }

    /**
     * Returns the stored value unchanged, so this is null until setAdapiversion is called. Callers
     * must allow for null here, unlike with getAdlink below.
     */
    public String getAdapiversion() {
        return adapiversion;
    }

    /**
     * Unguarded like getAdapiversion: an unset adcompanytype comes back as null.
     */
    public String getAdcompanytype() {
        return adcompanytype;
    }

    /**
     * Maps null to "". This makes setAdlink(null), setAdlink("") and never setting the field look
     * the same to a caller.
     */
    public String getAdlink() {
        return adlink == null ? "" : adlink;
    }

    public String getAdtype() {
        return adtype == null ? "" : adtype;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public String getBroaddate() {
        return broaddate == null ? "" : broaddate;
    }

    public String getCategory() {
        return category == null ? "" : category;
    }

    public String getChannelid() {
        return channelid == null ? "" : channelid;
    }

    public String getClipid() {
        return clipid == null ? "" : clipid;
    }

    public String getContentnumber() {
        return contentnumber == null ? "" : contentnumber;
    }

    public String getCpid() {
        return cpid == null ? "" : cpid;
    }

    public String getCustomkeyword() {
        return customkeyword == null ? "" : customkeyword;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    /**
     * Returns null when unset, as do getLike, getLogapiversion, getMedia, getReferrer,
     * getRequsettime, getSectionType, getSite, getSlots and getVideologUrl.
     */
    public String getFirstplay() {
        return firstplay;
    }

    /**
     * Null-guarded like getAge. For example, a fresh instance returns "" here, but returns null
     * from getMedia.
     */
    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public String getIsonair() {
        return isonair == null ? "" : isonair;
    }

    public String getIspay() {
        return ispay == null ? "" : ispay;
    }

    public String getLike() {
        return like;
    }

    public String getLogapiversion() {
        return logapiversion;
    }

    public String getMedia() {
        return media;
    }

    public String getPlaytime() {
        return playtime == null ? "" : playtime;
    }

    public String getProgramid() {
        return programid == null ? "" : programid;
    }

    /**
     * Unlike the guarded getters around it, this can return null. Check it before calling string
     * methods on the result.
     */
    public String getReferrer() {
        return referrer;
    }

    /**
     * Returns the raw stored string or null. Nothing here fills in a time automatically, so the
     * value is only what a caller passed to setRequsettime.
     */
    public String getRequsettime() {
        return requsettime;
    }

    public String getSection() {
        return section == null ? "" : section;
    }

    public String getSectionType() {
        return sectionType;
    }

    /**
     * Returns "" on a fresh instance because of the field initializer. It returns null only if
     * null was passed to setService.
     */
    public String getService() {
        return service;
    }

    public String getSite() {
        return site;
    }

    public String getSlots() {
        return slots;
    }

    public String getStarttime() {
        return starttime == null ? "" : starttime;
    }

    public String getTargetnation() {
        return targetnation == null ? "" : targetnation;
    }

    public String getVideologUrl() {
        return videologUrl;
    }

    public String getVodtype() {
        return vodtype == null ? "" : vodtype;
    }

    /**
     * Setters store the argument without trimming or checking format. For the guarded fields, an
     * empty string and null are stored differently but read back the same, as "".
     */
    public void setAdapiversion(String adapiversion) {
        this.adapiversion = adapiversion;
    }

    public void setAdcompanytype(String adcompanytype) {
        this.adcompanytype = adcompanytype;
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

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsonair(String isonair) {
        this.isonair = isonair;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public void setLike(String like) {
        this.like = like;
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

    public void setRequsettime(String requsettime) {
        this.requsettime = requsettime;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    /**
     * Passing null here undoes the empty-string default, because getService does not map null back
     * to "".
     */
    public void setService(String service) {
        this.service = service;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSlots(String slots) {
        this.slots = slots;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTargetnation(String targetnation) {
        this.targetnation = targetnation;
    }

    public void setVideologUrl(String videologUrl) {
        this.videologUrl = videologUrl;
    }

    public void setVodtype(String vodtype) {
        this.vodtype = vodtype;
    }
}
