/*
 * Shows and edits push notification settings: an app-wide push switch stored on the application
 * object, plus service, event and night-event switches read from the view model's state. A click
 * flips one value, redraws that toggle and sends the change through the view model. Turning event
 * or night push off opens a confirmation dialog instead. Every emission of the state flow redraws
 * all toggles, and view model events can open a dialog listing the new consent values with the
 * current date.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.FragmentPushSettingBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment
import kr.co.garmelix.pooqV2.utils.PermissionHelper
import kr.co.garmelix.pooqV2.utils.Utils

class PushSettingFragment : BaseFragment(), View.OnClickListener {

    /** Backing field for the data-bound view; null outside of the view lifecycle. */
    private var binding: FragmentPushSettingBinding? = null

    /**
     * Scoped to the host activity, so the same view model and its state outlive this fragment's
     * view and are reused when the view is recreated.
     */
    private val viewModel: PushSettingViewModel by activityViewModels()

    /**
     * Throws if called before onCreateView or after onDestroyView; only updateAllToggles checks
     * for a null binding first.
     */
    private fun getBinding(): FragmentPushSettingBinding = binding!!

    private fun updateAppPushToggle() {
        val enabled = application?.isPushEnabled() ?: false
        getBinding().btnAppPush.setToggleImage(enabled)
    }

    private fun updateEventPushToggle() {
        // The event push toggle reads isAppPush; the rlEventPush click branch flips that same
        // field.
        val enabled = viewModel.state.value?.isAppPush ?: false
        getBinding().btnEventPush.setToggleImage(enabled)
    }

    private fun updateNightPushToggle() {
        val enabled = viewModel.state.value?.isNightPush ?: false
        getBinding().btnNightEventPush.setToggleImage(enabled)
    }

    private fun updateNightPushVisibility() {
        // The night row needs both event push on and a visible event row, so it must run after
        // rlEventPush visibility is set. For example, with app push off the event row is GONE, so
        // the night row hides even when isAppPush is true.
        val visible = (viewModel.state.value?.isAppPush ?: false) &&
            getBinding().rlEventPush.visibility == View.VISIBLE
        getBinding().rlNightEventPush.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateSubToggleVisibility() {
        // A null application compares as not true, so the sub rows are hidden.
        val visibility = if (application?.isPushEnabled() == true) View.VISIBLE else View.GONE

        getBinding().run {
            rlServicePush.visibility = visibility
            rlEventPush.visibility = visibility
        }

        // 야간 이벤트 Push는 이벤트 Push 상태에 종속적이므로 동일하게 함께 처리해 준다.
        updateNightPushVisibility()
    }

    private fun updateServicePushToggle() {
        val enabled = viewModel.state.value?.isServicePush ?: false
        getBinding().btnServicePush.setToggleImage(enabled)
    }

    /**
     * Sets the background drawable, not the image source.
     */
    private fun ImageButton.setToggleImage(isChecked: Boolean) {
        setBackgroundResource(if (isChecked) R.drawable.btn_toggle_on else R.drawable.btn_toggle_off)
    }

    private fun updateAllToggles() {
        // onStart 및 state 수집 시에도 호출되므로 onDestroyView 이후 binding 강제 unwrap crash 방지.
        if (binding == null) return
        // updateSubToggleVisibility must follow updateAppPushToggle's data source and precede
        // nothing visual that depends on it except the night row, which it handles itself.
        updateAppPushToggle()
        updateSubToggleVisibility()
        updateServicePushToggle()
        updateEventPushToggle()
        updateNightPushToggle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_push_setting, container, false)
        // Ties data-binding observers to the view lifecycle so they stop when the view is
        // destroyed.
        getBinding().lifecycleOwner = viewLifecycleOwner
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, updateAllToggles returns early, but the other update methods would
        // throw.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Logged-in users request status from the server; redrawing then depends on the state
        // collector in observeState.
        if (AuthInfoStorage.userModel != null) {
            viewModel.fetchPushStatus()
        } else {
            // 비로그인 사용자는 push 설정을 조회하지 않으므로 현재 상태로 바로 화면 전체를 갱신한다.
            updateAllToggles()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlAppPush -> {
                // Runs before the flip, so it sees the old value and warns only when the user is
                // turning push on.
                warnIfNotificationsDisabled()
                application!!.setPushEnabled(!application!!.isPushEnabled())
                updateAppPushToggle()
                updateSubToggleVisibility()
            }
            R.id.rlServicePush -> {
                // A null state makes enable false, and the assignment on the next line then does
                // nothing.
                val enable = viewModel.state.value?.isServicePush == false
                // Changes a field of the current state object directly, so the toggle is redrawn
                // by hand on the next line rather than through the collector.
                viewModel.state.value?.isServicePush = enable
                updateServicePushToggle()

                // 설정 변경 요청
                viewModel.updatePushSettings(servicePush = enable)
            }
            R.id.rlEventPush -> {
                // True only when isAppPush is exactly false; a null state falls through to the
                // confirmation dialog.
                val newEventPushState = viewModel.state.value?.isAppPush == false

                if (newEventPushState) { // Enable 인 경우
                    viewModel.state.value?.isAppPush = true
                    // Read back after the assignment, so appPush is true unless the state is null.
                    val appPush = viewModel.state.value?.isAppPush ?: false
                    val nightPush = viewModel.state.value?.isNightPush ?: false

                    updateEventPushToggle()
                    // Turning event push on may reveal the night row, so its visibility is
                    // recomputed as well.
                    updateNightPushVisibility()

                    // ViewModel에 새 설정 전달
                    viewModel.emitSettings(appPush, nightPush)

                    // 설정 변경 요청
                    viewModel.updatePushSettings(eventPush = appPush)
                } else {
                    // Disable 하려는 경우 확인 다이얼로그 표시
                    PushDisableConfirmDialogFragment.newInstance(PushType2.EVENT)
                        .show(childFragmentManager, "PushDisableConfirmDialogFragment")
                }
            }
            R.id.rlNightEventPush -> {
                val newNightPushState = viewModel.state.value?.isNightPush == false

                if (newNightPushState) { // Enable 인 경우
                    viewModel.state.value?.isNightPush = true
                    // Both flags go to emitSettings, even though only night push changed here.
                    val appPush = viewModel.state.value?.isAppPush ?: false
                    val nightPush = viewModel.state.value?.isNightPush ?: false

                    updateNightPushToggle()

                    // ViewModel에 새 설정 전달
                    viewModel.emitSettings(appPush, nightPush)

                    // 설정 변경 요청
                    viewModel.updatePushSettings(nightPush = nightPush)
                } else {
                    // Disable 하려는 경우 확인 다이얼로그 표시
                    PushDisableConfirmDialogFragment.newInstance(PushType2.NIGHT)
                        .show(childFragmentManager, "PushDisableConfirmDialogFragment")
                }
            }
        }
    }

    /**
     * 앱 푸시가 꺼져 있고 알림을 받을 수 없는 상태라면 안내 문구를 노출해준다.
     */
    private fun warnIfNotificationsDisabled() {
        val context = context ?: return

        // The warning applies only on Android 13 (TIRAMISU) and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }

        val allTypesOff = application?.isPushEnabled() == false
        val cannotRequestRuntimeNotificationPermission = !PermissionHelper.hasPermission(context, 300)

        // Both conditions must hold: push currently off and the permission check failing.
        if (allTypesOff && cannotRequestRuntimeNotificationPermission) {
            // Uses the application instance rather than the fragment context for the toast.
            Utils.showToastRes(PooqApplication.getInstance(), R.string.error_service_notification_unavailable_push)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup click listeners
        getBinding().run {
            // All four rows share onClick, which picks the branch by view id.
            rlAppPush.setOnClickListener(this@PushSettingFragment)
            rlServicePush.setOnClickListener(this@PushSettingFragment)
            rlEventPush.setOnClickListener(this@PushSettingFragment)
            rlNightEventPush.setOnClickListener(this@PushSettingFragment)
        }

        // Observe state changes
        observeState()
        // Both collectors run in the view lifecycle scope, so they stop with the view and start
        // again in the next onViewCreated.
        observeEvents()
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // This runs in the view lifecycle's scope, so it stops when the view is destroyed and
            // starts again with the next view.
            viewModel.state.collectLatest { state ->
                state?.let {
                    // The emitted value is only checked for null; updateAllToggles rereads
                    // viewModel.state.value and the application flag.
                    updateAllToggles()
                }
            }
        }
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each event is destructured into three values; no dialog appears when shouldShow is
            // false.
            viewModel.events.collectLatest { (shouldShow, eventPush, nightPush) ->
                if (shouldShow) {
                    // activity can be null once the fragment is detached; showPushChangeDialog
                    // then returns without showing anything.
                    showPushChangeDialog(activity, eventPush, nightPush)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PushSettingFragment = PushSettingFragment().apply {
            // Starts with an empty arguments Bundle, with no keys set.
            arguments = Bundle()
        }

        /**
         * 광고성 푸시 수신 동의 설정 변경 알림.
         */
        fun showPushChangeDialog(activity: Activity?, push: Boolean, nightPush: Boolean) {
            if (activity == null) return

            // The same date string appears in the message text and is also passed separately to
            // the dialog.
            val dateString = Utils.getNowDate()
            val push_on = activity.getString(R.string.push_on)
            val push_off = activity.getString(R.string.push_off)
            val eventPushStateText = if (push) push_on else push_off
            val nightPushStateText = if (nightPush) push_on else push_off

            val message = "광고성 정보 수신 동의 설정이 변경되었습니다.\n\n" +
                "\u318D 전송자 : 예시미디어(주)\n\n" +
                "\u318D 이벤트/혜택 푸시: $eventPushStateText\n" +
                "\u318D 야간 이벤트/혜택 푸시: $nightPushStateText\n\n" +
                "\u318D 일자: $dateString"

            // Builds a single-button dialog with an OK label, an empty second label and a click
            // listener that does nothing.
            Utils.showMessageDialog(
                activity,
                activity.getString(R.string.dialog_push_event_title),
                message,
                dateString,
                "#ff3b30",
                activity.getString(R.string.str_ok),
                "",
            ) { _, _ -> }
        }
    }
}
