/*
 * Gson target for one movie entry. Every field is a raw JSON string except moviemarks, which is
 * read as a string array and reached through getMarks and setMarks.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import com.google.gson.annotations.SerializedName;

public class ListMovie
{
    @SerializedName("movieid")
    public String movieid;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("targetage")
    public String targetage;

    @SerializedName("releasedate")
    public String releasedate;

    /**
     * Declared as String[], so Gson expects each element of moviemarks to be a JSON string.
     */
    @SerializedName("moviemarks")
    private String[] mark;

    @SerializedName("price")
    public String price;

    public String[] getMarks() {
        return mark;
    }

    public void setMarks(String[] mark) {
        this.mark = mark;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ListMovie instance.
     */
    public class MARKS
    {
        @SerializedName("eventtype")
        public String eventtype;

        @SerializedName("eventtext")
        public String eventtext;

        @SerializedName("passtext")
        public String passtext;

        @SerializedName("passtype")
        public String passtype;

        @SerializedName("recommendtext")
        public String recommendtext;

        @SerializedName("recommendtype")
        public String recommendtype;

        @SerializedName("translator")
        public String translator;
    }
}
