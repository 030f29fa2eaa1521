/*
 * Holds a channel schedule list response that Gson maps from JSON: the outer object keeps count
 * and page count as strings plus a list of ResponseSchedules_ID entries, each describing one
 * scheduled program on one channel.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseSchedules extends ResponseBase {

    /**
     * Declared as an inner, non-static class, so each entry holds a reference to an enclosing
     * ResponseSchedules; every field, including start and end times, is kept as the exact string
     * the server sent.
     */
    public class ResponseSchedules_ID {
        @SerializedName("channelid")
        public String channelId;

        @SerializedName("channelname")
        public String channelName;

        @SerializedName("programid")
        public String programId;

        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;

        @SerializedName("targetage")
        public String targetAge;

        /**
         * Start and end times are not parsed or checked here, so any ordering or format rule must
         * be applied by whoever reads them.
         */
        @SerializedName("starttime")
        public String startTime;

        @SerializedName("endtime")
        public String endTime;

        @SerializedName("alarm")
        public String alarm;

        @SerializedName("channelimage")
        public String channelImage;

        @SerializedName("license")
        public String license;

        @SerializedName("marks")
        public String marks;

        @SerializedName("timemachine")
        public String timeMachine;

        @SerializedName("scheduleid")
        public String scheduleid;

    }

    @SerializedName("count")
    public String count;

    @SerializedName("pagecount")
    public String pageCount;

    @SerializedName("list")
    public ArrayList<ResponseSchedules_ID> list = new ArrayList<ResponseSchedules_ID>();

    /**
     * Uses the fixed result code 999; the two-argument form takes the code from the caller
     * instead.
     */
    public ResponseSchedules(String message) {
        super(999, message);
    }

    public ResponseSchedules(int resultCode, String message) {
        super(resultCode, message);
    }
}
