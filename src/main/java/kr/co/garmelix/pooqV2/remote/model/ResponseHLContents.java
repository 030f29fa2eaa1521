/*
 * Holds one content record that Gson decodes from JSON. Each key maps onto a field through
 * @SerializedName, and nested objects map onto the inner classes declared below. The top level
 * mixes episode-level data with program-level data, and it links to neighbouring episodes through
 * nextepisode and prevepisode. Every scalar, numeric-looking ones included, stays a String, so
 * callers parse values such as price or viewratio themselves. The two constructors only pass a
 * code and message to ResponseBase.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseHLContents  extends ResponseBase implements Serializable {


    /**
     * Passes the given code and message straight to ResponseBase and sets no field of this class,
     * so every content field stays null unless Gson or a caller fills it.
     */
    public ResponseHLContents(int code, String message) {
        super(code, message);
    }

    /**
     * Message-only form: the code handed to ResponseBase is fixed at 550, and as with the other
     * constructor all content fields are left null.
     */
    public ResponseHLContents(String message) {
        super(550, message);
    }


    @Expose
    @SerializedName("programid")
    public String programid;
    @Expose
    @SerializedName("programtitle")
    public String programtitle;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("contentid")
    public String contentid;
    /**
     * price is text like every other scalar here, so arithmetic needs parsing first and a null
     * check for a missing key.
     */
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("genretext")
    public String genretext;
    @Expose
    @SerializedName("genrevalue")
    public String genrevalue;
    @Expose
    @SerializedName("cpid")
    public String cpid;
    @Expose
    @SerializedName("channelname")
    public String channelname;
    @Expose
    @SerializedName("channelid")
    public String channelid;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("downloadable")
    public String downloadable;
    @Expose
    @SerializedName("targetage")
    public String targetage;
    @Expose
    @SerializedName("drms")
    public String drms;
    /**
     * nextepisode and prevepisode decode into two separate classes with the same five keys, so
     * code handling both must treat them as distinct types.
     */
    @Expose
    @SerializedName("nextepisode")
    public Nextepisode nextepisode;
    @Expose
    @SerializedName("releaseweekday")
    public String releaseweekday;
    @Expose
    @SerializedName("releasedate")
    public String releasedate;
    @Expose
    @SerializedName("isclosed")
    public String isclosed;
    @Expose
    @SerializedName("prevepisode")
    public Prevepisode prevepisode;
    @Expose
    @SerializedName("episodetitle")
    public String episodetitle;
    @Expose
    @SerializedName("episodenumber")
    public String episodenumber;
    @Expose
    @SerializedName("synopsis")
    public String synopsis;
    /**
     * awayteam and hometeam likewise use two identically shaped classes, each holding a code and a
     * text read from keys of those names.
     */
    @Expose
    @SerializedName("awayteam")
    public Awayteam awayteam;
    @Expose
    @SerializedName("hometeam")
    public Hometeam hometeam;
    @Expose
    @SerializedName("playtime")
    public String playtime;
    @Expose
    @SerializedName("viewtime")
    public String viewtime;
    @Expose
    @SerializedName("viewratio")
    public String viewratio;
    /**
     * qualities is the nested form of the list that ResponseListQualities decodes on its own,
     * without mediatypes or the helper methods that class offers.
     */
    @Expose
    @SerializedName("qualities")
    public Qualities qualities;
    @Expose
    @SerializedName("actors")
    public Actors actors;
    @Expose
    @SerializedName("tags")
    public Tags tags;
    @Expose
    @SerializedName("popularlist")
    public String popularlist;
    @Expose
    @SerializedName("zzim")
    public String zzim;
    @Expose
    @SerializedName("update")
    public String update;
    @Expose
    @SerializedName("livechannel")
    public String livechannel;
    @Expose
    @SerializedName("alarm")
    public String alarm;
    @Expose
    @SerializedName("programcirlceimage")
    public String programcirlceimage;
    @Expose
    @SerializedName("programsynopsis")
    public String programsynopsis;
    @Expose
    @SerializedName("programposterimage")
    public String programposterimage;
    @Expose
    @SerializedName("programimage")
    public String programimage;
    @Expose
    @SerializedName("programreleaseweekday")
    public String programreleaseweekday;
    @Expose
    @SerializedName("programendtime")
    public String programendtime;
    @Expose
    @SerializedName("programstarttime")
    public String programstarttime;


    /**
     * Like every nested type here, Actors is a non-static inner class whose public fields Gson
     * writes directly from the JSON object under actors.
     */
    public class Actors implements Serializable {

        /**
         * The actors under "list", an array of entries, as count implies.
         */
        @Expose
        @SerializedName("list")

        public java.util.List<ActorList> list;
        @Expose
        @SerializedName("count")
        public String count;

    }

    /**
     * Element type of Actors.list, a text and value pair read from keys of the same names.
     */
    public class ActorList implements Serializable {


        @Expose
        @SerializedName("text")

        public String text;

        @Expose
        @SerializedName("value")

        public String value;

    }

    public class Awayteam implements Serializable {


        @Expose
        @SerializedName("code")

        public String code;


        @Expose
        @SerializedName("text")

        public String text;

    }

    public class Hometeam implements Serializable {


        @Expose
        @SerializedName("code")

        public String code;


        @Expose
        @SerializedName("text")

        public String text;

    }

    /**
     * Element type of Tags.list. Because this inner class is named List, the simple name List
     * inside ResponseHLContents means this class, which is why the collection fields spell out
     * java.util.List.
     */
    public class List implements Serializable {


        @Expose
        @SerializedName("taggroup")

        public String taggroup;

        @Expose
        @SerializedName("text")

        public String text;

        @Expose
        @SerializedName("value")

        public String value;

    }

    /**
     * Next-episode summary: contentid plus episode number, release weekday, release date and
     * image, all strings.
     */
    public class Nextepisode implements Serializable {


        @Expose
        @SerializedName("contentid")

        public String contentid;


        @Expose
        @SerializedName("episodenumber")

        public String episodenumber;


        @Expose
        @SerializedName("releaseweekday")

        public String releaseweekday;


        @Expose
        @SerializedName("releasedate")

        public String releasedate;


        @Expose
        @SerializedName("image")

        public String image;

    }

    /**
     * Same five keys as Nextepisode, read from the prevepisode object instead.
     */
    public  class Prevepisode implements Serializable {


        @Expose
        @SerializedName("contentid")

        public String contentid;


        @Expose
        @SerializedName("episodenumber")

        public String episodenumber;


        @Expose
        @SerializedName("releaseweekday")

        public String releaseweekday;


        @Expose
        @SerializedName("releasedate")

        public String releasedate;


        @Expose
        @SerializedName("image")

        public String image;

    }

    /**
     * One element of Qualities.list, with the same four keys as ResponseListQualities.Item but no
     * toString.
     */
    public class QualityList implements Serializable {


        @Expose
        @SerializedName("filesize")

        public String filesize;
        @Expose
        @SerializedName("marks")

        public String marks;
        @Expose
        @SerializedName("name")

        public String name;
        @Expose
        @SerializedName("id")

        public String id;

    }

    public class Qualities implements Serializable {


        @Expose
        @SerializedName("ishevc")

        public String ishevc;
        @Expose
        @SerializedName("pagecount")

        public String pagecount;
        @Expose
        @SerializedName("count")

        public String count;
        /**
         * The qualities under "list", an array of entries, as count and pagecount imply, like
         * ResponseListQualities.list.
         */
        @Expose
        @SerializedName("list")

        public java.util.List<QualityList> list;

    }

    /**
     * Pairs a list of List entries, each a taggroup, text and value, with a separate count string.
     */
    public class Tags implements Serializable {


        @Expose
        @SerializedName("list")

        public java.util.List<List> list;
        @Expose
        @SerializedName("count")

        public String count;

    }
}
