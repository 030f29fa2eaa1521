/*
 * Holds one audio track's details as mutable strings, each defaulting to empty.
 */
package com.quarania.domain.model.detail

data class Audio(
    var audioLang: String = "",
    var desc: String = "",
    var isMotherLang: String = "",
    var mediaType: String = "",
    var trackNumber: String = ""
)
