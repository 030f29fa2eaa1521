/*
 * Decodes one page of notices with Gson: a page count and an item count as strings, plus a list of
 * entries. Each entry, the nested List class, holds a notice id, new and top flags, a registration
 * date, a title and type text, all as unparsed strings. The two constructors build a reply
 * carrying only an error code and message for ResponseBase, with every data field null.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseNotice extends ResponseBase {

    /**
     * Counts arrive as strings; callers must parse them and handle null when a key was absent.
     */
    @SuppressWarnings("unused")
    @SerializedName("pagecount")
    @Expose
    private String pagecount;

    @SuppressWarnings("unused")
    @SerializedName("count")
    @Expose
    private String count;

    /**
     * Named in full as java.util.List because the nested class List shadows the interface here. It
     * is null unless the reply or setList fills it.
     */
    @SuppressWarnings("unused")
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;

    public ResponseNotice(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    /**
     * Fixes the error code at 999.
     */
    public ResponseNotice(String errorMessage) {
        super(999, errorMessage);
    }

    public String getCount() {
        return count;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    @Override
    public String toString() {
        return "ResponseNotice{" +
                "pagecount='" + pagecount + '\'' +
                ", count='" + count + '\'' +
                ", list=" + list +
                '}';
    }

    public class List {
        @SerializedName("noticeid")
        @Expose
        @SuppressWarnings("unused")
        private String noticeid;
        /**
         * The JSON key is "isNew" with a capital N, while the field is isnew. Gson matches keys by
         * exact case, so a reply sending "isnew" would leave this field null.
         */
        @SuppressWarnings("unused")
        @SerializedName("isNew")
        @Expose
        private String isnew;
        /**
         * The top flag is text, not a boolean, so tests against it are string comparisons.
         */
        @SuppressWarnings("unused")
        @SerializedName("istop")
        @Expose
        private String istop;
        @SuppressWarnings("unused")
        @SerializedName("regdate")
        @Expose
        private String regdate;
        @SuppressWarnings("unused")
        @SerializedName("noticetitle")
        @Expose
        private String noticetitle;
        @SuppressWarnings("unused")
        @SerializedName("noticetypetext")
        @Expose
        private String noticetypetext;

        public String getIsnew() {
            return isnew;
        }

        public String getIstop() {
            return istop;
        }

        public String getNoticeid() {
            return noticeid;
        }

        public String getNoticetitle() {
            return noticetitle;
        }

        public String getNoticetypetext() {
            return noticetypetext;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public void setIstop(String istop) {
            this.istop = istop;
        }

        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }

        public void setNoticetitle(String noticetitle) {
            this.noticetitle = noticetitle;
        }

        public void setNoticetypetext(String noticetypetext) {
            this.noticetypetext = noticetypetext;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        /**
         * Prints istop first and isnew last rather than in declaration order, with each value in
         * single quotes.
         */
        @Override
        public String toString() {
            return "List{" +
                    "istop='" + istop + '\'' +
                    ", noticeid='" + noticeid + '\'' +
                    ", regdate='" + regdate + '\'' +
                    ", noticetitle='" + noticetitle + '\'' +
                    ", noticetypetext='" + noticetypetext + '\'' +
                    ", isnew='" + isnew + '\'' +
                    '}';
        }
    }

}
