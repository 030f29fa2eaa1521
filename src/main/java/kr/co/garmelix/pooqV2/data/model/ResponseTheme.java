/*
 * Holds a Gson-mapped theme page response: integer page count and row count, plus a list of
 * ResponseTemplate card containers. getEffectiveList narrows that list to the templates that still
 * have content to show. The one-argument constructor fixes the code at 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 컨테이너09(카드) UI의 주소값 모델
 */
public class ResponseTheme extends ResponseBase {

    public ResponseTheme(int code, String msg) {
        super(code, msg);
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<ResponseTemplate> getList() {
        return list;
    }

    public void setList(ArrayList<ResponseTemplate> list) {
        this.list = list;
    }

    /**
     * 총페이지 수
     */
    @SerializedName("pagecount")
    private int pagecount;

    /**
     * 데이터행 수
     */
    @SerializedName("count")
    private int count;

    /**
     * 페이지 리스트 - 컨테이너09 정보들  ( ResponseTemplate )
     */
    @SerializedName("list")
    private ArrayList<ResponseTemplate> list = new ArrayList<>();

    /**
     * Returns a new list, in the original order, keeping only templates whose own getEffectiveList
     * is non-empty, that is, at least one top entry has a non-empty bottom list. E.g. three
     * templates where the second has only empty bottom lists give two. A null list gives an empty
     * result, and the held list is not changed.
     */
    public ArrayList<ResponseTemplate> getEffectiveList() {
        ArrayList<ResponseTemplate> effectiveList = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ResponseTemplate responseTemplate = list.get(i);
                if (responseTemplate.getEffectiveList().size() > 0) {
                    effectiveList.add(responseTemplate);
                }
            }
        }
        return effectiveList;
    }

    public ResponseTheme(String msg) {
        super(999, msg);
    }
}
