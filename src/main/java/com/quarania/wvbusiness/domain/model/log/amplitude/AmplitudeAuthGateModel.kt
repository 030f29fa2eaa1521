package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * 로그 입장차단 이벤트
 *
 * @property eventType 이벤트 종류
 * @property gateType 입장차단 타입
 * @property viewType 화면 종류
 * @property mediaType 미디어 구분
 * @property channelId 채널 ID
 * @property contentId 콘텐츠 ID
 * @property programId 방송편성 ID
 * @property buttonType 버튼 타입
 */
data class AmplitudeAuthGateModel (
        override val eventType : String,
        val gateType : String,
        val viewType : String,
        val mediaType: String?,
        val channelId: String? = null,
        val contentId: String? = null,
        val programId: String? = null,
        val buttonType: String? = null
) : AmplitudeLogModel
