/*
 * Holds the Gson-parsed reply to a streaming-video request: playback URLs, DRM license data, ad
 * descriptors, quality entries, preview and marketing strings, subtitles, and rental and shift
 * durations. Gson fills the private fields by their @SerializedName keys, and nested JSON objects
 * map to the inner classes, with Prerollad used for both the prerollad and midroll keys. Most
 * getters return the raw field, so keys absent from the reply come back null. getSubtitles,
 * getPlayerConfig, getRentalPeriodSec and Prerollad.getUrl substitute defaults instead. The String
 * constructor builds an instance directly, with result code 550 and a message, and involves no
 * parsing.
 */
package kr.co.garmelix.pooqV2.data.model;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.data.model.serializer.PlayerConfigDeserializer;
import kr.co.garmelix.pooqV2.data.model.serializer.StringToIntegerDeserializer;

/**
 * Serializable, so a whole reply can go through Java serialization; each nested type declared
 * below also implements Serializable, because writing a reply that holds a non-serializable member
 * fails with NotSerializableException.
 */
@SuppressWarnings("unused")
public class ResponseStreamingVideo extends ResponseBase implements java.io.Serializable {

    @SerializedName("subtitles")
    private ArrayList<Subtitle> subtitles = new ArrayList<>();

    /**
     * Read through PlayerConfigDeserializer rather than Gson's default list handling; it stays
     * null when nothing is parsed, and getPlayerConfig then hands out a fresh empty list.
     */
    @SerializedName("playerconfig")
    @JsonAdapter(PlayerConfigDeserializer.class)
    private java.util.List<String> playerConfig = null;

    /**
     * The int is filled through StringToIntegerDeserializer. The -1 initial value holds only for
     * instances made through the constructor, because Gson does not run field initializers when it
     * allocates a class that has no no-argument constructor.
     */
    @Expose
    @JsonAdapter(StringToIntegerDeserializer.class)
    @SerializedName("shiftduration")
    private int shiftDuration = -1;

    /**
     * Seconds. A parsed reply can hold 0 here, either from an explicit 0 in the JSON or because
     * the initializer was skipped during allocation, and getRentalPeriodSec turns that 0 back into
     * RENTAL_PERIOD_SEC.
     */
    @SerializedName("rentalduration")
    private long rentalPeriodSec = 604800;
    private static final int RENTAL_PERIOD_SEC = 604800; // 7days * 86400sec

    /**
     * Passes result code 550 and the given message to ResponseBase. Every payload field keeps its
     * declared initializer, so the getters return null, except those backed by subtitles,
     * shiftDuration, rentalPeriodSec and targetUrl.
     */
    public ResponseStreamingVideo(String resultMessage){
        super(550, resultMessage);
    }

