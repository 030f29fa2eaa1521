/*
 * Version number held as numeric parts, compared left to right. When one list is a prefix of the
 * other, the longer one is greater. Equality follows that comparison.
 */
package com.skt.tid.view.browser

internal class VersionNumber(private val mNumericParts: LongArray) : Comparable<VersionNumber> {
    /**
     * Examples: 1.10 against 1.9 gives 1 at the second part. 1.2 against 1.2.0 gives -1, because a
     * trailing part counts even when it is zero.
     */
    fun compareVersion(other: VersionNumber): Int {
        for (i in mNumericParts.indices) {
            if (i >= other.mNumericParts.size) {
                // more fractional or subfield parts are greater
                return 1
            }
            val myPart = mNumericParts[i]
            val otherPart = other.mNumericParts[i]

            if (myPart != otherPart) {
                return if (myPart > otherPart) 1 else -1
            }
        }

        return if (mNumericParts.size < other.mNumericParts.size) {
            // less fractional or subfield parts are less
            -1
        }
        else if (mNumericParts.size > other.mNumericParts.size) {
            // more fractional or subfield parts are greater
            1
        }
        else {
            0
        }
    }

    override fun compareTo(other: VersionNumber) = compareVersion(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (null == other || other !is VersionNumber) {
            return false
        }

        return 0 == compareVersion(other)
    }

    override fun hashCode(): Int {
        var hash = 0
        for (part in mNumericParts) {
            // Example: parts [1, 2] hash to 92821 * 1 + 2 = 92823. Each part is cut to Int first.
            hash = 92821 * hash + part.toInt()
        }

        return hash
    }

    /**
     * An empty part list prints as "0", yet compares less than [0].
     */
    override fun toString() = if (mNumericParts.isEmpty()) "0" else mNumericParts.joinToString(".")
}
