package com.quarania.wavveplayer.log.model.snotshot

/**
 * 재생 에러 이벤트 정보를 담는 스냅샷 데이터 모델.
 *
 * @property isLoading 장애가 발생하였을 때 로딩상태 인지
 * @property retryCount 재생 시도 횟수
 * @property categoryCode 장애를 일으킨 에러의 카테고리 코드
 * @property reasonCode 상세 에러 코드
 * @property occurredTimestamp 이벤트 발생 시간
 */
data class PlaybackLogErrorInfoSnapshot(
    val isLoading: Boolean,
    val retryCount: Int,
    val categoryCode: Int,
    val reasonCode: Int,
    val occurredTimestamp: String,
)
