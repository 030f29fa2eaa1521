/*
 * Holds a reply with an ip string, two flag strings and a secure token, read through getters and
 * setters, with result code and message passed to ResponseBase.
 */
package kr.co.garmelix.pooqV2.data.model;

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

    public ResponseIP (int resultCode, String resultMessage) {
        super(resultCode, resultMessage);
    }

    /**
     * Uses the fixed result code 999 when only a message is given.
     */
    public ResponseIP(String resultmessage) {
        super(999, resultmessage);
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
     * Leaves the secure token out, and prints the three other fields with no separator between
     * them.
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
