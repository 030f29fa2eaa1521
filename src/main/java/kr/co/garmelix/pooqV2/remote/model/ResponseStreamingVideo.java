/*
 * Holds a streaming-video response as Gson reads it. Each field takes the JSON value named in its
 * @SerializedName. Nested JSON objects become instances of the inner classes Drm, Preview,
 * Qualities, Marketing, Prerollad and Subtitle, and Qualities in turn holds entries of the inner
 * class List. The object only carries data: every getter returns its field as stored, except
 * Prerollad.getUrl, which turns null into an empty string. The one constructor builds an error
 * instance from a message; every field declared here then stays null except subtitles, which
 * starts as an empty list.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A field whose key is absent from the JSON keeps the value it already had, which is null unless
 * it was set. None of the String fields is parsed, so times, counts and yes/no values stay as text
 * and any conversion falls to the code reading them.
 */
public class ResponseStreamingVideo extends ResponseBase {
    @SerializedName("playurl")
    @Expose
    private String playurl;
    /**
     * Filled from the nested "drm" object. It is null when the response has no such key, so
     * callers must check it before reading drmhost or customdata.
     */
    @SerializedName("drm")
    @Expose
    private Drm drm;
    @SerializedName("drmtype")
    @Expose
    private String drmtype;
    @SerializedName("play")
    @Expose
    private String play;
    @SerializedName("preview")
    @Expose
    private Preview preview;
    /**
     * Filled from the nested "qualities" object. Its entries sit one level further down, in
     * Qualities.list.
     */
    @SerializedName("qualities")
    @Expose
    private Qualities qualities;
    @SerializedName("hlsurl")
    @Expose
    private String hlsUrl;
    /**
     * Parsed straight into ResponseQvodDuration rather than into one of the inner classes declared
     * below.
     */
    @SerializedName("onairvod")
    @Expose
    private ResponseQvodDuration onairvod;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("playid")
    @Expose
    private String playid;
    @SerializedName("multiviewtype")
    @Expose
    private String multiviewType;
    @SerializedName("tlsurl")
    @Expose
    private String tlsUrl;
    @SerializedName("extraitem")
    @Expose
    private String extraItem;
    @SerializedName("postscreen")
    @Expose
    private String postscreen;
    @SerializedName("liveurl")
    @Expose
    private String liveurl;
    @SerializedName("vrtype")
    @Expose
    private String vrtype;
    @SerializedName("etcurl")
    @Expose
    private String etcurl;
    /**
     * Prerollad is shared by two keys: this field reads "prerollad" and midrollad reads "midroll".
     * A change to Prerollad's fields therefore affects both ad descriptors.
     */
    @SerializedName("prerollad")
    @Expose
    private Prerollad prerollad;
    @SerializedName("authtype")
    @Expose
    private String authtype;
    /**
     * The field name midrollad and the key "midroll" differ. Renaming the key in the annotation,
     * but not the server key, would leave this field null.
     */
    @SerializedName("midroll")
    @Expose
    private Prerollad midrollad;
    @SerializedName("issue")
    @Expose
    private String issue;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value. An object becomes a
     * map, an array a list, a number a Double, and text a String. Callers must check the type
     * before casting.
     */
    @SerializedName("bookmarkextra")
    @Expose
    private Object bookmarkExtra;
    @SerializedName("awscookie")
    @Expose
    private String awscookie;
    /**
     * The key is spelled "nexttriggerseconds", while the field and its accessors use
     * nextriggerseconds. The value stays a String, so treating it as seconds needs a parse that
     * can fail on non-numeric text.
     */
    @SerializedName("nexttriggerseconds")
    @Expose
    private String nextriggerseconds;
    @SerializedName("chargedtype")
    @Expose
    private String chargedtype;
    @SerializedName("previewtime")
    @Expose
    private String previewtime;
    @SerializedName("mediatype")
    @Expose
    private String mediatype;
    @SerializedName("pricetype")
    @Expose
    private String pricetype;
    @SerializedName("playtime")
    @Expose
    private String playtime;
    @SerializedName("quality")
    @Expose
    private String quality;
    /**
     * The annotations are listed in a different order from the other fields, which has no effect
     * on how Gson maps "marketing".
     */
    @Expose
    @SerializedName("marketing")
    private Marketing marketing;
    @SerializedName("isvr")
    @Expose
    private String isvr;

