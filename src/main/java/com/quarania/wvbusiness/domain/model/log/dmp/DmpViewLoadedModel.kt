/*
 * Describes a loaded view by its name, with an optional title.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

data class DmpViewLoadedModel(
    val view: String, // 페이지명
    val title: String? = null
) : DmpLogModel()
