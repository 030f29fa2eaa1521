/*
 * Carries the details of one VOD item from a server reply: Gson maps each JSON key named in
 * @SerializedName onto a public field. There are no getters, so callers read or change those
 * fields directly. Nested values such as tags, qualities, subtitles, audios and the prevcontent
 * and nextcontent entries arrive as their own model types. The class and its Episode type
 * implement Serializable, so a parsed object can be written out with Java serialization.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseListTagValue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends ResponseBase, so the response code and status given to the constructors travel with the
 * content fields. Every scalar value is typed String, so any numeric or yes/no reading of it is
 * left to the caller.
 */
public class ResponseVodContents extends ResponseBase implements Serializable {


    @SerializedName("popularlist")
    public String popularlist;
    @SerializedName("contentid")
    public String contentid;
    @SerializedName("cpid")
    public String cpid;
    @SerializedName("channelid")
    public String channelid;
    @SerializedName("channelname")
    public String channelname;
    @SerializedName("programid")
    public String programid;
    @SerializedName("type")
    public String type;
    @SerializedName("genrevalue")
    public String genrevalue;
    @SerializedName("genretext")
    public String genretext;
    @SerializedName("update")
    public String update;
    @SerializedName("targetage")
    public String targetage;
    @SerializedName("releaseyear")
    public String releaseyear;
    @SerializedName("nation")
    public String nation;
    @SerializedName("playtime")
    public String playtime;
    @Expose
    @SerializedName("drms")
    public String drms;
    @SerializedName("downloadable")
    public String downloadable;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    /**
     * Gson matches this key text exactly, so renaming the Java field changes nothing, but editing
     * the string changes which JSON key fills it.
     */
    @SerializedName("programcirlceimage")
    public String programcirlceimage;
    @SerializedName("programposterimage")
    public String programposterimage;
    @SerializedName("programimage")
    public String programimage;
    @SerializedName("seasontitle")
    public String seasontitle;
    @SerializedName("seasonsynopsis")
    public String seasonsynopsis;
    @SerializedName("episodetitle")
    public String episodetitle;
    @SerializedName("episodenumber")
    public String episodenumber;
    @SerializedName("episodeorder")
    public String episodeorder;
    @SerializedName("firstreleaseyear")
    public String firstreleaseyear;
    @SerializedName("firstreleasedate")
    public String firstreleasedate;
    @SerializedName("releasedate")
    public String releasedate;
    @SerializedName("creditstarttime")
    public String creditstarttime;
    @SerializedName("creditendtime")
    public String creditendtime;
    @SerializedName("previewstarttime")
    public String previewstarttime;
    @SerializedName("previewendtime")
    public String previewendtime;
    @SerializedName("releaseweekday")
    public String releaseweekday;
    @SerializedName("programreleaseweekday")
    public String programreleaseweekday;
    @SerializedName("ratingendtime")
    public String ratingendtime;
    @SerializedName("programstarttime")
    public String programstarttime;
    @SerializedName("programendtime")
    public String programendtime;
    /**
     * Starts as an empty list on instances created through the constructors, so iterating it needs
     * no null check in that case; a list supplied by the JSON replaces this one.
     */
    @SerializedName("subtitles")
    public ArrayList<ResponseSubtitle> subtitleList = new ArrayList<>();
    @SerializedName("tags")
    public ResponseListTagValue tags;
    @SerializedName("qualities")
    public ResponseListQualities qualities;
    @SerializedName("price")
    public String price;
    @SerializedName("ismultiaudiotrack")
    public String ismultiaudiotrack;
    @SerializedName("issubtitle")
    public String issubtitle;
    @SerializedName("synopsis")
    public String synopsis;
    @SerializedName("programtitle")
    public String programtitle;
    @SerializedName("programsynopsis")
    public String programsynopsis;
    @SerializedName("viewtime")
    public String viewtime;
    @SerializedName("viewratio")
    public String viewratio;
    @SerializedName("zzim")
    public String zzim;
    @SerializedName("livechannel")
    public String livechannel;
    @SerializedName("alarm")
    public String alarm;
    @SerializedName("actors")
    public ResponseListTagValue actors;
    @SerializedName("directors")
    public ResponseListTagValue directors;
    @SerializedName("writers")
    public ResponseListTagValue writers;

    /**
     * Filled from the prevcontent and nextcontent keys; each one stays null when its key is
     * absent, so check it before use.
     */
    @SerializedName("prevcontent")
    public Episode prevEpisode;
    @SerializedName("nextcontent")
    public Episode nextEpisode;
    @SerializedName("audios")
    public ArrayList<ResponseAudio> audioList = new ArrayList<>();
    /**
     * The grade fields from here down default to an empty string rather than null on constructed
     * instances, so string comparisons on them need no null guard in that case.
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
    @SerializedName("imitationgrade")
    public String imitationgrade = "";

    @SerializedName("isclosed")
    public String isClosed;


    /**
     * Fixes the response code at 999; the next constructor takes the code explicitly.
     */
    public ResponseVodContents(String response_status) {
        super(999, response_status);
    }

    public ResponseVodContents(int response_code, String response_status) {
        super(response_code, response_status);
    }

    /**
     * Declared as an inner (non-static) class, so each Episode keeps an implicit reference to an
     * enclosing ResponseVodContents. Serializing an Episode therefore also writes out that
     * enclosing object, which has to be Serializable too.
     */
    public class Episode implements Serializable {
        @SerializedName("image")
        public String image;
        @SerializedName("contentid")
        public String contentid;
        @SerializedName("episodenumber")
        public String episodenumber;
        @SerializedName("releaseweekday")
        public String releaseweekday;
        @SerializedName("releasedate")
        public String releasedate;
        @SerializedName("text")
        public String text;

    }

}
