/*
 * Describes one channel entry: its id, name and index, images, current program title and times,
 * four integer layout values and a nested tag, each read from the snake_case key named in its
 * annotation.
 */
package com.quarania.wvbusiness.data.model.multiview

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any key
 * the JSON omits stays null; program times stay unparsed strings.
 */
data class MultiChannelModelDTO(
    @SerializedName("channel_id")
    val channelId: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("index")
    val index: Int? = null,

    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,

    @SerializedName("logo_image")
    val logoImage: String? = null,

    @SerializedName("program_title")
    val programTitle: String? = null,

    @SerializedName("program_start_time")
    val programStartTime: String? = null,

    @SerializedName("program_end_time")
    val programEndTime: String? = null,

    @SerializedName("layout_x")
    val layoutX: Int? = null,

    @SerializedName("layout_y")
    val layoutY: Int? = null,

    @SerializedName("width")
    val width: Int? = null,

    @SerializedName("height")
    val height: Int? = null,

    @SerializedName("tag")
    val tag: MultiChannelTagModelDTO? = null
)
