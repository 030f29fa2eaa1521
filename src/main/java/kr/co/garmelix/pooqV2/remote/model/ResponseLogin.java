/*
 * Holds the result of a login call as decoded by Gson: credential, uno, type, profile details, the
 * needselectprofile and needchangepassword values and movieuicode. All of them are strings,
 * carried on top of ResponseBase.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseLogin extends ResponseBase {


    public ResponseLogin(int code, String message) {
        super(code, message);
    }

    /**
     * Also hands a securetoken to ResponseBase; the login fields below stay null in this form.
     */
    public ResponseLogin(int code, String message, String securetoken) {
        super(code, message, securetoken);
    }



    public ResponseLogin(String message) {
        super(999, message);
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

    @SerializedName("needselectprofile")

    public String needselectprofile;

    @SerializedName("needchangepassword")

    public String needchangepassword;

    @Expose
    @SerializedName("movieuicode")

    public String movieuicode;


    /**
     * Prints the nine login fields in declaration order; movieuicode is left out.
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
