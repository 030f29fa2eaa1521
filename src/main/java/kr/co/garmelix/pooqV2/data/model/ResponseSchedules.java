/*
 * Holds one channel's schedule response. Gson fills the per-page count, the page count and a list
 * of ResponseSchedules_ID entries, one per scheduled programme. The status code and message go to
 * ResponseBase through the constructors. Every value, including the times and the alarm flag,
 * arrives as a string and is kept unparsed.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*
* 해당 채널의 스케줄 정보 응답 클래스
* */
public class ResponseSchedules extends ResponseBase {

    @SerializedName("count")                public String count;         // 항목의 개수 (page당)
    @SerializedName("pagecount")            public String pageCount;    // 페이지 카운트
    /**
     * Starts as an empty list when the object is built through a constructor, and Gson replaces it
     * with the parsed array when the key is present.
     */
    @SerializedName("list")                 public ArrayList<ResponseSchedules_ID> list = new ArrayList<ResponseSchedules_ID>();

    public ResponseSchedules(int code, String message) {
        super(code, message);
    }

    public ResponseSchedules(String message) {
        super(999, message);
    }


    /**
     * Inner class, so each entry is tied to an enclosing ResponseSchedules. Its fields are public
     * and read directly, with no accessors.
     */
    public class ResponseSchedules_ID{

        @SerializedName("alarm")                public String alarm;            // 알람설정 유/무
        @SerializedName("channelid")            public String channelId;        // 채널 id
        @SerializedName("channelname")          public String channelName;      // 채널이름
        @SerializedName("channelimage")         public String channelImage;     // 채널 이미지
        @SerializedName("endtime")              public String endTime;          // 종료시간
        @SerializedName("image")                public String image;            // 방송콘텐츠 이미지
        /**
         * license, timemachine and marks are kept as raw strings exactly as the response sends
         * them.
         */
        @SerializedName("license")              public String license;
        @SerializedName("programid")            public String programId;        // 방송정보 id
        @SerializedName("scheduleid")           public String scheduleid;       // 편성정보 id
        @SerializedName("starttime")            public String startTime;        // 시작시간
        @SerializedName("targetage")            public String targetAge;        // 시청등급
        @SerializedName("timemachine")          public String timeMachine;
        @SerializedName("title")                public String title;            // 이름
        @SerializedName("marks")                public String marks;
    }
}
