/*
 * Holds an ad URL as scheme, host, path and single-valued query parameters, and converts it to and
 * from android.net.Uri. parse splits a string through Uri, and Builder assembles or edits the
 * parts. buildUpon seeds a Builder from an existing value. toUri and toString rebuild a Uri from
 * the stored parts, so an instance is never changed after construction.
 */
package com.quarania.wvadplayer.model

import android.net.Uri

data class AdURI private constructor(
    val scheme: String,
    val host: String,
    val path: String,
    val queryParams: Map<String, String>,
) {
    companion object {
        fun parse(url: String) = Uri.parse(url).let {
            AdURI(
                scheme = it.scheme ?: "",
                host = it.host ?: "",
                path = it.path ?: "",
                queryParams = buildMap {
                    // Only the first value of a repeated key survives, because getQueryParameter
                    // returns the first match.
                    it.queryParameterNames.forEach { key ->
                        it.getQueryParameter(key)?.let { value ->
                            put(key, value)
                        }
                    }
                }
            )
        }
    }

    class Builder {
        private var scheme: String = DEFAULT_SCHEME
        private var host: String = DEFAULT_HOST
        private val paths: MutableList<String> = mutableListOf()
        private val queryParams: MutableMap<String, String> = mutableMapOf()

        fun appendPath(path: String) = apply {
            paths.add(path)
        }

        fun appendQueryParameter(key: String, value: String) = apply {
            queryParams[key] = value
        }

        fun authority(authority: String) = apply {
            host = authority
        }

        fun build(): AdURI {
            // Segments are trimmed of slashes before joining, so "a/" then "/b" gives "/a/b", and
            // no segments gives an empty path.
            var path = if (paths.isNotEmpty()) paths.joinToString("/") { it.trim('/') } else ""
            if (path.isNotEmpty() && !path.startsWith("/")) {
                path = "/$path"
            }

            return AdURI(
                scheme = scheme,
                host = host,
                path = path,
                queryParams = queryParams.toMap(),
            )
        }

        /**
         * Replaces earlier segments, and empty pieces from leading, trailing or doubled slashes
         * are dropped, so "/x//y/" becomes x and y.
         */
        fun path(path: String) = apply {
            paths.clear()
            path.split("/").forEach {
                if (it.isNotEmpty()) {
                    paths.add(it)
                }
            }
        }

        fun scheme(scheme: String) = apply {
            this.scheme = scheme
        }
    }

    /**
     * Goes through path(), so the stored leading slash is split away and then restored by build().
     */
    fun buildUpon(): Builder {
        val builder = Builder()
            .scheme(scheme)
            .authority(host)
            .path(path)
        queryParams.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    override fun toString(): String {
        return toUri().toString()
    }

    fun toUri(): Uri {
        val builder = Uri.Builder()
            .scheme(scheme)
            .authority(host)
            .path(path)
        queryParams.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder.build()
    }
}
