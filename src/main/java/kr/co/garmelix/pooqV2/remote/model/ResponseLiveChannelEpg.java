/*
 * Decodes a page of schedule entries: count and pagecount strings plus a list of Epg objects, each
 * one program slot on a channel with ids, title, start and end times, and display values.
 * Everything is reached through getters and setters. Nothing here parses or validates values:
 * times, ages and flags stay the strings Gson read, and each field is null until the JSON or a
 * setter supplies it. The class does not extend ResponseBase, so it carries no code or message of
 * its own.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseLiveChannelEpg {
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("pagecount")
    private String pagecount;
    /**
     * list starts null and stays null when the JSON has no list key, so callers of getList must
     * check for null before iterating.
     */
    @Expose
    @SerializedName("list")
    private List<Epg> list = null;


    public String getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<Epg> getList() {
        return list;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<Epg> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * One schedule slot. Gson writes its private fields directly by reflection, bypassing the
     * setters below.
     */
    public class Epg {

        @Expose
        @SerializedName("channelid")
        private String channelid;
        @Expose
        @SerializedName("channelname")
        private String channelname;
        @Expose
        @SerializedName("programid")
        private String programid;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("scheduleid")
        private String scheduleid;
        /**
         * starttime and endtime are raw strings in whatever format the server sends; ordering or
         * duration checks need parsing first.
         */
        @Expose
        @SerializedName("starttime")
        private String starttime;
        @Expose
        @SerializedName("endtime")
        private String endtime;
        @Expose
        @SerializedName("license")
        private String license;
        @Expose
        @SerializedName("targetage")
        private String targetage;
        /**
         * marks is a raw List, so Gson has no element type to target and fills it with generic
         * values such as strings, doubles or maps, depending on the JSON.
         */
        @Expose
        @SerializedName("marks")
        private List marks;
        @Expose
        @SerializedName("timemachine")
        private String timemachine;
        @Expose
        @SerializedName("alarm")
        private String alarm;
        /**
         * now is kept as a string rather than a boolean, so tests on it must compare against the
         * exact text sent.
         */
        @Expose
        @SerializedName("now")
        private String now;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("channelimage")
        private String channelimage;



        public String getAlarm() {
            return alarm;
        }

        public String getChannelid() {
            return channelid;
        }

        public String getChannelimage() {
            return channelimage;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getImage() {
            return image;
        }

        public String getLicense() {
            return license;
        }

        /**
         * Returns the raw list unchecked; callers must cast each element to the type they expect.
         */
        public List getMarks() {
            return marks;
        }

        public String getNow() {
            return now;
        }

        public String getProgramid() {
            return programid;
        }

        public String getScheduleid() {
            return scheduleid;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getTargetage() {
            return targetage;
        }

        public String getTimemachine() {
            return timemachine;
        }

        public String getTitle() {
            return title;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public void setChannelimage(String channelimage) {
            this.channelimage = channelimage;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        /**
         * Stores the given list reference as is, with no copy and no element type check.
         */
        public void setMarks(List marks) {
            this.marks = marks;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public void setProgramid(String programid) {
            this.programid = programid;
        }

        public void setScheduleid(String scheduleid) {
            this.scheduleid = scheduleid;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTargetage(String targetage) {
            this.targetage = targetage;
        }

        public void setTimemachine(String timemachine) {
            this.timemachine = timemachine;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }



}
