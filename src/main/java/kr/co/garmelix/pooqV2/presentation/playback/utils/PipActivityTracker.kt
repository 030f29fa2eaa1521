/*
 * Keeps an app-wide record of started activities through lifecycle callbacks registered on the
 * Application. From that record it derives which activity is in picture-in-picture mode, but only
 * while the in-app PiP setting is enabled. Each lifecycle event or setting change runs
 * updatePipState, which publishes the result to a StateFlow and clears the pending finish flag
 * when no PiP activity remains. pendingPipFinish is set when a PiP window is left with no other
 * visible activity, and finishPendingPip later closes that window from a caller that is not in
 * PiP. Resumes also drive a one-time signal activity for legacy clip PiP and the one-time guide
 * sheet.
 */
package kr.co.garmelix.pooqV2.presentation.playback.utils

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quarania.wvbusiness.domain.usecase.setting.GetInAppPipEnabledStateUseCase
import com.quarania.wvbusiness.domain.usecase.setting.GetInAppPipGuideShownStateUseCase
import com.quarania.wvbusiness.domain.usecase.setting.SetInAppPipGuideShownStateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.clip.ClipDetailBottomSheetActivity
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity
import kr.co.garmelix.pooqV2.presentation.playback.aistreaming.AiStreamingActivity
import kr.co.garmelix.pooqV2.presentation.shortform.ShortFormActivity
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

/**
 * PiP 활성화 이력에 따른 Activity를 추적하는 트래커
 */
object PipActivityTracker {
    /**
     * PiP 지원 Activity 목록 (전체)
     *
     * 인앱 플레이어 PlayerActivity
     * 프로그램 클립 ClipDetailBottomSheetActivity
     * 숏폼 ShortFormActivity
     *
     */
    private val pipSupportedActivities = setOf(
        PlayerActivity::class.java,
        ClipDetailBottomSheetActivity::class.java,
        ShortFormActivity::class.java
    )

    /**
     * pipSupportedActivities + AiStreamingActivity
     */
    private val extendedPipActivities = pipSupportedActivities + AiStreamingActivity::class.java

    /** 실행되고 있는 Activity 목록 */
    private val startedActivities = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    /** 생성되어 아직 파괴되지 않은 Activity 목록 */
    private val createdActivities = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    /** finish 요청된 PiP Activity 참조 */
    private var pipActivityRef: WeakReference<Activity>? = null

    /** 인앱 PiP 설정 활성화 여부 */
    @Volatile private var pipEnabled = false

    // Update StateFlow when pipActivity status changes
    private val _pipActiveFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val pipActiveFlow: StateFlow<Boolean> = _pipActiveFlow.asStateFlow()

    /** finish 이후 pip 완성전에 finish 된 PiP 액티비티 정리를 위한 플래그 */
    private var pendingPipFinish = false

    /** 홈키등으로 이동되기전에 signal을 1회 발생시키기 위함 */
    private var enterPipPendingOnHome = false

