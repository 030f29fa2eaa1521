/*
 * Models the detail answer for one movie, which Gson fills from JSON: titles, credits, grades,
 * times, qualities, subtitle and audio track lists, an event block and many flag strings. Most
 * values stay raw strings, and only two methods interpret any of them, turning the issubtitle and
 * ismultiaudiotrack flags into booleans. The nested Event holds an event count and a list of
 * EventItem entries, and the class, Event, EventItem and Marks implement Serializable.
 */
package kr.co.garmelix.pooqV2.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseMovieID extends ResponseBase implements Serializable {

    @SerializedName("directors")
    public ResponseListTagValue directors;

    @SerializedName("actors")
    public ResponseListTagValue actors;

    @SerializedName("synopsis")
    public String synopsis;

    @SerializedName("channelid")
    public String channelId;

    @SerializedName("genre")
    public ResponseListTextValue genre;

    @SerializedName("targetage")
    public String targetAge;

    @SerializedName("releasedate")
    public String releaseDate;

    /**
     * Filled from the rereleasedate key despite the field name.
     */
    @SerializedName("rereleasedate")
    public String rereleasEndDate;

    @SerializedName("image")
    public String image;

    @SerializedName("title")
    public String title;

    @SerializedName("origintitle")
    public String origintitle; // 원제.

    @SerializedName("price")
    public String price;

    @SerializedName("cpid")
    public String cpId;

    @SerializedName("zzim")
    public String zzim;

    @SerializedName("qualities")
    public ResponseListQualities qualities;

    /**
     * Starts as an empty string, like the six grade fields after it. Reading these fields gives
     * null only when the answer sends an explicit null for the key.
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

    @SerializedName("creditstarttime")
    public String creditstarttime;

    @SerializedName("creditendtime")
    public String creditendtime;

    @SerializedName("moviemarks")
    public String[] moviemarks;

    @SerializedName("previewendtime")
    public String previewendtime;

    @SerializedName("previewstarttime")
    public String previewstarttime;

    @SerializedName("imitationgrade")
    public String imitationgrade;

    @SerializedName("movieseriesid")
    public String movieseriesid;

    @SerializedName("country")
    public String country;

    @SerializedName("deliverationinfo")
    public String deliverationInfo;

    @SerializedName("ratingendtime")
    public String ratingendtime;

    @SerializedName("viewtime")
    public String viewtime;

    @SerializedName("tags")
    public ResponseListTagValue tags;

    @SerializedName("originalmovieid")
    public String originalmovieid;

    @SerializedName("playtime")
    public String playtime;

    @SerializedName("movieid")
    public String movieId;

    @SerializedName("cpname")
    public String cpName;

    @SerializedName("moviegroupid")
    public String movieGroupId;

    @SerializedName("moviegroup")
    public ResponseMovieGroup moviegroup;

    /**
     * Starts empty, so a detail without a subtitles key iterates as zero tracks. Whether subtitles
     * exist is decided separately by checkSubtitleAvailable, which reads issubtitle and not this
     * list's size.
     */
    @SerializedName("subtitles")
    public ArrayList<ResponseSubtitle> subtitleList = new ArrayList<>();

    @SerializedName("audios")
    public ArrayList<ResponseAudio> audioList = new ArrayList<>();

    @SerializedName("ismultiaudiotrack")
    public String ismultiaudiotrack;

    @SerializedName("drms")
    public String drms;

    @SerializedName("event")
    public Event event;

    @SerializedName("comment")
    public String comment;

    @SerializedName("rating")
    public String rating;

    @SerializedName("alarm")
    public String alarm;

    @SerializedName("issubtitle")
    public String issubtitle;

    @SerializedName("viewratio")
    public String viewratio;

    @SerializedName("downloadable")
    public String downloadable;

    /**
     * Gson builds the answer through this one, so the field defaults (result code 200, empty
     * rating codes) stand for the keys an answer leaves out.
     */
    public ResponseMovieID() {
    }

    /**
     * Passes any code through; the one-argument form below always passes 999.
     */
    public ResponseMovieID(int code, String message) {
        super(code, message);
    }

    public ResponseMovieID(String message) {
        super(999, message);
    }


    /**
     * True only when issubtitle equals y in either case: "Y" or "y" gives true, while null, "",
     * "N" and "yes" give false. TextUtils.isEmpty handles null before equalsIgnoreCase is called.
     */
    public boolean checkSubtitleAvailable() {
        return TextUtils.isEmpty(this.issubtitle) ? false : this.issubtitle.equalsIgnoreCase("y");
    }

    /**
     * Uses the same rule as checkSubtitleAvailable on ismultiaudiotrack. The audios list is not
     * consulted, so this can return true while audioList is empty.
     */
    public boolean checkMultiAudioAvailable() {
        return TextUtils.isEmpty(this.ismultiaudiotrack) ? false : this.ismultiaudiotrack.equalsIgnoreCase("y");
    }

    public class EventItem implements Serializable {
        public EventItem() {
        }

        @SerializedName("eventid")
        public String eventId;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("startdate")
        public String startdate;
        @SerializedName("enddate")
        public String enddate;
        @SerializedName("registerdate")
        public String registerdate;
    }

    /**
     * Maps the passtype key into the field named passtext, as ResponseMovie.Marks does.
     */
    public class Marks implements Serializable {

        @SerializedName("translator")
        public String translator;

        @SerializedName("pcyn")
        public String pcYn;

        @SerializedName("eventtext")
        public String eventText;

        @SerializedName("recommendtypetext")
        public String recommendTypeText;

        @SerializedName("eventtype")
        public String eventType;

        @SerializedName("recommendtype")
        public String recommendType;

        @SerializedName("passtype")
        public String passtext;
    }

    /**
     * The event count is a raw string and is not checked against list.size(). The list starts
     * empty whenever an Event is created through its constructor.
     */
    public class Event implements Serializable {
        @SerializedName("count")
        public String count;
        @SerializedName("list")
        public List<EventItem> list = new ArrayList<>();
    }
}
