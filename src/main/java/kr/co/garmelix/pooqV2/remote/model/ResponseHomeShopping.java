/*
 * Adds three strings to ResponseBase: an assistant number, an order number and an order URL. Gson
 * fills each one from its lowercase JSON key.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseHomeShopping extends ResponseBase implements Serializable {
    @SerializedName("assistantnumber")
    public String assistantNumber;

    @SerializedName("ordernumber")
    public String orderNumber;

    @SerializedName("orderurl")
    public String orderUrl;

    /**
     * Message-only form; the code passed to ResponseBase is fixed at 999.
     */
    public ResponseHomeShopping(String message) {
        super(999, message);
    }

    public ResponseHomeShopping(int code, String message) {
        super(code, message);
    }
}