    // Application 등록
    private val activityLifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            createdActivities.add(activity)
            // Matching uses the exact runtime class, so subclasses of the listed activities get no
            // PiP mode listener.
            if (pipSupportedActivities.contains(activity.javaClass)) {
                (activity as? ComponentActivity)?.addOnPictureInPictureModeChangedListener { info ->
                    if (info.isInPictureInPictureMode) {
                        // A delivered mode change clears the legacy home flag set in
                        // onActivityPaused.
                        enterPipPendingOnHome = false
                        // If no other started non-PiP activity remains, the PiP window is the only
                        // thing left, so it is marked for finishing later.
                        if (pipEnabled && !hasOtherNonPipActivity()) {
                            pendingPipFinish = true
                        }
                    }
                    updatePipState()
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // Activities stay in this weak set between onStart and onStop. The weak keys mean an
            // entry never keeps a destroyed activity in memory.
            startedActivities.add(activity)
            updatePipState()
        }

        override fun onActivityResumed(activity: Activity) {
            // The signal check runs before the guide check on every resume.
            launchEnterSignal(activity)
            showInAppPipGuide(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Below API 30 a clip in PiP gets no mode-changed callback when it ends. Pausing it
            // therefore records that a signal is owed on the next resume.
            if (isClipDetailPipLegacy(activity)) {
                enterPipPendingOnHome = true
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivities.remove(activity)
            // This runs after the removal. If a PiP activity is still present and every other
            // started activity is gone, the PiP window is marked for finishing.
            if (getPipActivity() != null && !hasOtherNonPipActivity()) {
                pendingPipFinish = true
            }
            updatePipState()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            startedActivities.remove(activity)
            createdActivities.remove(activity)
            // Clears the cached reference so isTrackedPipActivity returns false for a destroyed
            // activity.
            if (pipActivityRef?.get() == activity) pipActivityRef = null
            updatePipState()
        }
    }

    @JvmStatic
    fun registerCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }

    private fun updatePipState() {
        // pipActivityRef를 직접 참조하지 않고, 아직 살아있는 Activity 중 PiP를 가진 것을 찾음
        val foundActivity = getPipActivity()
        // Example: with the setting off, getPipActivity returns null, so the flow becomes false
        // even while a window is in PiP.
        _pipActiveFlow.value = foundActivity != null

        // PiP가 비활성화된 경우 pendingFinish 플래그를 초기화
        if (_pipActiveFlow.value.not()) {
            pendingPipFinish = false
        }
    }

    /** 남은 액티비티와 상관없이, 무조건 pip 를 가진 액티비티 finish */
    @JvmStatic
    fun finishPipActivity(): Boolean {
        val foundActivity = getPipActivity() ?: return false
        // Caches the finished activity so isTrackedPipActivity can report that it was closed on
        // request.
        pipActivityRef = WeakReference(foundActivity) // 캐시
        foundActivity.finishAndRemoveTask()
        // After finishAndRemoveTask the activity is finishing, so isAlive excludes it and the flow
        // turns false unless another PiP activity exists.
        updatePipState()
        return true
    }

    /** pip 가 특정 클래스일때만 해당 액티비티 finish */
    @JvmStatic
    fun finishIfInstance(clazz: Class<*>): Boolean {
        val activity = getPipActivity() ?: return false
        // isInstance also accepts subclasses of clazz, unlike the exact class matching used for
        // the supported sets.
        if (clazz.isInstance(activity).not()) return false

        pipActivityRef = WeakReference(activity)
        activity.finishAndRemoveTask()
        updatePipState()
        return true
    }

    /**
     * PiP 활성화 여부를 나타내는 StateFlow
     */
    @JvmStatic
    fun getPipActiveFlow(): StateFlow<Boolean> = pipActiveFlow

    /**
     * 현재 PiP 모드인 액티비티를 반환합니다.
     */
    @JvmStatic
    fun getPipActivity(): Activity? {
        // With the setting off, no activity counts as PiP.
        if (pipEnabled.not()) return null

        // A WeakHashMap-backed set has no defined order, so if several activities are in PiP, any
        // one of them may be returned.
        return startedActivities.firstOrNull { activity ->
            isAlive(activity) && activity.isInPictureInPictureMode
        }
    }

    /**
     * 현재의 액티비티 이외에 extendedPipActivities 에 해당하는 액티비티가 존재여부
     */
    @JvmStatic
    fun hasOtherPipCandidate(activity: Activity?): Boolean {
        // Unlike the other queries, this ignores the pipEnabled setting and whether the candidate
        // is in PiP.
        return startedActivities.any { started ->
            started != activity && isAlive(started) && extendedPipActivities.contains(started.javaClass)
        }
    }

    /**
     * 현재의 액티비티 외에 pip 기능 이외의 동작을 하는 액티비티가 존재하는지 여부
     */
    @JvmStatic
    fun hasOtherNonPipActivity(activity: Activity? = null): Boolean {
        // With the default null argument, no activity is excluded, so any alive non-PiP started
        // activity makes this true. With the setting off, it is always false.
        if (pipEnabled.not()) return false

        return startedActivities.any { started ->
            started != activity && isAlive(started) && !started.isInPictureInPictureMode
        }
    }

    /** PiP 추적 초기화: 설정값으로 인앱 PiP 활성화 상태를 맞춘다 */
    @JvmStatic
    fun initialize() = refreshPipEnabled()

    /** 현재의 액티비티 외에 살아있는 NavigationHomeActivity 존재여부 */
    @JvmStatic
    fun hasHomeActivity(activity: Activity?): Boolean =
        createdActivities.any { it != activity && isAlive(it) && it is NavigationHomeActivity }

    /** 현재의 액티비티 외에 살아있는 PlayerActivity 존재여부 */
    @JvmStatic
    fun hasPlaybackActivity(activity: Activity?): Boolean =
        createdActivities.any { it != activity && isAlive(it) && it is PlayerActivity }

    /** 액티비티 살아있음 확인 */
    private fun isAlive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /** 인앱 PiP 활성화 상태 변경 */
    @JvmStatic
    fun setPipEnabled(enabled: Boolean) {
        // An unchanged value returns early, so updatePipState runs only on a real change.
        if (pipEnabled == enabled) { return }

        pipEnabled = enabled
        updatePipState()
    }

    /** 설정값으로 인앱 PiP 활성화 상태를 갱신 */
    @JvmStatic
    fun refreshPipEnabled() {
        // Reads the stored setting synchronously and applies it through setPipEnabled.
        setPipEnabled(GetInAppPipEnabledStateUseCase().execute())
    }

    /**
     * finish 요청으로 추적 중인 PiP 액티비티(pipActivityRef)인지 여부
     */
    @JvmStatic
    fun isTrackedPipActivity(activity: Activity): Boolean{
        return pipActivityRef?.get() == activity
    }

    /**
     * PiP 활성화 된 Activity 가 지원하는 액티비티에 속하는지 확인
     */
    @JvmStatic
    fun isPipSupportedActivityActive(): Boolean {
        val pipActivity = getPipActivity() ?: return false
        return pipSupportedActivities.contains(pipActivity.javaClass)
    }

    /**
     * PiP 상태값을 반환
     */
    @JvmStatic
    fun isPipActive(): Boolean = _pipActiveFlow.value


    // legacy(api 30 미만) 환경에서 클립들은, 종료가 되었는데도 onPictureInPictureModeChanged 리스너가 동작하지 않음
    private fun isClipDetailPipLegacy(activity: Activity): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
            pipEnabled &&
            activity is ClipDetailBottomSheetActivity &&
            activity.isInPictureInPictureMode
    }

