/*
 * Holds a Gson-mapped tag list response: an integer count and a list of TagGroupList entries with
 * private text, value, selected flag and tag group. getItemTexts turns the entries into
 * "#"-prefixed labels, and getTagItemList turns them into ResponseTagItem objects. The
 * one-argument constructor fixes the code at 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTagList extends ResponseBase {

    public ResponseTagList(int code, String msg) {
        super(code, msg);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<TagGroupList> getTagGroupList() {
        return tagGroupList;
    }

    public void setTagGroupList(ArrayList<TagGroupList> list) {
        this.tagGroupList = list;
    }

    @SerializedName("count")
    private int count;

    @SerializedName("taggrouplist")
    private ArrayList<TagGroupList> tagGroupList = new ArrayList<>();

    /**
     * Inner class with private fields; the outer methods read text and value directly, which Java
     * allows inside the same top-level class.
     */
    public class TagGroupList {

        /**
         * 태그 문자값
         */
        @SerializedName("text")
        private String text;

        /**
         * 태그 밸류값
         */
        @SerializedName("value")
        private String value;

        /**
         * 현재 뉴스 컨턴츠가 갖고있는 태그 유무 (0: 없는 태그, 1: 해당 뉴스가 가지고 있는 태그)
         */
        @SerializedName("selected")
        private String selected;

        @SerializedName("taggroup")
        private String taggroup;
    }

    /*
     * 태그 아이템의 문자값 리턴
     * */
    public String[] getItemTexts() {
        // Prefixes each text with "#" in list order, e.g. "news" becomes "#news"; a null text
        // becomes "#null" through string concatenation.
        String[] itemtexts = new String[tagGroupList.size()];
        for (int i = 0; i < tagGroupList.size(); i++) {
            TagGroupList item = tagGroupList.get(i);
            itemtexts[i] = "#" + item.text;
        }
        return itemtexts;
    }

    /*
     * 태그 아이템 리스트 리턴
     * */
    public ArrayList<ResponseTagItem> getTagItemList() {
        // Builds a new list on each call; every entry's text and value go into a new
        // ResponseTagItem whose taggroup is the fixed string "tag", and selected is not carried
        // over.
        ArrayList<ResponseTagItem> list = new ArrayList<>();
        for (int i = 0; i < tagGroupList.size(); i++) {
            TagGroupList tagitem = tagGroupList.get(i);
            list.add(new ResponseTagItem(tagitem.text, tagitem.value, tagitem.value, "tag"));
        }
        return list;
    }

    /**
     * Fixes the result code at 999 and keeps only the message.
     */
    public ResponseTagList(String msg) {
        super(999, msg);
    }
}