    /**
     * Public and mutable, so callers read and assign it directly instead of through accessors. It
     * is "" for constructed instances but can be null after parsing when the key is missing.
     */
    @Expose
    @SerializedName("targetUrl") public String targetUrl = "";
    @Expose
    @SerializedName("authtype")
    private String authtype;
    @Expose
    @SerializedName("awscookie")
    private String awscookie;
    /**
     * Declared as Object, so Gson's default handling produces whatever JSON shape arrives: a map
     * for an object, a list for an array, a Double for a number, or a String. Callers must check
     * the runtime type before casting.
     */
    @Expose
    @SerializedName("bookmarkextra")
    private Object bookmarkExtra;
    @Expose
    @SerializedName("chargedtype")
    private String chargedtype;
    @Expose
    @SerializedName("concurrencygroup")
    private String concurrencygroup;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * The drm object maps to the Drm inner class. The field is null when the reply has no drm key.
     */
    @Expose
    @SerializedName("drm")
    private Drm drm;
    @Expose
    @SerializedName("drmtype")
    private String drmtype;
    @Expose
    @SerializedName("errormessage")
    private String errormessage;
    @Expose
    @SerializedName("etcurl")
    private String etcurl;
    /**
     * The qualities object maps to the Qualities inner class, whose list holds the inner List
     * entries.
     */
    @Expose
    @SerializedName("qualities")
    private Qualities qualities;
    @Expose
    @SerializedName("extraitem")
    private String extraItem;
    /**
     * The reply carries several URL strings (playurl, hlsUrl, tlsUrl, liveurl, etcurl, targetUrl).
     * This class does not choose among them: each getter returns only its own field, and the
     * choice is left to callers.
     */
    @Expose
    @SerializedName("hlsurl")
    private String hlsUrl;
    @Expose
    @SerializedName("issue")
    private String issue;
    @Expose
    @SerializedName("liveurl")
    private String liveurl;
    @Expose
    @SerializedName("isvr")
    private String isvr;
    @Expose
    @SerializedName("marketing")
    private Marketing marketing;
    @Expose
    @SerializedName("mediatype")
    private String mediatype;
    /**
     * Uses the Prerollad type for the midroll key, so both ad slots share one shape, including the
     * empty-string fallback in getUrl.
     */
    @Expose
    @SerializedName("midroll")
    private Prerollad midrollad;
    @Expose
    @SerializedName("ismultiview")
    private String isMultiview;
    @Expose
    @SerializedName("multiviewtype")
    private String multiviewType;
    /**
     * Number-like values such as this one, playtime and previewtime are kept as raw strings.
     * Converting them is left to callers, which must handle null and non-numeric text.
     */
    @Expose
    @SerializedName("nexttriggerseconds")
    private String nextriggerseconds;
    /**
     * The onairvod object maps to ResponseQvodDuration and is null when the key is absent.
     */
    @Expose
    @SerializedName("onairvod")
        private ResponseQvodDuration onairvod;
    @Expose
    @SerializedName("play")
    private String play;
    @Expose
    @SerializedName("playid")
    private String playid;
    @Expose
    @SerializedName("playtime")
    private String playtime;
    @Expose
    @SerializedName("playurl")
    private String playurl;
    @Expose
    @SerializedName("postscreen")
    private String postscreen;
    /**
     * Preroll ad descriptor. Any change to the Prerollad class also changes how midrollad is read,
     * since both fields use it.
     */
    @Expose
    @SerializedName("prerollad")
    private Prerollad prerollad;
    /**
     * The preview object maps to the static Preview class, which can also be created by hand
     * through its constructor.
     */
    @Expose
    @SerializedName("preview")
    private Preview preview;
    @Expose
    @SerializedName("previewtime")
    private String previewtime;
    @Expose
    @SerializedName("pricetype")
    private String pricetype;
    @Expose
    @SerializedName("quality")
    private String quality;
    @Expose
    @SerializedName("tlsurl")
    private String tlsUrl;
    @Expose
    @SerializedName("vrtype")
    private String vrtype;

    /**
     * The getters from here on return the stored field as is, with no defaults, so each can yield
     * null when its key was missing from the reply.
     */
    public String getErrormessage(){
        return errormessage;
    }

    public String getPlay() {
        return this.play;
    }

    public String getPlayurl() {
        return playurl;
    }

