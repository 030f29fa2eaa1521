/*
 * Holds the subtitle style choices as an immutable value. Its defaults are the ORIGIN size, a
 * transparent background, white text and a black text background. toSubtitleStyle turns these
 * fields into the player's SubtitleStyle.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview

import com.quarania.mediaplayer.model.Color
import com.quarania.mediaplayer.model.SubtitleStyle

data class SubtitleStyleUiState(
    val fractionalTextSize: Float = SubtitleTextSize.ORIGIN.fractionalTextSize,
    val backgroundColor: Color = Color.TRANSPARENT(),
    val textColor: Color = Color.WHITE(),
    val textBackgroundColor: Color = Color.BLACK()
) {
    // 체이닝으로 사용할 수 있는 헬퍼 메서드
    fun withFractionalTextSize(fractionalTextSize: Float): SubtitleStyleUiState {
        // Values outside 0..1, such as 1.5, throw IllegalArgumentException. copy keeps every other
        // field unchanged.
        require(fractionalTextSize in 0.0f..1.0f) { "Fractional text size must be between 0 and 1" }
        return copy(fractionalTextSize = fractionalTextSize)
    }

    /**
     * Each field maps one-to-one onto a builder setter, and every call builds a new SubtitleStyle.
     */
    fun toSubtitleStyle(): SubtitleStyle {
        return SubtitleStyle.Builder()
            .setTextColor(textColor)
            .setBackgroundColor(backgroundColor)
            .setFractionalTextSize(fractionalTextSize)
            .setTextBackgroundColor(textBackgroundColor)
            .build()
    }
}
