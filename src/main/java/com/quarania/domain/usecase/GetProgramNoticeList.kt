/*
 * Forwards a program id to the notice repository's contents-notice request and returns that flow
 * of notice results unchanged.
 */
package com.quarania.domain.usecase

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.NoticeModel
import com.quarania.domain.repository.NoticeRepository
import kotlinx.coroutines.flow.Flow

class GetProgramNoticeList(private val repository: NoticeRepository) {
    operator fun invoke(programId: String): Flow<UIResult<NoticeModel>> = repository.requestContentsNotice(programId)
}
