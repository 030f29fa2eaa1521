/*
 * Collects what a player needs to start one media item: the play URI, start position, duration,
 * HTTP headers, audio and subtitle lists, an optional ad URL and optional DRM licence settings.
 * Callers fill a Builder through chained setters. Without DRM they call Builder.build; with DRM
 * they call makeDrmBuilder, add licence headers and call DrmBuilder.build. Both paths run a
 * constructor that copies the builder fields once, turns the duration from seconds into
 * milliseconds, stamps the content type into the metadata extras and turns the subtitle map into
 * VTT subtitle configurations. Afterwards getHeader packs headers, DRM licence data and subtitles
 * into one Bundle.
 */
package com.quarania.wavveplayer.model

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.AudioModel
import com.quarania.wvbusiness.domain.model.content.SubtitleModel
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl

/**
 * The no-argument constructor is private, so instances come only from the two secondary
 * constructors, which the builders call.
 */
class MediaInfo private constructor() {
    /**
     * Assigned from Builder.headers as the same map reference; getHeader copies its entries into a
     * nested Bundle.
     */
    var videoHeaders: Map<String, String> = HashMap()
    var supportedAudioList: List<AudioModel> = emptyList()
        private set
    var supportedSubtitleList: List<SubtitleModel> = emptyList()
    var position: Long = 0L
        private set
    /**
     * Held in milliseconds; null means unknown, and it stays null through increaseDuration.
     */
    var duration: Long? = null
        private set
    var adTargetUrl: HttpUrl? = null
        private set

    /**
     * Filled once at construction from Builder.textTrackMap; getSubtitleList returns this list
     * itself, typed as a read-only List.
     */
    private val _textTrackMap = ArrayList<MediaItem.SubtitleConfiguration>()
    /**
     * Both constructors set this before returning, so getPlayUri never meets an uninitialized
     * value.
     */
    private lateinit var _playUri: Uri
    private var _mediaMetadata: MediaMetadata? = null
    /**
     * Stays null when built through Builder.build, so the licence getters and the DRM entries in
     * getHeader then yield null.
     */
    internal var _drmBuilder: DrmBuilder? = null
    private var _contentType: ContentType = ContentType.VOD


    constructor(builder: Builder, drmBuilder: DrmBuilder) : this() {
        _playUri = builder.playUri
        supportedAudioList = builder.supportedAudioList
        supportedSubtitleList = builder.supportedSubtitleList
        position = builder.position
        // Example: a builder duration of 90 becomes 90000 ms; Builder.duration has already turned
        // 0 into null.
        duration =
            if (builder.duration != null) TimeUnit.SECONDS.toMillis(builder.duration!!) else null
        videoHeaders = builder.headers
        // Must come before the metadata is built two lines below, because getMetadataExtras reads
        // _contentType.
        this._contentType = builder.contentType
        this._drmBuilder = drmBuilder
        this._mediaMetadata = builder.mediaBuilder.setExtras(getMetadataExtras()).build()
        this._textTrackMap.addAll(convertSubtitleList(builder.textTrackMap))
        this.adTargetUrl = builder.adUrl
    }

    constructor(builder: Builder) : this() {
        _playUri = builder.playUri
        supportedAudioList = builder.supportedAudioList
        supportedSubtitleList = builder.supportedSubtitleList
        position = builder.position
        duration =
            if (builder.duration != null) TimeUnit.SECONDS.toMillis(builder.duration!!) else null
        videoHeaders = builder.headers
        // Same ordering need as in the DRM constructor: the content type must be set before
        // getMetadataExtras runs on the next line.
        this._contentType = builder.contentType
        this._mediaMetadata = builder.mediaBuilder.setExtras(getMetadataExtras()).build()
        this._textTrackMap.addAll(convertSubtitleList(builder.textTrackMap))
        this.adTargetUrl = builder.adUrl
    }

    /**
     * Every entry is marked VTT, flagged default and given the subtitle role, and its language
     * string serves as label, id and language alike.
     */
    private fun convertSubtitleConfiguration(uri: Uri, lang: String): MediaItem.SubtitleConfiguration {
        return MediaItem.SubtitleConfiguration.Builder(uri).setMimeType(MimeTypes.TEXT_VTT)
            .setLabel(lang).setId(lang).setLanguage(lang).setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            .setRoleFlags(C.ROLE_FLAG_SUBTITLE).build()
    }

