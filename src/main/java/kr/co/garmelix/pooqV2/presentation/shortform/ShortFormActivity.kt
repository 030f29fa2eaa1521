/*
 * Hosts a full-screen Compose short-form video player, fed with items from the launching intent,
 * and ties its playback and picture-in-picture state to Android lifecycle events. createIntent
 * packs the items and a start index, and onCreate reads them back into the view model. onCreate
 * then registers fragment callbacks, a back handler and a non-exported broadcast receiver for PiP
 * actions. Lifecycle overrides forward events to the view model, while two collectors on uiState
 * keep the PiP controls and the PipActivityTracker in step with playback. Opening a detail screen
 * records the paused flag, and the fragment callbacks hand it back to setPaused when a dialog
 * fragment is destroyed.
 */
package kr.co.garmelix.pooqV2.presentation.shortform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.common.CellModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.CutoutController
import kr.co.garmelix.pooqV2.presentation.playback.utils.PipActivityTracker
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.utils.Utils

@AndroidEntryPoint
class ShortFormActivity : Hilt_ShortFormActivity() {

    private val viewModel: ShortFormViewModel by viewModels()

    /**
     * Set in moveToDetail from uiState.isPaused and read by detailSheetCallbacks when a dialog
     * fragment is destroyed, which gives the paused flag back to setPaused.
     */
    private var wasPlayingBeforeMove: Boolean = false
    /**
     * Holds the last value given to onPictureInPictureModeChanged and is read by onStop, while
     * other checks ask the framework directly through isInPip.
     */
    private var isInPipMode: Boolean = false
    /**
     * Lazy, so the controller is built on first use, after the activity exists, rather than during
     * field initialisation.
     */
    private val pipController by lazy { ShortFormPipController(this) }

