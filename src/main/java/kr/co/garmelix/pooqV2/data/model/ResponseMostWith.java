/*
 * Holds one parsed answer that Gson fills from the JSON keys named in @SerializedName: a title
 * image, a ranked title list, a ranked subtitle list and a list of top sections, each with a count
 * kept as a string beside it. Each TopList entry nests its own list of BottomList content entries,
 * so content data runs from the answer to a TopList and then to its BottomList items. Title and
 * Subtitle read the same four keys (rank, icon, text, color) and differ only in which list of the
 * answer fills them. Every nested type is a plain holder with getters and setters, and nothing
 * here derives or checks a value.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The only constructor passes the fixed code 999 and a message to ResponseBase. An instance made
 * this way has no lists: title, subtitle and topList stay null until a setter or Gson fills them.
 */
public class ResponseMostWith extends ResponseBase {

    /**
     * Read straight from the title_img key with no check or default, so it is null when the answer
     * leaves the key out.
     */
    @Expose
    @SerializedName("title_img")
    private String titleImg;
    //전체 자막 타이틀 아이템 갯수
    @Expose
    @SerializedName("title_count")
    private String titleCount;
    //자막 타이틀 아이템 리스트
    @Expose
    @SerializedName("title")
    private List<Title> title = null;
    //전체 자막 리스트 아이템 갯수
    @Expose
    @SerializedName("subtitle_count")
    private String subtitleCount;
    //자막 리스트 아이템 리스트
    @Expose
    @SerializedName("subtitle")
    private List<Subtitle> subtitle = null;
    //콘텐츠 정보 리스트 아이템 갯수
    @Expose
    @SerializedName("top_list_count")
    private String topListCount;
    //콘텐츠 정보 리스트 아이템
    @Expose
    @SerializedName("top_list")
    private List<TopList> topList = null;

    public ResponseMostWith(String resultMessage) {
        super(999, resultMessage);
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show in this answer. It
     * is null when neither Gson nor setSubtitle supplied a list.
     */
    public List<Subtitle> getSubtitle() {
        return subtitle;
    }

    /**
     * The count is the string as sent, for example "10". Callers must parse it themselves, and
     * nothing here ties it to getSubtitle().size().
     */
    public String getSubtitleCount() {
        return subtitleCount;
    }

    public List<Title> getTitle() {
        return title;
    }

    /**
     * Like the other counts, this is not checked against getTitle(). A count of "5" can sit beside
     * a list holding any number of entries, or beside a null list.
     */
    public String getTitleCount() {
        return titleCount;
    }

    public String getTitleImg() {
        return titleImg;
    }

    /**
     * Each TopList returned carries its own bottom list. Walking all content therefore takes two
     * loops: one over getTopList() and then one over each entry's getBottomList().
     */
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
     * One content entry inside a TopList section. Its icons arrive as a plain string array rather
     * than as BottomOsdIcon objects, with bottom_osd_icons_count sent beside it as a string.
     */
    public class BottomList {

        //콘텐츠 이미지 URL
        @Expose
        @SerializedName("bottom_img")
        private String bottomImg;
        //상세 페이지 API
        @Expose
        @SerializedName("bottom_link")
        private String bottomLink;
        //콘텐츠 아이콘 정보 리스트 갯수
        @Expose
        @SerializedName("bottom_osd_icons_count")
        private String bottomOsdIconsCount;
        //콘텐츠 아이콘 정보 리스트
        @Expose
        @SerializedName("bottom_osd_icons")
        private String[] bottomOsdIcons = null;
        //콘텐츠 텍스트 정보
        @Expose
        @SerializedName("bottom_osd_text")
        private String bottomOsdText;
        /**
         * This is the first of four free text slots read from bottom_text1 through bottom_text4.
         * The code gives them no separate meaning and no defaults.
         */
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
        //콘텐츠 타입
        @Expose
        @SerializedName("content_type")
        private String contentType;
        //타겟 연령
        @Expose
        @SerializedName("targetage")
        private String targetage;

        public String getBottomImg() {
            return bottomImg;
        }

        public String getBottomLink() {
            return bottomLink;
        }

        /**
         * Returns the array itself, so a caller that writes into it changes this entry. It is null
         * when the answer omits bottom_osd_icons.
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

    /**
     * Wraps a single string read from the icon key.
     */
    public class BottomOsdIcon {

        @Expose
        @SerializedName("icon")
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }

    /**
     * One ranked line of the subtitle list. The rank arrives as a string, so ordering by it needs
     * parsing first: as text, "10" sorts before "9".
     */
    public class Subtitle {

        @Expose
        @SerializedName("rank")
        private String rank;
        @Expose
        @SerializedName("icon")
        private String icon;
        @Expose
        @SerializedName("text")
        private String text;
        /**
         * Read as a string in whatever form the answer sends it; nothing here parses or checks the
         * value.
         */
        @Expose
        @SerializedName("color")
        private String color;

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
     * Reads the same four keys as Subtitle but is a separate type, so an entry from the title list
     * cannot be passed where a Subtitle is expected.
     */
    public class Title {

        @Expose
        @SerializedName("rank")
        private String rank;
        @Expose
        @SerializedName("icon")
        private String icon;
        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("color")
        private String color;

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
     * One section of the top list. It pairs a heading from top_text and a view_more string with
     * its own list of BottomList entries and their count.
     */
    public class TopList {

        //콘텐츠 정보 전체 갯수
        @Expose
        @SerializedName("bottom_list_count")
        private String bottomListCount;
        //콘텐츠 정보 리스트
        @Expose
        @SerializedName("bottom_list")
        private List<BottomList> bottomList = null;
        //콘텐츠 정보 타이틀
        @Expose
        @SerializedName("top_text")
        private String topText;
        //콘텐츠 정보 더보기 API
        @Expose
        @SerializedName("view_more")
        private String viewMore;

        /**
         * Null when the answer omits bottom_list, because the field starts as null and Gson leaves
         * fields for missing keys untouched.
         */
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
}
