/*
 * Models a page of program episodes as parsed from JSON by Gson: a total count, a page count and a
 * list of entries. Each entry describes one content item with channel, program and episode
 * identifiers and titles, image, play time, price, release date and weekday, ratings and flags.
 * Every value, numbers and flags included, is kept as a string, so it must be parsed before any
 * numeric or boolean use. @Expose matters only when the Gson instance is built to skip fields
 * without it, while @SerializedName fixes each JSON key regardless of the Java field name.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseVodProgramContents extends ResponseBase {

    /**
     * Total item count as sent by the server, kept as text; parse it before comparing it with list
     * sizes.
     */
    @Expose
    @SerializedName("count")
    private String count;

    /**
     * Here List is the nested class below, not java.util.List, which is why no java.util.List
     * import appears; adding that import would clash with the nested name. The list starts empty
     * for constructor-built instances.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<List> list = new ArrayList<>();

    /**
     * Number of pages reported by the server, as text.
     */
    @Expose
    @SerializedName("pagecount")
    private String pagecount;

    public String getCount() {
        return this.count;
    }

    public ArrayList<List> getList() {
        return this.list;
    }

    public String getPagecount() {
        return this.pagecount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(ArrayList<List> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * Nested entry type whose name shadows java.util.List throughout this file; it is a non-static
     * inner class, so creating one in Java code needs an enclosing ResponseVodProgramContents
     * instance.
     */
    public class List {

        @Expose
        @SerializedName("channelname")
        private String channelname;

        /**
         * Content identifier, kept separate from programid; both arrive as strings.
         */
        @Expose
        @SerializedName("contentid")
        private String contentid;

        /**
         * Downloadability flag stored as the raw string from the server; nothing here converts it
         * to a boolean.
         */
        @Expose
        @SerializedName("downloadable")
        private String downloadable;

        @Expose
        @SerializedName("episodeactors")
        private String episodeactors;

        @Expose
        @SerializedName("episodenumber")
        private String episodenumber;

        @Expose
        @SerializedName("episodetitle")
        private String episodetitle;

        @Expose
        @SerializedName("image")
        private String image;

        @Expose
        @SerializedName("playtime")
        private String playtime;

        @Expose
        @SerializedName("price")
        private String price;

        @Expose
        @SerializedName("programid")
        private String programid;

        @Expose
        @SerializedName("programtitle")
        private String programtitle;

        @Expose
        @SerializedName("releasedate")
        private String releasedate;

        @Expose
        @SerializedName("releaseweekday")
        private String releaseweekday;

        /**
         * Defaults to "n" when the field initializer runs, so an item built in code reports "n"
         * until set; a "sixweekholdback" value in the JSON replaces it.
         */
        @Expose
        @SerializedName("sixweekholdback")
        private String sixweekholdback = "n";

        @Expose
        @SerializedName("synopsis")
        private String synopsis;

        @Expose
        @SerializedName("targetage")
        private String targetage;

        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("update")
        private String update;

        @Expose
        @SerializedName("viewratio")
        private String viewratio;

        @Expose
        @SerializedName("viewtime")
        private String viewtime;

        @Expose
        @SerializedName("zzim")
        private String zzim;

        public String getChannelname() {
            return this.channelname;
        }

        public String getContentid() {
            return this.contentid;
        }

        public String getDownloadable() {
            return this.downloadable;
        }

        public String getEpisodeactors() {
            return this.episodeactors;
        }

        public String getEpisodenumber() {
            return this.episodenumber;
        }

        public String getEpisodetitle() {
            return this.episodetitle;
        }

        public String getImage() {
            return this.image;
        }

        public String getPlaytime() {
            return this.playtime;
        }

        public String getPrice() {
            return this.price;
        }

        public String getProgramid() {
            return this.programid;
        }

        public String getProgramtitle() {
            return this.programtitle;
        }

        public String getReleasedate() {
            return this.releasedate;
        }

        public String getReleaseweekday() {
            return this.releaseweekday;
        }

        /**
         * Returns "n" for instances whose initializer ran and that were never given another value;
         * it can return null if null was stored.
         */
        public String getSixweekholdback() {
            return this.sixweekholdback;
        }

        public String getSynopsis() {
            return this.synopsis;
        }

        public String getTargetage() {
            return this.targetage;
        }

        public String getType() {
            return this.type;
        }

        public String getUpdate() {
            return this.update;
        }

        public String getViewratio() {
            return this.viewratio;
        }

        public String getViewtime() {
            return this.viewtime;
        }

        public String getZzim() {
            return this.zzim;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setDownloadable(String downloadable) {
            this.downloadable = downloadable;
        }

        public void setEpisodeactors(String episodeactors) {
            this.episodeactors = episodeactors;
        }

        public void setEpisodenumber(String episodenumber) {
            this.episodenumber = episodenumber;
        }

        public void setEpisodetitle(String episodetitle) {
            this.episodetitle = episodetitle;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProgramid(String programid) {
            this.programid = programid;
        }

        public void setProgramtitle(String programtitle) {
            this.programtitle = programtitle;
        }

        public void setReleasedate(String releasedate) {
            this.releasedate = releasedate;
        }

        public void setReleaseweekday(String releaseweekday) {
            this.releaseweekday = releaseweekday;
        }

        /**
         * Passing null here removes the "n" default, so code that compares this value should
         * tolerate null.
         */
        public void setSixweekholdback(String sixweekholdback) {
            this.sixweekholdback = sixweekholdback;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public void setTargetage(String targetage) {
            this.targetage = targetage;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public void setViewratio(String viewratio) {
            this.viewratio = viewratio;
        }

        public void setViewtime(String viewtime) {
            this.viewtime = viewtime;
        }

        public void setZzim(String zzim) {
            this.zzim = zzim;
        }
    }

    /**
     * Forwards the code and message unchanged to ResponseBase.
     */
    public ResponseVodProgramContents(int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }

    /**
     * Uses the fixed code 999 with the given message; call the two-argument constructor to set
     * another code.
     */
    public ResponseVodProgramContents(String resultMessage) {
        super(999, resultMessage);
    }
}
