/*
 * Renders the chat module's shared modal dialog from a ChatDialogState, with a title, a
 * description, an optional message preview and a bottom button row. Texts and button labels come
 * from the state's server failure when one is present (MessageSendFailure or Closed states), and
 * otherwise from the state's string resource ids. The label helpers decide how many buttons
 * appear: a null dismiss label drops the left button, and the confirm button then spans the whole
 * row. Button clicks forward the state's own dismissAction or confirmAction to the caller, while a
 * back press or outside tap always reports ChatDialogAction.Cancel.
 */
package com.quarania.chat.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.quarania.chat.ChatDialogAction
import com.quarania.chat.R
import com.quarania.chat.data.MessageSendFailure
import com.quarania.chat.presentation.common.theme.LocalChatTheme
import com.quarania.chat.presentation.model.UiMessage

/**
 * Caps the message preview's height; longer text is cut with an ellipsis after the third line.
 */
private const val DIALOG_MESSAGE_PREVIEW_MAX_LINES = 3

/**
 * [ChatDialog] — 채팅 공통 다이얼로그입니다.
 * [ChatDialogState]를 받아 타이틀과 하단 버튼 영역을 조합합니다.
 *
 * @param state 현재 표시할 다이얼로그 상태입니다.
 * @param onDismiss 취소/닫기 버튼 클릭 또는 다이얼로그 닫기 요청 시 호출되는 콜백입니다.
 * @param onConfirm 확인 버튼 클릭 시 호출되는 콜백입니다.
 * @param modifier 다이얼로그 루트 영역에 적용할 Compose [Modifier]입니다.
 */
@Composable
internal fun ChatDialog(
    state: ChatDialogState,
    onDismiss: (ChatDialogAction) -> Unit,
    onConfirm: (ChatDialogAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalChatTheme.current.colors
    // Back press and outside taps can dismiss every state except Closed, so a Closed dialog can
    // only be left through one of its buttons.
    val dialogProperties = DialogProperties(
        dismissOnBackPress = state !is ChatDialogState.Closed,
        dismissOnClickOutside = state !is ChatDialogState.Closed,
    )
    // A system dismiss request always reports Cancel, not state.dismissAction, so it can differ
    // from what the left button sends.
    Dialog(
        onDismissRequest = { onDismiss(ChatDialogAction.Cancel) },
        properties = dialogProperties,
    ) {
        Column(
            modifier = modifier
                .width(300.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.dialogBackground),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ChatDialogInfo(state)
            // Both labels are resolved before layout; the dismiss label may be null, which changes
            // both the row layout and the confirm button's colour.
            ChatDialogButtons(
                dismissLabel = dismissLabelText(state),
                confirmLabel = confirmLabelText(state),
                onDismiss = { onDismiss(state.dismissAction) },
                onConfirm = { onConfirm(state.confirmAction) },
            )
        }
    }
}

/**
 * [ChatDialogButton] — 다이얼로그 하단 액션 버튼 한 칸입니다.
 * 좌우 버튼은 동일한 높이와 터치 영역을 쓰되, 주요 액션만 다른 색상을 적용합니다.
 *
 * @param text 버튼에 표시할 라벨 문자열입니다.
 * @param onClick 버튼 클릭 시 호출되는 콜백입니다.
 * @param modifier 버튼 텍스트에 적용할 Compose [Modifier]입니다.
 * @param isPrimary 주요 액션 여부입니다.
 *   `true`이면 primaryAction 색상을, `false`이면 textPrimary 색상을 사용합니다.
 */
@Composable
private fun ChatDialogButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isPrimary: Boolean = false,
) {
    val colors = LocalChatTheme.current.colors
    // Clickable is applied before padding, so the 20dp by 16dp padding is part of the touch
    // target.
    Text(
        text = text,
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        color = if (isPrimary) colors.primaryAction else colors.textPrimary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    )
}

