/*
 * Describes one overlay badge (URL, size, offset and opacity) and packs it into one
 * comma-separated line, then Base64-encodes that line. The Builder collects values over defaults
 * and passes them to the constructor. getBase64EncodedString is the only public output, and
 * ImageFilterOption appends it after quality in its option code.
 */
package com.quarania.domain.utils

import java.util.Base64

class ImageMergeOption(
    private var badgeUrl: String,
    private var width: Int = 0,
    private var height: Int = 0,
    private var top: Int = 0,
    private var left: Int = 0,
    private var opacity: Double = 1.0,
) {
    /**
     * Opacity is left out when it is exactly 1.0. For example, the default gives
     * "badges/quarania.png,width=0,height=0,top=0,left=0", and opacity 0.5 adds ",opacity=0.5".
     */
    private fun getMergeOptionToString() = opacity.let {
        if (it == 1.0) {
            "${badgeUrl},width=${width},height=${height},top=${top},left=${left}"
        } else {
            "${badgeUrl},width=${width},height=${height},top=${top},left=${left},opacity=${opacity}"
        }
    }

    fun getBase64EncodedString(): String {
        // toByteArray uses UTF-8, and the standard Base64 encoder may put '+', '/' and '=' padding
        // in the result.
        return Base64.getEncoder().encodeToString(getMergeOptionToString().toByteArray())
    }

    /**
     * Unlike ImageFilterOption.Builder, these setters keep values as given without clamping, so
     * negative sizes or offsets reach the string unchanged.
     */
    class Builder {
        private var badgeUrl = "badges/quarania.png"
        private var mergeWidth = 0
        private var mergeHeight = 0
        private var mergeTop = 0
        private var mergeLeft = 0
        private var mergeOpacity = 1.0

        fun badgeUrl(url: String) = apply {
            this.badgeUrl = url
        }

        fun width(value: Int) = apply {
            this.mergeWidth = value
        }

        fun height(value: Int) = apply {
            this.mergeHeight = value
        }

        fun top(value: Int) = apply {
            this.mergeTop = value
        }

        fun left(value: Int) = apply {
            this.mergeLeft = value
        }

        fun opacity(value: Double) = apply {
            this.mergeOpacity = value
        }

        fun build(): ImageMergeOption {
            return ImageMergeOption(
                badgeUrl,
                mergeWidth,
                mergeHeight,
                mergeTop,
                mergeLeft,
                mergeOpacity,
            )
        }
    }
}