    /** 인앱 PiP 설정 활성화 여부 */
    @JvmStatic
    fun isPipEnabled(): Boolean = pipEnabled

    /**
     * 종료 대기 플래그가 있고 호출자가 PiP 모드가 아니면 PiP 액티비티를 종료한다.
     */
    @JvmStatic
    fun finishPendingPip(caller: Activity) {
        // Example: after a PiP window was left alone, a non-PiP caller finishes it here, while a
        // caller that is itself in PiP leaves it running.
        if (pendingPipFinish && caller.isInPictureInPictureMode.not()) {
            finishPipActivity()
        }
    }

    // Emit signal to restore PiP when it was pending on home transition
    private fun launchEnterSignal(activity: Activity) {
        // Resuming the signal activity or an activity in PiP keeps the flag set, so the check
        // repeats on the next resume.
        if (enterPipPendingOnHome) {
            // 대상 Activity면 그대로 유지
            val shouldKeep = activity is PipEnterSignalActivity

            if (shouldKeep) return

            // 현재 Activity가 이미 PiP 상태면 유효한 상태로 보고 종료
            if (activity.isInPictureInPictureMode) {
                return
            }

            // 모든 경우에서 벗어났으므로 상태 리셋
            enterPipPendingOnHome = false

            // The flag is already cleared at this point, so each legacy pause yields at most one
            // signal, and only while a PiP activity is still found.
            if (getPipActivity() != null) {
                PipEnterSignalActivity.launchSignal(activity)
            } else {
                return
            }
        }
    }

    private fun showInAppPipGuide(activity: Activity) {
        // The guide is shown only over a full-screen, non-signal activity while a supported
        // activity is in PiP.
        if (activity.isInPictureInPictureMode) {
            return
        }

        if (activity is PipEnterSignalActivity) {
            return
        }

        val isPipSupportedActivityActive = isPipSupportedActivityActive()

        if (isPipSupportedActivityActive.not()) {
            return
        }

        val fragmentActivity = activity as? FragmentActivity ?: return
        val fragmentManager = fragmentActivity.supportFragmentManager

        // Returns early for a finishing activity, for saved fragment state (where show would
        // throw), or when the stored flag says the guide was already shown.
        if (fragmentActivity.isFinishing || fragmentManager.isStateSaved ||
            GetInAppPipGuideShownStateUseCase().execute()
        ) {
            return
        }

        InAppPipGuideBottomSheet().show(fragmentManager, "InAppPipGuideBottomSheet")

        // The shown flag is written in the activity's lifecycle scope, so the collection is
        // cancelled if the activity is destroyed first.
        fragmentActivity.lifecycleScope.launch {
            SetInAppPipGuideShownStateUseCase().execute(true).collect { }
        }
    }
}
