/*
 * Gson-decoded response holding an ip string, the iskr and isjaws values as strings, and a
 * securetoken, read and written through plain getters and setters on top of ResponseBase.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponseIP extends ResponseBase {
    @SerializedName("ip")
    private String ip;

    @SerializedName("iskr")
    private String iskr;

    @SerializedName("isjaws")
    private String isjaws;

    @SerializedName("securetoken")
    private String securetoken;

    public ResponseIP(int code, String message) {
        super(code, message);
    }

    /**
     * Message-only constructor with the code fixed at 999; all four fields stay null.
     */
    public ResponseIP(String message) {
        super(999, message);
    }

    public String getIp() {
        return ip;
    }

    public String getIsjaws() {
        return isjaws;
    }

    public String getIskr() {
        return iskr;
    }

    public String getSecuretoken() {
        return securetoken;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsjaws(String isjaws) {
        this.isjaws = isjaws;
    }

    public void setIskr(String iskr) {
        this.iskr = iskr;
    }

    public void setSecuretoken(String securetoken) {
        this.securetoken = securetoken;
    }

    /**
     * Prints ip, iskr and isjaws but leaves out securetoken, so the token does not appear wherever
     * this string is logged.
     */
    @Override
    public String toString() {
        return "ResponseIP{" +
                "ip='" + ip + '\'' +
                "iskr='" + iskr + '\'' +
                "isjaws='" + isjaws + '\'' +
                '}';
    }
}
