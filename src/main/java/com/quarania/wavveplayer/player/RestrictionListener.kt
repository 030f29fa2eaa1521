/*
 * Callback fired when playback is restricted; the preview stream model may be null.
 */
package com.quarania.wavveplayer.player

import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel

interface RestrictionListener {
    fun onRestricted(preview: PreviewStreamModel?)
}
