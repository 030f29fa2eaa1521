package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.a;
import com.google.gson.u.c;

import java.util.List;

/**
 * Every scalar value is held as a String, including counts, times, episode numbers and flags.
 * Callers must parse these before comparing or computing with them.
 */
public class ResponseFiveGxContents {

    @a
    @c("contentid")
    public String contentid;
    @a
    @c("cpid")
    public String cpid;
    @a
    @c("channelid")
    public String channelid;
    @a
    @c("livechannel")
    public String livechannel;
    @a
    @c("channelname")
    public String channelname;
    @a
    @c("programid")
    public String programid;
    @a
    @c("programtitle")
    public String programtitle;
    @a
    @c("programimage")
    public String programimage;
    @a
    @c("programposterimage")
    public String programposterimage;
    @a
    @c("programcirlceimage")
    public String programcirlceimage;
    @a
    @c("programsynopsis")
    public String programsynopsis;
    @a
    @c("playtime")
    public String playtime;
    @a
    @c("programstarttime")
    public String programstarttime;
    @a
    @c("programendtime")
    public String programendtime;
    @a
    @c("episodenumber")
    public String episodenumber;
    @a
    @c("episodetitle")
    public String episodetitle;
    @a
    @c("isclosed")
    public String isclosed;
    @a
    @c("isvr")
    public String isvr;
    @a
    @c("vrtype")
    public String vrtype;
    @a
    @c("image")
    public String image;
    @a
    @c("type")
    public String type;
    @a
    @c("drms")
    public String drms;
    @a
    @c("downloadable")
    public String downloadable;
    @a
    @c("update")
    public String update;
    @a
    @c("releasedate")
    public String releasedate;
    @a
    @c("releaseweekday")
    public String releaseweekday;
    @a
    @c("programreleaseweekday")
    public String programreleaseweekday;
    @a
    @c("popularlist")
    public String popularlist;
    @a
    @c("viewtime")
    public String viewtime;
    @a
    @c("viewratio")
    public String viewratio;
    @a
    @c("price")
    public String price;
    @a
    @c("targetage")
    public String targetage;
    @a
    @c("alarm")
    public String alarm;
    @a
    @c("zzim")
    public String zzim;
    @a
    @c("multiviewcount")
    public String multiviewcount;
    @a
    @c("multiviewlist")
    public String multiviewlist;
    @a
    @c("genrevalue")
    public String genrevalue;
    @a
    @c("genretext")
    public String genretext;
    @a
    @c("qualities")
    public Qualities qualities;
    @a
    @c("tags")
    public Tags tags;
    @a
    @c("prevepisode")
    public Prevepisode prevepisode;
    @a
    @c("nextepisode")
    public Nextepisode nextepisode;
    @a
    @c("actors")
    public ResponseListTagValue actors;

    /**
     * The list holds untyped Objects and defaults to null, not empty, so check it before
     * iterating. Tags below follows the same pattern.
     */
    public class Qualities {

        @a
        @c("count")
        public String count;
        @a
        @c("list")
        public List<Object> list = null;

    }

    public class Tags {

        @a
        @c("count")
        public String count;
        @a
        @c("list")
        public List<Object> list = null;

    }

    /**
     * Has the same fields as Nextepisode but is a separate type, so code handling both cannot
     * share one parameter type. Non-static, so building one outside this class needs a
     * ResponseFiveGxContents instance.
     */
    public class Prevepisode {

        @a
        @c("contentid")
        public String contentid;
        @a
        @c("image")
        public String image;
        @a
        @c("episodenumber")
        public String episodenumber;
        @a
        @c("releasedate")
        public String releasedate;
        @a
        @c("releaseweekday")
        public String releaseweekday;

    }

    public class Nextepisode {

        @a
        @c("contentid")
        public String contentid;
        @a
        @c("image")
        public String image;
        @a
        @c("episodenumber")
        public String episodenumber;
        @a
        @c("releasedate")
        public String releasedate;
        @a
        @c("releaseweekday")
        public String releaseweekday;

    }

    /**
     * Same count and list shape as Tags, but the fields are private behind accessors. The list
     * defaults to null.
     */
    public class Actors {

        @a
        @c("count")
        private String count;
        @a
        @c("list")
        private List<Object> list = null;

        public String getCount() {
            return count;
        }

        public List<Object> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<Object> list) {
            this.list = list;
        }

    }
}
