/*
 * Holds one page of section descriptors from the server, each a ResponseMultiSectionsItem, with
 * page and item counts as ints filled by Gson.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseMultiSections extends ResponseBase {


    /**
     * Message-only response with the code fixed at 999.
     */
    public ResponseMultiSections(String msg) {
        super(999, msg);
    }


    public ResponseMultiSections(int code, String msg) {
        super(code, msg);
    }

    @SerializedName("pagecount")
    private int pagecount;


    @SerializedName("count")
    private int count;


    /**
     * Empty by default for constructor-built responses, so a loop over getList sees no sections
     * rather than null.
     */
    @SerializedName("list")
    private ArrayList<ResponseMultiSectionsItem> list = new ArrayList<ResponseMultiSectionsItem>();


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
