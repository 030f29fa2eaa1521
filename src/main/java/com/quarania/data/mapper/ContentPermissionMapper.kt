/*
 * Copies the content-permission response into a ContentPermission, field by field.
 */
package com.quarania.data.mapper

import com.quarania.data.model.response.ContentPermissionResponse
import com.quarania.domain.model.permission.ContentPermission

/**
 * The receiver is nullable, so a null response still yields a ContentPermission whose eight fields
 * hold their orEmpty() defaults.
 */
fun ContentPermissionResponse?.toModel(): ContentPermission =
    ContentPermission(
        this?.resultCode.orEmpty(),
        this?.resultMessage.orEmpty(),
        this?.action.orEmpty(),
        this?.display.orEmpty(),
        this?.debug.orEmpty(),
        this?.version.orEmpty(),
        this?.noticeMessage.orEmpty(),
        this?.noticeId.orEmpty()
    )
