/*
 * Title icon, maxline and text strings; JSON keys equal the property names.
 */
package kr.co.garmelix.pooq.remote.model

data class TitleListDto(
        var icon: String,
        var maxline: String,
        var text: String
)
