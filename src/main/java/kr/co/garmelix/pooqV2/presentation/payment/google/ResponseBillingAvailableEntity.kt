/*
 * Server reply to the billing availability check; onBillingAvailable treats a non-empty
 * topuppgtempid as required to proceed.
 */
package kr.co.garmelix.pooqV2.presentation.payment.google

import com.google.gson.annotations.SerializedName
import kr.co.garmelix.pooqV2.data.model.ResponseBase

class ResponseBillingAvailableEntity(code: Int, msg: String?) :
    ResponseBase(code, msg) {

    @SerializedName("topuppgtempid")
    private var topUpPgTempId: String? = null

    fun getTopUpPgTempId(): String? {
        return topUpPgTempId
    }

}
