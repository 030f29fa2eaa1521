package kr.co.garmelix.pooqV2.presentation.playback.view.authgate

/** Layout the auth gate popup is drawn for. */
enum class DeviceLayoutType {
    TABLET,
    MOBILE_LANDSCAPE,
    MOBILE_PORTRAIT,
}
