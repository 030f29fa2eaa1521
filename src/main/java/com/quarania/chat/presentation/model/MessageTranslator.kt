/*
 * Maps data-layer chat messages to UiMessage, copying fields and deriving MessageType from
 * userType and isMine; the list overload keeps the original order.
 */
package com.quarania.chat.presentation.model

import com.quarania.chat.data.model.QuaraniaMessage

private const val USER_TYPE_ADMIN = "admin"

fun QuaraniaMessage.toPresentation(): UiMessage =
    UiMessage(
        id = id,
        text = text,
        createdAt = createdAt,
        sender = senderName,
        type = when {
            // Checked first, so an admin message with isMine true still becomes Admin.
            userType == USER_TYPE_ADMIN -> MessageType.Admin
            userType.isEmpty() -> if (isMine) MessageType.My else MessageType.Other
            else -> MessageType.Cast(userType = userType, isMine = isMine)
        },
        isReportDisabled = isReportDisabled,
        profileColor = profileColor,
        badgeImage = badgeImage,
    )

fun List<QuaraniaMessage>.toPresentation(): List<UiMessage> =
    map { it.toPresentation() }
