/*
 * Disposable-effect result that dismisses the held AlertDialog when the effect is disposed, so the
 * dialog does not outlive its composition.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.app.AlertDialog
import androidx.compose.runtime.DisposableEffectResult

internal class DialogDismissEffect(
  private val dialog: AlertDialog,
) : DisposableEffectResult {
    override fun dispose() {
        dialog.dismiss()
    }
}
