/*
 * Holds the chat screen's palette as one immutable value. Every color role has a default, so a
 * theme can override single roles with copy() while the rest keep their defaults.
 */
package com.quarania.chat.presentation.common.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.quarania.wvuicomponent.resource.color.ChatColors

@Immutable
data class ChatColorScheme(
    val screenBackground: Color = ChatColors.gray_900,
    val appBarTitle: Color = ChatColors.white,
    val appBarAction: Color = ChatColors.primary_200,
    val divider: Color = ChatColors.wh_trans_10,
    val primaryAction: Color = ChatColors.primary_200,
    val primaryAdminSender: Color = ChatColors.primary_100,
    val adminText: Color = ChatColors.yellow,
    val textPrimary: Color = ChatColors.white,
    val textSecondary: Color = ChatColors.gray_200,
    val senderMine: Color = ChatColors.primary_200,
    val senderOther: Color = ChatColors.wh_trans_60,
    val widgetBackground: Color = ChatColors.wh_trans_5,
    val inputBackground: Color = ChatColors.wh_trans_10,
    val inputPlaceholder: Color = ChatColors.wh_trans_40,
    val dialogBackground: Color = ChatColors.gray_800,
    val dialogDescription: Color = ChatColors.wh_trans_80,
    val dialogPreviewBackground: Color = ChatColors.wh_trans_5,
    val noticeBackground: Color = ChatColors.white,
    val noticeText: Color = Color.Black,
    val noticeButtonBackground: Color = ChatColors.gray_600,
    val noticeButtonText: Color = ChatColors.white,
)
