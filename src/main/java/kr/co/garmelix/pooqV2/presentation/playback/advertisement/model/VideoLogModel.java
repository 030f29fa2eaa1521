/*
 * Holds the values for one video log entry as mutable strings that callers set and read back one
 * by one. Every field starts as null and every getter returns its field unchanged. Unlike
 * AdRequestModel, which turns many nulls into empty strings, an unset value here reads back as
 * null. Several names match AdRequestModel fields, such as adlink, age, category, channelid,
 * clipid, cpid, gender, ip, like, media, programid, referrer, section and site, but nothing here
 * copies values between the two classes, so any transfer has to be done field by field by the
 * caller. Values such as devicemodel, os, platform, telco, tid and uuid exist only in this class.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model;

public class VideoLogModel {
    private String adlink = null;
    private String age = null;
    private String category = null;
    private String channelid = null;
    private String clipid = null;
    private String cpid = null;
    private String devicemodel = null;
    private String gender = null;
    private String ip = null;
    private String like = null;
    private String media = null;
    private String os = null;
    /**
     * The field, getter and setter all use the spelling palyertype, so calling code must use
     * getPalyertype and setPalyertype under exactly that name.
     */
    private String palyertype = null;
    private String platform = null;
    /**
     * playdate is a plain string; no date format is parsed or checked here.
     */
    private String playdate = null;
    private String programid = null;
    private String referrer = null;
    private String site = null;
    private String telco = null;
    private String tid = null;
    /**
     * trackpoint is stored as free text, with no check against any fixed set of values.
     */
    private String trackpoint = null;
    private String uuid = null;
    private String section = null;
    /**
     * version is separate from AdRequestModel's adapiversion and logapiversion; nothing here links
     * them.
     */
    private String version = null;

    /**
     * Returns null when setAdlink was never called, unlike AdRequestModel.getAdlink, which returns
     * an empty string in that case.
     */
    public String getAdlink() {
        return adlink;
    }

    public String getAge() {
        return age;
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

    public String getCpid() {
        return cpid;
    }

    public String getDevicemodel() {
        return devicemodel;
    }

    public String getGender() {
        return gender;
    }

    public String getIp() {
        return ip;
    }

    public String getLike() {
        return like;
    }

    public String getMedia() {
        return media;
    }

    public String getOs() {
        return os;
    }

    /**
     * Raw getter like the rest: null until setPalyertype is called.
     */
    public String getPalyertype() {
        return palyertype;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlaydate() {
        return playdate;
    }

    public String getProgramid() {
        return programid;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getSection() {
        return section;
    }

    public String getSite() {
        return site;
    }

    public String getTelco() {
        return telco;
    }

    public String getTid() {
        return tid;
    }

    public String getTrackpoint() {
        return trackpoint;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Each setter keeps its argument exactly as given; passing null returns a field to its initial
     * state.
     */
    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public void setAge(String age) {
        this.age = age;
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

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPalyertype(String palyertype) {
        this.palyertype = palyertype;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlaydate(String playdate) {
        this.playdate = playdate;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTelco(String telco) {
        this.telco = telco;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTrackpoint(String trackpoint) {
        this.trackpoint = trackpoint;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
