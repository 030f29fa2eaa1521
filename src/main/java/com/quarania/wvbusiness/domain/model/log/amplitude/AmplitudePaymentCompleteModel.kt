/*
 * Describes a payment-completion log event: only the event type is required, and each purchase,
 * promotion, subscription and content field defaults to null.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * Amounts and counts are typed as Number, so Int, Long or Double values are all accepted.
 */
data class AmplitudePaymentCompleteModel(
    override val eventType: String,
    val purchaseType: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
    val paymentMethod: String? = null,
    val totalAmount: Number? = null,
    val revenueAmount: Number? = null,
    val coinAmount: Number? = null,
    val promotionId: String? = null,
    val promotionName: String? = null,
    val subscriptionStatus: String? = null,
    val subscriptionCount: Number? = null,
    val currentSubscriptionCount: Number? = null,
    val contentId: String? = null,
    val title: String? = null,
) : AmplitudeLogModel
