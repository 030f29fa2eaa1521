package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.a;
import com.google.gson.u.c;

/**
 * Three optional sections. Each field stays null until assigned, so callers must check for null
 * before reading.
 */
public class ResponseUpdate extends ResponseBase {

    public ResponseUpdate(int status, String errorMessage) {
        super(status, errorMessage);
    }

    public ResponseUpdate(String errorMessage) {
        super(999, errorMessage);
    }

    /**
     * Inner classes, so each instance is tied to an enclosing ResponseUpdate.
     */
    public class UpdateInfo {

        @a
        @c("version")
        public String version;

        /**
         * Kept as a raw string and not converted to a boolean here.
         */
        @a
        @c("forceupdate")
        public String forceupdate;

        @a
        @c("link")
        public String link;

        @a
        @c("message")
        public String message;

    }

    public class CriticalNotice {

        @a
        @c("use")
        public String use;

        @a
        @c("time")
        public String time;
    }

    public class Emergency {

        @a
        @c("use")
        public String use;

        @a
        @c("title")
        public String title;

        @a
        @c("url")
        public String url;

        @a
        @c("cancelable")
        public String cancelable;
    }

    @a
    @c("update")
    public UpdateInfo updateInfo;

    @a
    @c("criticalnotice")
    public CriticalNotice criticalNotice;

    @a
    @c("emergency")
    public Emergency emergency;
}
