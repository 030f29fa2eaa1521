/*
 * Runs the login screen: a Compose LoginView collects an ID and password or a social login choice,
 * LoginViewModel signs in, and the activity reacts to each item on its responseStream. A
 * successful sign-in opens the profile screen when a profile must be chosen; otherwise the
 * activity checks for push consent and asks for it with a dialog if no agree date exists. The
 * pushSettingResult state then shows a confirmation popup or goes straight to
 * moveCompleteActivity. Screens opened for a result come back through onActivityResult, and
 * moveCompleteActivity ends the flow by returning RESULT_OK or by opening home.
 */
package kr.co.garmelix.pooqV2.presentation.user.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.log.SendUIEventLogUseCase
import com.quarania.wvbusiness.data.datasource.DataResponse
import kotlinx.coroutines.flow.collectLatest
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.facebook.FacebookMgr
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.SnsLoginHelper
import kr.co.garmelix.pooqV2.utils.isNotEmpty

class LoginActivity : BaseActivity() {

    /**
     * Read from the "my_pooq_page" extra; decides whether the profile screen is opened for a
     * result.
     */
    private var isMyPooqPage: Boolean = false
    private var isSignUp: Boolean = false

    /**
     * Filled from the request-100 result and handed to home in moveCompleteActivity; stays "" if
     * that result never arrives.
     */
    private var nextAction: String? = ""
    private var credential: String? = ""

    /**
     * Created on first use; the Compose viewModel() call in onCreate resolves through the same
     * activity ViewModelStore with the default key, so both names refer to one instance.
     */
    val loginViewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dismissLoadingDialog() // 다른 액티비티 갔다 오는 경우 무조건 로딩다이얼로그 끈다

