/*
 * Holds the full detail for one movie as returned by the server: identity, text, dates, price,
 * people and tag lists, playback timing points, quality options, content-grade strings, events,
 * group, subtitle and audio tracks, and several flags. All fields are public and filled by Gson
 * through @SerializedName. There are no accessors, so callers read and write the fields directly.
 * The class and its inner types implement Serializable, so a parsed detail can go through Java
 * serialization.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseListTagValue;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieGroup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseMovieID extends ResponseBase implements Serializable {


    @SerializedName("movieid")
    public String movieId;

    @SerializedName("cpid")
    public String cpId;

    @SerializedName("cpname")
    public String cpName;

    @SerializedName("title")
    public String title;

    @SerializedName("origintitle")
    public String origintitle;

    @SerializedName("deliverationinfo")
    public String deliverationInfo;

    @SerializedName("synopsis")
    public String synopsis;

    //target age is string
    @SerializedName("targetage")
    public String targetAge;

    @SerializedName("releasedate")
    public String releaseDate;

    /**
     * The JSON key "rereleasedate" fills the field rereleasEndDate; keep the key unchanged if the
     * field is renamed.
     */
    @SerializedName("rereleasedate")
    public String rereleasEndDate;

    @SerializedName("price")
    public String price;

    @SerializedName("zzim")
    public String zzim;

    /**
     * Directors, actors and tags share ResponseListTagValue, while genre uses
     * ResponseListTextValue, so genre entries come through a different type.
     */
    @SerializedName("directors")
    public ResponseListTagValue directors;

    @SerializedName("actors")
    public ResponseListTagValue actors;

    @SerializedName("tags")
    public ResponseListTagValue tags;

    @SerializedName("genre")
    public ResponseListTextValue genre;


    @SerializedName("rating")
    public String rating;

    @SerializedName("country")
    public String country;

    @SerializedName("viewtime")
    public String viewtime;

    @SerializedName("viewratio")
    public String viewratio;

    @SerializedName("playtime")
    public String playtime;

    @SerializedName("image")
    public String image;

    @SerializedName("comment")
    public String comment;

    @SerializedName("movieseriesid")
    public String movieseriesid;

    /**
     * Plain strings, not objects of the Marks type declared in this class.
     */
    @SerializedName("moviemarks")
    public String[] moviemarks;

    @SerializedName("drms")
    public String drms;

    @SerializedName("imitationgrade")
    public String imitationgrade;

    /**
     * Preview and credit start and end times stay strings as sent; nothing here converts them or
     * checks that a start precedes its end.
     */
    @SerializedName("previewstarttime")
    public String previewstarttime;

    @SerializedName("previewendtime")
    public String previewendtime;

    @SerializedName("creditstarttime")
    public String creditstarttime;

    @SerializedName("creditendtime")
    public String creditendtime;

    @SerializedName("originalmovieid")
    public String originalmovieid;

    @SerializedName("ratingendtime")
    public String ratingendtime;

    @SerializedName("qualities")
    public ResponseListQualities qualities;

    /**
     * The seven fields from kmrbcode through dialoguegrade start empty, so a constructor-built
     * instance reads "" rather than null for each of them.
     */
    @SerializedName("kmrbcode")
    public String kmrbcode = "";

    @SerializedName("subjectgrade")
    public String subjectgrade = "";

    @SerializedName("sexgrade")
    public String sexgrade = "";

    @SerializedName("violencegrade")
    public String violencegrade = "";

    @SerializedName("horrorgrade")
    public String horrorgrade = "";

    @SerializedName("druggrade")
    public String druggrade = "";

    @SerializedName("dialoguegrade")
    public String dialoguegrade = "";

    @SerializedName("event")
    public Event event;

    @SerializedName("moviegroup")
    public ResponseMovieGroup moviegroup;

    /**
     * Subtitle and audio lists start empty for constructor-built instances, so a message-only
     * response has no tracks instead of null lists.
     */
    @SerializedName("subtitles")
    public ArrayList<ResponseSubtitle> subtitleList = new ArrayList<>();

    @SerializedName("audios")
    public ArrayList<ResponseAudio> audioList = new ArrayList<>();

    /**
     * These flags are strings, not booleans, so their values must be compared as text.
     */
    @SerializedName("downloadable")
    public String downloadable;

    @SerializedName("issubtitle")
    public String issubtitle;

    @SerializedName("ismultiaudiotrack")
    public String ismultiaudiotrack;

    @SerializedName("alarm")
    public String alarm;

    @SerializedName("channelid")
    public String channelId;

    /**
     * Message-only response with the code fixed at 999; the other constructor takes the code from
     * the caller.
     */
    public ResponseMovieID(String msg) {
        super(999, msg);
    }

    public ResponseMovieID(int code, String msg) {
        super(code, msg);
    }

    /**
     * Event holds a count string and a list of EventItem that starts empty; as an inner class,
     * creating one in code needs an enclosing instance, as in detail.new Event().
     */
    public class Event implements Serializable {
        @SerializedName("count")
        public String count;

        @SerializedName("list")
        public List<EventItem> list = new ArrayList<>();
    }

    public class EventItem implements Serializable {
        @SerializedName("eventid")
        public String eventId;

        @SerializedName("title")
        public String title;

        @SerializedName("startdate")
        public String startdate;

        @SerializedName("enddate")
        public String enddate;

        @SerializedName("registerdate")
        public String registerdate;

        @SerializedName("content")
        public String content;
    }

    public class Marks implements Serializable {
        @SerializedName("pcyn")
        public String pcYn;

        @SerializedName("recommendtype")
        public String recommendType;

        // 추천작 텍스트
        @SerializedName("recommendtypetext")
        public String recommendTypeText;

        /**
         * The JSON key "passtype" fills the field named passtext.
         */
        @SerializedName("passtype")
        public String passtext;

        @SerializedName("eventtype")
        public String eventType;

        // 이벤트
        @SerializedName("eventtext")
        public String eventText;

        @SerializedName("translator")
        public String translator;


    }
}