    /**
     * Only DialogFragment instances change the overlay flag; other fragments return early. It is
     * registered non-recursively in onCreate, so fragments nested inside other fragments are not
     * observed.
     */
    private val detailSheetCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f !is DialogFragment) return
            viewModel.setOverlayShown(true)
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            // The isFinishing check stops the activity's own teardown, which also destroys its
            // fragments, from touching playback state.
            if (f is DialogFragment && !isFinishing) {
                viewModel.setOverlayShown(false)
                viewModel.setPaused(wasPlayingBeforeMove)
            }
        }
    }

    companion object {
        private const val EXTRA_ITEMS = "shortform_items"
        private const val EXTRA_START_INDEX = "shortform_start_index"

        /**
         * Items are converted with toShortFormItem and wrapped in an ArrayList because
         * putParcelableArrayListExtra requires that type; readItems and readStartIndex read back
         * the same keys.
         */
        @JvmStatic
        fun createIntent(context: Context, items: List<CellModel>, startIndex: Int): Intent =
            Intent(context, ShortFormActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_ITEMS, ArrayList(items.map { it.toShortFormItem() }))
                .putExtra(EXTRA_START_INDEX, startIndex)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onLifecycleEvent(
            event = Lifecycle.Event.ON_START,
            restorePlayback = !hasShowingDialog(),
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.onLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        // The pause event is skipped in PiP because the activity is paused while it is still
        // visible in the small window.
        if (isInPip().not()) viewModel.onLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Stopped while in picture-in-picture: end the whole task instead of leaving it in the background.
        if (isInPipMode && !isFinishing) {
            finishAndRemoveTask()
            return
        }

        // Checked before ON_STOP is forwarded, so the view model knows whether another PiP-capable
        // activity is present.
        val hasOtherPipCandidate = PipActivityTracker.hasOtherPipCandidate(this)
        viewModel.onLifecycleEvent(Lifecycle.Event.ON_STOP, hasOtherPipCandidate)
    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // onCreate failed before registerReceiver; runCatching lets onDestroy continue anyway.
        runCatching { unregisterReceiver(pipActionReceiver) }
        super.onDestroy()
    }

    private fun applyOrientation() {
        // Does nothing in PiP. Otherwise tablets follow the user's rotation setting and phones are
        // locked to portrait.
        if (isInPip()) return
        requestedOrientation = if (Utils.isTablet(this)) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyOrientation()
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )
        CutoutController.applyCutout(window.decorView, false)
        CutoutController.setCutoutMode(this, true)
        PipActivityTracker.finishPipActivity()
        // readItems yields an empty list when the extra is missing, and readStartIndex falls back
        // to 0.
        viewModel.setItems(readItems(), readStartIndex())
        setContent {
            ShortFormContent()
        }

        supportFragmentManager.registerFragmentLifecycleCallbacks(detailSheetCallbacks, false)

        onBackPressedDispatcher.addCallback(this) {
            handleBackPressed()
        }

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, matched on
        // pipController.actionName.
        ContextCompat.registerReceiver(
            this,
            pipActionReceiver,
            IntentFilter(pipController.actionName),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        observePipState()
        observePlaybackState()
    }

    private fun readItems(): List<ShortFormItem> =
        IntentCompat.getParcelableArrayListExtra(intent, EXTRA_ITEMS, ShortFormItem::class.java).orEmpty()

    private fun readStartIndex(): Int = intent.getIntExtra(EXTRA_START_INDEX, 0)

    @Composable
    private fun ShortFormContent() {
        ShortFormScreen(
            viewModel = viewModel,
            modifier = Modifier
                .fillMaxSize(),
            onBack = ::handleBackPressed,
            onDismiss = ::finish,
            onShareResult = { shareType, item -> ShortFormShareHelper.share(this, shareType, item) },
            onShareItem = { item -> ShortFormShareHelper.shareLink(this, item) },
            onShortFormItem = ::moveToDetail,
            onRectChange = { rect -> pipController.updateSourceRectHint(rect) },
        )
    }

    private fun moveToDetail(item: ShortFormItem) {
        // A null or blank content id returns before anything changes, so playback and
        // wasPlayingBeforeMove stay as they were.
        val contentId = item.contentId?.takeIf { it.isNotBlank() } ?: return
        wasPlayingBeforeMove = viewModel.uiState.value.isPaused
        viewModel.setPaused(true)

        MoveActivityUtils.moveToContentDetail(this, ContentType.VOD.type, contentId)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        tryEnterPip()
    }

    private fun tryEnterPip(): Boolean {
        val currentState = viewModel.uiState.value
        // Every guard returns false, which makes handleBackPressed finish the activity instead.
        // Example: items is empty or isReady is false, so back closes the screen.
        if (currentState.items.isEmpty() || currentState.isReady.not()) return false
        if (currentState.isPaused) return false
        if (ShortFormItemUtils.findRestriction(currentState, currentState.currentItem) != null) return false
        if (PipActivityTracker.isPipActive()) return false
        if (hasShowingDialog()) return false

        // The PiP flag is set before enterPip is called and rolled back if entering fails, so
        // uiState only stays in PiP after a successful entry.
        viewModel.setInPip(true)
        val enteredPip = pipController.enterPip(this, true)
        if (enteredPip.not()) viewModel.setInPip(false)
        return enteredPip
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Stored here so onStop can tell that the stop happened while in PiP.
        isInPipMode = isInPictureInPictureMode
        viewModel.setInPip(isInPictureInPictureMode)

        // Orientation is restored only after leaving PiP, because applyOrientation does nothing
        // while in PiP.
        if (isInPictureInPictureMode.not()) applyOrientation()
    }

    private val pipActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts that arrive outside PiP are ignored. A null result from handleAction ends
            // the call without touching playback.
            if (isInPip().not()) return

            val isReady = pipController.handleAction(intent?.action) ?: return

            viewModel.setPaused(isReady.not())
        }
    }

    private fun handleBackPressed() {
        // Back either moves the player into PiP or closes the screen; there is no third outcome.
        if (!tryEnterPip()) finish()
    }

    private fun isInPip(): Boolean {
        return isInPictureInPictureMode
    }

    private fun observePipState() {
        lifecycleScope.launch {
            viewModel.uiState
                .map { state -> state.isOverlayShown to state.isPaused.not() }
                .distinctUntilChanged()
                .collect { (isOverlayShown, isPlaying) ->
                    if (isOverlayShown) return@collect
                    pipController.updatePipUi(this@ShortFormActivity, isPlaying)
                }
        }
    }

    private fun hasShowingDialog(): Boolean =
        supportFragmentManager.fragments.any { fragment ->
            fragment is DialogFragment && fragment.dialog?.isShowing == true
        }

    private fun observePlaybackState() {
        lifecycleScope.launch {
            viewModel.uiState
                .map { it.isPaused.not() }
                .distinctUntilChanged()
                .collect { isPlaying ->
                    if (isPlaying && isInPip().not()) {
                        PipActivityTracker.finishPipActivity()
                    }
                }
        }
    }
}
