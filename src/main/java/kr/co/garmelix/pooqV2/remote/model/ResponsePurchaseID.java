/*
 * Response giving a product type as a code and a display name, on top of ResponseBase's code and
 * description.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponsePurchaseID extends ResponseBase {

    @SerializedName("producttype")
    public String productType;
    @SerializedName("producttypename")
    public String producttypeName;

    public ResponsePurchaseID(int code, String desc) {
        super(code, desc);
    }

    public ResponsePurchaseID(String desc) {
        // Uses the fixed code 999, and both fields stay null.
        super(999, desc);
    }
}
