/*
 * Declares fetching the notice for a single contents id, emitted as a Flow of UIResult.
 */
package com.quarania.domain.repository

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.NoticeModel
import kotlinx.coroutines.flow.Flow

interface NoticeRepository {
    fun requestContentsNotice(contentsId: String): Flow<UIResult<NoticeModel>>
}
