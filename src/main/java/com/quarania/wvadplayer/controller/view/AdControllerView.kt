package com.quarania.wvadplayer.controller.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.wvadplayer.viewModel.AdPlayerViewModel
import com.quarania.wvuicomponent.util.calculateWindowSizeClassByContext
import com.quarania.wvuicomponent.view.common.getComposeViewToSupportAndroidFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AdControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The content lambda runs at composition, not here; `_mediaController` is declared below, so
     * it is only safe to read inside the lambda.
     */
    init {
        addView(
            getComposeViewToSupportAndroidFragment(context) {
                val windowSizeClass = calculateWindowSizeClassByContext(context)
                val playerViewModel = viewModel<AdPlayerViewModel>()
                val isControllerShown by playerViewModel.shouldShowController.collectAsStateWithLifecycle()

                //deviceType 1: TV
                if(windowSizeClass.deviceType == 1)
                    // On TV the break notice is drawn whether or not the controller is shown, and
                    // beneath it.
                    TvAdBreakNotice(modifier = Modifier.fillMaxSize().padding(horizontal = 40.dp, vertical = 32.dp), onEvent = playerViewModel)

                if(isControllerShown) {
                    if(windowSizeClass.deviceType == 1) {
                        TVController(modifier = Modifier.fillMaxSize(), playerViewModel = playerViewModel, mediaController = _mediaController)
                    }
                    else {
                        MobileController(modifier = Modifier.fillMaxSize(), playerViewModel = playerViewModel, mediaController = _mediaController)
                    }
                }
            }
        )
    }

    /**
     * This can be assigned or replaced at any time; the controllers hold `_mediaController`, so
     * they always reach the current value.
     */
    var mediaController: AdMediaController? = null;
    /**
     * Forwards every call to `mediaController`. While that is null, actions do nothing and queries
     * return an empty title, false for PiP, and View.GONE for full-screen support.
     */
    private val _mediaController = object : AdMediaController {
        override fun pause() {
            mediaController?.pause()
        }

        override fun resume() {
            mediaController?.resume()
        }

        override fun onSkip() {
            mediaController?.onSkip()
        }

        override fun title(): String {
            return mediaController?.title() ?: ""
        }

        override fun isInPictureInPictureMode(): StateFlow<Boolean> {
            // The fallback is a new flow on every call. A collector that got it will not see a
            // controller assigned later.
            return mediaController?.isInPictureInPictureMode() ?: MutableStateFlow(false)
        }

        override fun getFullScreenModeSupported(): StateFlow<Int> {
            return mediaController?.getFullScreenModeSupported() ?: MutableStateFlow(View.GONE)
        }

        override fun onBtnFullScreenClicked() {
            mediaController?.onBtnFullScreenClicked()
        }

        override fun goToLink() {
            mediaController?.goToLink()
        }
    }
}
