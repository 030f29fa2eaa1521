/*
 * Gson maps one page of results: its count, its page_count and a list of PinkMovieItemModelDTO
 * entries.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

data class PinkMovieItemListModelDTO(
	@SerializedName("count") var count : Int,
	@SerializedName("page_count") var pageCount : Int,
	@SerializedName("list") var list  : List<PinkMovieItemModelDTO>
)
