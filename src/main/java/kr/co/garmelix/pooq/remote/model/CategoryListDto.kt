/*
 * Carries a category with the same six string fields as CategoryDto, plus optional nested
 * CategoryDto entries.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class CategoryListDto(
    var rank: String,
    var id: String,
    var text: String,
    var image: String,
    var adult: String,
    var url: String,
    @SerializedName("sublist")
    var subList: List<CategoryDto>? = null
) {

}
