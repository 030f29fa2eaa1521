/*
 * Holds the live-content payload as Gson reads it. Each property is bound to a JSON key through
 * @SerializedName. Nested objects are built into the quality, EPG-list and switch-channel DTO
 * types, and the flag keys go through YNConvertAdapter to become Boolean? values. Every property
 * is nullable because Gson leaves absent keys null without running Kotlin's constructor checks, so
 * callers must null-check each value.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Values such as price, playRatio, startTime and endTime stay as String, so any number or time
 * parsing happens in the code that reads this object. channelSwitchList is the only var, so it can
 * be replaced after deserialization while every other field stays fixed. The generated equals,
 * hashCode and copy still include it.
 */
data class LiveContentModelDTO(
    @SerializedName("cpid")
    val cpid: String?,
    @SerializedName("channelid")
    val channelId: String?,
    @SerializedName("channelname")
    val channelName: String?,
    @SerializedName("programid")
    val programId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("channelimage")
    val channelImage: String?,
    @SerializedName("circleimage")
    val circleImage: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("genretext")
    val genreText: String?,
    @SerializedName("genrevalue")
    val genreValue: String?,
    @SerializedName("starttime")
    val startTime: String?,
    @SerializedName("endtime")
    val endTime: String?,
    @SerializedName("playratio")
    val playRatio: String?,
    @SerializedName("timemachine")
    val timeMachine: String?,
    @SerializedName("license")
    val license: String?,
    @SerializedName("targetage")
    val targetAge: String?,
    @SerializedName("homeshopping")
    val homeShopping: String?,
    @SerializedName("ispreorder")
    val isPreOrder: String?,
    @SerializedName("zzim")
    val zzim: String?,
    @SerializedName("qualities")
    val qualities: QualityListModelDTO?,
    @SerializedName("liveepgschannellist")
    val liveEpgsChannelList: LiveEpgListDTO?,
    @SerializedName("talk_flag")
    @JsonAdapter(value = YNConvertAdapter::class)
    val talkFlag: Boolean?,
    @SerializedName("talk_id")
    val talkId: String?,
    @SerializedName("multiview_flag")
    @JsonAdapter(value = YNConvertAdapter::class)
    val multiViewFlag: Boolean?,
    @SerializedName("leaderboard_flag")
    @JsonAdapter(value = YNConvertAdapter::class)
    val leaderboardFlag: Boolean?,
    @SerializedName("leaderboardurl")
    val leaderboardUrl: String?,
    @SerializedName("band_url")
    val bandUrl: String?,
    @SerializedName("schedule_flag")
    @JsonAdapter(value = YNConvertAdapter::class)
    val scheduleFlag: Boolean?,
    @SerializedName("channel_switch_flag")
    @JsonAdapter(value = YNConvertAdapter::class)
    val channelSwitchFlag: Boolean?,
    @SerializedName("ai_streaming_flag")
    @JsonAdapter(value = YNConvertAdapter::class)
    val aiStreamingFlag: Boolean?,
    @SerializedName("channel_switch_list")
    var channelSwitchList: List<SwitchChannelModelDTO>?,
)