/**
 * [ChatDialogButtons] — 다이얼로그 하단 버튼 행과 구분선입니다.
 * 값 있는 액션만 노출하고 한쪽 액션일 때는 버튼이 가로 폭 전체를 사용합니다.
 *
 * @param dismissLabel 왼쪽 취소 버튼에 표시할 텍스트입니다.
 *   `null`이면 왼쪽 버튼을 표시하지 않으며, 확인 버튼은 가로 폭 전체를 사용합니다.
 * @param confirmLabel 오른쪽 확인 버튼에 표시할 텍스트입니다.
 * @param onDismiss 취소 버튼 클릭 시 호출되는 콜백입니다.
 * @param onConfirm 확인 버튼 클릭 시 호출되는 콜백입니다.
 * @param modifier 버튼 영역 루트에 적용할 Compose [Modifier]입니다.
 */
@Composable
private fun ChatDialogButtons(
    dismissLabel: String?,
    confirmLabel: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalChatTheme.current.colors
    Column(modifier = modifier.fillMaxWidth()) {
        // A full-width divider separates the text area from the buttons.
        Divider(color = colors.divider)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // The left button and its vertical separator appear only together, so a single confirm
            // button gets the whole width through its weight.
            if (dismissLabel != null) {
                ChatDialogButton(
                    text = dismissLabel,
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                )
                // Matches a one-line button's height at default font scale: 16dp top padding +
                // 20sp line height + 16dp bottom padding = 52.
                Box(
                    modifier = Modifier
                        .height(52.dp)
                        .width(1.dp)
                        .background(colors.divider),
                )
            }
            // The confirm button uses the primaryAction colour only when a dismiss button sits
            // beside it; alone it uses textPrimary.
            ChatDialogButton(
                text = confirmLabel,
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                isPrimary = dismissLabel != null,
            )
        }
    }
}

/**
 * [ChatDialogInfo] — 다이얼로그 타이틀과 설명 영역입니다.
 * 타이틀은 bold 18sp, 설명은 14sp, 줄 간격 20sp로 렌더링합니다.
 *
 * @param state 화면에 표시할 텍스트를 가진 [ChatDialogState]입니다.
 * @param modifier 텍스트 영역에 적용할 Compose [Modifier]입니다.
 */
@Composable
private fun ChatDialogInfo(
    state: ChatDialogState,
    modifier: Modifier = Modifier,
) {
    val colors = LocalChatTheme.current.colors
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 24.dp),
    ) {
        // Title text comes from titleText, which prefers the server failure's raw title over
        // titleResId.
        Text(
            text = titleText(state),
            color = colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp,
        )
        Spacer(Modifier.height(8.dp))
        // Description text prefers the server failure's raw message over descriptionResId.
        Text(
            text = descriptionText(state),
            color = colors.dialogDescription,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
        // The preview block and its 12dp spacer are added only when the state carries a preview
        // message.
        state.previewUiMessage?.let { message ->
            Spacer(Modifier.height(12.dp))
            // The sender name is coloured as the user's own only in the DeleteMessage state; every
            // other state uses the other-sender colour.
            ChatDialogMessagePreview(
                message = message,
                isMe = state is ChatDialogState.DeleteMessage,
            )
        }
    }
}

/**
 * [ChatDialogMessagePreview] — 대상 메시지를 최대 세 줄로 미리 보여줍니다.
 * 발신자 이름과 본문을 이어 붙이고, 넘치면 말줄임 처리합니다.
 */
