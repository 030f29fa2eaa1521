/*
 * The views of one clip player layout, written by createPlayerLayout so that callers reach the
 * video view and its cover layers without walking the hierarchy.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.quarania.wavveplayer.player.QuaraniaVideoView

class PlayerViewHolder(
    val root: FrameLayout,
    val videoView: QuaraniaVideoView,
    val copyrightLayout: View,
    val topBlackBgLayout: RelativeLayout,
    val invisibleLayout: RelativeLayout,
    val overlayLayout: RelativeLayout,
)
