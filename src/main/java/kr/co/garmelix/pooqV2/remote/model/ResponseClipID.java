package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.a;
import com.google.gson.u.c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import kr.co.garmelix.pooqV2.player.detail.x;

public class ResponseClipID extends ResponseBase implements Serializable {
    @c("actors")
    public ResponseClipActors actors;
    @c("channelid")
    public String channelid;
    @c("channeltitle")
    public String channeltitle;
    @c("clipduration")
    public String clipduration;
    @c("clipid")
    public String clipid;
    @c("cliptitle")
    public String cliptitle;
    @c("contentid")
    public String contentid;
    @c("cpid")
    public String cpid;
    @c("endtime")
    public String endtime;
    @c("episodenumber")
    public String episodenumber;
    @c("episodetitle")
    public String episodetitle;
    @c("image")
    public String image;
    /**
     * Carries no key annotation, unlike its neighbours, and starts as true.
     */
    public boolean isContinuityPlay = true;
    @c("linktype")
    public String linktype;
    /**
     * Like isContinuityPlay, this has no key annotation. It is null until setNextEpisode is
     * called.
     */
    public x nextEpisode;
    @c("playtime")
    public String playtime;
    @c("playtimetext")
    public String playtimetext;
    @c("programid")
    public String programid;
    @c("programtitle")
    public String programtitle;
    @c("releasedate")
    public String releasedate;
    @c("releaseweekday")
    public String releaseweekday;
    @c("starttime")
    public String starttime;
    @c("tags")
    public ResponseClipTags tags;
    @a
    @c("targetage")
    public String targetage;
    @c("touchtv")
    public String touchtv;
    @c("viewcount")
    public String viewcount;

    /**
     * The message-only constructor passes 550.
     */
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
        @c("count")
        public String count;
        @c("list")
        public String[] list;

        public ResponseClipTags() {
        }

        /**
         * Builds a new list on every call, so edits to the result never reach the array. list must
         * be non-null, or Collections.addAll throws NullPointerException.
         */
        public ArrayList<String> getTagList() {
            ArrayList<String> tagList = new ArrayList<>();
            Collections.addAll(tagList, this.list);
            return tagList;
        }
    }

    public class ResponseClipActors implements Serializable {
        @c("count")
        public String count;
        @c("list")
        public String[] list;

        public ResponseClipActors() {
        }

        /**
         * Same contract as getTagList: a fresh copy on each call, and list must be non-null.
         */
        public ArrayList<String> getActorList() {
            ArrayList<String> actorList = new ArrayList<>();
            Collections.addAll(actorList, this.list);
            return actorList;
        }
    }
}
