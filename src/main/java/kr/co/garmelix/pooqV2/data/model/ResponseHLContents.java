/*
 * Holds one content-detail reply decoded by Gson: flat string fields for the item itself, plus
 * nested objects for actors, both teams, neighbouring episodes, qualities and tags. Every field
 * carries @Expose and a @SerializedName key, so the mapping works both with a default Gson and
 * with one that reads only exposed fields. The nested types are non-static inner classes, so each
 * instance holds a reference to its enclosing response, and Java serialization of one writes the
 * outer object too. Numeric-looking values such as episode numbers, counts, prices and play times
 * all arrive as strings and must be parsed by the caller.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseHLContents extends ResponseBase implements Serializable{

    /**
     * Fixes the result code at 550 and takes only the message; the other constructor lets the
     * caller pick the code.
     */
    public ResponseHLContents(String resultmessage) {
        super(550, resultmessage);
    }

    /**
     * Passes both values straight to the ResponseBase constructor.
     */
    public ResponseHLContents(int resultcode, String resultmessage) {
        super(resultcode, resultmessage);
    }

    /**
     * Null when the reply has no actors object; the count and entries live in the nested Actors.
     */
    @Expose
    @SerializedName("actors")
    public Actors actors;
    @Expose
    @SerializedName("alarm")
    public String alarm;
    /**
     * Away and home teams share one shape, a code and a text, but are separate types, so one can't
     * be assigned to the other.
     */
    @Expose
    @SerializedName("awayteam")
    public Awayteam awayteam;
    @Expose
    @SerializedName("channelid")
    public String channelid;
    @Expose
    @SerializedName("channelname")
    public String channelname;
    @Expose
    @SerializedName("contentid")
    public String contentid;
    @Expose
    @SerializedName("cpid")
    public String cpid;
    @Expose
    @SerializedName("downloadable")
    public String downloadable;
    @Expose
    @SerializedName("drms")
    public String drms;
    @Expose
    @SerializedName("episodenumber")
    public String episodenumber;
    @Expose
    @SerializedName("episodetitle")
    public String episodetitle;
    @Expose
    @SerializedName("genretext")
    public String genretext;
    @Expose
    @SerializedName("genrevalue")
    public String genrevalue;
    @Expose
    @SerializedName("hometeam")
    public Hometeam hometeam;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("isclosed")
    public String isclosed;
    @Expose
    @SerializedName("livechannel")
    public String livechannel;
    /**
     * Either neighbouring episode is null when its key is absent from the reply.
     */
    @Expose
    @SerializedName("nextepisode")
    public Nextepisode nextepisode;
    @Expose
    @SerializedName("playtime")
    public String playtime;
    @Expose
    @SerializedName("popularlist")
    public String popularlist;
    @Expose
    @SerializedName("prevepisode")
    public Prevepisode prevepisode;
    @Expose
    @SerializedName("price")
    public String price;
    /**
     * The key is spelled exactly as the reply sends it; changing the string in the annotation
     * stops this field from being filled.
     */
    @Expose
    @SerializedName("programcirlceimage")
    public String programcirlceimage;
    @Expose
    @SerializedName("programendtime")
    public String programendtime;
    @Expose
    @SerializedName("programid")
    public String programid;
    @Expose
    @SerializedName("programimage")
    public String programimage;
    @Expose
    @SerializedName("programposterimage")
    public String programposterimage;
    @Expose
    @SerializedName("programreleaseweekday")
    public String programreleaseweekday;
    @Expose
    @SerializedName("programstarttime")
    public String programstarttime;
    @Expose
    @SerializedName("programsynopsis")
    public String programsynopsis;
    @Expose
    @SerializedName("programtitle")
    public String programtitle;
    /**
     * Entries here use the inner QualityList type, not ResponseListQualities.Item, so the
     * filtering in ResponseListQualities.getQualityList does not apply to them.
     */
    @Expose
    @SerializedName("qualities")
    public Qualities qualities;
    @Expose
    @SerializedName("releasedate")
    public String releasedate;
    @Expose
    @SerializedName("releaseweekday")
    public String releaseweekday;
    @Expose
    @SerializedName("synopsis")
    public String synopsis;
    @Expose
    @SerializedName("tags")
    public Tags tags;
    @Expose
    @SerializedName("targetage")
    public String targetage;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("update")
    public String update;
    @Expose
    @SerializedName("viewratio")
    public String viewratio;
    @Expose
    @SerializedName("viewtime")
    public String viewtime;
    @Expose
    @SerializedName("zzim")
    public String zzim;
    public class Actors implements Serializable {

        @Expose
        @SerializedName("count")
        public String count;
        /**
         * The actors under "list", an array of entries, as count implies.
         */
        @Expose
        @SerializedName("list")
        public java.util.List<ActorList> list;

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
     * This name hides java.util.List inside the enclosing class, which is why every collection
     * field here spells out java.util.List; a bare List in this file means this tag entry type.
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
     * One actor as a text and value pair; it has no tag group, unlike the List entries.
     */
    public class ActorList implements Serializable {

        @Expose
        @SerializedName("text")
        public String text;
        @Expose
        @SerializedName("value")
        public String value;

    }
    /**
     * Same four keys as ResponseListQualities.Item, but with no toString.
     */
    public class QualityList implements Serializable {

        @Expose
        @SerializedName("filesize")
        public String filesize;
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("marks")
        public String marks;
        @Expose
        @SerializedName("name")
        public String name;

    }
    /**
     * Same five keys as Prevepisode; code that reads both must change in step if a key is added.
     */
    public class Nextepisode implements Serializable {

        @Expose
        @SerializedName("contentid")
        public String contentid;
        @Expose
        @SerializedName("episodenumber")
        public String episodenumber;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("releasedate")
        public String releasedate;
        @Expose
        @SerializedName("releaseweekday")
        public String releaseweekday;

    }
    public class Prevepisode implements Serializable {

        @Expose
        @SerializedName("contentid")
        public String contentid;
        @Expose
        @SerializedName("episodenumber")
        public String episodenumber;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("releasedate")
        public String releasedate;
        @Expose
        @SerializedName("releaseweekday")
        public String releaseweekday;

    }
    /**
     * Count and pagecount are strings; the list itself is null when the reply omits it, since no
     * default is set.
     */
    public class Qualities implements Serializable {

        @Expose
        @SerializedName("count")
        public String count;
        @Expose
        @SerializedName("ishevc")
        public String ishevc;
        /**
         * The qualities under "list", an array of entries, as count and pagecount imply, like
         * ResponseListQualities.list.
         */
        @Expose
        @SerializedName("list")
        public java.util.List<QualityList> list;
        @Expose
        @SerializedName("pagecount")
        public String pagecount;

    }
    /**
     * Unlike Actors, the entries carry a tag group besides text and value.
     */
    public class Tags implements Serializable {

        @Expose
        @SerializedName("count")
        public String count;
        /**
         * Here List is the inner tag entry type, so this is a list of tag entries, not a list of
         * lists.
         */
        @Expose
        @SerializedName("list")
        public java.util.List<List> list;

    }
}
