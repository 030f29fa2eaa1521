/*
 * Server reply to receipt verification, with Gson-filled fields that only this class can change.
 * The three fields without SerializedName are matched by Gson on their field names, and
 * onVerifyResponse overwrites them from the sent receipt.
 */
package kr.co.garmelix.pooqV2.presentation.payment.google

import com.google.gson.annotations.SerializedName
import kr.co.garmelix.pooqV2.data.model.ResponseBase

class ResponseBillingEntity(code: Int, msg: String?) : ResponseBase(code, msg) {

    @SerializedName("productname")
    var productName: String? = null
        private set

    @SerializedName("productdescription")
    var productDescription: String? = null
        private set

    @SerializedName("startdate")
    var startdate: String? = null
        private set

    @SerializedName("enddate")
    var enddate: String? = null
        private set

    @SerializedName("nextautopaymentymd")
    var nextAutoPaymentYmd: String? = null
        private set

    var purchaseId: String? = null
    var packageType: String? = null
    var purchaseToken: String? = null

    /**
     * Used in debug logging; purchaseId and packageType are labelled productId and productType.
     */
    override fun toString(): String {
        return "ResponseBillingEntity($resultCode / $resultMessage / $resultOptional / productname='$productName', startdate='$startdate', enddate='$enddate', nextautopaymentymd='$nextAutoPaymentYmd', productId='$purchaseId', 'productType='$packageType', purchaseToken='$purchaseToken')"
    }
}