        when (requestCode) {
            100 -> {
                if (resultCode == RESULT_OK) {
                    // If the session is already logged in when the sign-in web returns, the
                    // activity only reports RESULT_OK. Otherwise the returned credential starts a
                    // second sign-in.
                    if (!UserSessionManager.getInstance().isLoggedIn) {
                        if (data?.extras != null) {
                            data.extras?.let {
                                nextAction = it.getString("EXTRA_NEXT_ACTION")
                                credential = it.getString("CREDENTIAL")
                                // The outcome arrives on responseStream and is handled by the
                                // collector in onCreate.
                                loginViewModel.signIn(LoginType.CREDENTIAL, credential)
                            }
                        }

                    } else {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }

            // 119 is the request code moveUserProfileActivity uses when isMyPooqPage is set; each
            // of these codes returns tab index 0 to the caller.
            103, 108, 119 -> {
                val mIntent = Intent()
                mIntent.putExtra("EXTRA_ARGS_TAB_INDEX", 0)
                setResult(RESULT_OK, mIntent)
                finish()
            }

            else -> {
                // Codes not matched above are passed to the Facebook login manager.
                FacebookMgr.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val model: LoginViewModel = viewModel()
            val pushSettingResult by model.pushSettingResult.collectAsStateWithLifecycle()

            // Starts once when the content enters composition, and repeatOnLifecycle cancels and
            // restarts collection whenever the activity drops below and returns to STARTED.
            LaunchedEffect(Unit) {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest cancels the handling of an older response if a newer one
                    // arrives.
                    model.responseStream.collectLatest {
                        dismissLoadingDialog()
                        when (it) {
                            is DataResponse.Success -> {
                                it.data?.let { loginModel ->
                                    if (loginModel.needSelectProfile) {
                                        moveUserProfileActivity()
                                    } else {
                                        checkEventPush(model)
                                    }
                                }
                            }

                            is DataResponse.Error -> {
                                // The code is parsed as a number first, so "403" gives 403.
                                // "404.009" truncates to 404, misses this check and reaches the
                                // string comparison below.
                                val errorCode = it.errorCode.toDoubleOrNull()?.toInt()

                                if (403 == errorCode) {
                                    moveUserProfileActivity()
                                } else if ("404.009" == it.errorCode) {
                                    it.resultOptional?.let { urlModel ->
                                        SnsLoginHelper(this@LoginActivity).openSignUp(urlModel)
                                    }
                                } else { // 나머지 오류는 오류 다이얼로그 띄움
                                    val errorMessage = it.errorMessage
                                    Utils.showErrorDialog(this@LoginActivity, errorMessage)
                                }
                            }

                            is DataResponse.Fail -> {
                                val errorMsg = getString(R.string.common_error_message_client)
                                Utils.showErrorDialog(this@LoginActivity, errorMsg)
                            }
                        }

                    }
                }
            }

            // Re-runs on each change of pushSettingResult; a null value falls through both
            // branches and does nothing.
            LaunchedEffect(pushSettingResult) {
                if (pushSettingResult == true) {
                    // As on the profile screen: the push state and today's date, or the no-push text
                    // when the user opted in but the device has push notifications disabled.
                    val isAppPush = model.signInResult.value?.isAppPush == true
                    // Example: the user opted in (isAppPush true) but device notifications are
                    // off, which picks the no-push text. If either condition fails, the normal
                    // info text is used.
                    val infoResId = if (isAppPush && !appData.isPushNotificationEnabled()) R.string.dialog_push_event_info_no_push else R.string.dialog_push_event_info
                    val nowDate = Utils.getNowDate()
                    eventPushPopUp(String.format(getString(infoResId), getString(if (isAppPush) R.string.push_on else R.string.push_off), nowDate), nowDate)
                } else if (pushSettingResult == false) {
                    // 오류시 동의 화면 띄우지 않음
                    moveCompleteActivity()
                }
            }

            LoginView(
                onBackPressed = { finish() },
                onLogin = { userId, userPassword ->
                    showLoadingDialog(null, false)
                    model.loginGeneral(userId, userPassword)
                },
                onClickSearchId = {
                    MoveActivityUtils.openLoginSearchWeb(this@LoginActivity)
                },
                onClickResetPassword = {
                    MoveActivityUtils.openResetPassword(this@LoginActivity)
                },
                onClickSignIn = {
                    moveAfterLanding()
                },
                onSocialLogin = { loginType ->
                    SnsLoginHelper(this@LoginActivity).startLogin(loginType)
                },
                onClickPrivacyPolicy = {
                    if (AuthInfoStorage.isQuaraniaOn()) MoveActivityUtils.openServiceAgreement(
                        this@LoginActivity,
                        5
                    )
                    else MoveActivityUtils.openServiceAgreement(
                        this@LoginActivity,
                        2
                    )
                }
            )

        }

        // With "sign_up" set, the sign-in web opens at once, on top of the login screen, on the first creation only.
        readIntentExtras(isRecreated = savedInstanceState != null)
    }

    override fun onResume() {
        super.onResume()

        sendLandingLog()
    }

    // 랜더링전에 호출
    private fun readIntentExtras(isRecreated: Boolean) {
        // Both flags keep their default false when there is no intent.
        if (intent != null) {
            isMyPooqPage = intent.getBooleanExtra("my_pooq_page", false)
            isSignUp = intent.getBooleanExtra("sign_up", false)
        }

        if (isSignUp && !isRecreated) {
            MoveActivityUtils.openSignInWebForResult(this, 100)
        }
    }

    private fun isFromAppStart(): Boolean {
        // True only when the intent action is exactly "ACTION_FROM_APP_START".
        return (intent != null) && (!TextUtils.isEmpty(intent.action)) && ("ACTION_FROM_APP_START" == intent.action)
    }

    private fun isHandleAfterLogin(): Boolean {
        return intent != null && intent.getBooleanExtra("handleAfterLogin", false)
    }

    /**
     * Both paths use request code 100, so the sign-in web's result comes back to the first branch
     * of onActivityResult.
     */
    private fun moveAfterLanding() {
        if (isFromAppStart()) {
            MoveActivityUtils.openSignInWebForResultWithAction(this, 100, "ACTION_FROM_APP_START")
        } else {
            MoveActivityUtils.openSignInWebForResult(this, 100)
        }
    }

    private fun sendLandingLog() {
        val useCase = SendUIEventLogUseCase()
        // Runs on every resume, so each return to this screen sends another landing event.
        useCase.execute(LoggerModel.LandingLoggerModel(CurrentLogger("login_page"), ActionLogger("landing", "login")))
    }

    private fun checkEventPush(loginViewModel: LoginViewModel?) {
        if (loginViewModel == null) return

        // signInResult holds the last sign-in data; if it is null, nothing happens and the screen
        // stays open.
        val pushInfoModel = loginViewModel.signInResult?.value

        if (pushInfoModel != null) {
            val date = pushInfoModel.appPushAgreeDate
            // A non-empty agree date means consent was already given, so the dialog is skipped.
            if (isNotEmpty(date)) {
                moveCompleteActivity()
            } else {
                Utils.showTwoButtonDialog(this, getString(R.string.dialog_push_title), getString(R.string.dialog_push_event_content), getString(R.string.str_confirm), getString(R.string.str_push_cancle)) { dialog, which ->
                    pushInfoModel.isAppPush = (which == 11)
                    loginViewModel.setEventPushEnabled(pushInfoModel.isAppPush)
                    dialog?.dismiss()
                }
            }
        }
    }

    /**
     * Shows the text built in the pushSettingResult effect together with the same date string.
     * Pressing the button dismisses the dialog and finishes the flow.
     */
    private fun eventPushPopUp(contents: String, getTime: String) {
        Utils.showMessageDialog(
            this,
            getString(R.string.dialog_push_event_title),
            contents,
            getTime,
            "#ff3b30",
            getString(R.string.str_ok),
            "",
        ) { dialog, which ->
            dialog?.dismiss()
            moveCompleteActivity()
        }
    }

    private fun moveCompleteActivity() {
        // Callers that set "handleAfterLogin" get RESULT_OK back instead of a jump to home.
        if (isHandleAfterLogin()) {
            setResult(RESULT_OK)
            finish()
        } else {
            MoveActivityUtils.openHomeWithNextAction(
                this,
                "ACTION_SIGN_UP_END_NEXT",
                nextAction
            )

            // finish is posted as a separate main-thread message, so it runs after the current
            // callback returns and the home start has been issued.
            Handler(Looper.getMainLooper()).post {
                finish()
            }
        }
    }

    private fun moveUserProfileActivity() {
        // With isMyPooqPage set, the profile screen returns through request 119, which finishes
        // this activity. Otherwise the profile screen opens on top and this activity stays.
        if (isMyPooqPage) {
            MoveActivityUtils.openUserProfileForResult(this, null, null, null, 119)
        } else {
            MoveActivityUtils.openUserProfile(this, null, null, null)
        }
    }
}
