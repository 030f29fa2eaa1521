/*
 * Passes a content type and content id straight to the permission repository and returns its flow
 * of permission results without changing them.
 */
package com.quarania.domain.usecase

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.permission.ContentPermission
import com.quarania.domain.repository.ContentPermissionRepository
import kotlinx.coroutines.flow.Flow

class GetContentPermissionUseCase(private val repository: ContentPermissionRepository) {
    operator fun invoke(contentType: String, contentId: String): Flow<UIResult<ContentPermission>> = repository.requestContentPermission(contentType, contentId)
}