    /**
     * Entries come out in HashMap iteration order, not insertion order; null languages are
     * skipped, though putSubtitle never stores one.
     */
    private fun convertSubtitleList(textTrackMap: HashMap<Uri, String>): ArrayList<MediaItem.SubtitleConfiguration> {
        val subtitleList = ArrayList<MediaItem.SubtitleConfiguration>()
        val iterator = textTrackMap.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val language = textTrackMap[key]
            if (language != null) {
                subtitleList.add(convertSubtitleConfiguration(key, language))
            }
        }
        return subtitleList
    }

    private fun getMetadataExtras(): Bundle = Bundle().apply {
        // The ContentType object itself is stored as a Serializable, so readers get that value,
        // not a boolean.
        putSerializable("isDynamic", _contentType) // set live flag
    }

    private fun mapToBundle(map: Map<String, String>): Bundle = Bundle().apply {
        map.keys.forEach { key ->
            putString(key, map[key])
        }
    }

    /**
     * Under header sits a Bundle of videoHeaders; drmLicenceUri and drmLicenceHeader are null
     * without DRM; subtitle holds the configuration list as a Serializable.
     */
    fun getHeader(): Bundle = Bundle().apply {
        putBundle("header", mapToBundle(videoHeaders))
        putString("drmLicenceUri", _drmBuilder?.licenceUri?.toString())
        putSerializable("drmLicenceHeader", _drmBuilder?.headers)
        putSerializable("subtitle", _textTrackMap)
    }

    val licenceUri: Uri? get() = _drmBuilder?.licenceUri

    val licenceHeader: Map<String, String>? get() = _drmBuilder?.headers

    val mediaMetadata: MediaMetadata? get() = _mediaMetadata

    val playUri: Uri get() = _playUri

    val subtitleList: List<MediaItem.SubtitleConfiguration> get() = _textTrackMap

    /**
     * increase duration by @param [timeInMillis]
     * */
    fun increaseDuration(timeInMillis: Long = 1000L) {
        // Adds to the current milliseconds, so 90000 plus the default 1000 gives 91000; a null
        // duration stays null.
        duration = duration?.plus(timeInMillis)
    }

    fun updateDuration(timeInMillis: Long) {
        // Converts the argument from seconds, as the constructor does: 120 becomes 120000 ms.
        duration = TimeUnit.SECONDS.toMillis(timeInMillis)
    }

    class Builder(val playUri: Uri) {
        /**
         * In seconds; MediaInfo's constructor converts it to milliseconds.
         */
        internal var duration: Long? = null
        internal var position: Long = 0L
        internal var supportedAudioList: List<AudioModel> = emptyList()
        internal var supportedSubtitleList: List<SubtitleModel> = emptyList()
        /**
         * Maps each subtitle URI to its language; putting the same URI again replaces its
         * language.
         */
        internal val textTrackMap = HashMap<Uri, String>()
        internal var contentType: ContentType = ContentType.VOD
        internal var adUrl: HttpUrl? = null

        /**
         * Media metadata of this item
         * */
        internal val mediaBuilder = MediaMetadata.Builder()
        private var drmBuilder: DrmBuilder? = null


        internal var headers: Map<String, String> = HashMap()

        fun position(position: Long): Builder {
            this.position = position
            return this
        }

        fun duration(duration: Long?): Builder {
            // Zero is treated like null, so a duration of 0 leaves MediaInfo.duration null.
            this.duration = if (duration != null && duration != 0L) duration else null
            return this
        }

        fun supportedAudioTrack(audioList: List<AudioModel>): Builder {
            this.supportedAudioList = audioList
            return this
        }

        fun supportedTextTrack(subtitleList: List<SubtitleModel>): Builder {
            this.supportedSubtitleList = subtitleList
            return this
        }

        fun headers(headers: Map<String, String>?): Builder {
            // A null argument becomes an empty map, so MediaInfo.videoHeaders is never null.
            this.headers = headers ?: HashMap()
            return this
        }

        fun adTargetUrl(url: HttpUrl?): Builder {
            adUrl = url
            return this
        }

        // here you can get a builder for a specific drm
        fun makeDrmBuilder(drmType: String, licenceUri: Uri) =
            DrmBuilder(this, drmType, licenceUri)

        fun build(): MediaInfo {
            // Produces a MediaInfo without DRM; for licence data use makeDrmBuilder and then
            // DrmBuilder.build.
            return MediaInfo(this)
        }

        //################################## Media metaData zone
        /**
         * put live or unlive here
         * */
        fun contentType(contentType: ContentType): Builder {
            this.contentType = contentType
            return this
        }

        fun artworkUri(artworkUri: Uri?): Builder {
            mediaBuilder.setArtworkUri(artworkUri)
            return this
        }

        fun subTitle(subTitle: String?): Builder {
            mediaBuilder.setArtist(subTitle) // kept in the artist field
            return this
        }

        fun title(title: String?): Builder {
            // The title goes into both the title and the album title of the metadata.
            mediaBuilder.setTitle(title)
            mediaBuilder.setAlbumTitle(title)
            return this
        }

        fun putSubtitle(subTitleUri: Uri?, language: String?): Builder {
            // Stored only when both URI and language are non-null; otherwise the call changes
            // nothing.
            subTitleUri?.let { uri ->
                language?.let { lang ->
                    textTrackMap[uri] = lang
                }
            }
            return this
        }
    }

    /**
     * Holds a reference back to its Builder, so its build uses whatever the Builder holds at that
     * moment, including setters called after makeDrmBuilder.
     */
    data class DrmBuilder(
        val builder: Builder,
        val drmType: String,
        val licenceUri: Uri
    ) {
        /**
         * Licence request headers, exposed through getLicenceHeader and the drmLicenceHeader entry
         * of getHeader.
         */
        val headers = HashMap<String, String>()

        // set drm optional header
        fun setOptionalHeaderKey(optionalHeaderKey: String, optionalHeaderValue: String): DrmBuilder {
            headers[optionalHeaderKey]  = optionalHeaderValue
            return this
        }
        // set drm optional headers
        fun setOptionalHeader(optionalHeader: Map<String, String>): DrmBuilder {
            // Keys from the given map overwrite any already present, including ones set by
            // setOptionalHeaderKey.
            headers.putAll(optionalHeader)
            return this
        }

        fun build(): MediaInfo {
            return MediaInfo(builder, this)
        }
    }
}
