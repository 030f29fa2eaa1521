/*
 * Holds icon, maxline and text, all as strings.
 */
package kr.co.garmelix.pooqV2.remote.model

data class TitleListDto(
    var icon: String,
    var maxline: String,
    var text: String
)
