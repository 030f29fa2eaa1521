package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

/**
 * The setting menus of the clip player: quality, aspect ratio and playback speed.
 */
enum class MenuType {
    QUALITY,
    RATIO,
    SPEED
}
