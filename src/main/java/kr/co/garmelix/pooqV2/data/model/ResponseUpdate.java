package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Update, critical notice and emergency blocks; each stays null when its key is absent from the
 * response.
 */
public class ResponseUpdate extends ResponseBase {
    @Expose
    @SerializedName("update")
    public UpdateInfo updateInfo;
    @Expose
    @SerializedName("criticalnotice")
    public CriticalNotice criticalNotice;
    @Expose
    @SerializedName("emergency")
    public Emergency emergency;

    /**
     * forceupdate and the other values are plain strings; nothing here turns them into booleans.
     */
    public class UpdateInfo {
        @Expose
        @SerializedName("version")
        public String version; //	string	업데이트 버전
        @Expose
        @SerializedName("message")
        public String message; //	string	업데이트 메시지
        @Expose
        @SerializedName("forceupdate")
        public String forceupdate; //	string	강제 업데이트 유무
        @Expose
        @SerializedName("link")
        public String link; //	string	업데이트 링크
    }

    public class CriticalNotice {
        @Expose
        @SerializedName("use")
        public String use; //	string	Critical Notice 사용 유무
        @Expose
        @SerializedName("time")
        public String time; //	string	Critical Notice 시간
    }

    /**
     * use and cancelable are kept as strings; nothing here maps them to booleans.
     */
    public class Emergency {
        @Expose
        @SerializedName("use")
        public String use; //	string	긴급 공지 사용 유무
        @Expose
        @SerializedName("title")
        public String title; //	string	긴급 공지 제목
        @Expose
        @SerializedName("url")
        public String url; //	string	긴급 공지 URL
        @Expose
        @SerializedName("cancelable")
        public String cancelable; //	string	긴급 공지 취소 가능 유무
    }


    public ResponseUpdate(int resultcode, String resultmessage) {
        super(resultcode, resultmessage);
    }

    /**
     * Message-only constructor; always passes result code 999.
     */
    public ResponseUpdate(String msg) {
        super(999, msg);
    }
}
