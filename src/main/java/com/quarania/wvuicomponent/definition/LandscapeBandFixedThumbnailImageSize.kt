/*
 * Fixed width of 399, returned for MY_VIEW_BAND by the automotive lookup.
 */
package com.quarania.wvuicomponent.definition

class LandscapeBandFixedThumbnailImageSize : FixedThumbnailImageSize {
    override val width: Int
        get() = 399
}
