/*
 * Holds the content URI, optional DRM settings, request headers and start position for one
 * playback request. A fluent Builder collects these values, and the MediaRequest constructor reads
 * each of them once into read-only properties.
 */
package com.priterix.player.model

/**
 * The maps from the builder are assigned by reference, not copied, so later changes to a HashMap
 * passed to setDrm also show up in drmMetadata.
 */
class MediaRequest(builder: Builder) {
    val contentUri: String = builder.contentUri
    val drmUri: String? = builder.drmUri
    val startPosition: Long = builder.startPosition
    val drmMetadata: HashMap<String, String> = builder.drmMetadata

    private val mediaId: String? = builder.mediaId
    private val title: String? = builder.title
    private val subtitle: String? = builder.subtitle
    private val extras: HashMap<String, String> = builder.extras
    val headers: Map<String, String> = builder.headers
    val drmType: String = builder.drmType

    /**
     * contentUri is the only required value. Without setDrm, drmType stays the empty string and
     * drmUri stays null, and startPosition defaults to 0.
     */
    class Builder(val contentUri: String) {
        var drmUri: String? = null
            private set
        var startPosition : Long = 0
            private set
        var drmMetadata = HashMap<String, String>()
            private set

        var mediaId: String? = null
            private set
        var title: String? = null
            private set
        var subtitle: String? = null
            private set
        var extras = HashMap<String, String>()
            private set
        var headers : Map<String, String> = HashMap<String, String>()
            private set
        var drmType: String = ""
            private set

        /**
         * Sets the three DRM values together, so the type, URI and metadata always come from the
         * same call.
         */
        fun setDrm(drmType: String, drmUri: String, drmMetadata: HashMap<String, String>): Builder {
            this.drmType = drmType
            this.drmUri = drmUri
            this.drmMetadata = drmMetadata
            return this
        }
        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }
        fun setStartPosition(startPosition: Long): Builder {
            this.startPosition = startPosition
            return this
        }

        /**
         * Each call creates a new MediaRequest from the builder's current values, so one builder
         * can produce several requests, and those requests share the same map instances.
         */
        fun build(): MediaRequest {
            return MediaRequest(this)
        }
    }
}
