/*
 * Models one genre group as Gson reads it: the group's id, title and count strings, plus a list of
 * static nested Item entries whose fields map each entry's JSON keys. ResponseTabLiveGenreList
 * holds these groups and matches them on genreId.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class ResponseTabLiveList extends ResponseBase {
    @SerializedName("genreid")
    public String genreId;
    @SerializedName("genretitle")
    public String genreTitle;
    /**
     * count and pageCount stay Strings, so any arithmetic on them needs a parse first.
     */
    @SerializedName("count")
    public String count;
    @SerializedName("pagecount")
    public String pageCount;

    /**
     * Returns the stored list itself, the same instance that
     * ResponseTabLiveGenreList.getGenreList(String) hands out.
     */
    public ArrayList<Item> getList() {
        return list;
    }

    /**
     * Starts empty, so getList is non-null for an instance built by a constructor; Gson replaces
     * it with the contents of "list".
     */
    @SerializedName("list")
    private ArrayList<Item> list = new ArrayList<>();

    public void setList(ArrayList<Item> list) {
        this.list = list;
    }

    public ResponseTabLiveList(int errCode, String errMessage) {
        super(errCode, errMessage);
    }

    /**
     * Includes list, whose ArrayList.toString prints every Item through Item.toString, so large
     * groups give long strings.
     */
    @Override
    public String toString() {
        return "ResponseTabLiveList{" +
                "genreId='" + genreId + '\'' +
                ", genreTitle='" + genreTitle + '\'' +
                ", count='" + count + '\'' +
                ", pageCount='" + pageCount + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Static, so an Item can be created without a group instance, for example with new
     * ResponseTabLiveList.Item(type).
     */
    public static class Item {
        public int itemType = 0;
        public String genreId = "";
        public String genreTitle = "";

        @Override
        public String toString() {
            // marks is printed with Arrays.toString so its contents appear; a null array prints as
            // null.
            return "Item{" +
                    "itemType=" + itemType +
                            ", genreId='" + genreId + '\'' +
                            ", genreTitle='" + genreTitle + '\'' +
                            ", image='" + image + '\'' +
                            ", endTime='" + endTime + '\'' +
                            ", startTime='" + startTime + '\'' +
                            ", marks=" + Arrays.toString(marks) +
                            ", channelName='" + channelName + '\'' +
                            ", title='" + title + '\'' +
                            ", type='" + type + '\'' +
                            ", playRatio='" + playRatio + '\'' +
                            ", targetAge='" + targetAge + '\'' +
                            ", tvImage='" + tvImage + '\'' +
                            ", license='" + license + '\'' +
                            ", price='" + price + '\'' +
                            ", channelId='" + channelId + '\'' +
                            ", programId='" + programId + '\'' +
                            '}';
        }

        public Item() {

        }


        /**
         * Creates an Item with the given type number, leaving every JSON-mapped field null.
         */
        public Item(int itemType) {
            this.itemType = itemType;
        }

        @SerializedName("image")
        public String image;

        @SerializedName("endtime")
        public String endTime;

        @SerializedName("starttime")
        public String startTime;

        /**
         * Read from the "livemarks" array; stays null when that key is absent.
         */
        @SerializedName("livemarks")
        public String[] marks;

        @SerializedName("channelname")
        public String channelName;

        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public String type;

        @SerializedName("playratio")
        public String playRatio;

        @SerializedName("targetage")
        public String targetAge;

        @SerializedName("tvimage")
        public String tvImage;

        @SerializedName("license")
        public String license;

        @SerializedName("price")
        public String price;

        @SerializedName("channelid")
        public String channelId;

        @SerializedName("programid")
        public String programId;
    }

    /**
     * Passes the fixed code 550 and the message to ResponseBase.
     */
    public ResponseTabLiveList(String errorMsg) {
        super(550, errorMsg);
    }
}
