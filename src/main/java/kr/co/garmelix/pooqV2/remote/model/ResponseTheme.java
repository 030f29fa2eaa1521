/*
 * A paged list of templates, with count and page count decoded as ints. getEffectiveList keeps
 * only templates that still have at least one section with bottom items after ResponseTemplate's
 * own filtering, so empty content is removed at two levels. Error responses built here use status
 * 999.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTheme extends ResponseBase {

    public ResponseTheme(int status, String errorMessage) {
        super(status, errorMessage);
    }

    /**
     * Error shortcut: passes status 999 with the message to ResponseBase.
     */
    public ResponseTheme(String errorMessage) {
        super(999, errorMessage);
    }

    @SerializedName("count")
    private int count;

    @SerializedName("list")
    private ArrayList<ResponseTemplate> list = new ArrayList<ResponseTemplate>();

    @SerializedName("pagecount")
    private int pagecount;

    public int getCount() {
        return count;
    }

    public ArrayList<ResponseTemplate> getList() {
        return list;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<ResponseTemplate> list) {
        this.list = list;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public ArrayList<ResponseTemplate> getEffectiveList() {
        ArrayList<ResponseTemplate> fList = new ArrayList<>();
        if (list == null)
            return fList;


        // Keeps order. Example: templates whose sections hold [0, 0] and [2] bottom items keep
        // only the second. A null list yields an empty result.
        for(int i=0; i<list.size(); i++){
            ResponseTemplate template = list.get(i);
            ArrayList<ResponseTopList> tList = template.getEffectiveList();
            if(tList.size() > 0){
                fList.add(template);
            }
        }

        return fList;
    }
}
