/*
 * Holds the popular-keyword response: a count and a list of Item pairs, each pairing a search
 * keyword with its display text.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

//인기어 조회 api 리턴 response
public class ResponseSearchPopular extends ResponseBase {

    /**
     * Static nested class with a public two-argument constructor, so entries can be created
     * without an outer response instance.
     */
    public static class Item {

        @SerializedName("searchkeyword")
        public String searchkeyword;

        @SerializedName("displaykeywords")
        public String displaykeywords;

        public Item(String searchkeyword, String displaykeywords) {
            this.searchkeyword = searchkeyword;
            this.displaykeywords = displaykeywords;
        }
    }

    @SerializedName("count")
    private int count;

    /**
     * Has no initializer, so getList returns null when the JSON has no list and setList has not
     * been called.
     */
    @SerializedName("list")
    private ArrayList<Item> list;

    public ResponseSearchPopular(String message) {
        super(999, message);
    }

    public ResponseSearchPopular(int resultCode, String message) {
        super(resultCode, message);
    }

    public int getCount() {

        return count;
    }

    public ArrayList<Item> getList() {

        return list;
    }

    public void setCount(int count) {

        this.count = count;
    }

    public void setList(ArrayList<Item> list) {

        this.list = list;
    }
}
