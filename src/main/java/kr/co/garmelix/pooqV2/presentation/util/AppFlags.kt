package kr.co.garmelix.pooqV2.presentation.util

/**
 * 앱 전역 상태값. isPlaying 은 태블릿 화면 여부를 담는다 (Utils.isTabletScreen 으로 정해진다).
 */
object AppFlags {
    @JvmField var isPlaying: Boolean = false
    @JvmField var _IS_PLAYING: Boolean = false
    @JvmField var isTablet: Boolean = false
    @JvmField var dualModeSupported: Boolean = false

    /** 마지막 재생의 play id */
    @JvmField var playerType: String = "none"
    @JvmField var playerState: String = "none"
    @JvmField var lastPlayId: String = ""

    /** 공인 IP 와 보안 토큰 (ip API 응답) */
    @JvmField var lastUrl: String = ""
    @JvmField var lastId: String = ""
    @JvmField var publicIp: String = ""
    @JvmField var publicIpAddress: String = ""
    @JvmField var secureToken: String = ""

    /** 광고 id */
    @JvmField var lastTitle: String = ""
    @JvmField var versionName: String = ""
}
