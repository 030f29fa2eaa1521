package com.quarania.wavveplayer.log.model.snotshot

/**
 * ABR 변경 이벤트 정보를 담는 스냅샷 데이터 모델.
 *
 * @property occurredTimestamp 이벤트 발생 시간
 */
data class PlaybackLogAbrInfoSnapshot(
    val occurredTimestamp: String,
)
