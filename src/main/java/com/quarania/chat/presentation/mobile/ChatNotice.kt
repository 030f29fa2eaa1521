/*
 * Renders a chat notice card with the notice message on the left and, when a button label and a
 * mobile URL are both present, a pill-shaped action on the right that hands the URL to the
 * caller's click handler. ChatNoticeBanner wraps ChatNotice in screen-background padding that
 * widens on tablet-width screens, and ChatNotice lays out ChatNoticeText and ChatNoticeAction in
 * one row. All sizes and colours come from LocalChatTheme's notice layout and colours, so a
 * ChatTheme must be provided above these composables. ChatNoticeText shows the text shortened by
 * noticePreviewText, while screen readers get the full text.
 */
package com.quarania.chat.presentation.mobile

import android.icu.text.BreakIterator
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.quarania.chat.data.model.TalkNotice
import com.quarania.chat.presentation.common.theme.ChatTheme
import com.quarania.chat.presentation.common.theme.ChatThemeSpec
import com.quarania.chat.presentation.common.theme.LocalChatTheme
import java.util.Locale

/**
 * Has both a button label and a URL, so previews built from it show the action; the button
 * previews copy it and change the text or the label.
 */
private val NOTICE_ACTION_PREVIEW_NOTICE = TalkNotice(
    text = "친구 초대 및 친구 관리가 가능합니다. 프로필에서 친구 설정 > 친구 초대 또는 친구 관리에서 가능합니다.",
    buttonText = "플로필 바로 가기",
    mobileUrl = "https://app.example/profile",
)

private val LONG_NOTICE_PREVIEW_TEXT =
    "친구 초대 및 친구 관리가 가능합니다. 프로필에서 친구 설정 > 친구 초대 또는 친구 관리에서 가능합니다."

@Composable
fun ChatNotice(
    notice: TalkNotice,
    onNoticeClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank notice composes nothing at all, not even the card background.
    if (notice.text.isBlank()) return

    val theme = LocalChatTheme.current
    val layout = theme.layout.notice
    val shape = RoundedCornerShape(layout.cornerRadius)
    val density = LocalDensity.current

    // Font scale is pinned to 1 so the notice ignores the system font size setting.
    CompositionLocalProvider(LocalDensity provides Density(density = density.density, fontScale = 1f)) {
        // The padding modifier applies before BoxWithConstraints measures, so maxWidth below is
        // the card's content width inside cardPadding.
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .background(theme.colors.noticeBackground, shape)
                .padding(layout.cardPadding),
        ) {
            // The action appears only when label and URL are both non-null and non-blank, which is
            // what lets the !! reads below succeed at composition.
            val showAction = !notice.buttonText.isNullOrBlank() && !notice.mobileUrl.isNullOrBlank()
            // The action may take at most 40% of the width left after the gap, with a 1dp floor so
            // a narrow card never gives a zero or negative bound; for a 300dp content width and
            // 8dp spacing the cap is (300 − 8) × 0.4 = 116.8dp.
            val actionMaxWidth = ((maxWidth - layout.actionSpacing) * 0.4f).coerceAtLeast(1.dp)

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(layout.actionSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Row measures the unweighted action first, so the weighted text fills whatever
                // width the action leaves.
                ChatNoticeText(
                    text = notice.text,
                    modifier = Modifier.weight(1f),
                )

                if (showAction) {
                    ChatNoticeAction(
                        label = notice.buttonText!!,
                        onClick = { onNoticeClick(notice.mobileUrl!!) },
                        modifier = Modifier.widthIn(max = actionMaxWidth),
                    )
                }
            }
        }
    }
}

@Composable
fun ChatNoticeBanner(
    notice: TalkNotice,
    onNoticeClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same blank check as ChatNotice, so a blank notice leaves no empty padded strip behind.
    if (notice.text.isBlank()) return

    val theme = LocalChatTheme.current
    val layout = theme.layout.notice
    val widthDensity = LocalConfiguration.current
    // A smallestScreenWidthDp of 600 or more selects the tablet horizontal padding, so a
    // 768dp-wide tablet qualifies and a 375dp phone does not.
    val isTabletWidth = widthDensity.smallestScreenWidthDp >= 600
    // The banner background and padding sit outside the card, because ChatNotice chains its own
    // background and cardPadding after the modifier it receives.
    ChatNotice(
        notice = notice,
        onNoticeClick = onNoticeClick,
        modifier = modifier
            .fillMaxWidth()
            .background(theme.colors.screenBackground)
            .padding(
                start = if (isTabletWidth) layout.tabletHorizontalPadding else layout.horizontalPadding,
                top = layout.topPadding,
                end = if (isTabletWidth) layout.tabletHorizontalPadding else layout.horizontalPadding,
                bottom = layout.bottomPadding,
            ),
    )
}

