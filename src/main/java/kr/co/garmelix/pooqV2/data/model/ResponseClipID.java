/*
 * Holds the parsed details of one clip, one string per JSON key, with the actor and tag lists
 * nested in their own classes. Two fields are filled outside the reply data: nextEpisode, set with
 * a ClipMetadata through its setter, and isContinuityPlay. The one-argument constructor passes
 * ResponseBase the fixed code 550.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import kr.co.garmelix.pooqV2.presentation.playback.detail.ClipMetadata;

public class ResponseClipID extends ResponseBase implements Serializable {

    @SerializedName("episodetitle")
    public String episodetitle;

    @SerializedName("starttime")
    public String starttime;

    @SerializedName("image")
    public String image;

    @SerializedName("clipid")
    public String clipid;

    @SerializedName("programtitle")
    public String programtitle;

    @SerializedName("playtime")
    public String playtime;

    @SerializedName("playtimetext")
    public String playtimetext;

    @SerializedName("cliptitle")
    public String cliptitle;

    @SerializedName("channelid")
    public String channelid;

    @SerializedName("viewcount")
    public String viewcount;

    @SerializedName("touchtv")
    public String touchtv;

    @SerializedName("channeltitle")
    public String channeltitle;

    @SerializedName("episodenumber")
    public String episodenumber;

    @Expose
    @SerializedName("targetage")
    public String targetage;

    @SerializedName("clipduration")
    public String clipduration;

    @SerializedName("endtime")
    public String endtime;

    @SerializedName("contentid")
    public String contentid;

    @SerializedName("linktype")
    public String linktype;

    @SerializedName("programid")
    public String programid;

    @SerializedName("releasedate")
    public String releasedate;

    @SerializedName("releaseweekday")
    public String releaseweekday;

    @SerializedName("actors")
    public ResponseClipActors actors;

    @SerializedName("tags")
    public ResponseClipTags tags;

    @SerializedName("cpid")
    public String cpid;

    public ClipMetadata nextEpisode;
    /**
     * Defaults to true for every new instance.
     */
    public boolean isContinuityPlay = true;

    public ClipMetadata getNextEpisode() {
        return nextEpisode;
    }

    public void setNextEpisode(ClipMetadata nextEpisode) {
        this.nextEpisode = nextEpisode;
    }

    public ResponseClipID(String message) {
        super(550, message);
    }

    public ResponseClipID(int resultCode, String message) {
        super(resultCode, message);
    }

    /**
     * Holds count as a string beside the raw name array. Nothing here checks that count matches
     * the array length.
     */
    public class ResponseClipActors implements Serializable {
        @SerializedName("count")
        public String count;
        @SerializedName("list")
        public String[] list;

        /**
         * Copies the array into a fresh ArrayList in the same order, so editing the result leaves
         * list untouched. list must be set first; for example, ["A","B"] gives [A, B].
         */
        public ArrayList<String> getActorList() {
            ArrayList<String> actorList = new ArrayList<>();
            Collections.addAll(actorList, this.list);
            return actorList;
        }
    }

    public class ResponseClipTags implements Serializable {
        @SerializedName("count")
        public String count;
        @SerializedName("list")
        public String[] list;

        /**
         * Does the same copy as getActorList but for tags, building a new ArrayList from the list
         * array on each call.
         */
        public ArrayList<String> getTagList() {
            ArrayList<String> tagList = new ArrayList<>();
            Collections.addAll(tagList, this.list);
            return tagList;
        }
    }
}
