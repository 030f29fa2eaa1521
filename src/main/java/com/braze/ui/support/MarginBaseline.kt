/*
 * Remembers a view's original margins once, so repeated inset passes add to that fixed base rather
 * than to margins already grown by earlier passes.
 */
package com.braze.ui.support

import android.view.ViewGroup
import androidx.core.graphics.Insets

/**
 * Holds a stable set of margin "base" values to be added to the effective
 * margin values when applying insets.
 */
class MarginBaseline {
  /**
   * The baseline margins - captured from the layout params the first time
   * they are needed and left unchanged thereafter
   */
  private var baselineInsets: Insets? = null

  fun captureIfNeeded(layoutParams: ViewGroup.MarginLayoutParams) {
    if (baselineInsets == null) {
      baselineInsets = Insets.of(
        layoutParams.leftMargin,
        layoutParams.topMargin,
        layoutParams.rightMargin,
        layoutParams.bottomMargin,
      )
    }
  }

  /**
   * Captures on first use, then returns the stored margins; the NONE fallback is not reached after
   * a capture.
   */
  internal fun getOrCapture(layoutParams: ViewGroup.MarginLayoutParams): Insets {
    captureIfNeeded(layoutParams)
    return baselineInsets ?: Insets.NONE
  }
}
