/*
 * Sealed set of events the special theme screens take in: filter changes and the filter dialog,
 * posture and layout changes, loading flags, a sub-genre fetch request and the empty screen.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel

sealed class SpecialThemeEvent {
    /**
     * Carries the slot index together with the filter item chosen for it.
     */
    data class ChangeFilters(val index: Int, val filter: CatalogFilterItemModel) : SpecialThemeEvent()
    data class DevicePostureChanged(val posture: Int) : SpecialThemeEvent()
    data object DismissChangeFilterDialog : SpecialThemeEvent()
    data class FetchSpecialThemeSubGenreHome(val uiCode: String, val subCode: String) : SpecialThemeEvent()
    data class HandleCatalogLoading(val isLoading: Boolean) : SpecialThemeEvent()
    data class LayoutChanged(val shouldHandleSystemBarPadding: Boolean) : SpecialThemeEvent()
    data class ShowChangeFilterDialog(val index: Int) : SpecialThemeEvent()
    data object ShowEmptyScreen : SpecialThemeEvent()
}