    @SerializedName("concurrencygroup")
    @Expose
    private String concurrencygroup;
    @SerializedName("ismultiview")
    @Expose
    private String isMultiview;
    @SerializedName("errormessage")
    @Expose
    private String errormessage;

    @SerializedName("subtitles")
    private ArrayList<Subtitle> subtitles = new ArrayList<>();

    /**
     * Builds an error instance by passing the fixed code 550 and the given message to
     * ResponseBase. All payload fields are left unset.
     */
    public ResponseStreamingVideo(String errorMsg) {
        super(550, errorMsg);
    }

    public String getAuthtype() {
        return this.authtype;
    }

    public String getAwscookie() {
        return this.awscookie;
    }

    /**
     * Returns the raw Object, whose runtime type depends on what the JSON held under
     * "bookmarkextra".
     */
    public Object getBookmarkExtra() {
        return this.bookmarkExtra;
    }

    public String getChargedtype() {
        return this.chargedtype;
    }

    public String getConcurrencygroup() {
        return this.concurrencygroup;
    }

    public String getCountry() {
        return this.country;
    }

    /**
     * Returns null when "drm" was absent.
     */
    public Drm getDrm() {
        return this.drm;
    }

    public String getDrmtype() {
        return this.drmtype;
    }

    public String getErrormessage() {
        return this.errormessage;
    }

    public String getEtcurl() {
        return this.etcurl;
    }

    public String getExtraItem() {
        return this.extraItem;
    }

    public String getHlsUrl() {
        return this.hlsUrl;
    }

    public String getIssue() {
        return this.issue;
    }

    public String getIsvr() {
        return this.isvr;
    }

    public String getLiveurl() {
        return this.liveurl;
    }

    public Marketing getMarketing() {
        return this.marketing;
    }

    public String getMediatype() {
        return this.mediatype;
    }

    /**
     * Returns the same Prerollad type as getPrerollad, but filled from the "midroll" key.
     */
    public Prerollad getMidrollad() {
        return this.midrollad;
    }

    public String getMultiviewType() {
        return this.multiviewType;
    }

    public String getNextriggerseconds() {
        return this.nextriggerseconds;
    }

    public ResponseQvodDuration getOnairvod() {
        return this.onairvod;
    }

    public String getPlay() {
        return this.play;
    }

    public String getPlayid() {
        return this.playid;
    }

    public String getPlaytime() {
        return this.playtime;
    }

    public String getPlayurl() {
        return this.playurl;
    }

    public String getPostscreen() {
        return this.postscreen;
    }

    public Prerollad getPrerollad() {
        return this.prerollad;
    }

    public Preview getPreview() {
        return this.preview;
    }

    public String getPreviewtime() {
        return this.previewtime;
    }

    public String getPricetype() {
        return this.pricetype;
    }

    /**
     * May return null, and the list inside may also be null. Iterating the quality entries
     * therefore needs two checks.
     */
    public Qualities getQualities() {
        return this.qualities;
    }

