/*
 * One catalog filter key with its default value and its list of selectable items.
 */
package com.quarania.home.model

data class IntegratedFilterModel(
    val keyInCatalogType: String = "",
    val defaultValueInCatalogType: String = "",
    val integratedFilterItemModelList: List<IntegratedFilterItemModel> = listOf()
)
