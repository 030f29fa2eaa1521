/*
 * Gson model for one content record: ids, channel and program details, episode details, flags and
 * timing values, all stored as Strings. It also holds nested objects for qualities, tags, the
 * previous and next episode, and actors. Every field carries @Expose, so it is still mapped when
 * Gson is set to skip fields without that annotation.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.ResponseListTagValue;

/**
 * Plain data holder with no methods; values are copied straight from the JSON, so any parsing of
 * numbers, flags or dates is left to the caller.
 */
public class ResponseFiveGxContents {

    @Expose
    @SerializedName("contentid")
    public String contentid;
    @Expose
    @SerializedName("cpid")
    public String cpid;
    @Expose
    @SerializedName("channelid")
    public String channelid;
    @Expose
    @SerializedName("livechannel")
    public String livechannel;
    @Expose
    @SerializedName("channelname")
    public String channelname;
    @Expose
    @SerializedName("programid")
    public String programid;
    @Expose
    @SerializedName("programtitle")
    public String programtitle;
    @Expose
    @SerializedName("programimage")
    public String programimage;
    @Expose
    @SerializedName("programposterimage")
    public String programposterimage;
    @Expose
    @SerializedName("programcirlceimage")
    public String programcirlceimage;
    @Expose
    @SerializedName("programsynopsis")
    public String programsynopsis;
    @Expose
    @SerializedName("playtime")
    public String playtime;
    @Expose
    @SerializedName("programstarttime")
    public String programstarttime;
    @Expose
    @SerializedName("programendtime")
    public String programendtime;
    @Expose
    @SerializedName("episodenumber")
    public String episodenumber;
    @Expose
    @SerializedName("episodetitle")
    public String episodetitle;
    /**
     * Flag-like and numeric values such as isclosed, isvr, downloadable and price are Strings, so
     * callers must compare or parse them as text.
     */
    @Expose
    @SerializedName("isclosed")
    public String isclosed;
    @Expose
    @SerializedName("isvr")
    public String isvr;
    @Expose
    @SerializedName("vrtype")
    public String vrtype;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("drms")
    public String drms;
    @Expose
    @SerializedName("downloadable")
    public String downloadable;
    @Expose
    @SerializedName("update")
    public String update;
    @Expose
    @SerializedName("releasedate")
    public String releasedate;
    @Expose
    @SerializedName("releaseweekday")
    public String releaseweekday;
    @Expose
    @SerializedName("programreleaseweekday")
    public String programreleaseweekday;
    @Expose
    @SerializedName("popularlist")
    public String popularlist;
    @Expose
    @SerializedName("viewtime")
    public String viewtime;
    @Expose
    @SerializedName("viewratio")
    public String viewratio;
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("targetage")
    public String targetage;
    @Expose
    @SerializedName("alarm")
    public String alarm;
    @Expose
    @SerializedName("zzim")
    public String zzim;
    @Expose
    @SerializedName("multiviewcount")
    public String multiviewcount;
    @Expose
    @SerializedName("multiviewlist")
    public String multiviewlist;
    @Expose
    @SerializedName("genrevalue")
    public String genrevalue;
    @Expose
    @SerializedName("genretext")
    public String genretext;
    /**
     * Qualities and Tags keep their entries as List<Object>, so Gson fills them with generic maps
     * or lists, not typed objects.
     */
    @Expose
    @SerializedName("qualities")
    public Qualities qualities;
    @Expose
    @SerializedName("tags")
    public Tags tags;
    /**
     * Prevepisode and Nextepisode have the same fields but are separate classes, so each gets its
     * own type.
     */
    @Expose
    @SerializedName("prevepisode")
    public Prevepisode prevepisode;
    @Expose
    @SerializedName("nextepisode")
    public Nextepisode nextepisode;
    /**
     * The actors field uses ResponseListTagValue, not the Actors class declared below.
     */
    @Expose
    @SerializedName("actors")
    public ResponseListTagValue actors;

    /**
     * Qualities, Tags, Prevepisode, Nextepisode and Actors are non-static inner classes, so
     * creating one directly needs an enclosing ResponseFiveGxContents.
     */
    public class Qualities {

        @Expose
        @SerializedName("count")
        public String count;
        @Expose
        @SerializedName("list")
        public List<Object> list = null;

    }

    public class Tags {

        @Expose
        @SerializedName("count")
        public String count;
        @Expose
        @SerializedName("list")
        public List<Object> list = null;

    }

    public class Prevepisode {

        @Expose
        @SerializedName("contentid")
        public String contentid;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("episodenumber")
        public String episodenumber;
        @Expose
        @SerializedName("releasedate")
        public String releasedate;
        @Expose
        @SerializedName("releaseweekday")
        public String releaseweekday;

    }

    public class Nextepisode {

        @Expose
        @SerializedName("contentid")
        public String contentid;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("episodenumber")
        public String episodenumber;
        @Expose
        @SerializedName("releasedate")
        public String releasedate;
        @Expose
        @SerializedName("releaseweekday")
        public String releaseweekday;

    }

    /**
     * Same count and list shape as Tags, but with private fields reached through getters and
     * setters.
     */
    public class Actors {

        @Expose
        @SerializedName("count")
        private String count;
        @Expose
        @SerializedName("list")
        private List<Object> list = null;

        public String getCount() {
            return count;
        }

        public List<Object> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<Object> list) {
            this.list = list;
        }

    }
}
