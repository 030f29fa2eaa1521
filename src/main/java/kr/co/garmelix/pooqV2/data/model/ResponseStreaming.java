/*
 * Carries the result of a streaming request as Gson decodes it: play URL, auth, DRM, price and
 * quality strings, a cookie string, play timing and ids, a ResponseListQualities object, a nested
 * Preview with its message and button texts, and a ResponsePrerollad object, on top of whatever
 * ResponseBase holds. Apart from the two constructors, which pass a code and message up to
 * ResponseBase, the class has only plain getters and setters and toString methods. Every field is
 * optional on the wire and stays null when its key is missing.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 스트리밍 응답 데이터 정보
 */
public class ResponseStreaming extends ResponseBase {

    @SerializedName("authtype")
    @Expose
    private String authtype;
    @SerializedName("concurrencygroup")
    @Expose
    private String concurrencygroup;
    @SerializedName("playurl")
    @Expose
    private String playurl;
    @SerializedName("issue")
    @Expose
    private String issue;
    @SerializedName("play")
    @Expose
    private String play;
    @SerializedName("awscookie")
    @Expose
    private String awscookie;
    /**
     * Decoded as a nested object of type ResponseListQualities rather than a string; it stays null
     * when the key is absent.
     */
    @SerializedName("qualities")
    @Expose
    private ResponseListQualities qualities;
    @SerializedName("previewtime")
    @Expose
    private String previewtime;
    @SerializedName("quality")
    @Expose
    private String quality;
    @SerializedName("drmtype")
    @Expose
    private String drmtype;
    @SerializedName("pricetype")
    @Expose
    private String pricetype;
    @SerializedName("etcurl")
    @Expose
    private String etcurl;
    /**
     * Time values such as previewtime and playtime are kept as strings; converting them to numbers
     * is left to the caller, who must handle null.
     */
    @SerializedName("playtime")
    @Expose
    private String playtime;

    @SerializedName("playid")
    @Expose
    private String playid;

    @SerializedName("chargedtype")
    @Expose
    private String chargedtype;
    @SerializedName("extraitem")
    @Expose
    private String extraitem;

    /**
     * Decoded into the inner Preview class; null when the response has no preview object.
     */
    @SerializedName("preview")
    @Expose
    private Preview preview;

    @SerializedName("prerollad")
    @Expose
    private ResponsePrerollad prerollad;


    public String getAuthtype() {
        return authtype;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    public String getAwscookie() {
        return awscookie;
    }

    public void setAwscookie(String awscookie) {
        this.awscookie = awscookie;
    }

    public String getChargedtype() {
        return chargedtype;
    }

    public void setChargedtype(String chargedtype) {
        this.chargedtype = chargedtype;
    }

    public String getConcurrencygroup() {
        return concurrencygroup;
    }

    public void setConcurrencygroup(String concurrencygroup) {
        this.concurrencygroup = concurrencygroup;
    }

    public String getDrmtype() {
        return drmtype;
    }

    public void setDrmtype(String drmtype) {
        this.drmtype = drmtype;
    }

    public String getEtcurl() {
        return etcurl;
    }

    public void setEtcurl(String etcurl) {
        this.etcurl = etcurl;
    }

    public String getExtraitem() {
        return extraitem;
    }

    public void setExtraitem(String extraitem) {
        this.extraitem = extraitem;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getPlayid() {
        return playid;
    }

    public void setPlayid(String playid) {
        this.playid = playid;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public ResponsePrerollad getPrerollad() {
        return prerollad;
    }

    public void setPrerollad(ResponsePrerollad prerollad) {
        this.prerollad = prerollad;
    }

    public Preview getPreview() {
        return preview;
    }

    public void setPreview(Preview preview) {
        this.preview = preview;
    }

    public String getPreviewtime() {
        return previewtime;
    }

    public void setPreviewtime(String previewtime) {
        this.previewtime = previewtime;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public ResponseListQualities getQualities() {
        return qualities;
    }

    public void setQualities(ResponseListQualities qualities) {
        this.qualities = qualities;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Groups the five strings keyed previewmsg, previewbtn, exittitle, exitmsg and exitbtn; as a
     * non-static inner class each instance belongs to an enclosing ResponseStreaming.
     */
    public class Preview {

        public String getExitbtn() {
            return exitbtn;
        }

        public void setExitbtn(String exitbtn) {
            this.exitbtn = exitbtn;
        }

        public String getExitmsg() {
            return exitmsg;
        }

        public void setExitmsg(String exitmsg) {
            this.exitmsg = exitmsg;
        }

        public String getExittitle() {
            return exittitle;
        }

        public void setExittitle(String exittitle) {
            this.exittitle = exittitle;
        }

        public String getPreviewbtn() {
            return previewbtn;
        }

        public void setPreviewbtn(String previewbtn) {
            this.previewbtn = previewbtn;
        }

        public String getPreviewmsg() {
            return previewmsg;
        }

        public void setPreviewmsg(String previewmsg) {
            this.previewmsg = previewmsg;
        }

        @SerializedName("previewmsg")
        private String previewmsg;
        @SerializedName("previewbtn")
        private String previewbtn;
        @SerializedName("exittitle")
        private String exittitle;
        @SerializedName("exitmsg")
        private String exitmsg;
        @SerializedName("exitbtn")
        private String exitbtn;

        /**
         * Wraps each value in single quotes, and a null field prints as 'null', which looks the
         * same as the literal text null.
         */
        @Override
        public String toString() {
            return "Preview{" +
                    "previewmsg='" + previewmsg + '\'' +
                    ", previewbtn='" + previewbtn + '\'' +
                    ", exittitle='" + exittitle + '\'' +
                    ", exitmsg='" + exitmsg + '\'' +
                    ", exitbtn='" + exitbtn + '\'' +
                    '}';
        }
    }

    /**
     * For callers that have only a message; the code handed to ResponseBase is fixed at 999.
     */
    public ResponseStreaming(String msg) {
        super(999, msg);
    }

    /**
     * Passes both values straight to ResponseBase; Gson sets the annotated fields by reflection,
     * not by calling these setters.
     */
    public ResponseStreaming(int code, String msg) {
        super(code, msg);
    }

    /**
     * Prints the thirteen fields from authtype to playtime; playid, chargedtype, extraitem,
     * preview, prerollad and the ResponseBase state do not appear, since super.toString() is not
     * called. The qualities object is printed through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "ResponseStreaming{" +
                "authtype='" + authtype + '\'' +
                ", concurrencygroup='" + concurrencygroup + '\'' +
                ", playurl='" + playurl + '\'' +
                ", issue='" + issue + '\'' +
                ", play='" + play + '\'' +
                ", awscookie='" + awscookie + '\'' +
                ", qualities=" + qualities +
                ", previewtime='" + previewtime + '\'' +
                ", quality='" + quality + '\'' +
                ", drmtype='" + drmtype + '\'' +
                ", pricetype='" + pricetype + '\'' +
                ", etcurl='" + etcurl + '\'' +
                ", playtime='" + playtime + '\'' +
                '}';
    }
}
