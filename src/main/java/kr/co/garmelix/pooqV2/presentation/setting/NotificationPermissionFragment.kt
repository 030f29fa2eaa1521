/*
 * Shows a toggle for the notification permission and requests it from the system when tapped.
 * PermissionHelper resolves the permission from requestCode 300, both for the initial state check
 * and for the request. The result launcher registered in initView feeds the grant result back into
 * updateToggle, which only swaps the button background.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.FragmentNotificationPermissionBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingFragment
import kr.co.garmelix.pooqV2.utils.PermissionHelper
import kr.co.garmelix.pooqV2.utils.Utils

class NotificationPermissionFragment :
    BaseBindingFragment<FragmentNotificationPermissionBinding>() {
    private val tag: String = NotificationPermissionFragment::class.java.simpleName
    /**
     * Key handed to PermissionHelper for the name lookup, the permission check and the request
     * launch.
     */
    private val requestCode = 300

    companion object {
        /**
         * Each call builds a new fragment with no arguments.
         */
        @JvmStatic
        fun getInstance(): NotificationPermissionFragment {
            return NotificationPermissionFragment()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_notification_permission
    }

    override fun initData() {}

    override fun initView() {
        binding?.setLifecycleOwner(viewLifecycleOwner)

        // 2. 권한 결과 처리를 위한 Launcher 등록
        val requestPermissionLauncher: ActivityResultLauncher<String> =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                updateToggle(isGranted)
            }

        // The toggle first reflects whether the permission is already held, before any request is
        // made.
        binding?.run {
            // 3. 초기 상태 설정
            updateToggle(
                PermissionHelper
                    .hasPermission(PooqApplication.getInstance(), requestCode)
            )

            // 4. 버튼 클릭 리스너
            btnAppNotification.setOnClickListener {
                val manager = PermissionHelper
                val permissionName = manager.getPermissionName(requestCode)

                // The request launches whenever the permission has a name. Otherwise only the
                // toast appears.
                if (!permissionName.isNullOrEmpty()) {
                    // The grant result arrives later in the launcher callback registered above,
                    // which updates the toggle.
                    manager.launchPermissionRequest(requestPermissionLauncher, requestCode)
                } else {
                    Utils.showToastRes(
                        PooqApplication.getInstance(),
                        R.string.error_service_notification_setting
                    )
                }
            }
        }
    }

    // 5. 버튼 상태 업데이트
    private fun updateToggle(isGranted: Boolean?) {
        binding?.run {
            // A null result counts as not granted, so both null and false show the off background.
            if (isGranted == true) {
                btnAppNotification.setBackgroundResource(R.drawable.btn_toggle_on)
            } else {
                btnAppNotification.setBackgroundResource(R.drawable.btn_toggle_off)
            }
        }
    }
}
