/*
 * Describes one item to play: content URI, optional title, artist and image, DRM URI with
 * metadata, a subtitle map, a start position and request headers. Values are collected in the
 * nested Builder and copied into MediaInfo's fields once, in its init block, when builde() runs;
 * afterwards they are readable only through getters. The maps are copied by reference, so a
 * Builder whose subtitles are extended after builde() also changes the subtitle map of every
 * MediaInfo it has already produced.
 */
package com.priterix.player.model

class MediaInfo(builder: Builder) {
    private var mTitle: String? = null
    private var mArtist: String? = null
    private var mImageUri: String? = null
    private var mContentUri: String = ""
    private var mDrmUri: String? = null
    private var mPosition: Long = 0
    private var mDrmMetadata: HashMap<String, String> = hashMapOf()
    private var mSubTitles: HashMap<String, String> = hashMapOf()
    private var mHeaders: Map<String, String?> = hashMapOf()


    fun getTitle(): String? {
        return mTitle
    }

    fun getArtist(): String? {
        return mArtist
    }

    fun getImageUri(): String? {
        return mImageUri
    }

    fun getContentUri(): String {
        return mContentUri
    }

    fun getDrmMetadata(): HashMap<String, String> {
        return mDrmMetadata
    }

    fun getDrmUri(): String? {
        return mDrmUri
    }

    fun getSubtitles(): HashMap<String, String> {
        return mSubTitles
    }

    fun getPosition(): Long {
        return mPosition
    }

    fun getHeaders(): Map<String, String?> {
        return mHeaders
    }

    /**
     * Each chaining setX returns the Builder, and most fields also have an assignX that returns
     * Unit; setImageUri requires a non-null value while assignImageUri accepts null.
     */
    class Builder(contentUri: String) {
        var title: String? = null
            private set
        var artist: String? = null
            private set
        var imageUri: String? = null
            private set
        /**
         * contentUri, drmUri, drmMetadata and subTitles have public setters, unlike the
         * private-set fields around them.
         */
        var contentUri: String
        var drmUri: String? = null
        var position: Long = 0
            private set
        var drmMetadata: HashMap<String, String> = hashMapOf()
        var subTitles: HashMap<String, String> = hashMapOf()
        var headers: Map<String, String?> = hashMapOf()
            private set

        init {
            this.contentUri = contentUri
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun assignTitle(title: String?) {
            this.title = title
        }

        fun setArtist(artist: String?): Builder {
            this.artist = artist
            return this
        }

        fun assignArtist(artist: String?) {
            this.artist = artist
        }

        fun setImageUri(imageUri: String): Builder {
            this.imageUri = imageUri
            return this
        }

        fun assignImageUri(imageUri: String?) {
            this.imageUri = imageUri
        }

        /**
         * Replaces the metadata map wholesale rather than merging into it.
         */
        fun setDrmInfo(
            drmUri: String,
            drmMetadata: HashMap<String, String>
        ): Builder {
            this.drmUri = drmUri
            this.drmMetadata = drmMetadata
            return this
        }

        fun setSubTitles(
            subTitle: String,
            language: String
        ): Builder {
            // The subtitle is the key, so repeating it overwrites: setSubTitles("a", "en") then
            // setSubTitles("a", "fr") leaves one entry mapping "a" to "fr".
            subTitles[subTitle] = language
            return this
        }

        fun setPosition(position: Long): Builder {
            this.position = position
            return this
        }

        fun assignPosition(position: Long) {
            this.position = position
        }

        fun setHeaders(headers: Map<String, String?>): Builder {
            this.headers = headers
            return this
        }

        fun assignHeaders(headers: Map<String, String?>) {
            this.headers = headers
        }

        /**
         * Each call creates a new MediaInfo, and every one of them shares this Builder's current
         * map objects.
         */
        fun builde(): MediaInfo {
            return MediaInfo(this)
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block sits after the field defaults
     * and overwrites each of them with the Builder's values.
     */
    init {
        mContentUri = builder.contentUri
        mPosition = builder.position
        mDrmUri = builder.drmUri
        mDrmMetadata = builder.drmMetadata
        mImageUri = builder.imageUri
        mTitle = builder.title
        mArtist = builder.artist
        mSubTitles = builder.subTitles
        mHeaders = builder.headers
    }
}
