/*
 * Holds 24 string fields describing one playback for a video log. They cover viewer details such
 * as age, gender and ip, content ids such as channelid, programid and clipid, and device details
 * such as os, devicemodel and telco. There are no annotations, defaults or null handling: every
 * field starts null and each getter returns the stored value unchanged. Fourteen field names also
 * appear in AdRequestModel, but nothing here copies values between the two.
 */
package kr.co.garmelix.pooqV2.player.advertisement.model;

public class VideoLogModel {

    /**
     * Every field starts null. A reader must treat null as "not set" for any of them.
     */
    private String referrer;
    private String platform;
    private String channelid;
    private String version;
    private String category;
    private String section;
    private String site;
    private String gender;
    private String programid;
    private String clipid;
    private String os;
    /**
     * tid, uuid and trackpoint are opaque strings here. No method here generates, formats or
     * checks them.
     */
    private String tid;
    private String like;
    private String telco;
    private String trackpoint;
    private String ip;
    private String cpid;
    private String age;
    private String uuid;
    /**
     * playdate is a string with no fixed format. Comparing or parsing it is left to whoever reads
     * it.
     */
    private String playdate;
    private String palyertype;
    private String devicemodel;
    private String adlink;
    private String media;

    public VideoLogModel() {
    }

    /**
     * Returns null when unset. AdRequestModel's getAdlink returns "" in the same case, so moving a
     * value between the two models can turn null into "".
     */
    public String getAdlink() {
        return adlink;
    }

    /**
     * Unlike AdRequestModel.getAge, this getter does no null-to-empty mapping. Code switching from
     * one model to the other must add its own null checks.
     */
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
     * Field, getter and setter all use the name palyertype. Any code that reads or writes the
     * property by name must use that same spelling.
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
     * Setters store the argument as given, including null or empty strings. Nothing normalizes
     * values such as ip, playdate or age.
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

    /**
     * Setting a value twice keeps only the last one. No field here keeps a history.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
