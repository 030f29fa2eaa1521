package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 태그 목록 (출연, 감독, 장르 태그 등): 각 항목은 문자값과 밸류값.
 */
public class ResponseListTagValue implements Serializable {
    @SerializedName("count")
    public String count;
    @SerializedName("list")
    public ArrayList<ResponseTagItem> list = new ArrayList<>();

    /**
     * 항목의 문자값을 목록 순서대로.
     */
    public ArrayList<String> getTextList() {
        ArrayList<String> texts = new ArrayList<>();
        for (ResponseTagItem item : list) {
            texts.add(item.text);
        }
        return texts;
    }
}
