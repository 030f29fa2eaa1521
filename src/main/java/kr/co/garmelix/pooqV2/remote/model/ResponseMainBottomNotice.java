/*
 * Decodes a notice block made of a title image, a list of Title entries and a list of Top_list
 * sections. Each section holds its own list of Bottom_list rows with text, content type and link.
 * Only the outer fields carry @SerializedName, so Gson reads the inner classes' keys under their
 * exact field names, such as bottom_text1 or view_more. Counts like top_list_count and
 * bottom_list_count are strings decoded separately, next to their lists.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseMainBottomNotice extends ResponseBase {

    @SerializedName("top_list_count")
    private String top_list_count;

    /**
     * The empty-list initializer runs only through the constructors, which both take arguments. An
     * instance Gson creates from JSON without a top_list key can therefore still hold null here,
     * unless an instance creator is registered.
     */
    @SerializedName("top_list")
    private ArrayList<Top_list> top_list = new ArrayList<Top_list>();

    /**
     * title has no initializer and is null when the key is absent from the JSON.
     */
    @SerializedName("title")
    private ArrayList<Title> title;

    @SerializedName("title_img")
    private  String title_img;


    public ResponseMainBottomNotice(String message) {
        super(999, message);
    }

    public ResponseMainBottomNotice(int code, String message) {
        super(code, message);
    }

    /**
     * One row within a Top_list section, read from keys named exactly like its fields.
     */
    public class Bottom_list {
        private String bottom_text1;

        private String content_type;

        private String bottom_link;

        public String getBottom_link() {
            return bottom_link;
        }

        public String getBottom_text1() {
            return bottom_text1;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setBottom_link(String bottom_link) {
            this.bottom_link = bottom_link;
        }

        public void setBottom_text1(String bottom_text1) {
            this.bottom_text1 = bottom_text1;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        @Override
        public String toString() {
            return "Bottom_list{" +
                    "bottom_text1='" + bottom_text1 + '\'' +
                    ", content_type='" + content_type + '\'' +
                    ", bottom_link='" + bottom_link + '\'' +
                    '}';
        }
    }

    /**
     * Holds icon, rank, text and color strings read from keys of the same names; the class
     * declares no accessors.
     */
    public class Title {
        private String icon;

        private String rank;

        private String text;

        private String color;
    }


    /**
     * Nests a further bottom_list. getBottom_list returns null when that key is absent, since no
     * default list is set.
     */
    public class Top_list {

        private ArrayList<Bottom_list> bottom_list;

        private String bottom_list_count;

        private String top_text1;

        private String top_text2;

        private String view_more;

        public ArrayList<Bottom_list> getBottom_list() {
            return bottom_list;
        }

        public String getBottom_list_count() {
            return bottom_list_count;
        }

        public String getTop_text1() {
            return top_text1;
        }

        public String getTop_text2() {
            return top_text2;
        }

        public String getView_more() {
            return view_more;
        }

        public void setBottom_list(ArrayList<Bottom_list> bottom_list) {
            this.bottom_list = bottom_list;
        }

        public void setBottom_list_count(String bottom_list_count) {
            this.bottom_list_count = bottom_list_count;
        }

        public void setTop_text1(String top_text1) {
            this.top_text1 = top_text1;
        }

        public void setTop_text2(String top_text2) {
            this.top_text2 = top_text2;
        }

        public void setView_more(String view_more) {
            this.view_more = view_more;
        }
    }

    public ArrayList<Title> getTitle() {
        return title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public ArrayList<Top_list> getTop_list() {
        return top_list;
    }

    public String getTop_list_count() {
        return top_list_count;
    }

    public void setTitle(ArrayList<Title> title) {
        this.title = title;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    /**
     * Replaces the whole section list with the given reference, null included.
     */
    public void setTop_list(ArrayList<Top_list> top_list) {
        this.top_list = top_list;
    }

    public void setTop_list_count(String top_list_count) {
        this.top_list_count = top_list_count;
    }
}
