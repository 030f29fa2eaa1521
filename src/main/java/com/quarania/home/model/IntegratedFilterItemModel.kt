/*
 * One selectable filter value: its title, catalog value, band parameter and adult-check flag.
 */
package com.quarania.home.model

data class IntegratedFilterItemModel(
    val title: String = "",
    val valueInCatalogType: String = "",
    val apiParameterInBandType: String = "",
    val isNeededToCheckAdultVerification: Boolean = false,
)
