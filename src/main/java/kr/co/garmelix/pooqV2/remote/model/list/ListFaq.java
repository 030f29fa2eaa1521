/*
 * FAQ list entry whose four strings Gson fills from the annotated keys; it implements Serializable
 * with a fixed serialVersionUID.
 */
package kr.co.garmelix.pooqV2.remote.model.list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListFaq implements Serializable{
    private static final long serialVersionUID = 1L;
    @SerializedName("faqid")
    public String faqid;
    @SerializedName("faqtypetext")
    public String faqtypetext;
    @SerializedName("faqtitle")
    public String faqtitle;
    @SerializedName("regdate")
    public String regdate;
}
