/*
 * Category listing read by Gson: title, z_order and current_code strings, plus top-level
 * categories and a separate flat list of subcategories.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * Every field has a null default, so Gson leaves any key missing from the JSON as null.
 */
data class CategoryListModelDTO(
	@SerializedName("z_order")
	var zOrder:String?= null,
	@SerializedName("current_code")
	var currentCode:String?= null,
	@SerializedName("title")
	var title:String?= null,
	@SerializedName("category_list")
	var categoryList:List<CategoryModelDTO>?= null,
	@SerializedName("sub_category_list")
	var subCategoryList:List<CategorySubModelDTO>?= null
)
