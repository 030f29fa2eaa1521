/*
 * Holds a page of live channel schedule entries, decoded by Gson into private fields behind
 * getters and setters. The outer object carries the count, page count and the list of Epg entries;
 * each Epg holds one scheduled item with its channel, times, title, flags and marks. It does not
 * extend ResponseBase, so it has no result code or message of its own.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseLiveChannelEpg {
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * Starts null, not empty, so getList returns null when the reply has no list; check before
     * iterating.
     */
    @SerializedName("list")
    @Expose
    private List<Epg> list = null;
    /**
     * Count and page count stay strings; parse them before doing arithmetic on them.
     */
    @SerializedName("pagecount")
    @Expose
    private String pagecount;

    public String getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, not a copy, or null if none was set.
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
     * A non-static inner class, so each entry keeps a reference to the enclosing response object.
     */
    public class Epg {

        @SerializedName("alarm")
        @Expose
        private String alarm;
        @SerializedName("channelid")
        @Expose
        private String channelid;
        @SerializedName("channelimage")
        @Expose
        private String channelimage;
        @SerializedName("channelname")
        @Expose
        private String channelname;
        /**
         * Start and end times are kept as the raw strings from the reply; no parsing or ordering
         * check is done here.
         */
        @SerializedName("endtime")
        @Expose
        private String endtime;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("license")
        @Expose
        private String license;
        /**
         * A raw List with no element type, so Gson fills it with its default types for untyped
         * JSON, e.g. strings as String and numbers as Double.
         */
        @SerializedName("marks")
        @Expose
        private List marks;
        /**
         * Now, timemachine and alarm are flag strings passed through unchanged; their values are
         * not checked.
         */
        @SerializedName("now")
        @Expose
        private String now;
        @SerializedName("programid")
        @Expose
        private String programid;
        @SerializedName("scheduleid")
        @Expose
        private String scheduleid;
        @SerializedName("starttime")
        @Expose
        private String starttime;
        @SerializedName("targetage")
        @Expose
        private String targetage;
        @SerializedName("timemachine")
        @Expose
        private String timemachine;
        @SerializedName("title")
        @Expose
        private String title;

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
         * Returns the same list object that is stored, so changes by the caller show up in this
         * entry.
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
         * Stores the given list as is, without copying, and accepts null.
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
