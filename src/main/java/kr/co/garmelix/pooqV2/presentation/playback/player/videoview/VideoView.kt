package kr.co.garmelix.pooqV2.presentation.playback.player.videoview

import android.widget.FrameLayout

class VideoView : FrameLayout {
    /**
     * The only constructor is protected and passes a null Context to FrameLayout.
     */
    protected constructor() : super(null)
}
