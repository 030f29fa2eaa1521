/*
 * Models tag groups as a three-level tree. The response holds titled groups, each group holds
 * subgroups with a title, count and icon image, and each subgroup holds ResponseTagItem entries. A
 * subgroup can turn its items into display strings. Given the tags already picked, it can also
 * return the positions of the matching items. Error responses built here use status 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseTagGroup extends ResponseBase {

    public ResponseTagGroup(int status, String errorMessage) {
        super(status, errorMessage);
    }

    /**
     * Error shortcut: passes status 999 with the message to ResponseBase.
     */
    public ResponseTagGroup(String errorMessage) {
        super(999, errorMessage);
    }

    @SerializedName("count")
    private String count;

    /**
     * Starts empty in constructor-built instances; the getter returns the stored list itself, not
     * a copy.
     */
    @SerializedName("taggrouptitlelist")
    private ArrayList<Taggrouptitlelist> taggrouptitlelist = new ArrayList<Taggrouptitlelist>();

    public String getCount() {
        return count;
    }

    public ArrayList<Taggrouptitlelist> getTaggrouptitlelist() {
        return taggrouptitlelist;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTaggrouptitlelist(ArrayList<Taggrouptitlelist> taggrouptitlelist) {
        this.taggrouptitlelist = taggrouptitlelist;
    }

    /**
     * A titled group of subgroups; its count is kept as the string received.
     */
    public class Taggrouptitlelist {

        @SerializedName("title")
        private String title;
        @SerializedName("count")
        private String count;
        @SerializedName("tagsearch")
        private String tagsearch;
        @SerializedName("tagsubgrouplist")
        private ArrayList<Tagsubgrouplist> tagsubgrouplist = new ArrayList<Tagsubgrouplist>();

        public String getCount() {
            return count;
        }

        public ArrayList<Tagsubgrouplist> getTagsubgrouplist() {
            return tagsubgrouplist;
        }

        public String getTitle() {
            return title;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setTagsubgrouplist(ArrayList<Tagsubgrouplist> tagsubgrouplist) {
            this.tagsubgrouplist = tagsubgrouplist;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public class Tagsubgrouplist {

        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("count")
        private String count;
        @Expose
        @SerializedName("iconimage")
        private String iconimage;
        /**
         * getList exposes this as a List, while setList requires an ArrayList.
         */
        @Expose
        @SerializedName("list")
        private ArrayList<ResponseTagItem> list = new ArrayList<ResponseTagItem>();

        /**
         * @return The title
         */
        public String getTitle() {
            return title;
        }

        /**
         * @param title The title
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * @return The count
         */
        public String getCount() {
            return count;
        }

        /**
         * @param count The count
         */
        public void setCount(String count) {
            this.count = count;
        }

        /**
         * @return The iconimage
         */
        public String getIconimage() {
            return iconimage;
        }

        /**
         * @param iconimage The iconimage
         */
        public void setIconimage(String iconimage) {
            this.iconimage = iconimage;
        }

        /**
         * @return The list
         */
        public List<ResponseTagItem> getList() {
            return list;
        }

        /**
         * @param list The list
         */
        public void setList(ArrayList<ResponseTagItem> list) {
            this.list = list;
        }

        /**
         * An entry of selected matches item when three things hold. Its text, with every "#"
         * removed, equals item.text ignoring case. Its value and taggroup also equal item's
         * ignoring case. Only the selected side is stripped, so "#Drama" matches "drama", but
         * "Drama" does not match "#drama". A null text, value or taggroup on the selected side
         * throws NullPointerException, while a null on item's side just fails the match. The scan
         * stops at the first match.
         */
        private boolean isContains(ArrayList<ResponseTagItem> selected, ResponseTagItem item) {
            for (int i = 0; i < selected.size(); i++) {
                ResponseTagItem st = selected.get(i);
                if (st.text.replace("#", "").equalsIgnoreCase(item.text) && st.value.equalsIgnoreCase(item.value) && st.taggroup.equalsIgnoreCase(item.taggroup)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Builds one entry per item in list order from the raw text, so an empty list gives an
         * empty array.
         */
        public String[] getItemTexts() {
            String[] texts = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                texts[i] = list.get(i).text;
            }

            return texts;
        }

        /**
         * Collects, in ascending order, the index of every item that matches any entry of selected
         * through isContains. An empty selection yields an empty result. Example: items [A, B, C]
         * with B and C selected gives [1, 2]. The work grows with list size times selection size.
         */
        public ArrayList<Integer> getSelectedItemIdx(ArrayList<ResponseTagItem> selected) {
            ArrayList<Integer> items = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {

                if (isContains(selected, list.get(i))) {
                    items.add(i);
                }
            }

            return items;
        }
    }
}