    public String getTlsUrl() {
        return tlsUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public Qualities getQualities(){
        return qualities;
    }

    public String getAuthtype() {
        return authtype;
    }

    public String getAwscookie() {
        return awscookie;
    }

    public Object getBookmarkExtra() {
        return bookmarkExtra;
    }

    public String getChargedtype() {
        return chargedtype;
    }

    public String getConcurrencygroup() {
        return concurrencygroup;
    }

    public String getCountry() {
        return country;
    }

    public Drm getDrm() {
        return drm;
    }

    public String getDrmtype() {
        return drmtype;
    }

    public String getEtcurl() {
        return etcurl;
    }

    public String getExtraItem() {
        return extraItem;
    }

    public String getIssue() {
        return issue;
    }

    public String getLiveurl() {
        return liveurl;
    }

    public String getIsvr() {
        return isvr;
    }

    public Marketing getMarketing() {
        return marketing;
    }

    public String getMediatype() {
        return mediatype;
    }

    public Prerollad getMidrollad(){
        return midrollad;
    }

    /**
     * Returns the raw ismultiview string rather than a boolean, so callers decide by comparing its
     * text.
     */
    public String isMultiview() {
        return isMultiview;
    }

    public String getMultiviewType() {
        return multiviewType;
    }

    public String getNextriggerseconds() {
        return nextriggerseconds;
    }

    public ResponseQvodDuration getOnairvod(){
        return onairvod;
    }

    public String getPlayid() {
        return playid;
    }

    public String getPlaytime() {
        return playtime;
    }

    public String getPostscreen() {
        return postscreen;
    }

    public Prerollad getPrerollad() {
        return prerollad;
    }

    public Preview getPreview() {
        return preview;
    }

    public String getPreviewtime() {
        return previewtime;
    }

    public String getPricetype() {
        return pricetype;
    }


    public String getQuality() {
        return quality;
    }

    public String getVrtype() {
        return vrtype;
    }

    /**
     * These setters store the reference as given, with no copying or validation, and let code
     * build or patch a reply by hand. playerConfig, shiftDuration and adProxy have no setters, so
     * they change only through parsing.
     */
    public void setAuthtype(String authtype) { this.authtype = authtype; }
    public void setAwscookie(String awscookie) { this.awscookie = awscookie; }
    public void setBookmarkExtra(Object bookmarkExtra) { this.bookmarkExtra = bookmarkExtra; }
    public void setChargedtype(String chargedtype) { this.chargedtype = chargedtype; }
    public void setConcurrencygroup(String concurrencygroup) { this.concurrencygroup = concurrencygroup; }
    public void setCountry(String country) { this.country = country; }
    public void setDrm(Drm drmObject) { drm = drmObject; }
    public void setDrmtype(String drmtype) { this.drmtype = drmtype; }
    public void setErrormessage(String errormessage){ this.errormessage = errormessage; }
    public void setEtcurl(String etcurl) { this.etcurl = etcurl; }
    public void setExtraItem(String extraItem) { this.extraItem = extraItem; }
    public void setHlsUrl (String hlsUrl) { this.hlsUrl = hlsUrl; }
    public void setIssue(String issue) { this.issue = issue; }
    public void setLiveurl(String liveurl) { this.liveurl = liveurl; }
    public void setIsvr(String isvr) { this.isvr = isvr; }
    public void setMarketing(Marketing marketing) { this.marketing = marketing; }
    public void setMediatype(String mediaType) { this.mediatype = mediaType; }
    public void setMidrollad(Prerollad midrollad) { this.midrollad = midrollad; }
    public void setIsMultiview(String isMultiview) { this.isMultiview = isMultiview; }
    public void setMultiviewType(String multiviewType) { this.multiviewType = multiviewType; }
    public void setNextriggerseconds(String nextriggerseconds) { this.nextriggerseconds = nextriggerseconds; }
    public void setOnairvod(ResponseQvodDuration onairvod) { this.onairvod = onairvod; }
    public void setPlay(String play) { this.play = play; }
    public void setPlayid(String playid) { this.playid = playid; }
    public void setPlaytime(String playtime) { this.playtime = playtime; }
    public void setPlayurl(String playurl) { this.playurl = playurl; }
    public void setPostscreen(String postscreen) { this.postscreen = postscreen; }
    public void setPrerollad(Prerollad prerollad) { this.prerollad = prerollad; }
    public void setPreview(Preview preview) { this.preview = preview; }
    public void setPreviewtime(String previewtime) { this.previewtime = previewtime; }
    public void setPricetype(String pricetype) { this.pricetype = pricetype; }
    public void setQuality(String quality) { this.quality = quality; }
    public void setTlsUrl (String tlsUrl) { this.tlsUrl = tlsUrl; }
    public void setVrtype(String vrtype) { this.vrtype = vrtype; }
    public void setQualities(Qualities qualities) { this.qualities = qualities; }

    /**
     * Being a non-static inner class, it can be constructed outside this class only through an
     * enclosing instance, as outer.new Prerollad(). All of its values are kept as the strings
     * received.
     */
    public class Prerollad implements java.io.Serializable {
        @Expose
        @SerializedName("adapiversion")
        private String adapiversion;
        @Expose
        @SerializedName("adcompanytype")
        private String adcompanytype;
        @Expose
        @SerializedName("adlink")
        private String adlink;
        @Expose
        @SerializedName("adtype")
        private String adtype;
        @Expose
        @SerializedName("age")
        private String age;
        @Expose
        @SerializedName("broaddate")
        private String broaddate;
        @Expose
        @SerializedName("category")
        private String category;
        @Expose
        @SerializedName("channelid")
        private String channelid;
        @Expose
        @SerializedName("clipid")
        private String clipid;
        @Expose
        @SerializedName("contentnumber")
        private String contentnumber;
        @Expose
        @SerializedName("cpid")
        private String cpid;
        @Expose
        @SerializedName("customkeyword")
        private String customkeyword;
        @Expose
        @SerializedName("endtime")
        private String endtime;
        @Expose
        @SerializedName("firstplay")
        private String firstplay;
        @Expose
        @SerializedName("gender")
        private String gender;
        @Expose
        @SerializedName("isonair")
        private String isonair;
        @Expose
        @SerializedName("ispay")
        private String ispay;
        @Expose
        @SerializedName("logapiversion")
        private String logapiversion;
        @Expose
        @SerializedName("media")
        private String media;
        @Expose
        @SerializedName("playcount")
        private String playcount;
        @Expose
        @SerializedName("playtime")
        private String playtime;
        @Expose
        @SerializedName("programid")
        private String programid;
        @Expose
        @SerializedName("referrer")
        private String referrer;
        @Expose
        @SerializedName("requesttime")
        private String requesttime;
        @Expose
        @SerializedName("section")
        private String section;
        @Expose
        @SerializedName("site")
        private String site;
        @Expose
        @SerializedName("starttime")
        private String starttime;
        @Expose
        @SerializedName("targetnation")
        private String targetnation;
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("videologUrl")
        private String videologUrl;
        @Expose
        @SerializedName("vodtype")
        private String vodtype;

        /**
         * Each getter returns null for a key the ad object omits; getUrl is the one exception.
         */
        public String getAdapiversion() {
            return adapiversion;
        }

        public String getAdcompanytype() {
            return adcompanytype;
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

        public String getPlaycount() {
            return playcount;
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

        /**
         * Maps a null url to "", so callers can test isEmpty() without a null check. toString
         * still prints the raw field and shows url='null'.
         */
        public String getUrl() {
            return url == null ? "" : url;
        }

        public String getVideologUrl() {
            return videologUrl;
        }

        public String getVodtype() {
            return vodtype;
        }

        /**
         * Each setter replaces a single field, so an ad descriptor can be filled or adjusted field
         * by field.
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

        public void setPlaycount(String playcount) {
            this.playcount = playcount;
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
         * Prints 29 of the 31 fields, in an order that differs from declaration order;
         * adcompanytype and playcount are not included. Null values appear as the text null inside
         * the quotes.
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

    /**
     * DRM license data from the drm object. It has getters only, so once parsed its values change
     * only when setDrm swaps in a whole new object.
     */
    public class Drm implements java.io.Serializable {
        @Expose
        @SerializedName("customdata")
        private String customdata;
        @Expose
        @SerializedName("drmhost")
        private String drmhost;
        @Expose
        @SerializedName("licensetoken")
        private String licenseToken;
        @Expose
        @SerializedName("licenseurl")
        private String licenseUrl;

        public String getCustomdata() {
            return customdata;
        }

        public String getDrmhost() {
            return drmhost;
        }

        public String getLicenseToken() {
            return licenseToken;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }
    }

    /**
     * Button and message strings from the marketing object. The fields are package-private, so
     * other classes in this package can also read and assign them directly.
     */
    public class Marketing implements java.io.Serializable {
        @Expose
        @SerializedName("marketingbtn")
        String marketingBtn;
        @Expose
        @SerializedName("marketingmsg")
        String marketingMsg;

        public String getMarketingBtn() {
            return marketingBtn;
        }

        public String getMarketingMsg() {
            return marketingMsg;
        }

        public void setMarketingBtn(String marketingBtn) {
            this.marketingBtn = marketingBtn;
        }

        public void setMarketingMsg(String marketingMsg) {
            this.marketingMsg = marketingMsg;
        }
    }

    /**
     * Static, unlike the other nested types, so it can be created without an enclosing reply. Gson
     * fills it from the preview key, and code can build one through the constructor.
     */
    public static class Preview implements java.io.Serializable {
        @Expose
        @SerializedName("previewbtn")
        String previewBtn;
        @Expose
        @SerializedName("previewmsg")
        String previewMsg;
        @Expose
        @SerializedName("exittitle")
        String exitTitle;
        @Expose
        @SerializedName("exitmsg")
        String exitMessage;
        @Expose
        @SerializedName("exitbtn")
        String exitBtn;

        /**
         * Arguments are assigned in this order: preview button, preview message, exit title, exit
         * message, exit button. All five are Strings, so swapping two still compiles and only
         * shows the wrong text.
         */
        public Preview(String previewBtn, String previewMsg, String exitTitle, String exitMessage, String exitBtn) {
            this.previewBtn = previewBtn;
            this.previewMsg = previewMsg;
            this.exitTitle = exitTitle;
            this.exitMessage = exitMessage;
            this.exitBtn = exitBtn;
        }

        public String getExitBtn() {
            return exitBtn;
        }

        public String getExitMessage() {
            return exitMessage;
        }

        public String getExitTitle() {
            return exitTitle;
        }

        public String getPreviewBtn() {
            return previewBtn;
        }

        public String getPreviewMsg() {
            return previewMsg;
        }

        public void setExitBtn(String exitBtn) {
            this.exitBtn = exitBtn;
        }

        public void setExitMessage(String exitMessage) {
            this.exitMessage = exitMessage;
        }

        public void setExitTitle(String exitTitle) {
            this.exitTitle = exitTitle;
        }

        public void setPreviewBtn(String previewBtn) {
            this.previewBtn = previewBtn;
        }

        public void setPreviewMsg(String previewBsg) {
            this.previewMsg = previewBsg;
        }
    }

    /**
     * count and pagecount are boxed Integer, so they stay null when their keys are absent, and
     * unboxing one to int then throws NullPointerException.
     */
    public class Qualities implements java.io.Serializable {
        @Expose
        @SerializedName("count")
        private Integer count;
        @Expose
        @SerializedName("ishevc")
        private String ishevc;
        /**
         * Inside this class a bare List means the inner List class, so the field spells out
         * java.util.List: the collection is java.util and each element is an inner List entry.
         */
        @Expose
        @SerializedName("list")
        private java.util.List<List> list = null;
        @Expose
        @SerializedName("pagecount")
        private Integer pagecount;

        public Integer getCount() {
            return count;
        }

        public String getIshevc() {
            return ishevc;
        }

        /**
         * Returns the live list or null; there is no empty-list fallback here, unlike
         * getSubtitles.
         */
        public java.util.List<List> getList() {
            return list;
        }

        public Integer getPagecount() {
            return pagecount;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setIshevc(String ishevc) {
            this.ishevc = ishevc;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        public void setPagecount(Integer pagecount) {
            this.pagecount = pagecount;
        }
    }

    /**
     * Naming this class List shadows java.util.List throughout ResponseStreamingVideo, which is
     * why the file writes java.util.List in full wherever it means the collection. Each instance
     * holds one quality entry's filesize, id, marks and name as strings.
     */
    public class List implements java.io.Serializable {

        @Expose
        @SerializedName("filesize")
        private String filesize;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("marks")
        private String marks;
        @Expose
        @SerializedName("name")
        private String name;

        public String getFilesize() {
            return filesize;
        }

        public String getId() {
            return id;
        }

        public String getMarks() {
            return marks;
        }

        public String getName() {
            return name;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMarks(String marks) {
            this.marks = marks;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class Subtitle implements java.io.Serializable {

        @SerializedName("languagecode")
        private String languagecode;
        @SerializedName("url")
        private String url;

        public String getLanguagecode() {
            return languagecode;
        }

        /**
         * Parses url again on every call. If Uri.parse throws, as it does for a null url, the
         * exception is swallowed and null is returned, so callers must null-check the result.
         */
        public Uri getUri() {
            try {
                return Uri.parse(this.url);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Returns the raw string, possibly null; getUri gives the parsed form.
         */
        public String getUrl() {
            return url;
        }

        public void setLanguagecode(String languagecode) {
            this.languagecode = languagecode;
        }
    }

    /**
     * Never returns null. A missing list yields a new empty ArrayList that is not stored, so
     * adding to it has no lasting effect. A present list is returned live, so edits to it change
     * this reply.
     */
    @NonNull
    public ArrayList<Subtitle> getSubtitles() {
        return subtitles == null? new ArrayList<>() : subtitles;
    }

    /**
     * Stores the reference as given; null is allowed because getSubtitles masks it.
     */
    public void setSubtitles(ArrayList<Subtitle> subtitles) {
        this.subtitles = subtitles;
    }

    /**
     * Uses the same null handling as getSubtitles: a fresh, unstored empty list when nothing was
     * parsed, otherwise the live list.
     */
    public java.util.List<String> getPlayerConfig() {
        return playerConfig == null? new ArrayList<>() : playerConfig;
    }

    /**
     * Applies no fallback, unlike getRentalPeriodSec, so whatever the field holds is returned,
     * whether -1, 0 or the parsed value.
     */
    public int getShiftDuration() {
        return shiftDuration;
    }

    /**
     * Treats 0 as not set. A rentalduration of 0, or an initializer skipped during parsing,
     * returns RENTAL_PERIOD_SEC (604800), while 172800 returns 172800. Negative values pass
     * through unchanged.
     */
    public long getRentalPeriodSec() {
        return rentalPeriodSec != 0 ? rentalPeriodSec : RENTAL_PERIOD_SEC;
    }

    /**
     * Setting 0 has the same effect as restoring the default, since the getter maps 0 to
     * RENTAL_PERIOD_SEC.
     */
    public void setRentalPeriodSec(long rentalPeriodSec) {
        this.rentalPeriodSec = rentalPeriodSec;
    }

    /**
     * Read from the ad key. With no setter, it stays null on constructed instances and on replies
     * without that key.
     */
    @SerializedName("ad")
    private ResponseAdProxy adProxy = null;

    public ResponseAdProxy getAdProxy() {
        return adProxy;
    }
}
