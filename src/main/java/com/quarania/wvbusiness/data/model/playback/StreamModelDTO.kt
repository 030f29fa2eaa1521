/*
 * Holds one playback response as Gson maps it from JSON, pairing each lowercase JSON key with a
 * nullable Kotlin property through @SerializedName. Raw values that need conversion go through
 * their @JsonAdapter classes, and nested objects become their own DTOs. The bookmarkextra object
 * is kept as an untyped JsonObject, so its contents are read only by whatever code consumes it.
 */
package com.quarania.wvbusiness.data.model.playback

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.data.model.content.QualityListModelDTO
import com.quarania.wvbusiness.definition.ChargedType
import com.quarania.wvbusiness.definition.MediaType
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.extension.ChargedTypeAdapter
import com.quarania.wvbusiness.extension.MediaTypeAdapter
import com.quarania.wvbusiness.extension.JsonArrayToListDeserializer
import com.quarania.wvbusiness.extension.StreamTypeAdapter
import com.quarania.wvbusiness.extension.StringToLongDeserializer

data class StreamModelDTO(

	@JsonAdapter(StreamTypeAdapter::class)
	@SerializedName("play")
	val play: StreamType?,

	@SerializedName("ad")
	val adProxy: AdvertisementProxyModelDTO?,

	@Expose
	@SerializedName("prerollad")
	val preRollAd: AdvertisementStreamModelDTO?,

	@Expose
	@SerializedName("midroll")
	val midRollAd: AdvertisementStreamModelDTO?,

	@SerializedName("authtype")
	val authType: String?,

	@SerializedName("playurl")
	val playUrl: String?,

	@SerializedName("liveurl")
	val liveUrl: String?,

	@SerializedName("etcurl")
	val etcUrl: String?,

	@SerializedName("awscookie")
	val awsCookie: String?,

	@SerializedName("subtitles")
	val subtitles: ArrayList<LanguageModelDTO>?,

	@SerializedName("issue")
	val issue: String?,

	@SerializedName("playid")
	val playId: String?,

	@SerializedName("qualities")
	val qualities: QualityListModelDTO?,

	@SerializedName("quality")
	val quality: String?,

	@Expose
	@SerializedName("preview")
	val preview: PreviewStreamModelDTO?,

	@Expose
	@SerializedName("marketing")
	val marketing: MarketingModelDTO?,

	/**
	 * [com.quarania.wvbusiness.definition.ChargedType] 구분
	 */
	@JsonAdapter(ChargedTypeAdapter::class)
	@SerializedName("chargedtype")
	val chargedType: ChargedType?,

	/**
	 * [com.quarania.wvbusiness.definition.StreamType] 구분자
	 */
	@JsonAdapter(StreamTypeAdapter::class)
	@SerializedName("pricetype")
	val priceType: StreamType?,

	@SerializedName("concurrencygroup")
	val concurrencyGroup: String?,

	@JsonAdapter(StringToLongDeserializer::class)
	@SerializedName("playtime")
	val playtime: Long?,

	@SerializedName("onairvod")
	val onAirVod: OnAirStreamInfoModelDTO?,

	@SerializedName("drmtype")
	val drmType: String?,

	@SerializedName("drm")
	val drm: StreamDRMModelDTO?,

	@JsonAdapter(StringToLongDeserializer::class)
	@SerializedName("previewtime")
	val previewTime: Long?,

	@JsonAdapter(StringToLongDeserializer::class)
	@SerializedName("shiftduration")
	val shiftDuration: Long?,

	@JsonAdapter(StringToLongDeserializer::class)
	@SerializedName("nexttriggerseconds")
	val nextTriggerSeconds: Long?,

	@SerializedName("postscreen")
	val postScreen: String?,

	@SerializedName("country")
	val country: String?,

	@SerializedName("extraitem")
	val extraitem: String?,

	@SerializedName("version")
	val version: String?,

	@SerializedName("from")
	val from: String?,

	@SerializedName("errormessage")
	val errorMessage: String?,

	@JsonAdapter(MediaTypeAdapter::class)
	@SerializedName("mediatype")
	val mediaType: MediaType?,

	@SerializedName("bookmarkextra")
	val bookmarkExtra: JsonObject?,

	@JsonAdapter(JsonArrayToListDeserializer::class)
	@SerializedName("playerconfig")
	val playerConfig: List<String>? = null
)
