/*
 * Compose-hosting view whose content lambda is read from a state holder, so replacing that state's
 * value recomposes with the new content.
 */
package com.zalnoria.android.bottomsheetdialog.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AbstractComposeView

@SuppressLint("ViewConstructor")
internal class BottomSheetDialogLayout protected constructor() : AbstractComposeView(null) {
  private lateinit var contentState: MutableState<@Composable () -> Unit>

  private val content: @Composable () -> Unit
    get() = contentState.value

  private var shouldCreateComposition: Boolean = false

  @Composable
  override fun Content() {
    content()
  }

  /**
   * A composition is created on attach only when the private flag is true; the flag starts false.
   */
  override val shouldCreateCompositionOnAttachedToWindow: Boolean
    get() = shouldCreateComposition
}
