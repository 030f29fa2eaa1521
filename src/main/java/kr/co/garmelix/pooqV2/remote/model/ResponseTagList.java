/*
 * Decodes a flat list of tags under "taggrouplist" and offers it in two forms. The first is
 * display strings prefixed with "#". The second is ResponseTagItem objects that other tag code
 * compares against. Error responses built here use status 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTagList extends ResponseBase {

    public ResponseTagList(int status, String errorMessage) {
        super(status, errorMessage);
    }

    public ResponseTagList(String errorMessage) {
        super(999, errorMessage);
    }

    @SerializedName("count")
    private int count;

    @SerializedName("taggrouplist")
    private ArrayList<TagGroupList> tagGroupList = new ArrayList<TagGroupList>();

    public int getCount() {
        return count;
    }

    public ArrayList<TagGroupList> getTagGroupList() {
        return tagGroupList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTagGroupList(ArrayList<TagGroupList> tagGroupList) {
        this.tagGroupList = tagGroupList;
    }

    /**
     * Its fields are private with no accessors; the outer class reads text and value directly,
     * which Java allows for nested classes.
     */
    public class TagGroupList {

        @SerializedName("text")
        private String text;

        @SerializedName("selected")
        private String selected;

        @SerializedName("value")
        private String value;

        @SerializedName("taggroup")
        private String taggroup;
    }

    public String[] getItemTexts() {
        String[] texts = new String[tagGroupList.size()];

        for (int i = 0; i < tagGroupList.size(); i++) {
            // Example: text "news" becomes "#news"; a null text becomes "#null".
            texts[i] = "#" + tagGroupList.get(i).text;
        }

        return texts;
    }

    public ArrayList<ResponseTagItem> getTagItemList() {
        ArrayList<ResponseTagItem> list = new ArrayList<>();

        for (int i = 0; i < tagGroupList.size(); i++) {
            TagGroupList tag = tagGroupList.get(i);
            // The tag's value fills both value and code, and taggroup is always set to "tag"
            // whatever was decoded. The text is stored without a "#" prefix.
            list.add(new ResponseTagItem(tag.text, tag.value, tag.value, "tag"));
        }

        return list;
    }
}
