/*
 * Carries the attribution properties of a completed sign-up. Every field except eventType defaults
 * to null.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeSignupCompleteModel(
    override val eventType: String,
    val channelType: String? = null,
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val utmCampaign: String? = null,
    val utmContent: String? = null,
    val utmTerm: String? = null,
) : AmplitudeLogModel
