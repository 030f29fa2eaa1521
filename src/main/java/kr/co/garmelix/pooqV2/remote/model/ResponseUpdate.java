/*
 * Groups three JSON blocks: update info (version, force flag, link, message), a critical notice
 * (use flag and time) and an emergency notice (use flag, title, URL, cancelable). Every value,
 * flags included, is a string, so callers compare text. A block absent from the JSON leaves its
 * field null.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseUpdate extends ResponseBase {

    public ResponseUpdate(int status, String errorMessage) {
        super(status, errorMessage);
    }

    public ResponseUpdate(String errorMessage) {
        super(999, errorMessage);
    }

    public class UpdateInfo {

        @Expose
        @SerializedName("version")
        public String version;

        @Expose
        @SerializedName("forceupdate")
        public String forceupdate;

        @Expose
        @SerializedName("link")
        public String link;

        @Expose
        @SerializedName("message")
        public String message;

    }

    public class CriticalNotice {

        @Expose
        @SerializedName("use")
        public String use;

        @Expose
        @SerializedName("time")
        public String time;
    }

    public class Emergency {

        @Expose
        @SerializedName("use")
        public String use;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("cancelable")
        public String cancelable;
    }

    @Expose
    @SerializedName("update")
    public UpdateInfo updateInfo;

    @Expose
    @SerializedName("criticalnotice")
    public CriticalNotice criticalNotice;

    @Expose
    @SerializedName("emergency")
    public Emergency emergency;
}
