/*
 * Manages picture-in-picture for a detail screen. It builds the broadcast filter and the
 * RemoteAction buttons for the PiP window, checks the PiP app-op, and asks the host to enter PiP
 * through pipRequest. Lifecycle events passed to updateLifecycleEvent drive visibleStateFlow.
 * enterPipMode and updatePipParams both refill one shared actions list through buildActions, whose
 * layout depends on playbackState. setPipSourceRect must run before enterPipMode for the bounds
 * hint to be applied.
 */
package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Binder
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarania.wavveplayer.player.MediaController
import com.quarania.wvadplayer.model.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.playback.PictureInPictureUtils

class DetailNavigationViewModel : ViewModel() {

    /**
     * Starts at ON_ANY until updateLifecycleEvent is first called.
     */
    private val lifecycleEventState = MutableStateFlow(Lifecycle.Event.ON_ANY)
    private val lifecycleEventStateView = lifecycleEventState.asStateFlow()
    private val visibleState = MutableStateFlow(true)
    val visibleStateFlow = visibleState.asStateFlow()

    /**
     * The application instance serves as the Context for icons, pending intents and the app-op
     * check.
     */
    private val app = PooqApplication.getInstance()

    // PIP 요청 상태
    val pipRequest = MutableLiveData<Boolean>(false)
    /**
     * Stays null until setPipSourceRect receives a non-empty rect, and always holds a rect already
     * fitted to the PiP aspect ratio.
     */
    private var pipSourceRect: Rect? = null

    /**
     * Matches the broadcasts sent by the PiP buttons, plus ACTION_PIP, which no button here sends.
     */
    val actionFilter: IntentFilter

    // PIP 액션 버튼들
    private val pauseAction: RemoteAction
    private val resumeAction: RemoteAction
    private val nextAction: RemoteAction
    private val refreshAction: RemoteAction
    private val fastForwardAction: RemoteAction
    private val rewindAction: RemoteAction

    init {
        // 액션 필터 초기화
        actionFilter = IntentFilter().apply {
            addAction("kr.co.garmelix.pooqV2.ACTION_PAUSE")
            addAction("kr.co.garmelix.pooqV2.ACTION_RESUME")
            addAction("kr.co.garmelix.pooqV2.ACTION_NEXT")
            addAction("kr.co.garmelix.pooqV2.ACTION_REFRESH")
            addAction("kr.co.garmelix.pooqV2.ACTION_PIP")
            addAction("kr.co.garmelix.pooqV2.ACTION_FAST_FORWARD")
            addAction("kr.co.garmelix.pooqV2.ACTION_REWIND")
        }

        // PendingIntent 생성
        fun makePendingIntent(action: String): PendingIntent {
            val intent = Intent(action)
            return PendingIntent.getBroadcast(
                app,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }

        // 액션 버튼 생성
        pauseAction = RemoteAction(
            Icon.createWithResource(app, R.drawable.exo_icon_pause),
            "pause",
            "pause",
            makePendingIntent("kr.co.garmelix.pooqV2.ACTION_PAUSE")
        )

        resumeAction = RemoteAction(
            Icon.createWithResource(app, R.drawable.exo_icon_play),
            "resume",
            "resume",
            makePendingIntent("kr.co.garmelix.pooqV2.ACTION_RESUME")
        )

        nextAction = RemoteAction(
            Icon.createWithResource(app, R.drawable.exo_icon_next),
            "next",
            "next",
            makePendingIntent("kr.co.garmelix.pooqV2.ACTION_NEXT")
        )

        // Shown only after playback completes, and reuses the play icon.
        refreshAction = RemoteAction(
            Icon.createWithResource(app, R.drawable.exo_icon_play),
            "refresh",
            "refresh",
            makePendingIntent("kr.co.garmelix.pooqV2.ACTION_REFRESH")
        )

        fastForwardAction = RemoteAction(
            Icon.createWithResource(app, R.drawable.ic_icon_10_after),
            "fastForward",
            "fastForward",
            makePendingIntent("kr.co.garmelix.pooqV2.ACTION_FAST_FORWARD")
        )

        rewindAction = RemoteAction(
            Icon.createWithResource(app, R.drawable.ic_icon_10_before),
            "rewind",
            "rewind",
            makePendingIntent("kr.co.garmelix.pooqV2.ACTION_REWIND")
        )
    }

    /**
     * PIP Permission 체크
     */
    private fun hasPipPermission(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        val context = PooqApplication.getInstance()
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        val mode = try {
            // From Q on, unsafeCheckOp replaces the deprecated checkOp with the same arguments.
            // Outside a binder call, getCallingUid returns this process's own uid.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                appOpsManager.unsafeCheckOp(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Binder.getCallingUid(),
                    context.packageName
                )
            } else {
                appOpsManager.checkOp(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Binder.getCallingUid(),
                    context.packageName
                )
            }
        } catch (e: Exception) {
            // Any failure of the check counts as no permission.
            return false
        }
        // Only MODE_ALLOWED counts as permitted; any other mode returns false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * A single list is cleared and refilled by each buildActions call, then handed to the PiP
     * params builder.
     */
    private val actions = ArrayList<RemoteAction>()
    /**
     * Starts at IDLE, which is not an active state.
     */
    private val playbackState = MutableStateFlow<State>(State.IDLE)
    private val playbackStateFlow = playbackState.asStateFlow()

