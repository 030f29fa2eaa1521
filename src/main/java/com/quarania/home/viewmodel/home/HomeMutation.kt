/*
 * A closed set of home-screen actions, of which only MediaRouteEnable carries a value.
 */
package com.quarania.home.viewmodel.home

sealed class HomeMutation {
    data object CatalogScrollToTop : HomeMutation()
    data object ShowExternalNetworkFailDialog : HomeMutation()

    data class MediaRouteEnable(val isRouteEnable: Boolean) : HomeMutation()
}