@Composable
private fun ChatNoticeAction(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val theme = LocalChatTheme.current
    val layout = theme.layout.notice
    // Clip comes before background and clickable so the fill and the ripple both follow the
    // circle, and padding comes last so it widens the touch area around the label; one ellipsised
    // line keeps long labels inside the width cap ChatNotice passes in.
    BasicText(
        text = label,
        modifier = modifier
            .clip(CircleShape)
            .background(theme.colors.noticeButtonBackground)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(
                horizontal = layout.buttonHorizontalPadding,
                vertical = layout.buttonVerticalPadding,
            ),
        style = TextStyle(
            color = theme.colors.noticeButtonText,
            fontSize = layout.buttonFontSize,
            lineHeight = layout.buttonLineHeight,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.Center,
                trim = LineHeightStyle.Trim.None,
            ),
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun ChatNoticeText(
    text: String,
    modifier: Modifier = Modifier,
) {
    val theme = LocalChatTheme.current
    val layout = theme.layout.notice
    // Cached per text and limit, so the grapheme walk in noticePreviewText reruns only when either
    // changes.
    val limitedText = remember(text, layout.textCharacterLimit) {
        noticePreviewText(text.trim(), layout.textCharacterLimit)
    }
    // Accessibility reads the full text, not the truncated one.
    val semantics: SemanticsPropertyReceiver.() -> Unit = remember(text) {
        {
            this.text = AnnotatedString(text.trim())
        }
    }

    // Two limits apply, the character cap from noticePreviewText and then textLineLimit lines with
    // an ellipsis, so whichever is reached first decides where the text ends.
    BasicText(
        text = limitedText,
        modifier = modifier.clearAndSetSemantics(semantics),
        style = TextStyle(
            color = theme.colors.noticeText,
            fontSize = layout.bodyFontSize,
            lineHeight = layout.bodyLineHeight,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.Center,
                trim = LineHeightStyle.Trim.None,
            ),
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = layout.textLineLimit,
    )
}

// Cuts the text after [limit] user-perceived characters and appends an ellipsis.
fun noticePreviewText(
    text: String,
    limit: Int,
): String {
    // A character instance steps over grapheme clusters, so an emoji sequence or a letter with
    // combining marks counts as one character and is never split; Locale.ROOT keeps the result the
    // same on every device locale.
    val iterator = BreakIterator.getCharacterInstance(Locale.ROOT)
    iterator.setText(text)
    // first() returns 0; after the loop, index is the boundary that follows the limit-th
    // character, so for abcdef with limit 3 it ends at 3.
    var index = iterator.first()
    repeat(limit) {
        index = iterator.next()
        // Running out of boundaries means the text has fewer than limit characters, so it is
        // returned unchanged.
        if (index == BreakIterator.DONE) return text
    }
    // abcdef with limit 3 gives abc…, while abc with limit 3 ends exactly at its length and comes
    // back as is; a limit of zero or less skips the loop, which gives a lone ellipsis for
    // non-empty text and an empty string for empty text.
    return if (index < text.length) {
        text.substring(0, index) + "…"
    } else {
        text
    }
}

@Composable
@Preview(
    name = "Notice - Text only",
    showBackground = true,
    backgroundColor = 0xFF101010,
    widthDp = 240,
)
@Preview(
    name = "Notice - Large font",
    showBackground = true,
    backgroundColor = 0xFF101010,
    widthDp = 240,
    fontScale = 1.5f,
)
/**
 * ChatNoticeText is shown here without ChatNotice's density override, so the 1.5 font-scale
 * preview draws it scaled.
 */
private fun ChatNoticeTextPreview() {
    ChatTheme(ChatThemeSpec()) {
        ChatNoticeText(text = LONG_NOTICE_PREVIEW_TEXT)
    }
}

@Composable
@Preview(
    name = "Fixed notice - One line",
    showBackground = true,
    backgroundColor = 0xFF101010,
    widthDp = 375,
)
private fun ChatNoticeOneLinePreview() {
    ChatTheme(ChatThemeSpec()) {
        ChatNotice(
            notice = NOTICE_ACTION_PREVIEW_NOTICE,
            onNoticeClick = { _ -> },
        )
    }
}

@Composable
@Preview(
    name = "Fixed notice - Tablet",
    device = "spec:width=768dp,height=1024dp,dpi=240",
)
/**
 * Shows the button previews under a 768dp-wide tablet device spec.
 */
private fun ChatNoticeTabletPreview() {
    ChatNoticeButtonPreview()
}

@Composable
@Preview(
    name = "Notice - Button labels",
    showBackground = true,
    backgroundColor = 0xFF101010,
    widthDp = 375,
)
@Preview(
    name = "Notice - Fixed fonts at 200%",
    showBackground = true,
    backgroundColor = 0xFF101010,
    widthDp = 375,
    fontScale = 2f,
)
/**
 * The 200% variant shows ChatNotice's pinned font scale keeping the text at normal size, and the
 * two notices vary the button label's length.
 */
private fun ChatNoticeButtonPreview() {
    ChatTheme(ChatThemeSpec()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ChatNotice(
                notice = NOTICE_ACTION_PREVIEW_NOTICE.copy(
                    text = LONG_NOTICE_PREVIEW_TEXT,
                    buttonText = "채널톡 채팅",
                ),
                onNoticeClick = { _ -> },
            )
            ChatNotice(
                notice = NOTICE_ACTION_PREVIEW_NOTICE.copy(buttonText = "문의"),
                onNoticeClick = { _ -> },
            )
        }
    }
}
