/*
 * Renders one chat message as a single styled Text, with the layout chosen by the message's type.
 * ChatMessageBubble sends admin messages to ChatAdminBubble. Own, other and cast messages all go
 * to ChatDefaultMessageBubble, each with its own sender color, font weight and click rule. That
 * shared bubble builds its AnnotatedString through buildChatMessageText. The inline-content ids
 * placed in that text must match keys in the inlineContent map given to Text, or the placeholder
 * slot draws nothing. Clicks are attached through messageAction only when the computed enabled
 * flag is true.
 */
package com.quarania.chat.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarania.chat.presentation.common.theme.LocalChatTheme
import com.quarania.chat.presentation.model.MessageType
import com.quarania.chat.presentation.model.UiMessage
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

@Composable
internal fun ChatAdminBubble(
    uiMessage: UiMessage,
    modifier: Modifier = Modifier,
) {
    val theme = LocalChatTheme.current
    val colors = theme.colors

    // The logo is inline content inside the text rather than a separate Icon, so it stays on the
    // first line and wraps with the message. The id here must equal the "quaraniaLogo" key in the
    // inlineContent map below.
    val content = buildAnnotatedString {
        appendInlineContent(
            id = "quaraniaLogo",
            alternateText = "Quarania",
        )
        // Two spaces separate the logo from the text, the same gap buildChatMessageText puts
        // between sender and message.
        append("  ")

        withStyle(
            style = SpanStyle(
                color = colors.adminText,
                fontWeight = FontWeight.Bold,
            )
        ) {
            append(uiMessage.text)
        }
    }

    // The logo placeholder is 58 sp wide and 20 sp high, matching the 20 sp lineHeight so the logo
    // does not enlarge the line. Color.Unspecified leaves the drawable's own colors untinted.
    Text(
        text = content,
        modifier = modifier.fillMaxWidth(),
        fontSize = 14.sp,
        lineHeight = 20.sp,
        inlineContent = mapOf(
            "quaraniaLogo" to InlineTextContent(
                placeholder = Placeholder(
                    width = 58.sp,
                    height = 20.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                ),
                children = {
                    Icon(
                        painter = painterResource(id = LocalChatTheme.current.icons.quaraniaLogo),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier.fillMaxSize(),
                    )
                },
            ),
        ),
        style = TextStyle.Default.copy(
            lineBreak = LineBreak.Simple,
        ),
    )
}

@Composable
fun ChatMessageBubble(
    uiMessage: UiMessage,
    isActionEnabled: Boolean,
    onMessageTap: () -> Unit,
    onRequestDeleteMessage: (UiMessage) -> Unit,
    onRequestReportMessage: (UiMessage) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Every clickable variant calls onMessageTap first and then a request. Own and cast messages
    // request deletion; other users' messages request a report. Any type not matched here falls to
    // else and renders nothing.
    when (val messageType = uiMessage.type) {
        MessageType.My -> ChatMyMessageBubble(
            message = uiMessage,
            isActionEnabled = isActionEnabled,
            onClick = {
                onMessageTap()
                onRequestDeleteMessage(uiMessage)
            },
            modifier = modifier,
        )

        MessageType.Other -> ChatOtherMessageBubble(
            message = uiMessage,
            isActionEnabled = isActionEnabled,
            onClick = {
                onMessageTap()
                onRequestReportMessage(uiMessage)
            },
            modifier = modifier,
        )

        // Admin bubbles take no click handler, so isActionEnabled has no effect on them.
        MessageType.Admin -> ChatAdminBubble(
            uiMessage = uiMessage,
            modifier = modifier,
        )

        is MessageType.Cast -> ChatCastMessageBubble(
            message = uiMessage,
            isMine = messageType.isMine,
            isActionEnabled = isActionEnabled,
            onClick = {
                onMessageTap()
                onRequestDeleteMessage(uiMessage)
            },
            modifier = modifier,
        )

        else -> Unit
    }
}

@Composable
private fun ChatMyMessageBubble(
    message: UiMessage,
    isActionEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    ) {
    // Own messages are clickable whenever isActionEnabled is true.
    ChatDefaultMessageBubble(
        message = message,
        senderColor = LocalChatTheme.current.colors.senderMine,
        senderFontWeight = FontWeight.Normal,
        modifier = modifier.messageAction(isActionEnabled, onClick),
    )
}

@Composable
private fun ChatOtherMessageBubble(
    message: UiMessage,
    isActionEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    ) {
    // Reporting stays blocked when message.isReportDisabled is set, even if actions are enabled.
    ChatDefaultMessageBubble(
        message = message,
        senderColor = LocalChatTheme.current.colors.senderOther,
        senderFontWeight = FontWeight.Normal,
        modifier = modifier.messageAction(
            enabled = isActionEnabled && !message.isReportDisabled,
            onClick = onClick,
        ),
    )
}

