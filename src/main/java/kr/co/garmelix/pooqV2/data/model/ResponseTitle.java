/*
 * Serializable holder for one title entry: its color, icon, rank and text, each read from the JSON
 * key of the same name.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseTitle implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("color")
    public String color;

    @SerializedName("icon")
    public String icon;

    @SerializedName("rank")
    public String rank;

    @SerializedName("text")
    public String text;

}
