/*
 * Maps one content record from a JSON response into public fields through Gson, with nested
 * objects for quality, tag and adjacent-episode data. Every field carries @Expose, so it is still
 * read when Gson is set to skip fields without that annotation. Nearly every value, including
 * counts, prices, times and flags, stays a string, and the class does no parsing or checking of
 * its own.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike ResponseGuid and ResponseFilters, it does not extend ResponseBase, so it carries no
 * status or message of its own.
 */
public class ResponseFiveGxContents {


    @SerializedName("contentid")
    @Expose
    public String contentid;
    @SerializedName("cpid")
    @Expose
    public String cpid;
    @SerializedName("channelid")
    @Expose
    public String channelid;
    @SerializedName("channelname")
    @Expose
    public String channelname;
    @SerializedName("programid")
    @Expose
    public String programid;
    @SerializedName("programposterimage")
    @Expose
    public String programposterimage;
    /**
     * The SerializedName value, not the Java field name, must match the JSON key exactly as
     * spelled, so renaming the field alone keeps the mapping.
     */
    @SerializedName("programcirlceimage")
    @Expose
    public String programcirlceimage;
    @SerializedName("programstarttime")
    @Expose
    public String programstarttime;
    @SerializedName("programendtime")
    @Expose
    public String programendtime;
    @SerializedName("programtitle")
    @Expose
    public String programtitle;
    @SerializedName("programreleaseweekday")
    @Expose
    public String programreleaseweekday;
    @SerializedName("programimage")
    @Expose
    public String programimage;
    @SerializedName("programsynopsis")
    @Expose
    public String programsynopsis;
    @SerializedName("genrevalue")
    @Expose
    public String genrevalue;
    @SerializedName("genretext")
    @Expose
    public String genretext;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("playtime")
    @Expose
    public String playtime;
    @SerializedName("livechannel")
    @Expose
    public String livechannel;
    @SerializedName("popularlist")
    @Expose
    public String popularlist;
    @SerializedName("zzim")
    @Expose
    public String zzim;
    @SerializedName("downloadable")
    @Expose
    public String downloadable;
    @SerializedName("targetage")
    @Expose
    public String targetage;
    @SerializedName("drms")
    @Expose
    public String drms;
    /**
     * Qualities and tags arrive as wrapper objects holding a list and its count, and are read into
     * the inner classes below.
     */
    @SerializedName("qualities")
    @Expose
    public Qualities qualities;
    @SerializedName("viewratio")
    @Expose
    public String viewratio;
    @SerializedName("viewtime")
    @Expose
    public String viewtime;
    @SerializedName("multiviewlist")
    @Expose
    public String multiviewlist;
    @SerializedName("multiviewcount")
    @Expose
    public String multiviewcount;
    @SerializedName("alarm")
    @Expose
    public String alarm;
    @SerializedName("vrtype")
    @Expose
    public String vrtype;
    @SerializedName("isvr")
    @Expose
    public String isvr;
    /**
     * Actors are read into ResponseListTagValue, a separate model class.
     */
    @SerializedName("actors")
    @Expose
    public ResponseListTagValue actors;
    @SerializedName("tags")
    @Expose
    public Tags tags;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("episodenumber")
    @Expose
    public String episodenumber;
    @SerializedName("episodetitle")
    @Expose
    public String episodetitle;
    @SerializedName("synopsis")
    @Expose
    public String synopsis;
    /**
     * Next and previous episodes use two classes with identical fields: content id, image, episode
     * number, release weekday and release date.
     */
    @SerializedName("nextepisode")
    @Expose
    public Nextepisode nextepisode;
    @SerializedName("prevepisode")
    @Expose
    public Prevepisode prevepisode;
    @SerializedName("releaseweekday")
    @Expose
    public String releaseweekday;
    @SerializedName("releasedate")
    @Expose
    public String releasedate;
    @SerializedName("update")
    @Expose
    public String update;
    @SerializedName("isclosed")
    @Expose
    public String isclosed;

    /**
     * Keeps its list and count private behind getters and setters, while the other inner classes
     * expose public fields.
     */
    public class Actors {
        @SerializedName("list")
        @Expose
        private List<Object> list = null;
        @SerializedName("count")
        @Expose
        private String count;

        public List<Object> getList() {
            return list;
        }

        public void setList(List<Object> list) {
            this.list = list;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    public class Nextepisode {

        @SerializedName("contentid")
        @Expose
        public String contentid;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("episodenumber")
        @Expose
        public String episodenumber;
        @SerializedName("releaseweekday")
        @Expose
        public String releaseweekday;
        @SerializedName("releasedate")
        @Expose
        public String releasedate;

    }


    public class Prevepisode {

        @SerializedName("contentid")
        @Expose
        public String contentid;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("episodenumber")
        @Expose
        public String episodenumber;
        @SerializedName("releaseweekday")
        @Expose
        public String releaseweekday;
        @SerializedName("releasedate")
        @Expose
        public String releasedate;

    }

    public class Qualities {
        /**
         * List<Object> leaves the element type open, so Gson turns each JSON element into its
         * generic form, such as a map for an object, a string, or a double for a number.
         */
        @SerializedName("list")
        @Expose
        public List<Object> list = null;
        /**
         * The count arrives as a string and is not compared with list.size().
         */
        @SerializedName("count")
        @Expose
        public String count;

    }

    /**
     * Has the same list-and-count shape as Qualities.
     */
    public class Tags {
        @SerializedName("list")
        @Expose
        public List<Object> list = null;
        @SerializedName("count")
        @Expose
        public String count;

    }
}
