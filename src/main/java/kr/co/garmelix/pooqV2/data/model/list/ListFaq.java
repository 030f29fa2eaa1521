/*
 * Gson target for one FAQ row; being Serializable, it can be put whole into a Bundle or Intent
 * extra.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListFaq implements Serializable
{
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
