/*
 * Builds the property map that the clip player's analytics events read: the content's ids, titles
 * and channel, the media type, whether it is an original, and a watch duration when one is given.
 * A property the content model does not hold is left out of the map, so its reader gets null.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.metadata

import com.quarania.wvbusiness.definition.BrandTagType
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.VodContentModel

class MetadataBuilder private constructor(
    private val type: ContentType,
    private val model: VodContentModel,
    private val watchDuration: Int?,
) {
    /** Null values are not put in the map. */
    fun build(): Map<String, Any> {
        val map = linkedMapOf<String, Any?>(
            "content_id" to model.contentId,
            "program_id" to model.programId,
            "title" to model.programTitle,
            "episode_number" to model.episodeNumber,
            "media_type" to type.type,
            "is_original" to model.brandLogoList.contains(BrandTagType.ORIGINAL),
            "cp_id" to model.cpId,
            "channel_name" to model.channelName,
            "channel_id" to model.channelId,
            "watch_duration" to watchDuration,
        )
        @Suppress("UNCHECKED_CAST")
        return map.filterValues { it != null } as Map<String, Any>
    }

    companion object {
        /** watchDuration is in whole seconds; null leaves it out of the map. */
        fun create(type: ContentType, model: VodContentModel, watchDuration: Int? = null): MetadataBuilder =
            MetadataBuilder(type, model, watchDuration)
    }
}
