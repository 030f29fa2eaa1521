/*
 * Coin click log event; fields other than eventType default to null.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeCoinClickModel(
    override val eventType: String,
    val coinAmount: Number? = null, // 코인 수
    val purchaseType: String? = null
) : AmplitudeLogModel
