package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Unlike the notices response, this class is not Serializable, so it cannot be put into an Intent
 * or Bundle as a Serializable without adding the interface.
 */
public class ResponseVodProgramContents extends ResponseBase {

    @Expose
    @SerializedName("count")
    private String count;

    /**
     * Within this file, List means the inner class below, not java.util.List. Only ArrayList is
     * imported, and a java.util.List import would clash with that name.
     */
    @Expose
    @SerializedName("list")
    private ArrayList<List> list = new ArrayList<>();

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

    public void setCount(String str) {
        this.count = str;
    }

    public void setList(ArrayList<List> arrayList) {
        this.list = arrayList;
    }

    public void setPagecount(String str) {
        this.pagecount = str;
    }

    public class List {

        @Expose
        @SerializedName("channelname")
        private String channelname;

        @Expose
        @SerializedName("contentid")
        private String contentid;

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

        public void setChannelname(String str) {
            this.channelname = str;
        }

        public void setContentid(String str) {
            this.contentid = str;
        }

        public void setDownloadable(String str) {
            this.downloadable = str;
        }

        public void setEpisodeactors(String str) {
            this.episodeactors = str;
        }

        public void setEpisodenumber(String str) {
            this.episodenumber = str;
        }

        public void setEpisodetitle(String str) {
            this.episodetitle = str;
        }

        public void setImage(String str) {
            this.image = str;
        }

        public void setPlaytime(String str) {
            this.playtime = str;
        }

        public void setPrice(String str) {
            this.price = str;
        }

        public void setProgramid(String str) {
            this.programid = str;
        }

        public void setProgramtitle(String str) {
            this.programtitle = str;
        }

        public void setReleasedate(String str) {
            this.releasedate = str;
        }

        public void setReleaseweekday(String str) {
            this.releaseweekday = str;
        }

        public void setSixweekholdback(String str) {
            this.sixweekholdback = str;
        }

        public void setSynopsis(String str) {
            this.synopsis = str;
        }

        public void setTargetage(String str) {
            this.targetage = str;
        }

        public void setType(String str) {
            this.type = str;
        }

        public void setUpdate(String str) {
            this.update = str;
        }

        public void setViewratio(String str) {
            this.viewratio = str;
        }

        public void setViewtime(String str) {
            this.viewtime = str;
        }

        public void setZzim(String str) {
            this.zzim = str;
        }
    }

    public ResponseVodProgramContents(int i2, String str) {
        super(i2, str);
    }

    /**
     * Passes the fixed code 999 to ResponseBase; use the two-argument constructor to supply
     * another code.
     */
    public ResponseVodProgramContents(String str) {
        super(999, str);
    }
}
