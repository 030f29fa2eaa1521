/*
 * Gson model of a paged alarm list: a ResponseBase with a total count, a page count and Item rows,
 * each holding one alarm's id, type, text, dates, status and target url as strings. The
 * message-only constructor fixes the code at 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseAlarms extends ResponseBase {
    public ResponseAlarms(int _code, String _message) {
        super(_code, _message);
    }

    /**
     * Builds an instance with code 999 and only a message.
     */
    public ResponseAlarms(String _message) {
        super(999, _message);
    }

    /**
     * Inner class, so every Item is tied to an enclosing ResponseAlarms; its fields are public and
     * also have getters and setters.
     */
    public class Item {
        @SerializedName("alarmid")
        public String alarmid;

        @SerializedName("alarmtype")
        public String alarmtype;

        @SerializedName("content")
        public String content;

        @SerializedName("date")
        public String date;

        @Expose
        @SerializedName("datestring")
        public String datestring;

        @SerializedName("status")
        public String status;

        @SerializedName("targeturl")
        public String targeturl;

        public String getAlarmid() {
            return alarmid;
        }

        public String getAlarmtype() {
            return alarmtype;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getDatestring() {
            return datestring;
        }

        public String getStatus() {
            return status;
        }

        public String getTargeturl() {
            return targeturl;
        }

        public void setAlarmid(String alarmid) {
            this.alarmid = alarmid;
        }

        public void setAlarmtype(String alarmtype) {
            this.alarmtype = alarmtype;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDatestring(String datestring) {
            this.datestring = datestring;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTargeturl(String targeturl) {
            this.targeturl = targeturl;
        }

        /**
         * Prints all seven fields quoted, with a null field shown as 'null', e.g.
         * Item{alarmid='7', alarmtype='null', ...}; targeturl comes before status.
         */
        @Override
        public String toString() {
            return "Item{" +
                    "alarmid='" + alarmid + '\'' +
                    ", alarmtype='" + alarmtype + '\'' +
                    ", content='" + content + '\'' +
                    ", date='" + date + '\'' +
                    ", datestring='" + datestring + '\'' +
                    ", targeturl='" + targeturl + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }

    /**
     * Total alarm count; stays 0 when the key is absent, as for any unset int.
     */
    @SerializedName("count")
    private int count;

    /**
     * Read from pagecount; 0 when absent.
     */
    @SerializedName("pagecount")
    private int pageCount;

    /**
     * Starts empty for objects built with new; setList can replace it with any list, null
     * included.
     */
    @SerializedName("list")
    private List<Item> list = new ArrayList<Item>();

    public int getCount() {
        return count;
    }

    public List<Item> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
