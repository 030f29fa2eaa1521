/*
 * Holds a coin balance summary from the server: total, charged and bonus amounts as strings, each
 * with a getter and setter.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponseMyCoinSummary extends ResponseBase{

    /**
     * Message-only response with the code fixed at 999; the other constructor takes the code from
     * the caller.
     */
    public ResponseMyCoinSummary(String msg) {
        super(999, msg);
    }

    public ResponseMyCoinSummary(int code, String msg) {
        super(code, msg);
    }

    /**
     * Each amount defaults to "0", so a constructor-built response such as an error shows zero
     * coins instead of null. The values stay strings and must be parsed for arithmetic, and
     * nothing here checks that totalcoin equals chargedcoin plus bonuscoin.
     */
    @SerializedName("totalcoin")
    private String totalcoin = "0";

    @SerializedName("chargedcoin")
    private String chargedcoin = "0";

    @SerializedName("bonuscoin")
    private String bonuscoin = "0";

    public String getBonuscoin() {
        return bonuscoin;
    }

    public String getChargedcoin() {
        return chargedcoin;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public void setBonuscoin(String bonuscoin) {
        this.bonuscoin = bonuscoin;
    }

    public void setChargedcoin(String chargedcoin) {
        this.chargedcoin = chargedcoin;
    }

    public void setTotalcoin(String totalcoin) {
        this.totalcoin = totalcoin;
    }
}
