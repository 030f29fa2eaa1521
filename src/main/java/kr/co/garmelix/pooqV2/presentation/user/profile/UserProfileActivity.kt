/*
 * Shows a profile picker, logs the chosen profile in through LoginViewModel, settles event-push
 * consent, and then finishes with RESULT_OK. UserProfileViewModel states fill profileListModel,
 * which feeds ProfileSelectView. Picking a profile calls loginProfile, and a success on
 * responseStream leads to checkEventPush. The push answer comes back through pushSettingResult,
 * which shows a notice popup or finishes directly. Locked profiles go to a web view, and a PIN
 * coming back under request code 120 is used to log in. Without a launch profile id the screen is
 * in choosing mode: back is ignored and cached home data is cleared on completion.
 */
package kr.co.garmelix.pooqV2.presentation.user.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.auth.ProfileListModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.util.isMobile
import kotlinx.coroutines.flow.collectLatest
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.user.login.LoginViewModel
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.isNotEmpty
import kr.co.garmelix.pooqV2.utils.Utils

class UserProfileActivity : BaseActivity() {

    companion object

    val loginViewModel: LoginViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()

    /**
     * True when EXTRA_PROFILE_ID is missing or empty, which is choosing mode; read once on first
     * access.
     */
    val isProfileIdEmpty: Boolean by lazy {
        intent?.getStringExtra("EXTRA_PROFILE_ID").isNullOrEmpty()
    }

    /**
     * Compose state, so assigning it recomposes ProfileSelectView; null means no list, which is
     * shown as empty.
     */
    private var profileListModel: ProfileListModel? by mutableStateOf(null)
    /**
     * Starts as the launch extra, or "" when it is absent, and is set again before each
     * loginProfile call. It is a plain field, not Compose state.
     */
    private var selectedProfileId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectedProfileId = intent?.getStringExtra("EXTRA_PROFILE_ID") ?: ""

