/*
 * Handles sign-in for the login screen. Each public login entry point maps its inputs onto one
 * signIn call with a login type and credential fields. signIn runs the sign-in use case on the IO
 * dispatcher and exposes a loading flag and each response through flows. On success it first
 * stores the push status, then emits the response, saves the returned credential, sends a login
 * log and starts app-level user and billing setup. Push-setting changes report their outcome
 * through a separate boolean state.
 */
package kr.co.garmelix.pooqV2.presentation.user.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.model.auth.SignInUserModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.GetPushStatusUseCase
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import com.quarania.wvbusiness.domain.usecase.auth.UpdateCredentialUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendLoginLogUseCase
import com.quarania.wvbusiness.domain.usecase.setting.SetEventPushSettingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager

class LoginViewModel : ViewModel() {
    /**
     * This flow has no replay, so a collector that subscribes after an emission misses it. It
     * carries both failed and successful sign-in responses.
     */
    private val _response = MutableSharedFlow<DataResponse<SignInUserModel>>()
    val responseStream = _response.asSharedFlow()

    /**
     * Stays null until a successful sign-in is followed by a successful push status fetch. A
     * failed fetch leaves the previous value in place.
     */
    private val _pushStatus = MutableStateFlow<PushStatusModel?>(null)
    val signInResult = _pushStatus.asStateFlow()

    /**
     * Stays null until setEventPushEnabled gets a response.
     */
    private val _pushSettingResult = MutableStateFlow<Boolean?>(null)
    val pushSettingResult = _pushSettingResult.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * This is overwritten on every loginWithDeepLink call, so loginWithCredential resets it to
     * null.
     */
    var deepLinkHost: String? = null

    fun loginWithCredential(credential: String? = null) = loginWithDeepLink(credential = credential)

    fun loginWithDeepLink(credential: String? = null, host: String? = null) {
        deepLinkHost = host
        // A null credential falls back to the stored one. The profile id is sent as an empty
        // string, not null.
        signIn(
            loginType = LoginType.CREDENTIAL,
            credential = credential ?: AuthInfoStorage.getCredential(),
            profileId = ""
        )
    }

    /**
     * Combines the stored credential with the chosen profile id. The lock password is optional.
     */
    fun loginProfile(profileId: String, profileLockPassword: String? = null) {
        signIn(
            loginType = LoginType.CREDENTIAL,
            credential = AuthInfoStorage.getCredential(),
            profileId = profileId,
            profilePwd = profileLockPassword,
        )
    }

    fun loginWithToken(
        loginType: LoginType,
        accessToken: String,
    ) {
        // The access token is sent in the credential slot, and the password and profile fields
        // stay null.
        signIn(
            loginType = loginType,
            credential = accessToken,
        )
    }

    fun loginGeneral(id: String, password: String) {
        // The id is sent in the credential slot.
        signIn(
            loginType = LoginType.GENERAL,
            credential = id,
            password = password
        )
    }

    fun setEventPushEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            SetEventPushSettingUseCase().execute(isEnabled)
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    // Any response that is not Success records false.
                    _pushSettingResult.value = it is DataResponse.Success
                }
        }
    }

    fun updateCredential(credential: String) {
        UpdateCredentialUseCase().execute(credential)
    }

    fun signIn(
        loginType: LoginType,
        credential: String? = null,
        password: String? = null,
        profileId: String? = null,
        profilePwd: String? = null
    ) {
        viewModelScope.launch {
            // Loading is set before the use case starts and is cleared on the first response,
            // whatever its kind.
            _loading.emit(true)
            SignInUserUseCase().execute(loginType, credential, password, profileId, profilePwd)
                .flowOn(Dispatchers.IO)
                .collectLatest { response ->
                    _loading.emit(false)
                    // A non-success response is forwarded at once and skips every post-login step.
                    if (response !is DataResponse.Success) {
                        _response.emit(response)
                        return@collectLatest
                    }
                    // collectLatest suspends until this flow completes, so the push status is
                    // already set when observers receive the success response.
                    GetPushStatusUseCase().execute()
                        .flowOn(Dispatchers.IO)
                        .collectLatest {
                            if (it is DataResponse.Success) {
                                _pushStatus.value = it.data
                            }
                        }
                    _response.emit(response)
                    // response is smart-cast to Success here, so its data holds the credential
                    // that was returned.
                    UserSessionManager.getInstance().saveCredentialInBlockStorage(response.data.credential)
                    SendLoginLogUseCase().execute(LoggerModel.LoginLoggerModel())
                    PooqApplication.getInstance().initBrazeUser()
                    if ("google".equals("google", ignoreCase = true)) {
                        PooqApplication.getInstance().getBillingLifeCycle().connect()
                    }
                }
        }
    }
}
