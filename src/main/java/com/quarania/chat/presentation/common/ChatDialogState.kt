/*
 * Models every chat dialog as one closed set of variants, each giving its title, description and
 * button-label string resources plus the actions its buttons raise. Only the report and delete
 * variants carry a message to preview. MessageSendFailure works out its actions from the failure
 * it wraps, and Closed reuses all of that through interface delegation, replacing only the confirm
 * action.
 */
package com.quarania.chat.presentation.common

import androidx.annotation.StringRes
import com.quarania.chat.ChatDialogAction
import com.quarania.chat.ChatErrorReason
import com.quarania.chat.R
import com.quarania.chat.presentation.model.UiMessage

/**
 * dismissAction defaults to Cancel; of these variants, only MessageSendFailure overrides it, and
 * Closed picks up that override through delegation.
 */
internal sealed interface ChatDialogState {
    /**
     * Non-null only for ReportMessage and DeleteMessage, whose constructors require the message.
     */
    val previewUiMessage: UiMessage?
    val dismissAction: ChatDialogAction get() = ChatDialogAction.Cancel

    @get:StringRes
    val titleResId: Int

    @get:StringRes
    val descriptionResId: Int

    /**
     * Nullable so a variant can carry no dismiss label; MessageSendFailure, ForbiddenExpression
     * and PasteUnsupported set it to null.
     */
    @get:StringRes
    val dismissLabelResId: Int?

    @get:StringRes
    val confirmLabelResId: Int

    val confirmAction: ChatDialogAction

    data class ReportMessage(
        override val previewUiMessage: UiMessage,
    ) : ChatDialogState {
        override val titleResId: Int = R.string.chat_dialog_report_title

        override val descriptionResId: Int = R.string.chat_dialog_report_description

        override val dismissLabelResId: Int = R.string.chat_dialog_cancel

        override val confirmLabelResId: Int = R.string.chat_dialog_report_confirm
        override val confirmAction: ChatDialogAction = ChatDialogAction.Confirm
    }

    data class DeleteMessage(
        override val previewUiMessage: UiMessage,
    ) : ChatDialogState {
        override val titleResId: Int = R.string.chat_dialog_delete_title

        override val descriptionResId: Int = R.string.chat_dialog_delete_description

        override val dismissLabelResId: Int = R.string.chat_dialog_cancel

        override val confirmLabelResId: Int = R.string.chat_dialog_delete_confirm
        override val confirmAction: ChatDialogAction = ChatDialogAction.Confirm
    }

    /**
     * The fully qualified name tells the data-layer failure apart from this nested variant of the
     * same name.
     */
    data class MessageSendFailure(val failure: com.quarania.chat.data.MessageSendFailure) : ChatDialogState {
        override val previewUiMessage: UiMessage? = null

        override val titleResId: Int = R.string.chat_dialog_message_send_failure_title

        override val descriptionResId: Int = R.string.chat_dialog_message_send_failure_description

        override val dismissLabelResId: Int? = null

        override val confirmLabelResId: Int = R.string.chat_dialog_confirm
        /**
         * A getter, so the action is read from failure.reason on each access: LOGIN_REQUIRED gives
         * Login, RIGHT_REQUIRED gives Purchase and any other reason gives Confirm.
         */
        override val confirmAction: ChatDialogAction
            get() = when (failure.reason) {
                ChatErrorReason.LOGIN_REQUIRED -> ChatDialogAction.Login
                ChatErrorReason.RIGHT_REQUIRED -> ChatDialogAction.Purchase
                else -> ChatDialogAction.Confirm
            }

        override val dismissAction: ChatDialogAction
            get() {
                // Only the first button is checked; an empty list gives null, and the safe call
                // then falls through to Cancel, as does any label other than an exact "CONFIRM".
                val secondaryButton = failure.buttons.firstOrNull()
                return if (secondaryButton?.label == "CONFIRM") {
                    ChatDialogAction.Confirm
                } else {
                    ChatDialogAction.Cancel
                }
            }
    }

    data object ForbiddenExpression : ChatDialogState {
        override val previewUiMessage: UiMessage? = null

        override val titleResId: Int = R.string.chat_dialog_forbidden_expression_title

        override val descriptionResId: Int = R.string.chat_dialog_forbidden_expression_description

        override val dismissLabelResId: Int? = null

        override val confirmLabelResId: Int = R.string.chat_dialog_confirm
        override val confirmAction: ChatDialogAction = ChatDialogAction.Confirm
    }

    data object PasteUnsupported : ChatDialogState {
        override val previewUiMessage: UiMessage? = null

        override val titleResId: Int = R.string.chat_dialog_paste_unsupported_title

        override val descriptionResId: Int = R.string.chat_input_paste_not_supported

        override val dismissLabelResId: Int? = null

        override val confirmLabelResId: Int = R.string.chat_dialog_confirm
        override val confirmAction: ChatDialogAction = ChatDialogAction.Confirm
    }

    data object SubscriptionPurchase : ChatDialogState {
        override val previewUiMessage: UiMessage? = null

        override val titleResId: Int = R.string.chat_dialog_subscription_purchase_title

        override val descriptionResId: Int = R.string.chat_dialog_subscription_purchase_description

        override val dismissLabelResId: Int = R.string.chat_dialog_cancel

        override val confirmLabelResId: Int = R.string.chat_dialog_purchase
        /**
         * Confirm always raises Purchase here, whereas MessageSendFailure raises it only for
         * RIGHT_REQUIRED.
         */
        override val confirmAction: ChatDialogAction = ChatDialogAction.Purchase
    }

    /**
     * Every member, dismissAction included, comes from a MessageSendFailure built on the same
     * failure, so the texts match; only confirmAction is pinned to Confirm, so LOGIN_REQUIRED no
     * longer yields Login.
     */
    data class Closed(
        val failure: com.quarania.chat.data.MessageSendFailure,
    ) : ChatDialogState by MessageSendFailure(failure) {
        override val confirmAction: ChatDialogAction = ChatDialogAction.Confirm
    }
}
