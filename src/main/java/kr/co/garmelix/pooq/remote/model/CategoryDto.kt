/*
 * Carries one category entry, with every field, rank and adult included, kept as a String.
 */
package kr.co.garmelix.pooq.remote.model

data class CategoryDto(
    var rank: String,
    var id: String,
    var text: String,
    var image: String,
    var adult: String,
    var url: String
) {

}
