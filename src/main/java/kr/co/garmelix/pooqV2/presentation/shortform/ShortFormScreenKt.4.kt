/*
 * Builds the short-form error dialog, choosing its buttons from the popup kind, and wraps reads
 * and writes of Compose state holders in small private helpers. Every dialog button calls
 * onDismiss before any follow-up action. clearLongStates and invokeIfIdle work on the same pair of
 * nullable Long states, where null in both lets an action run.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.dialog.WvAlertAction
import com.quarania.wvuicomponent.view.common.dialog.WvAlertDialog
import kr.co.garmelix.pooqV2.R

// Error dialog and small helpers that confirm, cancel, retry and read or update state.
class ShortFormScreenKt {

    @Composable
    private fun ShortFormErrorDialog(
        info: ShortFormDialogInfo,
        state: MessagePopup,
        onRetry: () -> Unit,
        onDismiss: () -> Unit,
        onExit: () -> Unit
    ) {
        // Dismisses before exiting; it is shared by the OK button and by dismissal outside the
        // buttons.
        val confirmAndExit: () -> Unit = { onDismiss(); onExit() }
        val actions =
            when (state) {
                MessagePopup.CONFIRM_AND_EXIT ->
                    listOf(WvAlertAction(text = stringResource(R.string.str_ok), onClick = confirmAndExit))
                // Cancel only dismisses, while Retry dismisses first and then calls onRetry.
                MessagePopup.RETRY ->
                    listOf(
                        WvAlertAction(text = stringResource(R.string.str_cancel), onClick = onDismiss),
                        WvAlertAction(
                            text = stringResource(R.string.str_retry),
                            color = WDSColors.primary_200,
                            onClick = {
                                onDismiss()
                                onRetry()
                            }
                        )
                    )
                // A plain confirmation just closes the dialog and leaves the screen as it was.
                MessagePopup.CONFIRM ->
                    listOf(WvAlertAction(text = stringResource(R.string.str_ok), onClick = onDismiss))
            }

        WvAlertDialog(
            message = info.message,
            actions = actions,
            onDismiss = if (state == MessagePopup.CONFIRM_AND_EXIT) confirmAndExit else onDismiss,
            // Falls back to the generic notice title when the info has none
            title = info.title ?: stringResource(R.string.str_popup_notice)
        )
    }

    /**
     * Setting both states to null lets invokeIfIdle run its action again.
     */
    private fun clearLongStates(timeState: MutableState<Long?>, longState: MutableState<Long?>) {
        setTimeState(timeState, null)
        setLongState(longState, null)
    }

    private fun ignoreBounds(it: Rect) {
    }

    private fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
        writeState(state, value)
    }

    private fun uiState(state: State<ShortFormUiState>): ShortFormUiState {
        return state.value
    }

    private fun updateShareTarget(state: MutableState<ShareTarget?>, target: ShareTarget) {
        setShareTarget(state, target)
    }

    /**
     * Reads the latest UI state each call; an empty item list gives 0.
     */
    private fun itemCount(state: State<ShortFormUiState>): Int {
        return uiState(state).items.size
    }

    // Runs the action only while neither long state holds a value
    private fun invokeIfIdle(action: () -> Unit, longState: MutableState<Long?>, timeState: MutableState<Long?>) {
        // Both states must be null; if timeState holds 1200, the action is skipped.
        if (readLongState(longState) == null && readTimeState(timeState) == null) {
            action()
        }
    }

    private fun currentItem(state: MutableState<ShortFormItem>): ShortFormItem {
        return state.value
    }
}
