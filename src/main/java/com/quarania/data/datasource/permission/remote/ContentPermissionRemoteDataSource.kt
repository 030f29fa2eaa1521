package com.quarania.data.datasource.permission.remote

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.permission.ContentPermission
import kotlinx.coroutines.flow.Flow

/**
 * Permission lookup for one content item, keyed by the pair of content type and content ID.
 */
interface ContentPermissionRemoteDataSource {
    /**
     * 특정 콘텐츠에 대한 권한 확인 요청
     *
     * @param contentType 콘텐츠 종류 : 예) RIVF
     * @param contentId 콘텐츠 ID
     */
    fun requestContentPermission(
        contentType: String,
        contentId: String,
    ): Flow<UIResult<ContentPermission>>

}