    private fun isActiveState(state: State): Boolean {
        return state is State.START || state is State.RESUME || state is State.PAUSE
    }

    /**
     * PIP 액션 버튼 구성
     */
    private fun buildActions(target: ArrayList<RemoteAction>, isPlaying: Boolean, isComplete: Boolean) {
        target.clear()
        val isActive = isActiveState(playbackStateFlow.value)

        if (!isActive) {
            target.add(rewindAction)
        }

        if (isComplete) {
            target.add(refreshAction)
        } else if (!isComplete && isPlaying) {
            target.add(pauseAction)
        } else if (!isComplete && !isPlaying) {
            target.add(resumeAction)
        }

        if (!isActive) {
            target.add(fastForwardAction)
        }
    }

    fun updateLifecycleEvent(event: Lifecycle.Event) {
        lifecycleEventState.value = event
        // ON_CREATE through ON_PAUSE leave the screen visible; ON_STOP, ON_DESTROY and ON_ANY hide
        // it.
        visibleState.value = when (event) {
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_PAUSE -> {
                true
            }
            else -> false
        }
    }

    /**
     * A null activity counts as not being in PiP.
     */
    fun isInPipMode(activity: Activity?): Boolean {
        return if (activity != null) {
            activity.isInPictureInPictureMode
        } else {
            false
        }
    }

    /**
     * PIP 모드 진입 요청
     */
    fun requestPipMode(wantToBePipMode: Boolean, mediaController: MediaController) {
        // If the app-op check or the controller refuses, the method returns without posting, so
        // pipRequest keeps its previous value.
        if (!hasPipPermission() || !mediaController.isPIPAllowed()) {
            return
        }

        // postValue can be called from any thread, but observers may see only the latest of
        // several quick posts.
        pipRequest.postValue(wantToBePipMode)
    }

    /**
     * PIP 모드 액션 업데이트
     */
    fun updatePipActions(activity: Activity?, isPlaying: Boolean) {
        // Always passes isComplete false, so the middle button is pause or resume and never
        // refresh.
        updatePipParams(activity, isPlaying, false)
    }

    /**
     * PIP 모드 파라미터 업데이트
     */
    fun updatePipParams(activity: Activity?, isPlaying: Boolean, isComplete: Boolean) {
        val sdkInt = Build.VERSION.SDK_INT
        // The list is rebuilt even when the activity is not in PiP, so it always reflects the
        // latest arguments.
        buildActions(actions, isPlaying, isComplete)

        if (isInPipMode(activity)) {
            val pipBuilder = PictureInPictureParams.Builder()
            if (sdkInt >= Build.VERSION_CODES.S) {
                pipBuilder.setSeamlessResizeEnabled(true)
            }
            pipBuilder.setActions(actions)
            activity?.let {
                // A failure here is swallowed, and the PiP window keeps its previous buttons.
                try {
                    it.setPictureInPictureParams(pipBuilder.build())
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * PIP 모드 진입
     */
    fun enterPipMode(activity: Activity): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        val builder = PictureInPictureParams.Builder()

        if (sdkInt >= Build.VERSION_CODES.S) {
            builder.setSeamlessResizeEnabled(true)
        }

        builder.setAspectRatio(PictureInPictureUtils.pipAspectRatio())
        pipSourceRect?.let {
            builder.setSourceRectHint(it)
        }

        // Builds the buttons as if playing and not complete, so the middle button starts as pause.
        buildActions(actions, true, false)
        builder.setActions(actions)

        // Returns false both when the system declines and when the call throws.
        return try {
            activity.enterPictureInPictureMode(builder.build())
        } catch (e: Exception) {
            false
        }
    }

    /**
     * PIP 소스 Rect 설정
     */
    fun setPipSourceRect(rect: Rect?) {
        // A null or empty rect (zero width or height, e.g. 0,0,0,100) clears the hint. Any other
        // rect is reshaped to the PiP aspect ratio before it is stored.
        pipSourceRect = rect?.takeIf { !it.isEmpty }?.let {
            PictureInPictureUtils.fitRectToAspectRatio(it, PictureInPictureUtils.pipAspectRatio())
        }
    }
}
