/*
 * Gson-mapped tree of recommended content sections, with no ResponseBase status code. The top
 * holds count, pagecount and a list of List sections. Each section carries title and subtitle
 * entries plus a top_list of TopList groups, and each TopList holds a bottom_list of BottomList
 * items. All values stay as the strings or string arrays received, and there is no logic beyond
 * getters and setters.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseRelatedPick {

    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("pagecount")
    private String pagecount;
    /**
     * In this file the simple name List means the inner section class declared below, not
     * java.util.List, which is why the collection type is always written fully qualified; the
     * elements here are those sections.
     */
    @Expose
    @SerializedName("list")
    private java.util.List<List> list = null;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    /**
     * Returns null when the response had no list key, since the field starts null.
     */
    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    /**
     * Lowest level of the tree: one displayed item with four text lines, an image, a link and
     * overlay data, all kept as raw strings, including content_type and targetage.
     */
    public class BottomList {

        @Expose
        @SerializedName("content_type")
        private String contentType;
        @Expose
        @SerializedName("bottom_text1")
        private String bottomText1;
        @Expose
        @SerializedName("bottom_text2")
        private String bottomText2;
        @Expose
        @SerializedName("bottom_text3")
        private String bottomText3;
        @Expose
        @SerializedName("bottom_text4")
        private String bottomText4;
        @Expose
        @SerializedName("bottom_img")
        private String bottomImg;
        @Expose
        @SerializedName("bottom_osd_icons_count")
        private String bottomOsdIconsCount;
        /**
         * Arrives as a String array beside bottomOsdIconsCount; the count is stored on its own and
         * not derived from the array length, and the array stays null when the key is absent.
         */
        @Expose
        @SerializedName("bottom_osd_icons")
        private String[] bottomOsdIcons = null;
        @Expose
        @SerializedName("bottom_link")
        private String bottomLink;
        @Expose
        @SerializedName("bottom_osd_text")
        private String bottomOsdText;
        @Expose
        @SerializedName("targetage")
        private String targetage;

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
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

        public String getBottomImg() {
            return bottomImg;
        }

        public void setBottomImg(String bottomImg) {
            this.bottomImg = bottomImg;
        }

        public String getBottomOsdIconsCount() {
            return bottomOsdIconsCount;
        }

        public void setBottomOsdIconsCount(String bottomOsdIconsCount) {
            this.bottomOsdIconsCount = bottomOsdIconsCount;
        }

        public String[] getBottomOsdIcons() {
            return bottomOsdIcons;
        }

        public void setBottomOsdIcons(String[] bottomOsdIcons) {
            this.bottomOsdIcons = bottomOsdIcons;
        }

        public String getBottomLink() {
            return bottomLink;
        }

        public void setBottomLink(String bottomLink) {
            this.bottomLink = bottomLink;
        }

        public String getBottomOsdText() {
            return bottomOsdText;
        }

        public void setBottomOsdText(String bottomOsdText) {
            this.bottomOsdText = bottomOsdText;
        }

        public String getTargetage() {
            return targetage;
        }

        public void setTargetage(String targetage) {
            this.targetage = targetage;
        }

    }

    /**
     * Middle level grouping BottomList items under two heading texts and a view_more value;
     * bottomListCount arrives as text and is not compared with the list size.
     */
    public class TopList {

        @Expose
        @SerializedName("top_text1")
        private String topText1;
        @Expose
        @SerializedName("top_text2")
        private String topText2;
        @Expose
        @SerializedName("view_more")
        private String viewMore;
        @Expose
        @SerializedName("bottom_list_count")
        private String bottomListCount;
        /**
         * The field is typed with BottomList elements, but its getter and setter use the raw
         * java.util.List type.
         */
        @Expose
        @SerializedName("bottom_list")
        private java.util.List<BottomList> bottomList = null;

        /**
         * Because the return type is raw, elements come back as Object, and callers cast them to
         * BottomList.
         */
        public java.util.List getBottomList() {
            return bottomList;
        }

        public void setBottomList(java.util.List bottomList) {
            this.bottomList = bottomList;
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

        public String getBottomListCount() {
            return bottomListCount;
        }

        public void setBottomListCount(String bottomListCount) {
            this.bottomListCount = bottomListCount;
        }

    }

    /**
     * One title fragment holding rank, icon, color and text strings; Subtitle has the same four
     * keys but is a separate type, so a change to one does not carry over to the other.
     */
    public class Title {

        /**
         * rank is kept as text and nothing here sorts by it, so entries stay in the order of the
         * JSON array.
         */
        @Expose
        @SerializedName("rank")
        private String rank;
        @Expose
        @SerializedName("icon")
        private String icon;
        @Expose
        @SerializedName("color")
        private String color;
        @Expose
        @SerializedName("text")
        private String text;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Same four keys as Title, read from the subtitle array of a List section.
     */
    public class Subtitle {

        @Expose
        @SerializedName("rank")
        private String rank;
        @Expose
        @SerializedName("icon")
        private String icon;
        @Expose
        @SerializedName("color")
        private String color;
        @Expose
        @SerializedName("text")
        private String text;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    /**
     * Top-level section of the response. Its name shadows java.util.List throughout this file, so
     * new code here that needs the collection interface must write java.util.List in full.
     */
    public class List {

        /**
         * content_type and bgcolor stay raw strings, with no enum mapping or color parsing here.
         */
        @Expose
        @SerializedName("content_type")
        private String contentType;
        @Expose
        @SerializedName("bgcolor")
        private String bgcolor;
        @Expose
        @SerializedName("title_img")
        private String titleImg;
        @Expose
        @SerializedName("title_side")
        private String titleSide;
        /**
         * titleCount, subtitleCount and topListCount each travel beside their list as strings, and
         * none is parsed or checked against the list sizes here.
         */
        @Expose
        @SerializedName("title_count")
        private String titleCount;
        /**
         * Null when the key is absent, like every list in this file, so getTitle, getSubtitle and
         * getTopList may return null.
         */
        @Expose
        @SerializedName("title")
        private java.util.List<Title> title = null;
        @Expose
        @SerializedName("subtitle_count")
        private String subtitleCount;
        @Expose
        @SerializedName("subtitle")
        private java.util.List<Subtitle> subtitle = null;
        @Expose
        @SerializedName("top_list_count")
        private String topListCount;
        /**
         * Each TopList in turn holds bottom_list items, giving the section, group and item
         * nesting.
         */
        @Expose
        @SerializedName("top_list")
        private java.util.List<TopList> topList = null;

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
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

        public String getTitleCount() {
            return titleCount;
        }

        public void setTitleCount(String titleCount) {
            this.titleCount = titleCount;
        }

        public java.util.List<Title> getTitle() {
            return title;
        }

        public void setTitle(java.util.List<Title> title) {
            this.title = title;
        }

        public String getSubtitleCount() {
            return subtitleCount;
        }

        public void setSubtitleCount(String subtitleCount) {
            this.subtitleCount = subtitleCount;
        }

        public java.util.List<Subtitle> getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(java.util.List<Subtitle> subtitle) {
            this.subtitle = subtitle;
        }

        public String getTopListCount() {
            return topListCount;
        }

        public void setTopListCount(String topListCount) {
            this.topListCount = topListCount;
        }

        public java.util.List<TopList> getTopList() {
            return topList;
        }

        public void setTopList(java.util.List<TopList> topList) {
            this.topList = topList;
        }

    }
}
