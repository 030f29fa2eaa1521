/*
 * Holds one Amplitude switch-click log event: the same fields as the cancel-click model plus a
 * switch product name and code.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * Only eventType is required; counts accept any Number, and fields left out stay null.
 */
data class AmplitudeSubscriptionSwitchClickModel(
    override val eventType: String,
    val productName: String? = null,
    val productCode: String? = null,
    val subscriptionStatus: String? = null,
    val subscriptionCount: Number? = null,
    val currentSubscriptionCount: Number? = null,
    val switchProductName: String? = null,
    val switchProductCode: String? = null,
) : AmplitudeLogModel
