/*
 * Carries one coin charge log event; every field except eventType defaults to null.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeCoinChargeModel(
    override val eventType: String,
    val coinAmount: Number? = null, // 코인 수
    val chargeType: String? = null,
    val paymentMethod: String? = null // 결제수단
) : AmplitudeLogModel