    public String getQuality() {
        return this.quality;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this response. It can be
     * null after setSubtitles(null).
     */
    public ArrayList<Subtitle> getSubtitles() {
        return this.subtitles;
    }

    public String getTlsUrl() {
        return this.tlsUrl;
    }

    public String getVrtype() {
        return this.vrtype;
    }

    /**
     * Named like a boolean test, but it returns the raw "ismultiview" text. Callers must compare
     * strings rather than expect true or false.
     */
    public String isMultiview() {
        return this.isMultiview;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    public void setAwscookie(String awscookie) {
        this.awscookie = awscookie;
    }

    public void setBookmarkExtra(Object bookmarkExtra) {
        this.bookmarkExtra = bookmarkExtra;
    }

    public void setChargedtype(String chargedtype) {
        this.chargedtype = chargedtype;
    }

    public void setConcurrencygroup(String concurrencygroup) {
        this.concurrencygroup = concurrencygroup;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDrm(Drm drm) {
        this.drm = drm;
    }

    public void setDrmtype(String drmtype) {
        this.drmtype = drmtype;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    public void setEtcurl(String etcurl) {
        this.etcurl = etcurl;
    }

    public void setExtraItem(String extraItem) {
        this.extraItem = extraItem;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setIsMultiview(String isMultiview) {
        this.isMultiview = isMultiview;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setIsvr(String isvr) {
        this.isvr = isvr;
    }

    public void setLiveurl(String liveurl) {
        this.liveurl = liveurl;
    }

    public void setMarketing(Marketing marketing) {
        this.marketing = marketing;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public void setMidrollad(Prerollad midrollad) {
        this.midrollad = midrollad;
    }

    public void setMultiviewType(String multiviewType) {
        this.multiviewType = multiviewType;
    }

    public void setNextriggerseconds(String nextriggerseconds) {
        this.nextriggerseconds = nextriggerseconds;
    }

    public void setOnairvod(ResponseQvodDuration onairvod) {
        this.onairvod = onairvod;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public void setPlayid(String playid) {
        this.playid = playid;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public void setPostscreen(String postscreen) {
        this.postscreen = postscreen;
    }

    public void setPrerollad(Prerollad prerollad) {
        this.prerollad = prerollad;
    }

    public void setPreview(Preview preview) {
        this.preview = preview;
    }

    public void setPreviewtime(String previewtime) {
        this.previewtime = previewtime;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public void setQualities(Qualities qualities) {
        this.qualities = qualities;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Keeps the passed list reference without copying it, so later changes made by the caller show
     * here too.
     */
    public void setSubtitles(ArrayList<Subtitle> subtitles) {
        this.subtitles = subtitles;
    }

    public void setTlsUrl(String tlsUrl) {
        this.tlsUrl = tlsUrl;
    }

    public void setVrtype(String vrtype) {
        this.vrtype = vrtype;
    }

    /**
     * Ad descriptor read from both "prerollad" and "midroll", with every value kept as a String.
     * It is a non-static inner class, so code outside ResponseStreamingVideo needs an outer
     * instance to create one with new.
     */
    public class Prerollad {
        @SerializedName("adcompanytype")
        @Expose
        private String adcompanytype;
        @SerializedName("vodtype")
        @Expose
        private String vodtype;
        @SerializedName("adlink")
        @Expose
        private String adlink;
        @SerializedName("videologUrl")
        @Expose
        private String videologUrl;
        @SerializedName("contentnumber")
        @Expose
        private String contentnumber;
        @SerializedName("channelid")
        @Expose
        private String channelid;
        @SerializedName("customkeyword")
        @Expose
        private String customkeyword;
        @SerializedName("adapiversion")
        @Expose
        private String adapiversion;
        @SerializedName("targetnation")
        @Expose
        private String targetnation;
        @SerializedName("age")
        @Expose
        private String age;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("logapiversion")
        @Expose
        private String logapiversion;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("clipid")
        @Expose
        private String clipid;
        @SerializedName("cpid")
        @Expose
        private String cpid;
        @SerializedName("playtime")
        @Expose
        private String playtime;
        @SerializedName("isonair")
        @Expose
        private String isonair;
        @SerializedName("site")
        @Expose
        private String site;
        @SerializedName("adtype")
        @Expose
        private String adtype;
        @SerializedName("starttime")
        @Expose
        private String starttime;
        @SerializedName("firstplay")
        @Expose
        private String firstplay;
        @SerializedName("programid")
        @Expose
        private String programid;
        @SerializedName("section")
        @Expose
        private String section;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("requesttime")
        @Expose
        private String requesttime;
        @SerializedName("playcount")
        @Expose
        private String playcount;
        @SerializedName("referrer")
        @Expose
        private String referrer;
        @SerializedName("media")
        @Expose
        private String media;
        @SerializedName("broaddate")
        @Expose
        private String broaddate;
        @SerializedName("ispay")
        @Expose
        private String ispay;
        @SerializedName("endtime")
        @Expose
        private String endtime;

        public String getAdapiversion() {
            return this.adapiversion;
        }

        public String getAdcompanytype() {
            return this.adcompanytype;
        }

        public String getAdlink() {
            return this.adlink;
        }

        public String getAdtype() {
            return this.adtype;
        }

        public String getAge() {
            return this.age;
        }

        public String getBroaddate() {
            return this.broaddate;
        }

        public String getCategory() {
            return this.category;
        }

        public String getChannelid() {
            return this.channelid;
        }

        public String getClipid() {
            return this.clipid;
        }

        public String getContentnumber() {
            return this.contentnumber;
        }

        public String getCpid() {
            return this.cpid;
        }

        public String getCustomkeyword() {
            return this.customkeyword;
        }

        public String getEndtime() {
            return this.endtime;
        }

        public String getFirstplay() {
            return this.firstplay;
        }

        public String getGender() {
            return this.gender;
        }

        public String getIsonair() {
            return this.isonair;
        }

        public String getIspay() {
            return this.ispay;
        }

        public String getLogapiversion() {
            return this.logapiversion;
        }

        public String getMedia() {
            return this.media;
        }

        public String getPlaycount() {
            return this.playcount;
        }

        public String getPlaytime() {
            return this.playtime;
        }

        public String getProgramid() {
            return this.programid;
        }

        public String getReferrer() {
            return this.referrer;
        }

        public String getRequesttime() {
            return this.requesttime;
        }

        public String getSection() {
            return this.section;
        }

        public String getSite() {
            return this.site;
        }

        public String getStarttime() {
            return this.starttime;
        }

        public String getTargetnation() {
            return this.targetnation;
        }

        /**
         * The only null-guarded getter in the file. A missing "url" gives "" here, so callers can
         * test isEmpty() directly; the other Prerollad getters still return null for missing keys.
         */
        public String getUrl() {
            return this.url == null ? "" : this.url;
        }

        public String getVideologUrl() {
            return this.videologUrl;
        }

        public String getVodtype() {
            return this.vodtype;
        }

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

        /**
         * Accepts null, in which case getUrl will report "".
         */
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
         * Prints every field in a fixed order that differs from the declaration order, starting
         * with endtime. url is printed raw, so a missing url shows as null here even though getUrl
         * returns "".
         */
        public String toString() {
            return new StringBuilder("Prerollad{endtime='").append(this.endtime).append('\'').append(", cpid='").append(this.cpid).append('\'').append(", vodtype='").append(this.vodtype).append('\'').append(", videologUrl='").append(this.videologUrl).append('\'').append(", contentnumber='").append(this.contentnumber).append('\'').append(", channelid='").append(this.channelid).append('\'').append(", customkeyword='").append(this.customkeyword).append('\'').append(", targetnation='").append(this.targetnation).append('\'').append(", age='").append(this.age).append('\'').append(", gender='").append(this.gender).append('\'').append(", logapiversion='").append(this.logapiversion).append('\'').append(", adlink='").append(this.adlink).append('\'').append(", clipid='").append(this.clipid).append('\'').append(", playtime='").append(this.playtime).append('\'').append(", isonair='").append(this.isonair).append('\'').append(", site='").append(this.site).append('\'').append(", adapiversion='").append(this.adapiversion).append('\'').append(", starttime='").append(this.starttime).append('\'').append(", firstplay='").append(this.firstplay).append('\'').append(", programid='").append(this.programid).append('\'').append(", adtype='").append(this.adtype).append('\'').append(", url='").append(this.url).append('\'').append(", section='").append(this.section).append('\'').append(", requesttime='").append(this.requesttime).append('\'').append(", category='").append(this.category).append('\'').append(", referrer='").append(this.referrer).append('\'').append(", broaddate='").append(this.broaddate).append('\'').append(", ispay='").append(this.ispay).append('\'').append(", media='").append(this.media).append('\'').append('}').toString();
        }
    }

    /**
     * Holds the strings of the "preview" object. Its fields are package-private, so classes in
     * this package can also read them directly without the getters.
     */
    public class Preview {
        @SerializedName("previewbtn")
        @Expose
        String previewBtn;
        @SerializedName("previewmsg")
        @Expose
        String previewMsg;
        @SerializedName("exittitle")
        @Expose
        String exitTitle;
        @SerializedName("exitbtn")
        @Expose
        String exitBtn;
        /**
         * The Java name exitMessage maps the shorter key "exitmsg".
         */
        @SerializedName("exitmsg")
        @Expose
        String exitMessage;

        public Preview() {
        }

        public String getExitBtn() {
            return this.exitBtn;
        }

        public String getExitMessage() {
            return this.exitMessage;
        }

        public String getExitTitle() {
            return this.exitTitle;
        }

        public String getPreviewBtn() {
            return this.previewBtn;
        }

        public String getPreviewMsg() {
            return this.previewMsg;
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

        public void setPreviewMsg(String previewMsg) {
            this.previewMsg = previewMsg;
        }
    }

    /**
     * Holds the "qualities" object. count and pagecount are Integer, so a missing key leaves them
     * null, and unboxing such a value into an int throws NullPointerException.
     */
    public class Qualities {
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("list")
        @Expose
        private java.util.List<ResponseStreamingVideo.List> list = null;
        @SerializedName("pagecount")
        @Expose
        private Integer pagecount;
        @SerializedName("ishevc")
        @Expose
        private String ishevc;

        public Qualities() {
        }

        public Integer getCount() {
            return this.count;
        }

        public String getIshevc() {
            return this.ishevc;
        }

        /**
         * Returns the stored list or null; there is no empty-list fallback.
         */
        public java.util.List<ResponseStreamingVideo.List> getList() {
            return this.list;
        }

        public Integer getPagecount() {
            return this.pagecount;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setIshevc(String ishevc) {
            this.ishevc = ishevc;
        }

        public void setList(java.util.List<ResponseStreamingVideo.List> list) {
            this.list = list;
        }

        public void setPagecount(Integer pagecount) {
            this.pagecount = pagecount;
        }
    }

    /**
     * Holds the two strings of the "drm" object. Like Preview, its fields are package-private.
     */
    public class Drm {
        @SerializedName("drmhost")
        @Expose
        String drmhost;
        @SerializedName("customdata")
        @Expose
        String customdata;

        public Drm() {
        }

        public String getCustomdata() {
            return this.customdata;
        }

        public String getDrmhost() {
            return this.drmhost;
        }

        public void setCustomdata(String customdata) {
            this.customdata = customdata;
        }

        public void setDrmhost(String drmhost) {
            this.drmhost = drmhost;
        }
    }

    /**
     * One entry of Qualities.list. Because this class is named List, any use of the collection
     * type inside ResponseStreamingVideo must be written java.util.List. filesize and id stay as
     * text.
     */
    public class List {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("filesize")
        @Expose
        private String filesize;
        @SerializedName("marks")
        @Expose
        private String marks;
        @SerializedName("id")
        @Expose
        private String id;

        public List() {
        }

        public String getFilesize() {
            return this.filesize;
        }

        public String getId() {
            return this.id;
        }

        public String getMarks() {
            return this.marks;
        }

        public String getName() {
            return this.name;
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

    /**
     * Holds the button and message strings of the "marketing" object.
     */
    public class Marketing {
        @SerializedName("marketingbtn")
        @Expose
        String marketingBtn;
        @SerializedName("marketingmsg")
        @Expose
        String marketingMsg;

        public Marketing() {
        }

        public String getMarketingBtn() {
            return this.marketingBtn;
        }

        public String getMarketingMsg() {
            return this.marketingMsg;
        }

        public void setMarketingBtn(String marketingBtn) {
            this.marketingBtn = marketingBtn;
        }

        public void setMarketingMsg(String marketingMsg) {
            this.marketingMsg = marketingMsg;
        }
    }

    public class Subtitle {
        @SerializedName("languagecode")
        private String languagecode;
        @SerializedName("url")
        private String url;

        public Subtitle() {
        }

        public String getLanguagecode() {
            return this.languagecode;
        }

        public String getUrl() {
            return this.url;
        }

        public void setLanguagecode(String languagecode) {
            this.languagecode = languagecode;
        }
    }
}
