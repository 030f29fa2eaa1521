/*
 * Shows a platform AlertDialog with a generic playback error message and an OK button for as long
 * as the composable stays in composition, and dismisses it on dispose. Both OK and a cancel call
 * onDismiss. Touching outside is ignored, and system bars are hidden over the dialog window.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import kr.co.garmelix.pooqV2.R

@Composable
fun AiStreamingPlayerErrorDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // The listeners read onDismiss through this state, so they call the newest lambda without
    // rebuilding the dialog. The dialog is only rebuilt when context changes.
    val currentOnDismiss by rememberUpdatedState(onDismiss)

    DisposableEffect(context) {
        val dialog = AlertDialog.Builder(context)
            .setMessage(R.string.videoview_error_unknown)
            .setPositiveButton(R.string.str_ok) { _, _ ->
                currentOnDismiss()
            }
            .setOnCancelListener {
                currentOnDismiss()
            }
            .create()

        // 배경 영역을 눌러도 종료되지 않도록 설정
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        dialog.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
            }
        }

        onDispose {
            dialog.dismiss()
        }
    }
}
