package com.quarania.wavveplayer.log.model.snotshot

/**
 * 버퍼링 이벤트 정보를 담는 스냅샷 데이터 모델.
 *
 * @property isLoading 버퍼링 상태 여부
 * @property occurredTimestamp 이벤트 발생 시간
 * @property durationMs 버퍼링 시간(ms)
 */
data class PlaybackLogBufferingInfoSnapshot(
    val isLoading: Boolean,
    val occurredTimestamp: String,
    val durationMs: Long,
)
