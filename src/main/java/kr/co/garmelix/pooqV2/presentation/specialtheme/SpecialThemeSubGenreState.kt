/*
 * Immutable UI state for the special theme sub-genre screen. It holds the requested codes, the
 * loaded home model, the active filters and catalog URL, layout flags, and separate loading flags
 * for home and catalog.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase

/**
 * Both loading flags start true and the empty screen starts hidden. currentFetchCatalogUrl starts
 * empty, so isCatalogUrlEmpty stays true until a URL is copied in.
 */
data class SpecialThemeSubGenreState(
    val uiCode: String = "",
    val subCode: String = "",
    val previousSubCode: String = "",
    val homeModel: HomeModel = HomeModel(),
    val currentFilterModelList: List<CatalogFilterModel> = emptyList(),
    val currentFilterItemModelList: List<CatalogFilterItemModel> = emptyList(),
    val currentFetchCatalogUrl: String = "",
    val currentDomainType: DomainType = GetCurrentDomainTypeUseCase().execute(),
    val isFlipped: Boolean = false,
    val shouldHandleSystemBarPadding: Boolean = false,
    val isHomeLoading: Boolean = true,
    val isCatalogLoading: Boolean = true,
    val isEmptyScreenVisible: Boolean = false,
)
