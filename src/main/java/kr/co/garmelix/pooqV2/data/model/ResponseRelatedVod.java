/*
 * Holds a related-VOD response: Gson fills the string counts and a list of ListVod items, while
 * the status code and message go to ResponseBase through one of the two constructors.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import kr.co.garmelix.pooqV2.data.model.list.ListVod;

/**
 * 추천 VOD 정보 응답 클래스
 * */
public class ResponseRelatedVod extends ResponseBase implements Serializable {
    @SerializedName("count")
    public String count;
    @SerializedName("pagecount")
    public String pagecount;
    @SerializedName("list")
    public ArrayList<ListVod> list = new ArrayList<ListVod>();

    public ResponseRelatedVod(int code, String message) {
        super(code, message);
    }

    /**
     * The message-only form passes the fixed code 999 to ResponseBase.
     */
    public ResponseRelatedVod(String message) {
        super(999, message);
    }
}
