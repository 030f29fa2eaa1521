package kr.co.garmelix.pooqV2.remote.model;

import com.google.gson.u.c;

import java.io.Serializable;

public class ResponseTitle implements Serializable {

    private static final long serialVersionUID = 1L;

    @c("text")
    public String text;

    @c("icon")
    public String icon;

    @c("color")
    public String color;

    /**
     * Kept as a string, not parsed to a number.
     */
    @c("rank")
    public String rank;

}
