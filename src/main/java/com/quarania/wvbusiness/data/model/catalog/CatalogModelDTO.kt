/*
 * Gson-mapped catalog object holding code and message strings beside a CatalogDataModelDTO under
 * data.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class CatalogModelDTO(
	@SerializedName("code")
	var code:String?= null,
	@SerializedName("message")
	var message:String?= null,
	@SerializedName("data")
	var data:CatalogDataModelDTO?= null
)
