/*
 * Holds a Gson-mapped tag group response nested three levels deep. The response holds
 * Taggrouptitlelist groups, each group holds Tagsubgrouplist subgroups, and each subgroup holds
 * ResponseTagItem entries. A subgroup turns its items into display strings with getItemTexts. It
 * finds which items are already selected with getSelectedItemIdx, which tests each item against a
 * selection through isContains on text, value and taggroup. The one-argument constructor fixes the
 * code at 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseTagGroup extends ResponseBase {

    public ResponseTagGroup(int code, String msg) {
        super(code, msg);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the held group list, not a copy; it starts empty when built through a constructor.
     */
    public ArrayList<Taggrouptitlelist> getTaggrouptitlelist() {
        return taggrouptitlelist;
    }

    public void setTaggrouptitlelist(ArrayList<Taggrouptitlelist> taggrouptitlelist) {
        this.taggrouptitlelist = taggrouptitlelist;
    }

    @SerializedName("count")
    private String count;

    @SerializedName("taggrouptitlelist")
    private ArrayList<Taggrouptitlelist> taggrouptitlelist = new ArrayList<>();

    /**
     * 태그 그룹
     */
    public class Taggrouptitlelist {

        /**
         * 그룹 카운드
         */
        @SerializedName("count")
        private String count;

        /**
         * 그룹 이미지 (http://~)
         */
        @SerializedName("tagsearch")
        private String tagsearch;

        /**
         * 그룹 타이틀 (ex. 진행자)
         */
        @SerializedName("title")
        private String title;

        /**
         * 서브 태그 그룹 (하이레벨 태그 리스트)
         */
        @SerializedName("tagsubgrouplist")
        private ArrayList<Tagsubgrouplist> tagsubgrouplist = new ArrayList<>();

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Returns the live subgroup list of this group.
         */
        public ArrayList<Tagsubgrouplist> getTagsubgrouplist() {
            return tagsubgrouplist;
        }

        public void setTagsubgrouplist(ArrayList<Tagsubgrouplist> tagsubgrouplist) {
            this.tagsubgrouplist = tagsubgrouplist;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 태그 리스트
     */
    public class Tagsubgrouplist {

        /**
         * 리스트 카운트
         */
        @Expose
        @SerializedName("count")
        private String count;

        /**
         * 아이콘 이미지 (ex. 태그 - 진행자 이미지 아이콘 URL)
         */
        @Expose
        @SerializedName("iconimage")
        private String iconimage;

        /**
         * 타이틀 (ex. 진행자)
         */
        @Expose
        @SerializedName("title")
        private String title;

        /**
         * Expose only takes effect for a Gson instance built with
         * excludeFieldsWithoutExposeAnnotation; with a default Gson the SerializedName name alone
         * maps the field.
         */
        @Expose
        @SerializedName("list")
        private ArrayList<ResponseTagItem> list = new ArrayList<>();

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getIconimage() {
            return iconimage;
        }

        public void setIconimage(String iconimage) {
            this.iconimage = iconimage;
        }

        /**
         * Returns the ArrayList typed as List; it is the same object that getItemTexts and
         * getSelectedItemIdx read.
         */
        public List<ResponseTagItem> getList() {
            return list;
        }

        public void setList(ArrayList<ResponseTagItem> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /*
         * 태그 아이템의 문자값 리턴
         * */
        public String[] getItemTexts() {
            // Makes one slot per item in list order; an item with null text leaves null in its
            // slot, and an empty list gives an empty array. E.g. items "news" and "sports" give
            // ["news", "sports"].
            String[] itemtexts = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                itemtexts[i] = list.get(i).text;
            }
            return itemtexts;
        }

        /*
         * 선택된 태그 아이템 리턴
         * */
        public ArrayList<Integer> getSelectedItemIdx(ArrayList<ResponseTagItem> selectTagList) {
            // Scans list in order, so indices come out ascending and each appears at most once
            // even if the selection repeats a tag. E.g. list [a, b, c] with selection [c, a] gives
            // [0, 2]; an empty selection gives an empty result.
            ArrayList<Integer> checkedItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ResponseTagItem tagItem = list.get(i);
                if (isContains(selectTagList, tagItem)) {
                    checkedItems.add(i);
                }
            }
            return checkedItems;
        }

        /*
         * 선택 태그 리스트에 포함되어 있는지 여부
         * */
        private boolean isContains(ArrayList<ResponseTagItem> selectTagList, ResponseTagItem item) {
            // Returns on the first match. All three comparisons ignore case, and every '#' is
            // removed from the selected text only, so a selected "#News" matches an item with text
            // "news". Each selected entry needs non-null text, value and taggroup because methods
            // are called on them, while a null field on the item simply fails to match.
            for (int j = 0; j < selectTagList.size(); j++) {
                ResponseTagItem selectedTagItem = selectTagList.get(j);
                if (selectedTagItem.text.replace("#", "").equalsIgnoreCase(item.text) &&
                        selectedTagItem.value.equalsIgnoreCase(item.value) &&
                        selectedTagItem.taggroup.equalsIgnoreCase(item.taggroup)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Fixes the result code at 999 and keeps only the message.
     */
    public ResponseTagGroup(String msg) {
        super(999, msg);
    }
}
