/*
 * Contract for a single Int width, returned by the band-type size lookups.
 */
package com.quarania.wvuicomponent.definition

interface FixedThumbnailImageSize {
    val width: Int
}
