/*
 * Gson target for one notice row. Being Serializable, it can be put whole into a Bundle or Intent
 * extra; regdate stays an unparsed string.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListNotice implements Serializable
{
    private static final long serialVersionUID = 1L;

    @SerializedName("noticeid")
    public String noticeid;

    @SerializedName("noticetitle")
    public String noticetitle;

    @SerializedName("regdate")
    public String regdate;

    @SerializedName("noticetypetext")
    public String noticetypetext;
}
