/*
 * Plays one downloaded item full screen in landscape. onCreate reads the required "contentId"
 * extra and passes it to the view model, then hosts a single OfflinePlayerView inside a Compose
 * box. The player's source comes from the view model's content state. Player events flow back
 * through a listener: errors open a blocking dialog whose confirm button closes the screen, and
 * position ticks are reported to the view model. Playback is paused whenever the activity leaves
 * the foreground.
 */
package kr.co.garmelix.pooqV2.presentation.offline

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.common.util.UnstableApi
import com.priterix.event.PlayerErrorCode
import com.priterix.offline.domain.model.download.coerceNonNegative
import com.priterix.offline.media.MediaEventListener
import com.priterix.offline.media.OfflinePlayerView
import kr.co.garmelix.pooqV2.R

@UnstableApi
class OfflinePlayerActivity : AppCompatActivity() {

    /**
     * The factory builds the view model with a SavedStateHandle taken from this activity, so the
     * id stored in loadContent lives in saved state rather than a plain field.
     */
    private val viewModel: OfflinePlayerViewModel by viewModels {
        viewModelFactory {
            initializer {
                OfflinePlayerViewModel(createSavedStateHandle())
            }
        }
    }

    /**
     * Lazy, so the AndroidView factory and onPause share one instance; if onPause runs first, that
     * call creates the view.
     */
    private val playerView: OfflinePlayerView by lazy {
        OfflinePlayerView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sensor landscape allows either landscape direction but never portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // Window flags and bars are set before setContent, so the first frame is already full
        // screen.
        setupWindow()

        val contentId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getStringExtra("contentId")
        } else {
            @Suppress("DEPRECATION")
            intent.getStringExtra("contentId")
        }

        // A missing extra throws IllegalStateException here, so the screen never runs without an
        // id to load.
        viewModel.loadContent(contentId ?: throw IllegalStateException("Required value was null."))

        setContent {

            // This holds the looked-up DownloadContentModel, not the id, and stays null until the
            // asynchronous lookup in the view model completes.
            val contentId = viewModel.contentId.collectAsStateWithLifecycle()

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.TopStart
            ) {
                // update runs on the first composition and again whenever contentId.value changes,
                // so a fresh listener is attached and the media source is set, possibly to null,
                // before the lookup finishes.
                AndroidView(
                    factory = {
                        playerView
                    },
                    update = {
                        playerView.setOfflinePlayerViewListener(createPlayerListener())
                        playerView.setMediaSource(contentId.value)
                    },
                    modifier = Modifier.fillMaxSize().focusable()
                )

                DisposableEffect(Unit) {
                    onDispose {
                    }
                }
            }

        }

    }

    override fun onPause() {
        super.onPause()

        // Pauses but does not release the player, so returning to the activity keeps the same
        // player instance.
        playerView.getPlayer().pausePlayback()
    }

    private fun setupWindow() {
        keepScreenOn()
        hideSystemBars()
    }

    private fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // 상태 표시줄 및 네비게이션 바 숨기기
    private fun hideSystemBars() {
        // 액션 바 숨기기
        this.supportActionBar?.hide()

        // Below API 30 only the action bar is hidden, and the status and navigation bars stay
        // visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Build.VERSION_CODES.R = 30
            window.setDecorFitsSystemWindows(
                true
            )
            val controller = window.insetsController
            controller?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // The bars can be swiped back in temporarily and hide again on their own.
                systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * 오류 팝업 생성
     * @param message 메시지
     */
    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(this).run {
            setMessage(message)
            // Back and outside taps cannot dismiss it, so the OK button is the only way out, and
            // it also closes the activity.
            setCancelable(false)
            setPositiveButton(context.getString(R.string.str_ok)) { dialog: DialogInterface, which: Int ->
                onErrorDialogConfirm(
                    dialog,
                    which
                )
            }
            show()
        }.create()
    }

    /**
     * 오류 팝업 확인 버튼 처리
     * @param dialog DialogInterface
     * @param which Int
     */
    private fun onErrorDialogConfirm(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        finish()
    }

    private fun createPlayerListener() = object : MediaEventListener {
        // Every error code gets the same message; the code itself is not inspected.
        override fun onMediaEvent(mediaEvent: PlayerErrorCode) {
            showErrorDialog("영상을 정상적으로 재생할 수 없습니다.\n파일 만료및 상태등을 확인해주세요.\n오류 지속 시 1:1 문의 또는 고객센터(1500-0000)로 문의해주세요.")
        }

        override fun onPositionChanged(position: Long) {
            // The callback's position argument is ignored; position and duration are read from the
            // view and passed through coerceNonNegative before being unwrapped.
            viewModel.updatePlaybackPosition(playerView.getPlayerCurrentPosition().coerceNonNegative().value, playerView.getPlayerDuration().coerceNonNegative().value)
        }
    }
}
