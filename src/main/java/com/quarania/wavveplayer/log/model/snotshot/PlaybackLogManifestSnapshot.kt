package com.quarania.wavveplayer.log.model.snotshot

/**
 * 재생 매니페스트 정보를 담는 스냅샷 모델.
 *
 * @property mimeType 미디어 MIME 타입
 * @property bandwidth 대역폭
 * @property resolution 해상도 (없으면 null)
 */
data class PlaybackLogManifestSnapshot(
    val mimeType: String,
    val bandwidth: Long,
    val resolution: String? = null,
)
