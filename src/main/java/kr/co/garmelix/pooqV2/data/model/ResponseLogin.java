/*
 * Holds a login reply: credential, uno, type and profile details as strings, on top of the result
 * code and message passed to ResponseBase.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseLogin extends ResponseBase {

    public ResponseLogin(int resultcode, String resultmessage) {
        super(resultcode, resultmessage);
    }

    /**
     * Also passes a request type to a three-argument ResponseBase constructor.
     */
    public ResponseLogin(int resultcode, String resultmessage, String requestType) {
        super(resultcode, resultmessage,  requestType);
    }

    /**
     * Fixes the result code at 999 when only a message is given.
     */
    public ResponseLogin(String resultmessage) {
        super(999, resultmessage);
    }

    @SerializedName("credential")
    public String credential;
    @SerializedName("uno")
    public String uno;
    @SerializedName("type")
    public String type;
    @SerializedName("profile")
    public String profile;
    @SerializedName("joindate")
    public String joindate;
    @SerializedName("profilename")
    public String profilename;
    @SerializedName("profilecount")
    public String profilecount;
    /**
     * Flag strings passed through as received; nothing here checks their values.
     */
    @SerializedName("needselectprofile")
    public String needselectprofile;
    @SerializedName("needchangepassword")
    public String needchangepassword;

    @Expose
    @SerializedName("movieuicode")
    public String movieuicode;

    /**
     * Lists every field but movieuicode, including the credential value.
     */
    @Override
    public String toString() {
        return "ResponseLogin{" +
                "credential='" + credential + '\'' +
                ", uno='" + uno + '\'' +
                ", type='" + type + '\'' +
                ", profile='" + profile + '\'' +
                ", joindate='" + joindate + '\'' +
                ", profilename='" + profilename + '\'' +
                ", profilecount='" + profilecount + '\'' +
                ", needselectprofile='" + needselectprofile + '\'' +
                ", needchangepassword='" + needchangepassword + '\'' +
                '}';
    }
}
