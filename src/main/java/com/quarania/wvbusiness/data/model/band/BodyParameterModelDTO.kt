/*
 * Holds an optional TagModelDTO list, null by default, keyed searchTags.
 */
package com.quarania.wvbusiness.data.model.band

import com.quarania.wvbusiness.data.model.search.TagModelDTO

data class BodyParameterModelDTO(
    val searchTags: List<TagModelDTO>? = null
)
