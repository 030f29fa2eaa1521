/*
 * Subcategory read by Gson: a code plus ElementModelDTO entries, with no further nested list.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class CategorySubModelDTO(
	@SerializedName("code")
	var code:String?= null,
	@SerializedName("element_list")
	var elementList:List<ElementModelDTO>?= null
)
