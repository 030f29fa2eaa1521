/*
 * A chat message input that keeps a local TextFieldValue in step with the hoisted messageInput
 * string and screens every edit before accepting it. Each edit goes through onValueChange:
 * insertedText isolates the new span, and graphemeCount decides whether that span looks like a
 * paste. Pastes, Ctrl+V and the toolbar paste action all set the same dialog flag. Sending happens
 * on the IME Send action, on an inserted newline or on the send icon, and after a successful send
 * edits are ignored until the field is focused again. When the field is disabled, an overlay takes
 * taps and forwards them to onClickInput.
 */
package com.quarania.chat.presentation.common

import android.icu.text.BreakIterator
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.chat.presentation.common.theme.LocalChatTheme
import com.quarania.chat.R
import java.util.Locale
import kotlin.comparisons.maxOf
import kotlin.ranges.until
import kotlin.text.lastIndex

/**
 * The limit is checked against the UTF-16 length of the new text, not its grapheme count. An edit
 * that would exceed it is dropped whole rather than cut short.
 */
private const val MAX_MESSAGE_INPUT_LENGTH = 100
private const val MAX_MESSAGE_INPUT_LINES = 3

@Composable
fun ChatMessageInput(
    onSendMessage: (String) -> Boolean,
    messageInput: String,
    onMessageInputChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    showSendButton: Boolean = true,
    inputHeight: Dp = 44.dp,
    maxInputHeight: Dp = MESSAGE_INPUT_MAX_HEIGHT,
    isEnabled: Boolean = false,
    onClickInput: () -> Unit = {},
    onMessageSent: () -> Unit = {},
) {
    val colors = LocalChatTheme.current.colors
    val focusManager = LocalFocusManager.current
    val clipboardManager = LocalClipboardManager.current
    // The cursor starts at the end of the text. This state is remembered without a key, so later
    // messageInput changes reach it only through the LaunchedEffect below.
    var input by remember { mutableStateOf(TextFieldValue(messageInput, TextRange(messageInput.length))) }
    var isFocused by remember { mutableStateOf(false) }
    var showPasteUnsupportedDialog by remember { mutableStateOf(false) }
    // 전송 이후 다시 포커스될 때까지 입력 변경 무시
    var ignoreInputChangesUntilFocused by remember { mutableStateOf(false) }

    // This re-syncs when the parent changes the string. The inequality check skips the parent
    // echoing this field's own onMessageInputChange, so the cursor is not moved to the end on
    // every keystroke.
    LaunchedEffect(messageInput) {
        if (messageInput != input.text) {
            input = TextFieldValue(messageInput, TextRange(messageInput.length))
        }
    }

    // The default argument reads input.text at call time. Text is only checked for blankness, not
    // trimmed. State is cleared only when onSendMessage returns true; on false the text stays in
    // the field.
    fun sendInput(rawInput: String = input.text) {
        if (rawInput.isNotBlank()) {
            if (onSendMessage(rawInput)) {
                // 직전 값 무시
                ignoreInputChangesUntilFocused = true
                // The local and hoisted values are both cleared, so when the parent passes ""
                // back, the LaunchedEffect sees no mismatch.
                input = TextFieldValue("", TextRange.Zero)
                onMessageInputChange("")
                // 키보드 닫기
                focusManager.clearFocus(true)
                onMessageSent()
            }
        }
    }

    // Inserting more than two grapheme clusters in one edit counts as a paste. Exactly two counts
    // only if it equals the clipboard text, and one never counts. For example, typing "a" gives 1
    // and is accepted, while any single edit that commits "hello" gives 5 and is rejected.
    fun isPasteText(
        clipboardManager: ClipboardManager,
        inputText: String
    ): Boolean {
        val inputCount = graphemeCount(inputText)
        return if (inputCount > 2) {
            true // 붙여넣기 의심
        } else if (inputCount > 1) {
            clipboardManager.getText()?.text == inputText
        } else {
            false
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(inputHeight, maxOf(inputHeight, maxInputHeight))
            .clip(RoundedCornerShape(22.dp))
            .background(colors.inputBackground),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = if (showSendButton) {
                        8.dp
                    } else {
                        16.dp
                    },
                    bottom = 8.dp
                ),
            verticalAlignment = Alignment.Bottom
        ) {
            val textToolbar = LocalTextToolbar.current
            // The current toolbar is wrapped and given a callback that raises the paste dialog
            // flag. Keying remember on textToolbar rebuilds the wrapper only when the underlying
            // toolbar changes.
            CompositionLocalProvider(
                LocalTextToolbar provides remember(textToolbar) {
                    NoPasteTextToolbar(textToolbar) { showPasteUnsupportedDialog = true }
                }
            ) {
                BasicTextField(
                    value = input,
                    onValueChange = update@{
                        // The checks run in order: disabled, post-send lock, paste, newline send,
                        // then length cap. Only an edit that passes all of them is stored and
                        // forwarded to the parent.
                        if (!isEnabled) return@update
                        if (ignoreInputChangesUntilFocused) return@update
                        val inserted = insertedText(input.text, it.text)
                        if (isPasteText(clipboardManager, inserted)) {
                            // 붙여넣기 차단
                            showPasteUnsupportedDialog = true
                            return@update
                        }
                        // A newline sends the pre-edit input.text, so the newline itself never
                        // reaches the field or the parent.
                        if (inserted.contains('\n')) {
                            sendInput()
                            return@update
                        }
                        // Returning without assigning input leaves the field showing its previous
                        // value.
                        if (it.text.length > MAX_MESSAGE_INPUT_LENGTH) return@update
                        input = it
                        onMessageInputChange(it.text)
                    },
                    modifier = Modifier
                        .heightIn(min = MESSAGE_INPUT_SEND_ICON_SIZE)
                        .weight(1f)
                        .onFocusChanged {
                            // Gaining focus re-arms editing after a send, which had cleared focus.
                            isFocused = it.isFocused
                            if (it.isFocused) {
                                ignoreInputChangesUntilFocused = false
                            }
                        }
                        .onPreviewKeyEvent { event ->
                            // 붙여넣기 단축키 차단
                            if (event.type == KeyEventType.KeyDown && event.isCtrlPressed && event.key == Key.V) {
                                showPasteUnsupportedDialog = true
                                true
                            } else {
                                false
                            }
                        },
                    enabled = isEnabled,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = colors.textPrimary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    ),
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        imeAction = ImeAction.Send
                    ),
                    keyboardActions = KeyboardActions(
                        onSend = {
                            val rawInput = input.text
                            sendInput(rawInput)
                        }
                    ),
                    cursorBrush = SolidColor(colors.textPrimary),
                    decorationBox = @Composable { innerTextField ->
                        Box {
                            innerTextField()
                        }
                    },
                    singleLine = false,
                    maxLines = MAX_MESSAGE_INPUT_LINES,
                )
            }
            if (showSendButton) {
                ChatSendIconButton(
                    enabled = isEnabled && input.text.isNotBlank(),
                    onClick = ::sendInput,
                    modifier = Modifier.padding(start = 20.dp)
                )
            }
        }
        // The overlay is declared after the Row, so it is drawn on top and receives taps meant for
        // the disabled field.
        if (!isEnabled) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable(onClick = onClickInput)
            )
        }
    }
    if (showPasteUnsupportedDialog) {
        // Both callbacks just reset the flag, so dismissing the dialog either way hides it.
        ChatDialog(
            ChatDialogState.PasteUnsupported,
            { showPasteUnsupportedDialog = false },
            { showPasteUnsupportedDialog = false },
        )
    }
}

