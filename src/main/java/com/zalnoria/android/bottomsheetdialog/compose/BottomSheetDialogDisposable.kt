/*
 * Effect result whose dispose dismisses the dialog wrapper, then disposes its composition; wrapper
 * must be assigned before disposal.
 */
package com.zalnoria.android.bottomsheetdialog.compose

import androidx.compose.runtime.DisposableEffectResult

internal class BottomSheetDialogDisposable : DisposableEffectResult {
  lateinit var wrapper: BottomSheetDialogWrapper

  override fun dispose() {
    wrapper.dismiss()
    wrapper.disposeComposition()
  }
}