@Composable
private fun ChatDialogMessagePreview(
    message: UiMessage,
    isMe: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LocalChatTheme.current.colors
    // Name and body go into one annotated string, so they wrap together and share the three-line
    // limit.
    val annotatedText = buildAnnotatedString {
        withStyle(
            SpanStyle(color = if (isMe) colors.senderMine else colors.senderOther),
        ) {
            append(message.sender.toDisplayProfileName())
        }
        // A single space is the only separator between the sender name and the message body.
        append(" ")
        withStyle(SpanStyle(color = colors.textPrimary)) {
            append(message.text)
        }
    }

    // The background is clipped to 4dp rounded corners before the 12dp inner padding, so the text
    // sits inside the tinted box.
    Text(
        text = annotatedText,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(colors.dialogPreviewBackground)
            .padding(12.dp),
        color = colors.textPrimary,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        maxLines = DIALOG_MESSAGE_PREVIEW_MAX_LINES,
        overflow = TextOverflow.Ellipsis,
        style = TextStyle(
            lineBreak = LineBreak.Paragraph,
        ),
    )
}

/**
 * confirm 버튼 문자열 결정.
 * 서버 failure의 마지막 버튼 label을 문자열로 변환해 쓰고, 없으면 state의
 *   confirmLabelResId를 stringResource로 로딩합니다.
 */
@Composable
private fun confirmLabelText(state: ChatDialogState): String {
    val failure = state.serverFailure
    // The last server button becomes confirm; for example, [CANCEL, PURCHASE] yields the purchase
    // string. An absent or empty button list falls back to confirmLabelResId.
    return failure?.buttons?.lastOrNull()?.label?.createLabelString()
            ?: stringResource(state.confirmLabelResId)
}

/** 버튼 label 상수를 string resource로 매핑 — 없는 라벨은 원문 그대로 표시. */
@Composable
private fun String.createLabelString(): String = when (this) {
    "PURCHASE" -> stringResource(R.string.chat_dialog_purchase)
    "LOGIN" -> stringResource(R.string.chat_dialog_login)
    "CONFIRM" -> stringResource(R.string.chat_dialog_confirm)
    "CANCEL" -> stringResource(R.string.chat_dialog_cancel)
    else -> this
}

/**
 * description 텍스트 결정.
 * 서버 failure의 message 원문이 있으면 그대로 쓰고, 없으면 state의
 *   descriptionResId를 stringResource로 로딩합니다.
 */
@Composable
private fun descriptionText(state: ChatDialogState): String =
    state.serverFailure?.message ?: stringResource(state.descriptionResId)

/**
 * 닫기 버튼 문자열 결정.
 * 서버 failure가 있으면 버튼이 둘 이상일 때만 첫 버튼 label을 쓰고, 아니면 null입니다.
 *   failure가 없고 dismissLabelResId = null이면 null을 반환해 닫기 버튼을 생략합니다.
 */
@Composable
private fun dismissLabelText(state: ChatDialogState): String? {
    // A present failure decides the dismiss label by itself, ignoring dismissLabelResId even when
    // the failure has no buttons.
    val failure = state.serverFailure
    if (failure != null) {
        // A dismiss button appears only with two or more server buttons, and then it uses the
        // first one. With [LOGIN] there is no dismiss button; with [CANCEL, LOGIN, PURCHASE]
        // dismiss shows CANCEL, confirm shows PURCHASE, and LOGIN is never shown.
        return failure.buttons.takeIf { it.size > 1 }
            ?.firstOrNull()
            ?.label
            ?.createLabelString()
    }
    // Without a failure the resource id decides; a null id omits the left button.
    return state.dismissLabelResId?.let { stringResource(it) }
}

/**
 * ChatDialogState에서 서버 failure를 추출합니다.
 * MessageSendFailure/Closed 상태일 때만 failure 객체를 반환합니다.
 */
private val ChatDialogState.serverFailure: MessageSendFailure?
    get() = when (this) {
        is ChatDialogState.MessageSendFailure -> failure
        is ChatDialogState.Closed -> failure
        else -> null
    }

/**
 * title 텍스트 결정.
 * 서버 failure title 원문이 있으면 그대로 쓰고, 없으면 state의
 *   titleResId를 stringResource로 로딩합니다.
 */
@Composable
private fun titleText(state: ChatDialogState): String =
    state.serverFailure?.title ?: stringResource(state.titleResId)