@Composable
fun ChatSendIconButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val iconRes = if (enabled) {
        R.drawable.ic_send_enabled
    } else {
        R.drawable.ic_send_disabled
    }
    Icon(
        painter = painterResource(iconRes),
        contentDescription = stringResource(R.string.chat_send_message_content_description),
        modifier = modifier
            .size(MESSAGE_INPUT_SEND_ICON_SIZE)
            .clickable(enabled = enabled, onClick = onClick),
        tint = Color.Unspecified
    )
}

/**
 * Counts user-perceived characters with an ICU character break iterator under the root locale.
 * Each next() before DONE marks one cluster, so "e" plus a combining accent counts as 1 although
 * its length is 2.
 */
private fun graphemeCount(text: String): Int {
    if (text.isEmpty()) return 0
    val iterator = BreakIterator.getCharacterInstance(Locale.ROOT)
    iterator.setText(text)
    var count = 0
    iterator.first()
    while (iterator.next() != BreakIterator.DONE) {
        count++
    }
    return count
}

/**
 * Returns the span of current that is not shared with previous, by trimming the common prefix and
 * then the common suffix. The suffix scan is bounded so it never overlaps the prefix. With "abc"
 * to "abXYc", the prefix is 2 and the suffix is 1, giving substring(2, 4) = "XY". A deletion from
 * "abc" to "ac" gives "".
 */
private fun insertedText(previous: String, current: String): String {
    val start = previous.zip(current).takeWhile { (p, c) -> p == c }.size
    val endPrefixCount = (0 until minOf(previous.length - start, current.length - start))
        .takeWhile { i -> previous[previous.lastIndex - i] == current[current.lastIndex - i] }
        .size
    return current.substring(start, current.length - endPrefixCount)
}

/**
 * This size is also the text field's minimum height, so a single line of text matches the icon's
 * height.
 */
private val MESSAGE_INPUT_SEND_ICON_SIZE = 28.dp
private val MESSAGE_INPUT_MAX_HEIGHT = 76.dp
