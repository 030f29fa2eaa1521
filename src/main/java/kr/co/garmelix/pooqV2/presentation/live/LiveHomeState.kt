/*
 * Holds the live home screen's catalog model and loading flag, and starts in the loading state.
 */
package kr.co.garmelix.pooqV2.presentation.live

import com.quarania.wvbusiness.domain.model.catalog.HomeModel

data class LiveHomeState(
    val homeModel: HomeModel = HomeModel(),
    val isLoading: Boolean = true
)
