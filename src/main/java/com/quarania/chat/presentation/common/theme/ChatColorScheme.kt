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
    val screenBackground: Color = ChatColors.Gray_900,
    val appBarTitle: Color = ChatColors.White,
    val appBarAction: Color = ChatColors.Primary_200,
    val divider: Color = ChatColors.Wh_trans_10,
    val primaryAction: Color = ChatColors.Primary_200,
    val primaryAdminSender: Color = ChatColors.Primary_100,
    val adminText: Color = ChatColors.Yellow,
    val textPrimary: Color = ChatColors.White,
    val textSecondary: Color = ChatColors.Gray_200,
    val senderMine: Color = ChatColors.Primary_200,
    val senderOther: Color = ChatColors.Wh_trans_60,
    val widgetBackground: Color = ChatColors.Wh_trans_5,
    val inputBackground: Color = ChatColors.Wh_trans_10,
    val inputPlaceholder: Color = ChatColors.Wh_trans_40,
    val dialogBackground: Color = ChatColors.Gray_800,
    val dialogDescription: Color = ChatColors.Wh_trans_80,
    val dialogPreviewBackground: Color = ChatColors.Wh_trans_5,
    val noticeBackground: Color = ChatColors.White,
    val noticeText: Color = Color.Black,
    val noticeButtonBackground: Color = ChatColors.Gray_600,
    val noticeButtonText: Color = ChatColors.White,
)
