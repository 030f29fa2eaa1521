/*
 * A single title entry of text, icon, colour and rank strings decoded from JSON; it is
 * Serializable with a fixed serialVersionUID so a ResponseTemplate holding these lists can be
 * serialized.
 */
package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseTitle implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("text")
    public String text;

    @SerializedName("icon")
    public String icon;

    @SerializedName("color")
    public String color;

    @SerializedName("rank")
    public String rank;

}
