/*
 * One category read by Gson: its code, the ElementModelDTO entries under element_list, and its
 * nested subcategories.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class CategoryModelDTO(
	@SerializedName("code")
	var code:String?= null,
	@SerializedName("element_list")
	var elementList:List<ElementModelDTO>?= null,
	@SerializedName("sub_list")
	var subList:List<CategorySubModelDTO>?= null
)
