package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.util.ArrayList;

public class ResponseSchedules extends ResponseBase {

    /**
     * Not static: creating an entry with new needs an enclosing ResponseSchedules instance. Every
     * field, times included, stays a raw string, and nothing here parses it.
     */
    public class ResponseSchedules_ID {
        @c("channelid")
        public String channelId;

        @c("channelname")
        public String channelName;

        @c("programid")
        public String programId;

        @c("title")
        public String title;

        @c("image")
        public String image;

        @c("targetage")
        public String targetAge;

        @c("starttime")
        public String startTime;

        @c("endtime")
        public String endTime;

        @c("alarm")
        public String alarm;

        @c("channelimage")
        public String channelImage;

        @c("license")
        public String license;

        @c("marks")
        public String marks;

        @c("timemachine")
        public String timeMachine;

        @c("scheduleid")
        public String scheduleid;

    }

    @c("count")
    public String count;

    @c("pagecount")
    public String pageCount;

    @c("list")
    public ArrayList<ResponseSchedules_ID> list = new ArrayList<ResponseSchedules_ID>();

    /**
     * Passes 999 as the result code.
     */
    public ResponseSchedules(String message) {
        super(999, message);
    }

    public ResponseSchedules(int resultCode, String message) {
        super(resultCode, message);
    }
}
