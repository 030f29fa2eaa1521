package com.quarania.wavveplayer.log.model.snotshot

/**
 * 디바이스 지원 상태를 담는 스냅샷 데이터 모델.
 *
 * @property resolution 디바이스 디스플레이 해상도 (예: 1080p, 480p, 360p 등)
 * @property hdcpLevel 디바이스의 HDCP 지원 레벨
 * @property supportedFormatList 디바이스가 지원하는 미디어 포맷 리스트
 */
data class PlaybackLogDeviceSnapshot(
    val resolution: String,
    val hdcpLevel: String,
    val supportedFormatList: List<String>,
)
