/*
 * Hosts a full-screen Compose screen for AI streaming. It turns intent extras into an
 * AiStreamingStatus and hands it to AiStreamingController, which reports close and action requests
 * back through callbacks. onCreate checks the intent first, then expands the window edge to edge,
 * attaches the controller to a ComposeView, and only then loads the request. Action strings open
 * login, join, certification, purchase or live-player screens, and their results trigger
 * controller.refresh(). Lifecycle callbacks pause and resume the controller, drive
 * AiStreamingPipController on leave hints and picture-in-picture changes, and release both
 * controllers on destroy.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr
import kr.co.garmelix.pooqV2.presentation.CutoutController
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.playback.PictureInPictureUtils
import kr.co.garmelix.pooqV2.presentation.playback.utils.PipActivityTracker
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGateCoordinator
import kr.co.garmelix.pooqV2.presentation.playback.view.authgate.AuthGatePopup
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler

class AiStreamingActivity : ComponentActivity() {

    private val controller = AiStreamingController()
    private val pipController = AiStreamingPipController(this)
    /**
     * Set in onStop and cleared in onStart, so onPictureInPictureModeChanged can tell whether the
     * picture-in-picture window closed while the activity was stopped.
     */
    private var wasStopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 노치/펀치홀 영역까지 컨텐츠 확장
        CutoutController.setCutoutMode(this, true)
        CutoutController.setImmersive(this, true)
        // 인텐트 처리 — 생성 직후 buildRequest() 선검증으로 빈/잘못된 인텐트 조기 종료
        if (buildRequest() == null) {
            finish()
            return
        }
        PipActivityTracker.finishPipActivity()

        // 창을 노치 영역(short edges)까지 확장
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // edge-to-edge 적용
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // ComposeView 생성 후 컨텐츠로 설정
        val composeView = ComposeView(this).also { setContentView(it) }

        setupFullscreen()

        // 컨트롤러 초기화 — 컨테이너 뷰 연결
        controller.attach(
            owner = viewModelStore,
            activity = this,
            containerView = composeView,
            onCloseRequested = { returnToHome() },
            onActionRequested = { action -> handleAction(action) }
        )

        // 뒤로 버튼 처리
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When the controller returns false, the press falls through to returnToHome,
                // which behaves differently for shared-key entries.
                if (!controller.handleBackPressed()) {
                    returnToHome()
                }
            }
        })

        // 스트리밍 정보 로드
        loadRequest()
    }

    /**
     * Picks one request from the extras in priority order: a non-blank shared key, then a channel
     * id, then a prompt. It returns null when all three are null or blank. For example, extras
     * with both ai_channel_id and ai_prompt produce the live status, and the prompt is ignored.
     * The computed title is used only in the prompt branch; it is ai_title, or the prompt when
     * ai_title is blank.
     */
    private fun buildRequest(): AiStreamingStatus? {
        val sharedKey = intent.getStringExtra("ai_shared_key")
        val channelId = intent.getStringExtra("ai_channel_id")
        val prompt = intent.getStringExtra("ai_prompt")
        val title = intent.getStringExtra("ai_title")
            ?.takeIf { it.isNotBlank() }
            ?: prompt
            .orEmpty()

        return when {
            !sharedKey.isNullOrBlank() -> AiStreamingStatus(
                contentId = "",
                title = "",
                source = AiStreamingErrorType.AiStreamingShared,
                sharedKey = sharedKey
            )

            !channelId.isNullOrBlank() -> AiStreamingStatus(
                contentId = channelId,
                title = intent.getStringExtra("ai_title").orEmpty(),
                source = AiStreamingErrorType.AiStreamingLive(
                    intent.getStringExtra("ai_title").orEmpty()
                )
            )

            !prompt.isNullOrBlank() -> AiStreamingStatus(
                contentId = "",
                title = title,
                source = AiStreamingErrorType.AiStreamingEnded(prompt),
                prompt = prompt
            )

            else -> null
        }
    }

    /**
     * Entries opened with a shared key go to the main screen with the uicode GnbMgr gives for
     * index 0. All other entries just finish.
     */
    private fun returnToHome() {
        if (!intent.getStringExtra("ai_shared_key").isNullOrBlank()) {
            MoveActivityUtils.moveToMain(this, "ACTION_MOVE_TAB", Bundle().apply {
                putString("uicode", GnbMgr.getUicode(0))
            })
        } else {
            finish()
        }
    }

    /**
     * Handles action strings from the controller. login, join and verify start screens for a
     * result with request codes 101, 100 and 102, which onActivityResult matches to refresh the
     * controller. Unknown actions leave through returnToHome.
     */
    private fun handleAction(action: String) {
        when (action) {
            "return_live" -> {
                intent.getStringExtra("ai_channel_id")
                    ?.takeIf { it.isNotBlank() }
                    ?.let { channelId ->
                        MoveActivityUtils.moveToPlayer(
                            this,
                            "live",
                            channelId,
                            "y",
                            "n",
                            true
                        )
                    }
                // Runs even when no channel id is present, so return_live always closes this
                // screen.
                finish()
            }

            "join" -> MoveActivityUtils.moveToJoin(this, 100)
            "login" -> startActivityForResult(
                Intent(this, LoginActivity::class.java).setAction(DeepLinkHandler.INTENT_ACTION_START),
                101
            )

            "verify" -> MoveActivityUtils.moveToCertification(this, 102)
            "quality" -> showAlert(getString(R.string.ai_shared_quality_unavailable))
            "purchase" -> {
                // When PREF_IS_ABROAD is set, purchase is replaced by an alert, and dismissing
                // that alert leaves the screen.
                if (PrefMgr.getBoolean("PREF_IS_ABROAD", false)) {
                    showAlert(getString(R.string.alert_abroad_purchase))
                } else {
                    MoveActivityUtils.moveToWebView(
                        this,
                        getString(R.string.purchase_title),
                        WebUrlBuilder.getInstance(PooqApplication.getInstance()).getVoucherIndexUrl()
                    )
                }
            }

            else -> returnToHome()
        }
    }

    /**
     * Both the OK button and cancelling the dialog call returnToHome, so every alert ends this
     * screen or moves shared-key entries to main.
     */
    private fun showAlert(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.str_ok) { _, _ -> returnToHome() }
            .setOnCancelListener { returnToHome() }
            .show()
    }

    /**
     * Called from onCreate and again whenever the window regains focus outside picture-in-picture,
     * so the hidden-bar state is restored after focus returns. Bars reappear only briefly on a
     * swipe, and rotation is locked through AuthGatePopup.
     */
    private fun setupFullscreen() {
        CutoutController.setCutoutMode(this, true)
        CutoutController.setImmersive(this, true)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
        AuthGatePopup.updateScreenRotation(this, allowScreenRotation = false)
        // inset 을 다시 적용해 변경된 전체화면 설정을 즉시 반영
        ViewCompat.requestApplyInsets(window.decorView.rootView)
    }

    /**
     * Rebuilds the request from the current intent instead of reusing the one checked in onCreate;
     * a null result loads nothing.
     */
    private fun loadRequest() {
        buildRequest()?.let(controller::load)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 인증 게이트가 처리한 결과는 여기서 다루지 않는다
        if (AuthGateCoordinator.handleActivityResult(this, requestCode, resultCode)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Login (101) and code 1002 refresh whatever the resultCode, while join (100) and
        // certification (102) refresh only on RESULT_OK.
        if (requestCode == 101 || requestCode == 1002) {
            controller.refresh()
            return
        }
        if (requestCode in setOf(100, 102) && resultCode == RESULT_OK) {
            controller.refresh()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !isInPictureInPictureMode) {
            setupFullscreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // resetPipState runs only on a normal resume, not while the activity is still in
        // picture-in-picture. The controller resumes in both cases.
        if (!isInPictureInPictureMode) {
            PictureInPictureUtils.resetPipState(this)
        }
        controller.resume()
    }

    override fun onPause() {
        // Playback keeps running when the pause comes from entering picture-in-picture; onStop
        // pauses it later if the picture-in-picture window is stopped.
        if (!isInPictureInPictureMode) {
            controller.pause()
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        wasStopped = false
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
        if (isInPictureInPictureMode) {
            // PIP 모드에서 중지되면 즉시 정지
            controller.pause()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipController.setInPictureInPicture(isInPictureInPictureMode)
        if (!isInPictureInPictureMode && wasStopped) {
            // PIP 종료 + 백그라운드 상태면 Activity 정리
            finishAndRemoveTask()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // The user leaving the screen, for example with Home, asks the picture-in-picture
        // controller to enter picture-in-picture; whether it does is decided in
        // AiStreamingPipController.
        pipController.enterPip()
    }

    override fun onDestroy() {
        pipController.release()
        controller.release()
        super.onDestroy()
    }
}
