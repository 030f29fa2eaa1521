package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

/**
 * Which level overlay the clip player shows while a gesture changes it; NONE hides it.
 */
enum class OverlayType {
    NONE,
    VOLUME,
    BRIGHTNESS
}
