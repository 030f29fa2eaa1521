/*
 * Sets all four margins to the captured baseline plus the matching safe inset from the given
 * window insets.
 */
@file:JvmName("MarginBaselineKt")

package com.braze.ui.support

import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

fun ViewGroup.MarginLayoutParams.applySafeAreaMargins(
  insets: WindowInsetsCompat,
  baseline: MarginBaseline,
  applyTopInset: Boolean = true,
) {
  val baselineInsets = baseline.getOrCapture(this)
  setMargins(
    baselineInsets.left + getMaxSafeLeftInset(insets),
    if (applyTopInset) baselineInsets.top + getMaxSafeTopInset(insets) else baselineInsets.top,
    baselineInsets.right + getMaxSafeRightInset(insets),
    baselineInsets.bottom + getMaxSafeBottomInset(insets),
  )
}
