/*
 * Holds a stream response decoded by Gson, with each property bound to its snake_case JSON key
 * through @SerializedName. Two fields skip Gson's default decoding: play is turned into a
 * StreamType by StreamTypeAdapter, and player_config is turned into a list of strings by
 * JsonArrayToListDeserializer.
 */
package com.quarania.wvbusiness.data.model.aivod

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.data.model.playback.PreviewStreamModelDTO
import com.quarania.wvbusiness.data.model.playback.RejectStreamModelDTO
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.extension.JsonArrayToListDeserializer
import com.quarania.wvbusiness.extension.StreamTypeAdapter

/**
 * Every property is nullable and defaults to null, so a missing key leaves that field null instead
 * of failing the parse. Because all parameters have defaults, Kotlin also emits a no-arg
 * constructor that Gson can call. Preview and reject are decoded as nested DTOs of their own.
 */
data class AiVodStreamModelDTO(
    @SerializedName("play_url")
    val playUrl: String? = null,
    @SerializedName("signed_cookie")
    val signedCookie: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("cpr_prompt")
    val cprPrompt: List<String>? = null,
    @SerializedName("shared_token")
    val sharedToken: String? = null,
    @JsonAdapter(StreamTypeAdapter::class)
    @SerializedName("play")
    val play: StreamType? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("shared_key")
    val sharedKey: String? = null,
    @SerializedName("preview")
    val preview: PreviewStreamModelDTO? = null,
    @JsonAdapter(JsonArrayToListDeserializer::class)
    @SerializedName("player_config")
    val playerConfig: List<String>? = null,
    @SerializedName("ai_service")
    val aiService: String? = null,
    @SerializedName("ai_video_type")
    val aiVideoType: String? = null,
    @SerializedName("reject")
    val reject: RejectStreamModelDTO? = null
)
