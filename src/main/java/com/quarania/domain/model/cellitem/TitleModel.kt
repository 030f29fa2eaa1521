/*
 * Holds title text, icon and maxline, each stored as a string.
 */
package com.quarania.domain.model.cellitem

data class TitleModel(
    var icon: String = "",
    var maxline: String = "",
    var text: String = "",
)
