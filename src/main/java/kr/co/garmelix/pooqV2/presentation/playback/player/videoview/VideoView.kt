package kr.co.garmelix.pooqV2.presentation.playback.player.videoview

import android.content.Context
import android.widget.FrameLayout

class VideoView : FrameLayout {
    /**
     * The only constructor is protected and passes its Context to FrameLayout.
     */
    protected constructor(context: Context) : super(context)
}
