/*
 * Carries the details of one clip read from JSON: ids, titles, timing, release data, view count,
 * tags and actors. Tags and actors are inner types whose list arrays are copied into new
 * ArrayLists on request. isContinuityPlay and nextEpisode carry no SerializedName, so any JSON
 * mapping would use their field names as keys; nextEpisode also has a getter and a setter. The
 * message-only constructor passes code 550.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import kr.co.garmelix.pooqV2.player.detail.x;

public class ResponseClipID extends ResponseBase implements Serializable {
    @SerializedName("actors")
    public ResponseClipActors actors;
    @SerializedName("channelid")
    public String channelid;
    @SerializedName("channeltitle")
    public String channeltitle;
    @SerializedName("clipduration")
    public String clipduration;
    @SerializedName("clipid")
    public String clipid;
    @SerializedName("cliptitle")
    public String cliptitle;
    @SerializedName("contentid")
    public String contentid;
    @SerializedName("cpid")
    public String cpid;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("episodenumber")
    public String episodenumber;
    @SerializedName("episodetitle")
    public String episodetitle;
    @SerializedName("image")
    public String image;
    /**
     * isContinuityPlay starts true for instances created through a constructor.
     */
    public boolean isContinuityPlay = true;
    @SerializedName("linktype")
    public String linktype;
    public x nextEpisode;
    @SerializedName("playtime")
    public String playtime;
    @SerializedName("playtimetext")
    public String playtimetext;
    @SerializedName("programid")
    public String programid;
    @SerializedName("programtitle")
    public String programtitle;
    @SerializedName("releasedate")
    public String releasedate;
    @SerializedName("releaseweekday")
    public String releaseweekday;
    @SerializedName("starttime")
    public String starttime;
    @SerializedName("tags")
    public ResponseClipTags tags;
    @Expose
    @SerializedName("targetage")
    public String targetage;
    @SerializedName("touchtv")
    public String touchtv;
    @SerializedName("viewcount")
    public String viewcount;

    public ResponseClipID(String message) {
        super(550, message);
    }

    public ResponseClipID(int code, String message) {
        super(code, message);
    }

    public x getNextEpisode() {
        return this.nextEpisode;
    }

    public void setNextEpisode(x nextEpisode) {
        this.nextEpisode = nextEpisode;
    }

    public class ResponseClipTags implements Serializable {
        @SerializedName("count")
        public String count;
        @SerializedName("list")
        public String[] list;

        public ResponseClipTags() {
        }

        /**
         * Each call builds a new list from the array, so edits to the result do not reach the
         * array. Collections.addAll iterates the array, so a null list, as when the key was
         * missing, throws NullPointerException.
         */
        public ArrayList<String> getTagList() {
            ArrayList<String> tagList = new ArrayList<>();
            Collections.addAll(tagList, this.list);
            return tagList;
        }
    }

    public class ResponseClipActors implements Serializable {
        @SerializedName("count")
        public String count;
        @SerializedName("list")
        public String[] list;

        public ResponseClipActors() {
        }

        /**
         * This works like getTagList: it makes a fresh copy of the actor array on every call and
         * needs a non-null list.
         */
        public ArrayList<String> getActorList() {
            ArrayList<String> actorList = new ArrayList<>();
            Collections.addAll(actorList, this.list);
            return actorList;
        }
    }
}
