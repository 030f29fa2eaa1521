/*
 * Gson-mapped response holding title and top-list counts as strings, a title image, and two lists
 * of ResponseTitle and ResponseTopList.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseZzim extends ResponseBase {

    @SerializedName("top_list_count")
    public String toplistCount;

    @SerializedName("title_count")
    public String titleCount;

    @SerializedName("title_img")
    public String titleImg;

    /**
     * Both lists start empty. The getters return these same list objects, so changes made through
     * them change this response, and the setters replace the references outright.
     */
    @SerializedName("title")
    private ArrayList<ResponseTitle> title = new ArrayList<>();

    @SerializedName("top_list")
    private ArrayList<ResponseTopList> topList = new ArrayList<>();

    /**
     * The only constructor; it passes the fixed code 999 with the message.
     */
    public ResponseZzim(String msg) {
        super(999, msg);
    }

    public ArrayList<ResponseTitle> getTitle() {
        return title;
    }

    public ArrayList<ResponseTopList> getTopList() {
        return topList;
    }

    public void setTitle(ArrayList<ResponseTitle> title) {
        this.title = title;
    }

    public void setTopList(ArrayList<ResponseTopList> topList) {
        this.topList = topList;
    }
}
