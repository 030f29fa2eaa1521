/*
 * Builds a platform AlertDialog from an AiVodStreamModel to explain why playback is blocked or
 * limited, and shows it while the composable stays in composition. Its text comes from the reject
 * block when play is NotAvailable and from the preview block otherwise. Each button reports its
 * action key through onAction, while a cancel goes to onDismiss.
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
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.utils.Utils

@Composable
fun AiStreamingRestrictionDialog(
    content: AiVodStreamModel,
    onAction: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val currentOnAction by rememberUpdatedState(onAction)
    val currentOnDismiss by rememberUpdatedState(onDismiss)

    // Keyed on content and context, so a new model makes onDispose dismiss the old dialog before a
    // rebuilt one is shown.
    DisposableEffect(content, context) {
        val isNotAvailable = content.play == StreamType.NotAvailable
        // Dropping preview when playback is unavailable also keeps its title and previewMsg out of
        // the dialog.
        val previewInfo = if (isNotAvailable) null else content.preview
        
        val exitBtnText = if (isNotAvailable) content.reject?.exitBtn else previewInfo?.exitBtn
        val exitMessage = if (isNotAvailable) content.reject?.exitMessage else previewInfo?.exitMessage

        // 쉼표로 구분된 버튼 키 목록 (최대 2개, 없으면 confirm)
        val actionList = exitBtnText.orEmpty()
            .split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .take(2)
            .ifEmpty { listOf("confirm") }

        // Fallback order is a non-blank exitMessage, then previewMsg, then the generic
        // play_n_error string.
        val displayMessage = exitMessage?.takeIf { it.isNotBlank() }
            ?: previewInfo?.previewMsg?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.play_n_error)

        val dialogBuilder = AlertDialog.Builder(context)
            .setMessage(displayMessage)
            .setOnCancelListener {
                currentOnDismiss()
            }

        previewInfo?.exitTitle?.takeIf { it.isNotBlank() }?.let { exitTitle ->
            dialogBuilder.setTitle(exitTitle)
        }

        // A key with no string, or a blank one, is labelled OK but still sends its own key.
        actionList.forEachIndexed { index, actionKey ->
            val label = Utils.getButtonText(context, actionKey)?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.str_ok)

            // With exitBtn "cancel, retry", cancel becomes the negative button and retry the
            // positive one. A single key gets only a positive button.
            if (index == actionList.lastIndex) {
                dialogBuilder.setPositiveButton(label) { _, _ ->
                    currentOnAction(actionKey)
                }
            } else {
                dialogBuilder.setNegativeButton(label) { _, _ ->
                    currentOnAction(actionKey)
                }
            }
        }

        val dialog = dialogBuilder.create()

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
