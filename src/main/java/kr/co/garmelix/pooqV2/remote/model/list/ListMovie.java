/*
 * Movie list entry filled by Gson. The "moviemarks" array lands in a private array reached through
 * getMarks and setMarks, and the other fields are public strings.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import com.google.gson.annotations.SerializedName;

public class ListMovie {

    @SerializedName("movieid")
    public String movieid;

    @SerializedName("title")
    public String title;

    @SerializedName("releasedate")
    public String releasedate;

    @SerializedName("moviemarks")
    private String[] mark;

    @SerializedName("image")
    public String image;

    @SerializedName("price")
    public String price;

    @SerializedName("targetage")
    public String targetage;

    /**
     * Returns the stored array itself rather than a copy, and null when the key was absent.
     */
    public String[] getMarks() {
        return mark;
    }

    public void setMarks(String[] ma) {
        mark = ma;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing ListMovie. Its fields
     * pair a type with a text for event, pass and recommend, plus a translator value.
     */
    public class MARKS {
        public MARKS() {}
        @SerializedName("eventtype")
        public String eventtype;
        @SerializedName("eventtext")
        public String eventtext;
        @SerializedName("passtype")
        public String passtype;
        @SerializedName("passtext")
        public String passtext;
        @SerializedName("recommendtype")
        public String recommendtype;
        @SerializedName("recommendtext")
        public String recommendtext;
        @SerializedName("translator")
        public String translator;
    }
 }
