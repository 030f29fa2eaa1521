/*
 * Maps a raw style entry to a UserTypeStyle, treating blank strings as absent.
 */
package com.quarania.chat.data.response

import com.quarania.chat.data.model.UserTypeStyle

internal fun UserTypeStyleResponseDTO.toUserTypeStyle(): UserTypeStyle? {
    // An entry without a non-blank user type is discarded by returning null.
    val userType = userType?.takeIf { it.isNotBlank() } ?: return null
    return UserTypeStyle(
        userType = userType,
        profileColor = profileColor?.takeIf { it.isNotBlank() },
        badgeImage = badgeImage?.takeIf { it.isNotBlank() },
    )
}
