/*
 * Holds the parameters of one ad API request as mutable strings that callers fill through setters
 * and read back through getters; nothing here validates, parses or combines them. Every field
 * starts as null except service, which starts as an empty string. Most getters replace a null
 * field with an empty string, so they never return null. The others, such as the version, media,
 * site, referrer and slots getters, return the stored value as is, so a request built without
 * calling their setters reports null there. Callers reading that second group must check for null
 * themselves.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model;

public class AdRequestModel {

    /* Common Info */
    private String adapiversion = null;                                                                                       // AdApi 버전
    /**
     * Version string with no default; getLogapiversion returns it unchanged, so it stays null
     * until setLogapiversion is called.
     */
    private String logapiversion = null;
    /**
     * URL kept exactly as given; getVideologUrl adds no null fallback, so an unset value reads
     * back as null.
     */
    private String videologUrl = null;

    private String media = null;                                                                                              // 지면 코드
    private String site = null;                                                                                               // 매체 코드
    private String ip = null;                                                                                                 // user ip
    private String gender = null;                                                                                             // 성별
    private String age = null;                                                                                                // 나이
    private String cpid = null;                                                                                               // cpid
    private String channelid = null;                                                                                          // 채널아이디
    private String category = null;                                                                                           // 장르코드
    private String section = null;                                                                                            // Content 섹션
    private String sectionType = null;                                                                                        // Section type
    private String programid = null;                                                                                          // program id
    private String clipid = null;                                                                                             // clip id
    private String contentnumber = null;                                                                                      // 프로그램 번호
    private String targetnation = null;                                                                                       // 타겟팅 국가
    private String isonair = null;                                                                                            // 실시간 콘텐츠 여부
    private String ispay = null;                                                                                              // 컨텐츠 결재 구분자
    private String vodtype = null;                                                                                            // 컨텐츠 타입
    private String broaddate = null;                                                                                          // 방송 날짜
    private String playtime = null;                                                                                           // 플레이 시간
    private String starttime = null;                                                                                          // 콘텐츠 시작시간
    private String endtime = null;                                                                                            // 콘텐츠 종료시간
    /**
     * Unlike most neighbouring fields, getReferrer returns this raw, so an unset referrer comes
     * back as null rather than an empty string.
     */
    private String referrer = null;
    private String adlink = null;                                                                                              // 클릭섹션 URL
    private String adtype = null;                                                                                              // 입력 type
    private String customkeyword = null;                                                                                      // 매체사 별 필요한 값 추가
    private String requsettime = null;                                                                                        // AD API Call 시간
    /**
     * like, firstplay, adcompanytype and slots are all returned raw by their getters, null
     * included; none of them gets the empty-string fallback.
     */
    private String like = null;
    private String firstplay = null;
    private String adcompanytype = null;
    private String slots = null;

    /**
     * The only field with a non-null default, so a fresh instance reports an empty string from
     * getService. Because getService has no guard, setService(null) makes it null again.
     */
    private String service = "";

    /**
     * Returns the stored value as is, including null, in contrast to getters such as getAdlink
     * that fall back to an empty string.
     */
    public String getAdapiversion() {
        return this.adapiversion;
    }

    public String getAdcompanytype() {
        return this.adcompanytype;
    }

    /**
     * Null-safe getter: it yields an empty string when adlink was never set or was set to null,
     * and otherwise returns the stored string unchanged. As a result, callers cannot tell an
     * explicitly set empty string from an unset value.
     */
    public String getAdlink() {
        return this.adlink != null ? this.adlink : "";
    }

    public String getAdtype() {
        return this.adtype != null ? this.adtype : "";
    }

    public String getAge() {
        return this.age != null ? this.age : "";
    }

    public String getBroaddate() {
        return this.broaddate != null ? this.broaddate : "";
    }

    public String getCategory() {
        return this.category != null ? this.category : "";
    }

    public String getChannelid() {
        return this.channelid != null ? this.channelid : "";
    }

    public String getClipid() {
        return this.clipid != null ? this.clipid : "";
    }

    public String getContentnumber() {
        return this.contentnumber != null ? this.contentnumber : "";
    }

    public String getCpid() {
        return this.cpid != null ? this.cpid : "";
    }

    public String getCustomkeyword() {
        return this.customkeyword != null ? this.customkeyword : "";
    }

    public String getEndtime() {
        return this.endtime != null ? this.endtime : "";
    }

    /**
     * No null fallback here, so a request built without setFirstplay reports null.
     */
    public String getFirstplay() {
        return this.firstplay;
    }

    public String getGender() {
        return this.gender != null ? this.gender : "";
    }

    public String getIp() {
        return this.ip != null ? this.ip : "";
    }

    public String getIsonair() {
        return isonair != null ? isonair : "";
    }

    public String getIspay() {
        return ispay != null ? ispay : "";
    }

    public String getLike() {
        return this.like;
    }

    public String getLogapiversion() {
        return this.logapiversion;
    }

    /**
     * Returns null until setMedia is called; code that formats this into a request must handle
     * that case.
     */
    public String getMedia() {
        return this.media;
    }

    public String getPlaytime() {
        return this.playtime != null ? this.playtime : "";
    }

    public String getProgramid() {
        return this.programid != null ? this.programid : "";
    }

    public String getReferrer() {
        return this.referrer;
    }

    /**
     * The name is spelled requsettime in the field, getter and setter alike. The value is returned
     * raw, so it is null when unset.
     */
    public String getRequsettime() {
        return this.requsettime;
    }

    public String getSection() {
        return this.section != null ? this.section : "";
    }

    /**
     * Unlike getSection just above, this returns null rather than an empty string when unset, so
     * the two section values need different null handling.
     */
    public String getSectionType() {
        return this.sectionType;
    }

    public String getService() {
        return this.service;
    }

    /**
     * Raw return: null until setSite is called.
     */
    public String getSite() {
        return this.site;
    }

    /**
     * Raw return: null until setSlots is called.
     */
    public String getSlots() {
        return this.slots;
    }

    public String getStarttime() {
        return this.starttime != null ? this.starttime : "";
    }

    public String getTargetnation() {
        return targetnation != null ? targetnation : "";
    }

    /**
     * Raw return, so an unset log URL comes back as null.
     */
    public String getVideologUrl() {
        return this.videologUrl;
    }

    public String getVodtype() {
        return vodtype != null ? vodtype : "";
    }

    /**
     * Each setter stores its argument with no trimming or validation. Passing null puts a field
     * back in the state a new instance starts in, with the one exception of service, whose default
     * is an empty string.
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
