/*
 * Describes one quality entry by id, name, file size and marks.
 */
package com.quarania.domain.model.detail

data class Quality(
    var fileSize: String = "",
    var id: String = "",
    var marks: String = "",
    var name: String = ""
)