@Composable
private fun ChatCastMessageBubble(
    message: UiMessage,
    isMine: Boolean,
    isActionEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    ) {
    // Cast bubbles always use the senderOther color and bold weight, whether isMine is true or
    // false. isMine only gates the click, so someone else's cast is never clickable.
    ChatDefaultMessageBubble(
        message = message,
        senderColor = LocalChatTheme.current.colors.senderOther,
        senderFontWeight = FontWeight.Bold,
        modifier = modifier.messageAction(
            enabled = isActionEnabled && isMine,
            onClick = onClick,
        ),
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ChatDefaultMessageBubble(
    message: UiMessage,
    senderColor: Color,
    senderFontWeight: FontWeight,
    modifier: Modifier = Modifier,
    ) {
    val theme = LocalChatTheme.current
    val colors = theme.colors
    // A null or blank badge URL becomes null, which drops both inline ids from the text and skips
    // both map entries, keeping text and map in step.
    val profileBadgeImage = message.badgeImage?.takeIf(String::isNotBlank)
    // A parsable profileColor overrides the per-type senderColor; a missing or unparsable one
    // falls back to it.
    val content = buildChatMessageText(
        sender = message.sender.toDisplayProfileName(),
        message = message.text,
        senderColor = message.profileColor.toComposeColorOrNull() ?: senderColor,
        senderFontWeight = senderFontWeight,
        messageColor = colors.textPrimary,
        badgeInlineContentId = "userTypeBadge".takeIf { profileBadgeImage != null },
        badgePaddingInlineContentId = "userTypeBadgePadding".takeIf { profileBadgeImage != null },
    )

    Text(
        text = content,
        modifier = modifier,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        inlineContent = buildMap {
            // Both placeholders are registered together only when a badge URL exists. The 20 sp
            // badge plus the 4 sp padding slot give 24 sp before the sender name.
            profileBadgeImage?.let { imageUrl ->
                put(
                    "userTypeBadge",
                    InlineTextContent(
                        placeholder = Placeholder(
                            width = USER_TYPE_BADGE_SIZE,
                            height = USER_TYPE_BADGE_SIZE,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                        ),
                        children = {
                            GlideImage(
                                model = imageUrl,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                requestBuilderTransform = {
                                    it.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                        .skipMemoryCache(false)
                                },
                            )
                        },
                    ),
                )
                // A Spacer placeholder gives a fixed 4 sp gap that does not depend on the width of
                // a space glyph in the current font.
                put(
                    "userTypeBadgePadding",
                    InlineTextContent(
                        placeholder = Placeholder(
                            width = USER_TYPE_BADGE_PADDING,
                            height = USER_TYPE_BADGE_SIZE,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                        ),
                        children = {
                            Spacer(modifier = Modifier.fillMaxSize())
                        },
                    ),
                )
            }
        },
        style = TextStyle.Default.copy(
            lineBreak = LineBreak.Simple,
        ),
    )
}

/**
 * Returns null for null or blank input. It also returns null when parseColor rejects the string,
 * because runCatching turns the thrown exception into null. For example "#FF0000" gives opaque
 * red, while "xyz" gives null.
 */
private fun String?.toComposeColorOrNull(): Color? {
    if (this.isNullOrBlank()) return null
    return runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrNull()
}

/**
 * Sizes are in sp, so the badge scales with the user's font size just as the surrounding text
 * does.
 */
private val USER_TYPE_BADGE_SIZE = 20.sp
private val USER_TYPE_BADGE_PADDING = 4.sp

private fun buildChatMessageText(
    sender: String,
    message: String,
    senderColor: Color,
    senderFontWeight: FontWeight,
    messageColor: Color,
    badgeInlineContentId: String? = null,
    badgePaddingInlineContentId: String? = null,
): AnnotatedString {
    // The text is laid out in this order: badge, padding, sender in its own color and weight, two
    // spaces, then the message in messageColor. With no badge, a message renders as "sender
    // message".
    return buildAnnotatedString {
        // The padding slot is only added after a badge
        if (badgeInlineContentId != null) {
            appendInlineContent(badgeInlineContentId)
            if (badgePaddingInlineContentId != null) {
                appendInlineContent(badgePaddingInlineContentId)
            }
        }
        withStyle(SpanStyle(color = senderColor, fontWeight = senderFontWeight)) {
            append(sender)
        }
        append("  ")
        withStyle(SpanStyle(color = messageColor)) {
            append(message)
        }
    }
}

private fun Modifier.messageAction(
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier {
    // When disabled, the receiver is returned unchanged, so the bubble gets no ripple and no click
    // semantics.
    return if (enabled) this.clickable(onClick = onClick) else this
}
