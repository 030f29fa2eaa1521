/*
 * Holds the popular search keyword response: Gson fills count and a list of Item pairs, each
 * pairing a search keyword with its display text.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

//검색 키워드 조회
public class ResponseSearchPopular extends ResponseBase{

    @SerializedName("count")	private int count;



    @SerializedName("list")		private ArrayList<Item> list;

    public ResponseSearchPopular(int code, String message) {
        super(code, message);
    }

    public ResponseSearchPopular(String message) {
        super(999, message);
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

    /**
     * Static nested class with a two-argument constructor, so items can be built directly without
     * an enclosing response, for example to fill setList by hand.
     */
    public static class Item{

        @SerializedName("searchkeyword")		public String searchkeyword;
        @SerializedName("displaykeywords")		public String displaykeywords;

        public Item(String searchkeyword, String displaykeywords) {
            this.searchkeyword = searchkeyword;
            this.displaykeywords = displaykeywords;
        }
    }
}
