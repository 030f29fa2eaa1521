/*
 * Draws an ad-break overlay: a horizontal progress bar and a text label inside a rounded,
 * translucent panel pinned to the bottom of its parent. All views are built once in the
 * constructor and start hidden. After that, render is the only entry point. Each call takes a new
 * SsaiAdUiState, shows or hides the whole overlay, and refreshes the label and bar from the
 * state's elapsed and duration values.
 */
package com.quarania.wvadplayer.ssai

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class SsaiAdControllerView(
  context: Context
) : FrameLayout(context) {

  private val label = TextView(context).apply {
    setTextColor(Color.WHITE)
    textSize = 14f
    setShadowLayer(4f, 0f, 1f, Color.BLACK)
    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
  }

  private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
    // Progress is counted in thousandths of the ad's duration, so render scales elapsed/duration
    // by 1000 to match this maximum.
    max = 1000
    progressTintList =
      ColorStateList.valueOf(Color.rgb(255, 214, 0))

    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
  }

  init {
    isFocusable = false
    isClickable = false
    // The overlay stays hidden until render sees an ad break, and it takes no focus or clicks
    // while shown.
    visibility = GONE

    val content = LinearLayout(context).apply {
      orientation = LinearLayout.HORIZONTAL
      gravity = Gravity.CENTER_VERTICAL
      setPadding(dp(16), dp(12), dp(16), dp(12))
      background = GradientDrawable().apply {
        setColor(Color.argb(153, 0, 0, 0))
        cornerRadius = dp(6).toFloat()
      }
    }

    content.addView(
      progress,
      LinearLayout.LayoutParams(0, dp(8), 1f).apply {
        marginEnd = dp(12)
      }
    )
    content.addView(
      label,
      LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
    )

    addView(
      content,
      LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
        setMargins(dp(40), 0, dp(40), dp(32))
      }
    )
  }

  fun render(state: SsaiAdUiState) {
    visibility = if (state.isAdPlaying()) VISIBLE else GONE
    if (!state.isAdPlaying()) return

    val remaining = state.getRemainingSeconds()

    label.text = if (remaining != null) {
      "광고 · ${remaining}초"
    } else {
      "광고"
    }

    // The bar shows only when remaining seconds exist, which needs a positive duration and a known
    // elapsed time. That is the same condition that lets the progress update below run.
    progress.visibility = if (remaining != null) VISIBLE else GONE

    val duration = state.durationMs
    val elapsed = state.elapsedMs
    if (duration != null && duration > 0 && elapsed != null) {
      // Example: 12,500 ms elapsed of 30,000 gives 416, and any elapsed value past the duration is
      // clamped to 1000.
      progress.progress =
        ((elapsed.toDouble() / duration.toDouble()) * 1000.0)
          .toInt()
          .coerceIn(0, 1000)
    }
  }

  private fun dp(value: Int): Int {
    // Converts dp to pixels, rounding to the nearest whole pixel; at density 2.0, dp(16) gives 32.
    return (value * resources.displayMetrics.density + 0.5f).toInt()
  }
}
