/*
 * Holds a coin summary parsed by Gson, giving total, charged and bonus amounts, each as a string.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseMyCoinSummary extends ResponseBase {

    /**
     * Starts as "0", as do the other two amounts, whenever the object is built through either
     * constructor, so a summary made from just a message reads zero coins. The values stay
     * strings, and nothing checks that total equals charged plus bonus.
     */
    @SerializedName("totalcoin")
    private String totalcoin = "0";

    @SerializedName("chargedcoin")
    private String chargedcoin = "0";

    @SerializedName("bonuscoin")
    private String bonuscoin = "0";

    public ResponseMyCoinSummary(int code, String message) {
        super(code, message);
    }

    public ResponseMyCoinSummary(String message) {
        super(999, message);
    }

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
