/*
 * Immutable UI state for the special theme screen, with a default for every field.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase

/**
 * isLoading starts true, so a new state shows loading. The domain type default calls the use case
 * whenever no value is passed.
 */
data class SpecialThemeState(
    val homeModel: HomeModel = HomeModel(),
    val currentDomainType: DomainType = GetCurrentDomainTypeUseCase().execute(),
    val isFlipped: Boolean = false,
    val isInMultiWindowMode: Boolean = false,
    val isLoading: Boolean = true,
)
