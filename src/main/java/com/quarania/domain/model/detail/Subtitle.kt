/*
 * Holds a subtitle entry's description, media type and language, each defaulting to empty.
 */
package com.quarania.domain.model.detail

data class Subtitle(
    var desc: String = "",
    var mediaType: String = "",
    var subtitleLang: String = ""
)
