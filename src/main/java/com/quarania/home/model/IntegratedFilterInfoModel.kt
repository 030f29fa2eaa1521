/*
 * Holds the default band parameters and the list of catalog filters.
 */
package com.quarania.home.model

data class IntegratedFilterInfoModel(
    val defaultApiParametersInBandType: String = "",
    val integratedFilterModelList: List<IntegratedFilterModel> = listOf()
)
