/*
 * Holds one parsed server response for a ranked listing page: header lines in title and subtitle,
 * an optional header image, and a list of top sections that each carry their own list of items.
 * Data flows one way, from JSON keys into these fields through @SerializedName and then out
 * through the getters. The setters let code build or patch a response by hand. The nested classes
 * are inner classes reached only through the lists and arrays of the outer response, and they
 * share no other state with it. Every count arrives as a string and is stored apart from the list
 * it describes.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMostWith extends ResponseBase {


    /**
     * Builds a response that carries only a message, with the status code fixed at 999 instead of
     * chosen by the caller; every list and string field then stays null until a setter fills it.
     */
    public ResponseMostWith(String msg) {
        super(999, msg);
    }

    /**
     * Header lines come as a list rather than one string, so a single header can mix colors and
     * icons line by line; null when the key is absent or for a message-only response.
     */
    @SerializedName("title")
    @Expose
    private List<Title> title = null;
    @SerializedName("subtitle")
    @Expose
    private List<Subtitle> subtitle = null;
    @SerializedName("title_img")
    @Expose
    private String titleImg;
    /**
     * Number of top sections exactly as sent, as a string; nothing here parses it or compares it
     * with topList, so a caller must not assume it equals topList.size().
     */
    @SerializedName("top_list_count")
    @Expose
    private String topListCount;
    /**
     * Sections of the page; each TopList in turn holds its own bottomList, giving a two-level
     * shape of section then item.
     */
    @SerializedName("top_list")
    @Expose
    private List<TopList> topList = null;
    @SerializedName("subtitle_count")
    @Expose
    private String subtitleCount;
    @SerializedName("title_count")
    @Expose
    private String titleCount;

    /**
     * Getters hand back the stored reference itself, so a caller that edits the returned list
     * edits this response too.
     */
    public List<Subtitle> getSubtitle() {
        return subtitle;
    }

    public String getSubtitleCount() {
        return subtitleCount;
    }

    public List<Title> getTitle() {
        return title;
    }

    public String getTitleCount() {
        return titleCount;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public List<TopList> getTopList() {
        return topList;
    }

    public String getTopListCount() {
        return topListCount;
    }

    public void setSubtitle(List<Subtitle> subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitleCount(String subtitleCount) {
        this.subtitleCount = subtitleCount;
    }

    public void setTitle(List<Title> title) {
        this.title = title;
    }

    public void setTitleCount(String titleCount) {
        this.titleCount = titleCount;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setTopList(List<TopList> topList) {
        this.topList = topList;
    }

    public void setTopListCount(String topListCount) {
        this.topListCount = topListCount;
    }

    /**
     * One subtitle line with the same four string fields as Title, but as a distinct type, so a
     * Subtitle cannot be put into the title list.
     */
    public class Subtitle {

        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("icon")
        @Expose
        private String icon;
        /**
         * Rank arrives as text; parse it before ordering, since as strings "10" sorts before "9".
         */
        @SerializedName("rank")
        @Expose
        private String rank;
        @SerializedName("text")
        @Expose
        private String text;

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public String getRank() {
            return rank;
        }

        public String getText() {
            return text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setText(String text) {
            this.text = text;
        }

    }


    /**
     * One styled piece of the page header: color, icon, rank and text, all kept as the strings
     * sent.
     */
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

        public String getIcon() {
            return icon;
        }

        public String getRank() {
            return rank;
        }

        public String getText() {
            return text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setText(String text) {
            this.text = text;
        }

    }


    /**
     * One top section: a heading in topText, its items in bottomList and a viewMore value; its
     * item count is a separate string, as at the response level.
     */
    public class TopList {

        @SerializedName("bottom_list")
        @Expose
        private List<BottomList> bottomList = null;
        /**
         * Not derived from bottomList, so it can disagree with bottomList.size() if the server
         * sends both inconsistently.
         */
        @SerializedName("bottom_list_count")
        @Expose
        private String bottomListCount;
        @SerializedName("top_text")
        @Expose
        private String topText;
        /**
         * Passed through as received; nothing here reads or interprets it.
         */
        @SerializedName("view_more")
        @Expose
        private String viewMore;

        public List<BottomList> getBottomList() {
            return bottomList;
        }

        public String getBottomListCount() {
            return bottomListCount;
        }

        public String getTopText() {
            return topText;
        }

        public String getViewMore() {
            return viewMore;
        }

        public void setBottomList(List<BottomList> bottomList) {
            this.bottomList = bottomList;
        }

        public void setBottomListCount(String bottomListCount) {
            this.bottomListCount = bottomListCount;
        }

        public void setTopText(String topText) {
            this.topText = topText;
        }

        public void setViewMore(String viewMore) {
            this.viewMore = viewMore;
        }

    }

    /**
     * Wraps a single icon string under the key "icon"; BottomList stores its OSD icons as a plain
     * String array, not as objects of this type.
     */
    public class BottomOsdIcon {

        @SerializedName("icon")
        @Expose
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }


    /**
     * One item in a top section: an image, a link, overlay text and icons, four free text lines, a
     * content type and an age rating, all as strings.
     */
    public class BottomList {

        @SerializedName("bottom_img")
        @Expose
        private String bottomImg;
        @SerializedName("bottom_link")
        @Expose
        private String bottomLink;
        /**
         * Plain array of icon strings; null when the key is missing, and bottomOsdIconsCount is
         * not checked against its length.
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
        /**
         * The four text lines are separate fields rather than a list, so a fifth line needs its
         * own field, getter and setter.
         */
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
        @SerializedName("content_type")
        @Expose
        private String contentType;
        /**
         * Its JSON key "targetage" has no underscore, unlike every other key in this class, so
         * keep it exactly when renaming.
         */
        @SerializedName("targetage")
        @Expose
        private String targetage;

        public String getBottomImg() {
            return bottomImg;
        }

        public String getBottomLink() {
            return bottomLink;
        }

        /**
         * Returns the stored array itself, so changes a caller makes to its elements show up in
         * this item.
         */
        public String[] getBottomOsdIcons() {
            return bottomOsdIcons;
        }

        public String getBottomOsdIconsCount() {
            return bottomOsdIconsCount;
        }

        public String getBottomOsdText() {
            return bottomOsdText;
        }

        public String getBottomText1() {
            return bottomText1;
        }

        public String getBottomText2() {
            return bottomText2;
        }

        public String getBottomText3() {
            return bottomText3;
        }

        public String getBottomText4() {
            return bottomText4;
        }

        public String getContentType() {
            return contentType;
        }

        public String getTargetage() {
            return targetage;
        }

        public void setBottomImg(String bottomImg) {
            this.bottomImg = bottomImg;
        }

        public void setBottomLink(String bottomLink) {
            this.bottomLink = bottomLink;
        }

        public void setBottomOsdIcons(String[] bottomOsdIcons) {
            this.bottomOsdIcons = bottomOsdIcons;
        }

        public void setBottomOsdIconsCount(String bottomOsdIconsCount) {
            this.bottomOsdIconsCount = bottomOsdIconsCount;
        }

        public void setBottomOsdText(String bottomOsdText) {
            this.bottomOsdText = bottomOsdText;
        }

        public void setBottomText1(String bottomText1) {
            this.bottomText1 = bottomText1;
        }

        public void setBottomText2(String bottomText2) {
            this.bottomText2 = bottomText2;
        }

        public void setBottomText3(String bottomText3) {
            this.bottomText3 = bottomText3;
        }

        public void setBottomText4(String bottomText4) {
            this.bottomText4 = bottomText4;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setTargetage(String targetage) {
            this.targetage = targetage;
        }

    }


}
