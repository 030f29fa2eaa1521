/*
 * Holds one JSON block that Gson fills by the SerializedName keys: page and item counts kept as
 * strings, lists of titles, cells and top buttons, landscape and portrait background images, a
 * logo image and the call-to-action text.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key absent from the JSON stays null, and the counts must be
 * parsed before any arithmetic.
 */
data class CellTopModelDTO(
	@SerializedName("pagecount")
	val pageCount: String? = null,
	@SerializedName("count")
	val count: String? = null,
	@SerializedName("totalcount")
	val totalCount: String? = null,
	@SerializedName("cell_type")
	val cellType: String? = null,
	@SerializedName("title_list")
	var titleList: List<TitleModelDTO>? = null,
	@SerializedName("celllist")
	var cellList: List<CellModelDTO>? = null,
	@SerializedName("topbuttonlist")
	var topButtonList: List<TopButtonModelDTO>? = null,
	@SerializedName("bg_image_landscape")
	var bgImageLandscape: String? = null,
	@SerializedName("bg_image_portrait")
	var bgImagePortrait: String? = null,
	@SerializedName("logo_image")
	var logoImg: String? = null,
	@SerializedName("cta")
	var viewMoreActionButtonText: String? = null
)
