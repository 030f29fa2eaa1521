/*
 * Commerce click log event for a product and its content.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * Only eventType is required; the rest default to null.
 */
data class AmplitudeCommerceClickModel(
    override val eventType: String,
    val displayIndex: Number? = null, // 상품 노출순서
    val productName: String? = null, // 상품명
    val mediaType: String? = null, // 미디어 타입
    val contentId: String? = null, // 컨텐츠 ID
    val title: String? = null // 컨텐츠 명
) : AmplitudeLogModel
