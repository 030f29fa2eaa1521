/*
 * Carries a home shopping reply: three string fields mapped from JSON keys, plus content type and
 * id that start empty and have no annotation, so Gson matches them by field name.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseHomeShopping extends ResponseBase implements Serializable {
    @SerializedName("assistantnumber")
    public String assistantNumber;
    @SerializedName("ordernumber")
    public String orderNumber;
    @SerializedName("orderurl")
    public String orderUrl;

    public String contentType = "";
    public String contentId = "";

    public ResponseHomeShopping(String resultmessage) {
        super(999, resultmessage);
    }

    public ResponseHomeShopping(int resultcode, String resultmessage) {
        super(resultcode, resultmessage);
    }
}
