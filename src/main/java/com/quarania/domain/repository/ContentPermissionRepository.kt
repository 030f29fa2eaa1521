/*
 * Declares the source of a content permission, looked up by content type and content id and
 * delivered as a Flow of UIResult.
 */
package com.quarania.domain.repository

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.permission.ContentPermission
import kotlinx.coroutines.flow.Flow

interface ContentPermissionRepository {
    fun requestContentPermission(contentType: String, contentId : String): Flow<UIResult<ContentPermission>>
}
