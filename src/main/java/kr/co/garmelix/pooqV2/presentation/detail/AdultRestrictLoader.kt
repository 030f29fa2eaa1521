/*
 * Runs GetAdultRestrictStatusUseCase and hands each emission to an ActionResponseCollector built
 * from this loader's action and fragment.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import com.quarania.wvbusiness.domain.usecase.auth.GetAdultRestrictStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class AdultRestrictLoader(
    private val action: String,
    private val fragment: DetailMovieBottomSheetFragment
) {
    suspend fun load() {
        val collectUseCase = GetAdultRestrictStatusUseCase().execute()
        // flowOn moves only the upstream use-case work onto IO, so the collector's fragment calls
        // stay on the caller's context.
        collectUseCase.flowOn(Dispatchers.IO).collect(
            ActionResponseCollector(action, fragment)
        )
    }
}
