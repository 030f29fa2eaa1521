/*
 * Response giving a purchase's product type code and display name as strings, read from
 * producttype and producttypename.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponsePurchaseID extends ResponseBase {

    @SerializedName("producttype")
    public String productType;

    @SerializedName("producttypename")
    public String producttypeName;

    public ResponsePurchaseID(String msg) {
        super(999, msg);
    }

    public ResponsePurchaseID(int code, String msg) {
        super(code, msg);
    }
}
