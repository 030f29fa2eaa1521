/*
 * Gson-mapped response holding a Whitelist of four string lists, two deployment values kept as
 * strings, a network debug value and a value read from the key data. All fields are public and are
 * read directly.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseWhitelist extends ResponseBase {

    @Expose
    @SerializedName("whitelist")
    public Whitelist whitelist;
    @Expose
    @SerializedName("exodeployforce")
    public String exodeployforce;
    @Expose
    @SerializedName("exodeployrate")
    public String exodeployrate;
    @Expose
    @SerializedName("networkdebugpw")
    public String networkDebugPw;
    /**
     * The field is named date but reads the JSON key data.
     */
    @Expose
    @SerializedName("data")
    public String date;

    /**
     * Inner, non-static class, so each instance is tied to an enclosing ResponseWhitelist. Each
     * list starts empty rather than null.
     */
    public class Whitelist {
        @Expose
        @SerializedName("tls")
        public ArrayList<String> tlsArr = new ArrayList<>();
        @Expose
        @SerializedName("vr")
        public ArrayList<String> vrArr = new ArrayList<>();
        @Expose
        @SerializedName("uwv")
        public ArrayList<String> uwvArr = new ArrayList<>();
        @Expose
        @SerializedName("multiview")
        public ArrayList<String> multiviewArr = new ArrayList<>();
    }

    public ResponseWhitelist(int resultcode, String resultmessage) {
        super(resultcode, resultmessage);
    }

    public ResponseWhitelist(String msg) {
        super(999, msg);
    }

}
