/*
 * Converts response DTOs into QuaraniaMessage values, either one at a time or as a whole list kept in
 * order. The JvmName annotation fixes the Java-visible class name for these top-level functions.
 */
@file:JvmName("QuaraniaMessageKt")

package com.quarania.chat.data.model

import com.quarania.chat.data.response.MessageResponseDTO

/**
 * [MessageResponseDTO]를 [QuaraniaMessage]로 변환합니다.
 */
fun MessageResponseDTO.toQuaraniaMessage(
    myAnonymousId: String?,
    userTypeStyleMap: Map<String, UserTypeStyle> = emptyMap()
): QuaraniaMessage =
    userType.orEmpty().let { type ->
        val style = userTypeStyleMap[type]
        // A null userType becomes "" and is looked up under that key, and a missing style leaves
        // both style fields null. isMine requires a non-null anonymousId, so a null anonymousId
        // with a null myAnonymousId gives false.
        QuaraniaMessage(
            id = messageId,
            text = text,
            createdAt = createdAt,
            senderName = name.orEmpty(),
            isMine = anonymousId != null && anonymousId == myAnonymousId,
            isReportDisabled = isReportDisabled,
            userType = type,
            profileColor = style?.profileColor,
            badgeImage = style?.badgeImage
        )
    }

/**
 * [MessageResponseDTO] 리스트를 [QuaraniaMessage] 리스트로 변환합니다.
 */
fun List<MessageResponseDTO>.toQuaraniaMessages(
    myAnonymousId: String?,
    userTypeStyleMap: Map<String, UserTypeStyle> = emptyMap()
): List<QuaraniaMessage> = map { it.toQuaraniaMessage(myAnonymousId, userTypeStyleMap) }
