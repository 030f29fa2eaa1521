/*
 * Holds a whitelist reply: Gson reads the top-level keys into public fields and the nested
 * whitelist object into four string lists.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseWhitelist extends ResponseBase {

    public ResponseWhitelist(int response_code, String response_status) {
        super(response_code, response_status);
    }

    public ResponseWhitelist(String response_status) {
        super(999, response_status);
    }

    /**
     * The Java field is named date but is filled from the JSON key data, so search for the key,
     * not the field name, when tracing it.
     */
    @Expose
    @SerializedName("data")
    public String date;
    @Expose
    @SerializedName("whitelist")
    public Whitelist whitelist;
    @Expose
    @SerializedName("networkdebugpw")
    public String networkDebugPw;
    @Expose
    @SerializedName("exodeployrate")
    public String exodeployrate;
    @Expose
    @SerializedName("exodeployforce")
    public String exodeployforce;

    /**
     * Each list starts empty on a Whitelist built with new, so a check such as tlsArr.contains(x)
     * simply returns false when nothing was added.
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
}