        setContent {
            val windowSizeClass = calculateWindowSizeClass(this)
            val isTablet = !windowSizeClass.isMobile()

            val pushSettingResult by loginViewModel.pushSettingResult.collectAsStateWithLifecycle()
            val isLoading by loginViewModel.loading.collectAsStateWithLifecycle()
            val stateFlow by userProfileViewModel.stateFlow.collectAsStateWithLifecycle()

            // Runs again for each new state. Loading drops the old list, and Error clears the
            // session and returns to the intro screen.
            LaunchedEffect(stateFlow) {
                when (val state = stateFlow) {
                    is UserProfileViewModel.State.Done.Profile -> {
                        profileListModel = state.profile
                    }

                    is UserProfileViewModel.State.Loading -> {
                        profileListModel = null
                    }

                    is UserProfileViewModel.State.Done.EditProfile -> { }

                    is UserProfileViewModel.State.Error -> restartApp()

                    is UserProfileViewModel.State.Initialized,
                    null -> Unit
                }
            }

            // Collects only while STARTED, and collectLatest drops handling of an older response
            // when a newer one arrives. Success goes on to the push check. Fail shows the generic
            // client message, and any other response is handled as Error with its own message.
            LaunchedEffect(Unit) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    loginViewModel.responseStream.collectLatest { response ->
                        if (response is DataResponse.Success<*>) {
                            checkEventPush(loginViewModel)
                        } else {
                            val message = if (response is DataResponse.Fail) {
                                getString(R.string.common_error_message_client)
                            } else {
                                (response as DataResponse.Error).errorMessage
                            }
                            Utils.showErrorDialog(this@UserProfileActivity, message)
                        }
                    }
                }
            }

            // Keyed on the push-setting outcome, and null is ignored. True shows the push notice,
            // false finishes at once.
            LaunchedEffect(pushSettingResult) { pushSettingResult?.let { value ->
                if (value) {
                    val signInModel = loginViewModel.signInResult.value
                    // If app push was accepted but system notifications are off, the variant text
                    // for disabled notifications is used.
                    val infoResId = if (signInModel?.isAppPush == true && !appData.isPushNotificationEnabled()) {
                        R.string.dialog_push_event_info_no_push
                    } else {
                        R.string.dialog_push_event_info
                    }
                    val nowDate = Utils.getNowDate()
                    val pushStatus = getString(
                        if (loginViewModel.signInResult.value?.isAppPush == true) {
                            R.string.push_on
                        } else {
                            R.string.push_off
                        }
                    )
                    // The chosen text is formatted with the on/off label first and the current
                    // date second, and the same date is also passed as the popup's time line.
                    eventPushPopUp(String.format(getString(infoResId), pushStatus, nowDate), nowDate)
                } else {
                    moveCompleteActivity()
                }
            } }

            ProfileSelectView(
                currentProfileId = selectedProfileId,
                profileList = profileListModel?.list ?: emptyList(),
                isCompact = isTablet,
                isChoosing = isProfileIdEmpty,
                onProfileConfirmed = { profileId ->
                    if (!isProfileIdEmpty && selectedProfileId == profileId) {
                        // Reached only outside choosing mode, when the confirmed profile equals
                        // the current one, so no login is repeated.
                        showSameProfileDialog()
                    } else if (profileListModel?.let { it.isProfileLocked(profileId) } == true) {
                        // A locked profile is not logged in here. A PIN returned under request
                        // code 120 is handled in onActivityResult.
                        MoveActivityUtils.openWebViewByKey(this, profileId)
                    } else {
                        selectedProfileId = profileId
                        loginViewModel.loginProfile(profileId)
                    }
                },
                onBackPressed = { onBackPressed() },
            )

            // Declared after ProfileSelectView, so the dimmed spinner is drawn over it while login
            // is loading.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(WDSColors.bk_trans_60),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = WDSExColors.color_ff3887ff,
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only OK results for request code 120 are handled, and everything else is ignored.
        if (requestCode != 120 || resultCode != Activity.RESULT_OK) return

        // A PIN reset reloads the profile list, and the code still goes on to check for a returned
        // PIN.
        if (data?.getBooleanExtra("is_profile_lock_pin_reset", false) == true) {
            userProfileViewModel.loadProfiles()
        }

        val profileNumber = data?.getIntExtra("profile_number", -1) ?: -1
        val profileLockPin = data?.getStringExtra("profile_lock_password")

        // Both the index and the PIN are needed. For example, profile_number 2 with a PIN logs in
        // the id at position 2 with that PIN. If the list is not loaded, or the id is empty,
        // nothing happens.
        if (profileNumber != -1 && !profileLockPin.isNullOrEmpty()) {
            val pinCheckedProfileId = profileListModel?.let {
                it.getProfileIdAt(profileNumber)
            }
            if (!pinCheckedProfileId.isNullOrEmpty()) {
                selectedProfileId = pinCheckedProfileId
                loginViewModel.loginProfile(pinCheckedProfileId, profileLockPin)
            }
        }
    }

    override fun onBackPressed() {
        // In choosing mode back does nothing, so a profile must be picked.
        if (!isProfileIdEmpty) super.onBackPressed()
    }

    private fun restartApp() {
        UserSessionManager.getInstance().clearSession(this)
        MoveActivityUtils.moveToIntro(this, "", null, null)
        // Suppresses the transition animation for the jump to the intro screen.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun showSameProfileDialog() {
        Utils.showPositiveDialog(
            this,
            getString(R.string.user_profile_select_same_profile_alert_message),
            getString(R.string.str_ok),
        ) { _, _ -> }
    }

    /**
     * A non-empty appPushAgreeDate counts as already answered and finishes right away. Otherwise
     * the dialog answer is stored on the sign-in model, with isAppPush true only when which is 11.
     * It is then sent to setEventPushEnabled, whose outcome arrives as pushSettingResult.
     */
    private fun checkEventPush(loginViewModel: LoginViewModel?) {
        loginViewModel?.signInResult?.value?.let { signInModel ->
            if (isNotEmpty(signInModel.appPushAgreeDate)) {
                moveCompleteActivity()
            } else {
                Utils.showTwoButtonDialog(
                    this,
                    resources.getString(R.string.dialog_push_title),
                    resources.getString(R.string.dialog_push_event_content),
                    resources.getString(R.string.str_confirm),
                    resources.getString(R.string.str_push_cancle),
                ) { dialog: DialogInterface?, which: Int ->
                    signInModel.isAppPush = which == 11
                    loginViewModel.setEventPushEnabled(signInModel.isAppPush)
                    dialog?.dismiss()
                }
            }
        }
    }

    /**
     * Shows the push notice with its date, and finishing waits until the user presses OK.
     */
    private fun eventPushPopUp(contents: String, getTime: String) {
        Utils.showMessageDialog(
            this,
            resources.getString(R.string.dialog_push_event_title),
            contents,
            getTime,
            "#ff3b30",
            resources.getString(R.string.str_ok),
            ""
        ) { dialog, _ ->
            dialog?.dismiss()
            moveCompleteActivity()
        }
    }

    private fun moveCompleteActivity() {
        // Home cache preferences are reset only in choosing mode.
        if (isProfileIdEmpty) {
            PrefMgr.put("homeMultiSectionData", "")
            PrefMgr.put("homeModelData", "")
        }

        // Tells the caller to open tab index 0.
        val intent = Intent().apply {
            putExtra("EXTRA_ARGS_TAB_INDEX", 0)
        }
        setResult(Activity.RESULT_OK, intent)

        finish()
    }
}
