/*
 * Maps a related-picks JSON response onto a tree of Gson-bound beans. The top object holds string
 * counts and a list of List sections. Each section holds Title and Subtitle text runs and a
 * top_list of TopList groups, and each group holds a bottom_list of BottomList cards. Gson fills
 * every annotated field from the key named in its @SerializedName, and the getters and setters
 * only read and write those fields, with no checks or conversion. @Expose only matters when the
 * Gson instance is built to drop unexposed fields, and every field here is exposed.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 추천 VOD 정보 응답 클래스
 */

public class ResponseRelatedPick {
    /**
     * Kept as text like every count in this file, so a caller that needs a number must parse it
     * and handle a missing or non-numeric value itself.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("pagecount")
    @Expose
    private String pagecount;
    /**
     * The element type List is the nested class below, not java.util.List, which is why the
     * collection type is written out in full. The field stays null when the JSON has no "list"
     * key.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;

    /**
     * No-argument constructor that Gson can use to create the object before it writes the parsed
     * values into the fields.
     */
    public ResponseRelatedPick() {
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the held list itself rather than a copy, so changes made through it change this
     * response.
     */
    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * One card inside a TopList group. It is an inner (non-static) class, so each instance belongs
     * to an enclosing ResponseRelatedPick.
     */
    public class BottomList {

        @SerializedName("bottom_img")
        @Expose
        private String bottomImg;
        @SerializedName("bottom_link")
        @Expose
        private String bottomLink;
        /**
         * Array of icon strings. bottom_osd_icons_count arrives separately as a string and is not
         * checked against the array length here.
         */
        @SerializedName("bottom_osd_icons")
        @Expose
        private String[] bottomOsdIcons = null;
        @SerializedName("bottom_osd_icons_count")
        @Expose
        private String bottomOsdIconsCount;
        @SerializedName("bottom_osd_text")
        @Expose
        private String bottomOsdText;
        @SerializedName("bottom_text1")
        @Expose
        private String bottomText1;
        @SerializedName("bottom_text2")
        @Expose
        private String bottomText2;
        @SerializedName("bottom_text3")
        @Expose
        private String bottomText3;
        @SerializedName("bottom_text4")
        @Expose
        private String bottomText4;
        /**
         * BottomList and List each carry their own content_type, mapped from their own JSON
         * objects and read independently.
         */
        @SerializedName("content_type")
        @Expose
        private String contentType;
        @SerializedName("targetage")
        @Expose
        private String targetage;

        public String getBottomImg() {
            return bottomImg;
        }

        public void setBottomImg(String bottomImg) {
            this.bottomImg = bottomImg;
        }

        public String getBottomLink() {
            return bottomLink;
        }

        public void setBottomLink(String bottomLink) {
            this.bottomLink = bottomLink;
        }

        public String[] getBottomOsdIcons() {
            return bottomOsdIcons;
        }

        public void setBottomOsdIcons(String[] bottomOsdIcons) {
            this.bottomOsdIcons = bottomOsdIcons;
        }

        public String getBottomOsdIconsCount() {
            return bottomOsdIconsCount;
        }

        public void setBottomOsdIconsCount(String bottomOsdIconsCount) {
            this.bottomOsdIconsCount = bottomOsdIconsCount;
        }

        public String getBottomOsdText() {
            return bottomOsdText;
        }

        public void setBottomOsdText(String bottomOsdText) {
            this.bottomOsdText = bottomOsdText;
        }

        public String getBottomText1() {
            return bottomText1;
        }

        public void setBottomText1(String bottomText1) {
            this.bottomText1 = bottomText1;
        }

        public String getBottomText2() {
            return bottomText2;
        }

        public void setBottomText2(String bottomText2) {
            this.bottomText2 = bottomText2;
        }

        public String getBottomText3() {
            return bottomText3;
        }

        public void setBottomText3(String bottomText3) {
            this.bottomText3 = bottomText3;
        }

        public String getBottomText4() {
            return bottomText4;
        }

        public void setBottomText4(String bottomText4) {
            this.bottomText4 = bottomText4;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getTargetage() {
            return targetage;
        }

        public void setTargetage(String targetage) {
            this.targetage = targetage;
        }

    }

    /**
     * One section of the response. Inside ResponseRelatedPick this name shadows java.util.List, so
     * any code here that wants the collection interface must use the qualified name, as the fields
     * below do.
     */
    public class List {

        @SerializedName("bgcolor")
        @Expose
        private String bgcolor;
        @SerializedName("content_type")
        @Expose
        private String contentType;
        /**
         * title and subtitle are lists of runs with identical fields (color, icon, rank, text).
         * They use two classes so that each JSON key maps to its own type.
         */
        @SerializedName("subtitle")
        @Expose
        private java.util.List<Subtitle> subtitle = null;
        /**
         * Counts arrive as strings beside their lists and can differ from the list sizes; nothing
         * in this file reconciles them.
         */
        @SerializedName("subtitle_count")
        @Expose
        private String subtitleCount;
        @SerializedName("title")
        @Expose
        private java.util.List<Title> title = null;
        @SerializedName("title_count")
        @Expose
        private String titleCount;
        @SerializedName("title_img")
        @Expose
        private String titleImg;
        @SerializedName("title_side")
        @Expose
        private String titleSide;
        /**
         * Nested groups of cards; each TopList holds its own bottom_list, so a card is two levels
         * below a section.
         */
        @SerializedName("top_list")
        @Expose
        private java.util.List<TopList> topList = null;
        @SerializedName("top_list_count")
        @Expose
        private String topListCount;

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public java.util.List<Subtitle> getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(java.util.List<Subtitle> subtitle) {
            this.subtitle = subtitle;
        }

        public String getSubtitleCount() {
            return subtitleCount;
        }

        public void setSubtitleCount(String subtitleCount) {
            this.subtitleCount = subtitleCount;
        }

        public java.util.List<Title> getTitle() {
            return title;
        }

        public void setTitle(java.util.List<Title> title) {
            this.title = title;
        }

        public String getTitleCount() {
            return titleCount;
        }

        public void setTitleCount(String titleCount) {
            this.titleCount = titleCount;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public String getTitleSide() {
            return titleSide;
        }

        public void setTitleSide(String titleSide) {
            this.titleSide = titleSide;
        }

        public java.util.List<TopList> getTopList() {
            return topList;
        }

        public void setTopList(java.util.List<TopList> topList) {
            this.topList = topList;
        }

        public String getTopListCount() {
            return topListCount;
        }

        public void setTopListCount(String topListCount) {
            this.topListCount = topListCount;
        }

    }

    /**
     * Same four string fields as Title; rank is kept as text and no ordering is applied here.
     */
    public class Subtitle {

        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("rank")
        @Expose
        private String rank;
        @SerializedName("text")
        @Expose
        private String text;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    public class Title {

        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("rank")
        @Expose
        private String rank;
        @SerializedName("text")
        @Expose
        private String text;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * A group heading with two text lines and a view_more string, followed by the bottom_list of
     * cards that belong to it.
     */
    public class TopList {

        /**
         * Declared with element type BottomList so that Gson builds BottomList objects from the
         * JSON array.
         */
        @SerializedName("bottom_list")
        @Expose
        private java.util.List<BottomList> bottomList = null;
        @SerializedName("bottom_list_count")
        @Expose
        private String bottomListCount;
        @SerializedName("top_text1")
        @Expose
        private String topText1;
        @SerializedName("top_text2")
        @Expose
        private String topText2;
        @SerializedName("view_more")
        @Expose
        private String viewMore;

        /**
         * Returns the raw java.util.List type, so callers get Object elements and must cast them
         * to BottomList. setBottomList accepts any list and does not check its element type.
         */
        public java.util.List getBottomList() {
            return bottomList;
        }

        public void setBottomList(java.util.List bottomList) {
            this.bottomList = bottomList;
        }

        public String getBottomListCount() {
            return bottomListCount;
        }

        public void setBottomListCount(String bottomListCount) {
            this.bottomListCount = bottomListCount;
        }

        public String getTopText1() {
            return topText1;
        }

        public void setTopText1(String topText1) {
            this.topText1 = topText1;
        }

        public String getTopText2() {
            return topText2;
        }

        public void setTopText2(String topText2) {
            this.topText2 = topText2;
        }

        public String getViewMore() {
            return viewMore;
        }

        public void setViewMore(String viewMore) {
            this.viewMore = viewMore;
        }

    }
}
