/*
 * Holds the fixed spacing, corner radius, font sizes and line limits for a chat notice card as one
 * value object. Callers change single fields through named arguments or copy.
 */
package com.quarania.chat.presentation.common.layoutspec

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Immutable
data class ChatNoticeLayoutSpec(
    val horizontalPadding: Dp = 8.dp,
    val topPadding: Dp = 10.dp,
    val bottomPadding: Dp = 10.dp,
    val cardPadding: Dp = 10.dp,
    val cornerRadius: Dp = 8.dp,
    val actionSpacing: Dp = 12.dp,
    val bodyFontSize: TextUnit = 12.sp,
    val bodyLineHeight: TextUnit = 18.sp,
    val buttonFontSize: TextUnit = 10.sp,
    val buttonLineHeight: TextUnit = 14.sp,
    val buttonHorizontalPadding: Dp = 12.dp,
    val buttonVerticalPadding: Dp = 6.dp,
    val textLineLimit: Int = 2,
    val textCharacterLimit: Int = 45,
    val tabletHorizontalPadding: Dp = 12.dp
)
