/*
 * Carries the parameters describing a playback stream request, and derives the id that identifies
 * the stream. Quality and position are var, so they can be updated on the same instance, and they
 * take part in data-class equality and copy.
 */
package com.quarania.wavveplayer.player

import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.AudioModel
import com.quarania.wvbusiness.domain.model.content.SubtitleModel

data class StreamUrlProvider(
    val contentType : ContentType,
    val programId : String? = null,
    val contentId :String,
    val protocol : String,
    var quality : String,
    val authType : String,
    val lastPlayId : String,
    val isAbr : String,
    val isHevc : String,
    val isMno : String,
    val withInSubtitle : String,
    val hdr : String,
    val isSurround : String,
    val videoCodec : String,
    val audioCodec : String,
    val audioChannel : String,
    val audioList : List<AudioModel>,
    val subtitleList : List<SubtitleModel>,
    var position: Long = 0L,
    ){
    /**
     * LIVE content uses programId, or an empty string when programId is null; every other content
     * type uses contentId. For example, a LIVE item with programId null yields "".
     */
    val streamContentId : String
        get() = when(contentType){
            ContentType.LIVE -> if (programId != null) programId else ""
            else -> contentId
        }



}
