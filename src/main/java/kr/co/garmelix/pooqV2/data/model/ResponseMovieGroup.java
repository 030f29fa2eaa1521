package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;


/**
 * 같은 영화 묶음 (예: 더빙판과 자막판): 각 항목은 문자값과 영화 id.
 */
public class ResponseMovieGroup implements Serializable {
    @SerializedName("count")
    public String count;
    @SerializedName("list")
    public ArrayList<ResponseTextItem> list = new ArrayList<>();
}
