package kr.co.garmelix.pooqV2.presentation.live

import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto

/**
 * State of a live genre page that LiveGenreViewModel keeps: nothing loaded yet, the home model with
 * the genre's channels, or an error message.
 */
sealed class LiveHomeResult {
    data object Empty : LiveHomeResult()

    data class Success(val model: HomeModel, val liveChannels: List<CelllistDto>) : LiveHomeResult()

    data class Error(val message: String) : LiveHomeResult()
}
