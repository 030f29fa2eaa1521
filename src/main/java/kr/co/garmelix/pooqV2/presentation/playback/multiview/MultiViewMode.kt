/*
 * Which part of the multi-view screen shows: none (HIDDEN), the channel picker (SELECTION) or the
 * channels playing side by side (PLAYBACK).
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

enum class MultiViewMode {
    HIDDEN,
    SELECTION,
    PLAYBACK,
}
