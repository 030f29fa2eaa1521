/*
 * Places the fragment's shared instant video view into Compose, but only for compact window
 * widths. The existing view is pulled out of whatever parent held it so that AndroidView can
 * attach it. A flag shared between the factory and update lambdas then decides whether a delayed
 * seek follows.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import kotlin.jvm.internal.Ref

private class VideoViewContent(
    private val windowSizeClass: WDSWindowSizeClass,
    private val compose: HomeMultiSectionFragmentByCompose,
) {
    @Composable
    fun BoxScope.renderVideoView() {
        // Other width classes render nothing here.
        if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
            val needResume = Ref.BooleanRef()
            // If the video view or its binding is missing, the composable returns without emitting
            // any view.
            val videoRoot = compose.getInstantVideoView()?.getBinding()?.root ?: return
            AndroidView(
                factory = { context -> detachFromParent(videoRoot, needResume, context) },
                modifier = Modifier.fillMaxSize(),
                update = { view -> compose.resumeVideoAfterDetach(needResume, view) }
            )
        }
    }

    // The shared video view is moved out of its previous parent; playback is resumed only when that happened.
    private fun detachFromParent(
        videoRoot: android.view.View,
        needResume: Ref.BooleanRef,
        context: android.content.Context
    ): android.view.View {
        (videoRoot.parent as? ViewGroup)?.let {
            // A View can have only one parent, so it must be removed here before AndroidView adds
            // it; otherwise adding it would throw.
            it.removeView(videoRoot)
            needResume.element = true
        }
        return videoRoot
    }

    private fun HomeMultiSectionFragmentByCompose.resumeVideoAfterDetach(
        needResume: Ref.BooleanRef,
        view: android.view.View
    ) {
        if (needResume.element) {
            getInstantVideoView()?.seekAfterDelay(60)
        }
    }
}
