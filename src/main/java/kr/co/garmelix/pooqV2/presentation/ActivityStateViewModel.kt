/*
 * Publishes a content type code from the activity's window layout. It is 4 when the activity sits
 * on display id 1 of displayCategory, 2 when the first folding feature is half opened, and 3
 * otherwise. onActivityStarted and onActivityStopped open and cancel the collecting job, and
 * collection runs only while the lifecycle is at least STARTED. Readers use the LiveData or
 * getCurrentContentType.
 */
package kr.co.garmelix.pooqV2.presentation

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import kr.co.garmelix.pooqV2.utils.DebugLogger

class ActivityStateViewModel : ViewModel() {
    private val tag = ActivityStateViewModel::class.simpleName!!
    private val targetDisplayId = 1
    private val displayCategory = "com.samsung.android.hardware.display.category.BUILTIN"

    /**
     * True only from API 30, where Activity.display exists, when the target display is listed in
     * the category and the activity's display id equals it. Any exception counts as false.
     */
    private fun isActivityOnTargetDisplay(activity: Activity?): Boolean {
        return try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val isEnable = hasTargetDisplay(activity)
                if(!isEnable) {
                    return false
                }
                val currentDisplayId = activity?.display?.displayId ?: return false
                return currentDisplayId == targetDisplayId
            } else {
                return false
            }
        } catch (E : Exception) {
            return false
        }
    }

    private fun isHalfOpened(foldFeature: FoldingFeature?): Boolean {
        return foldFeature?.state == FoldingFeature.State.HALF_OPENED
    }


    /**
     * False for a null activity, a null display list or any exception thrown by the DisplayManager
     * lookup.
     */
    private fun hasTargetDisplay(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        return try {
            val displayManager = activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val displays = displayManager.getDisplays(displayCategory) ?: return false
            displays.any { it.displayId == targetDisplayId }
        } catch (E: Exception) {
            false
        }
    }

    /**
     * Starts at 3, so readers see that value before the first layout event arrives.
     */
    private val _currentContentType = MutableLiveData(3)
    val currentContentType: LiveData<Int>
        get() = _currentContentType

    /**
     * Java callers see this method as getDevicePosture.
     */
    @JvmName("getDevicePosture")
    fun getCurrentContentType(): Int {
        val type = currentContentType.value ?: 3
        DebugLogger.logDebug(tag, "getCurrentContentType : $type")
        return type
    }

    fun observeWindowLayout(activity: FragmentActivity): Job {
        // collectLatest drops work on an old layout when a new one arrives.
        return viewModelScope.launch {
            WindowInfoTracker.getOrCreate(activity)
                .windowLayoutInfo(activity)
                .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { windowLayoutInfo: WindowLayoutInfo ->
                    if (isActivityOnTargetDisplay(activity)) {
                        // postValue queues the update for the main thread, and several posts
                        // before it runs keep only the last.
                        _currentContentType.postValue(4)
                    } else {
                        // Only the first folding feature is checked. With none, isHalfOpened gets
                        // null and returns false, so 3 is posted.
                        val foldingFeature = windowLayoutInfo.displayFeatures
                            .filterIsInstance<FoldingFeature>()
                            .firstOrNull()
                        if (isHalfOpened(foldingFeature)) {
                            _currentContentType.postValue(2)
                        } else {
                            _currentContentType.postValue(3)
                        }
                    }
                }
        }
    }

    fun onActivityAttached(activity: FragmentActivity) {
    }

    private var windowLayoutJob: Job? = null

    /** Window layout is followed from start to stop of the activity; a new start replaces the old job. */
    fun onActivityStarted(activity: FragmentActivity) {
        windowLayoutJob?.cancel()
        windowLayoutJob = observeWindowLayout(activity)
    }

    /**
     * The last posted value stays in the LiveData after the job is cancelled.
     */
    fun onActivityStopped(activity: FragmentActivity) {
        windowLayoutJob?.cancel()
        windowLayoutJob = null
    }
}
