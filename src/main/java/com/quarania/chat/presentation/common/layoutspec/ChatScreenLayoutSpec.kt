/*
 * Groups chat screen spacing with a nested notice spec, so one immutable value carries both. The
 * notice part defaults to ChatNoticeLayoutSpec's own defaults.
 */
package com.quarania.chat.presentation.common.layoutspec

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class ChatScreenLayoutSpec(
    val screenHorizontalPadding: Dp = 12.dp,
    val appBarVerticalPadding: Dp = 16.dp,
    val messageInputVerticalPadding: Dp = 12.dp,
    val notice: ChatNoticeLayoutSpec = ChatNoticeLayoutSpec(),
    val tabletContentPadding: Dp = 16.dp
)
