/*
 * The screen a logged band belongs to, as the band composables are told it by their host view.
 */
package kr.co.garmelix.pooqV2.utils.log.amplitude

enum class AmplitudeCategory {
    LIVE,
    CLIP,
}
