/*
 * Declares how the event banners for one content id are fetched, emitted as a Flow of UIResult
 * wrapping a list.
 */
package com.quarania.domain.repository

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.event.ContentEventModel
import kotlinx.coroutines.flow.Flow

interface EventRepository {
    fun requestContentEventBanner(contentId: String) : Flow<UIResult<List<ContentEventModel>>>
}
