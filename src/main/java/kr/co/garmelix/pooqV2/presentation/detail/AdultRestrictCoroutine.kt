/*
 * Fetches the adult-restriction status on the IO dispatcher and passes each emitted response to
 * DownloadOrMoveCollector, which then downloads or opens content depending on action.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import com.quarania.wvbusiness.domain.usecase.auth.GetAdultRestrictStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun adultRestrict(action: String, fragment: DetailVodBottomSheetFragment) {
    GetAdultRestrictStatusUseCase().execute().flowOn(
        Dispatchers.IO
    ).collect(
        DownloadOrMoveCollector(action, fragment)
    )
}
