/*
 * Notice list entry whose four strings Gson fills from the annotated keys; it is Serializable with
 * serialVersionUID fixed at 1, the same shape as the FAQ entry.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListNotice implements Serializable{

    private static final long serialVersionUID = 1L;

    @SerializedName("noticeid")
    public String noticeid;

    @SerializedName("noticetypetext")
    public String noticetypetext;

    @SerializedName("noticetitle")
    public String noticetitle;

    @SerializedName("regdate")
    public String regdate;
}
