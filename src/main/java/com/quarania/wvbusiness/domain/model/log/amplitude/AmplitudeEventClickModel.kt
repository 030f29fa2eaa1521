/*
 * Describes a click inside a promotion event, with every detail except eventType optional and null
 * by default.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeEventClickModel(
    override val eventType: String,
    val promotionName: String? = null, // 프로모션 명
    val promotionId: String? = null, // 프로모션 ID
    val targetUrl: String? = null, // 이동하는 URL
    val buttonIndex: Number? = null, // 버튼 번호
) : AmplitudeLogModel
