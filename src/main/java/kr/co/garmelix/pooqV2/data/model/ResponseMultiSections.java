/*
 * Holds a page of sections parsed by Gson: a count and a page count as ints, and a list of
 * ResponseMultiSectionsItem entries, each describing one section.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseMultiSections extends ResponseBase {

    @SerializedName("count")
    private int count;
    @SerializedName("pagecount")
    private int pagecount;
    /**
     * Either constructor leaves this as an empty list, so a response built from just a message
     * gets code 999 and iterates as zero sections.
     */
    @SerializedName("list")
    private ArrayList<ResponseMultiSectionsItem> list = new ArrayList<>();

    public ResponseMultiSections(int code, String message) {
        super(code, message);
    }

    public ResponseMultiSections(String message) {
        super(999, message);
    }

    public int getCount() {
        return count;
    }

    public ArrayList<ResponseMultiSectionsItem> getList() {
        return list;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<ResponseMultiSectionsItem> list) {
        this.list = list;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }


}
