/*
 * Implements AuthRepository with fixed answers and no network calls: most flows emit one Success
 * holding a default-constructed model, and the update methods do nothing. Sign-in is the
 * exception. signInUser dispatches on the login type and compares the given id and password with
 * the fixture inputs declared at the top, returning Success, Error or Fail. The only write
 * anywhere is a matching credential login, which stores into the optional UserDefaultsProvider.
 */
package com.quarania.wvbusiness.data.repository.auth

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.definition.QRCodeType
import com.quarania.wvbusiness.domain.model.auth.AccountEditVerificationModel
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.EncryptedUnoModel
import com.quarania.wvbusiness.domain.model.auth.GUIDModel
import com.quarania.wvbusiness.domain.model.auth.IPModel
import com.quarania.wvbusiness.domain.model.auth.MySummaryModel
import com.quarania.wvbusiness.domain.model.auth.ProfileListModel
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.model.auth.PushStatusModel
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnAdultRestrictStatusModel
import com.quarania.wvbusiness.domain.model.auth.QuaraniaOnModel
import com.quarania.wvbusiness.domain.model.auth.ServiceUpdateModel
import com.quarania.wvbusiness.domain.model.auth.ShortUrlModel
import com.quarania.wvbusiness.domain.model.auth.SignInQuaraniaOnModel
import com.quarania.wvbusiness.domain.model.auth.SignInUserModel
import com.quarania.wvbusiness.domain.model.auth.SktAuthModel
import com.quarania.wvbusiness.domain.model.auth.UserModel
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import java.net.SocketException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow


/**
 * General-login fixture; executeGeneralLogin answers it with a Success whose needSelectProfile is
 * true.
 */
private val NeedSelectMultiProfileLoginInput = FakeUserLoginInput(
    id = "needSelectMultiProfile@sample.example",
    password = "fake",
)

/**
 * General-login fixture answered with a Success whose needSelectProfile is false.
 */
private val NoNeedSelectMultiProfileLoginInput = FakeUserLoginInput(
    id = "noNeedSelectMultiProfile@sample.example",
    password = "fake",
)

/**
 * Matching this id and password returns DataResponse.Fail carrying signInUserException instead of
 * a model.
 */
private val ExceptionUserLoginInput = FakeUserLoginInput(
    id = "exception@sample.example",
    password = "fake",
)

/**
 * Credential-login fixture. Its id is FakeCredential, the only value executeCredentialLogin
 * accepts, and its password is never checked on that path.
 */
private val CredentialLoginInput = FakeUserLoginInput(
    id = FakeCredential,
    password = "fake",
)

/**
 * Internal getters give code in the same module read access to the private fixtures.
 */
internal val credentialLoginInput: FakeUserLoginInput get() = CredentialLoginInput
internal val exceptionUserLoginInput: FakeUserLoginInput get() = ExceptionUserLoginInput
internal val needSelectMultiProfileLoginInput: FakeUserLoginInput get() = NeedSelectMultiProfileLoginInput
internal val noNeedSelectMultiProfileLoginInput: FakeUserLoginInput get() = NoNeedSelectMultiProfileLoginInput
internal const val FakeCredential = "E5E1D79EDB6892F9525752991052BFDD"
/**
 * One shared instance, so the Fail returned for the exception fixture carries this exact object
 * and can be checked by identity.
 */
internal val signInUserException = SocketException()
/**
 * These equal the "-1" and "error" literals in both Error branches. The branches do not reference
 * these constants, so any change must be made in both places.
 */
internal const val SignInUserErrorCode = "-1"
internal const val SignInUserErrorMessage = "error"


/**
 * userDefaultsProvider defaults to null. In that case the credential write in
 * executeCredentialLogin is skipped by the safe call, and the login still succeeds.
 */
class FakeAuthRepository(
    val userDefaultsProvider: UserDefaultsProvider? = null,
) : AuthRepository {

    override fun editProfilePassword(profilePassword: String, authCode: String): Flow<DataResponse<JsonObject>> {
        TODO("Not yet implemented")
    }

    override fun resetProfilePassword(
        profileNumber: Int,
        profilePassword: String,
        authCode: String,
    ): Flow<DataResponse<JsonObject>> {
        TODO("Not yet implemented")
    }

    override fun checkProfilePassword(
        profileNumber: Int,
        profilePassword: String,
    ): Flow<DataResponse<JsonObject>> {
        TODO("Not yet implemented")
    }

    override fun verifyProfilePassword(profilePassword: String): Flow<DataResponse<AccountEditVerificationModel>> {
        TODO("Not yet implemented")
    }

    override fun setProfileLockOn(profilePassword: String): Flow<DataResponse<JsonObject>> {
        TODO("Not yet implemented")
    }

    override fun verifyAccountPassword(
        profileNumber: Int,
        password: String?,
        token: String?,
    ): Flow<DataResponse<AccountEditVerificationModel>> {
        TODO("Not yet implemented")
    }

    override fun setProfileLockOff(): Flow<DataResponse<JsonObject>> {
        TODO("Not yet implemented")
    }

    override val uno: String
        get() = ""

    /**
     * The return type is narrowed to Success, so collectors of this fake never get another outcome
     * here.
     */
    override fun getEncryptedUno(): Flow<DataResponse.Success<EncryptedUnoModel>> = flow {
        emit(DataResponse.Success(EncryptedUnoModel()))
    }

    override fun getSktAuth(): Flow<DataResponse<SktAuthModel>> = flow {
        emit(DataResponse.Success(SktAuthModel()))
    }

    /**
     * Fixed zero times and an empty account type, unaffected by any sign-in made through this
     * class.
     */
    override val restrictionVerifyTime: Long
        get() = 0
    override val adultVerifyTimeMillis: Long
        get() = 0
    override val loginAccountType: String
        get() = ""

    /**
     * Always succeeds with a default model. Unlike signInUser with CREDENTIAL, it checks no id and
     * stores nothing.
     */
    override fun autoSignInUser(): Flow<DataResponse.Success<SignInUserModel>> = flow {
        emit(DataResponse.Success(SignInUserModel()))
    }

    /**
     * Only an id equal to credentialLoginInput.id succeeds. Any other id yields
     * DataResponse.Error with code "-1"; a null id fails unless that fixture id is also null.
     */
    private fun executeCredentialLogin(id: String?): DataResponse<SignInUserModel> = when (id) {
        credentialLoginInput.id -> {
            // Same literal as FakeCredential, so the returned and stored credential equals the
            // accepted fixture id.
            val successResult = SignInUserModel(credential = "E5E1D79EDB6892F9525752991052BFDD")
            // With a null provider this write is skipped. Otherwise the credential is stored under
            // "credential" before the Success is returned.
            userDefaultsProvider?.put("credential", successResult.credential)
            DataResponse.Success(successResult)
        }
        else -> DataResponse.Error("-1", "error")
    }

    /**
     * Both id and password must equal one fixture. For example, the needSelectMultiProfile id with
     * password "x" falls through to Error. The three fixture ids all differ, so branch order does
     * not change the result.
     */
    private fun executeGeneralLogin(id: String?, pw: String?): DataResponse<SignInUserModel> = when {
        id == needSelectMultiProfileLoginInput.id &&
                pw == needSelectMultiProfileLoginInput.password -> DataResponse.Success(SignInUserModel(needSelectProfile = true))
        id == noNeedSelectMultiProfileLoginInput.id &&
                pw == noNeedSelectMultiProfileLoginInput.password -> DataResponse.Success(SignInUserModel(needSelectProfile = false))
        // This fixture yields DataResponse.Fail carrying signInUserException, which is a
        // distinct outcome from the generic Error in the else branch.
        id == exceptionUserLoginInput.id &&
                pw == exceptionUserLoginInput.password -> DataResponse.Fail(signInUserException)
        else -> DataResponse.Error("-1", "error")
    }

    /**
     * profile and profileLockPassword are ignored. A login type other than GENERAL or CREDENTIAL
     * succeeds with a default model without checking id or password.
     */
    override fun signInUser(
        loginType: LoginType,
        id: String?,
        password: String?,
        profile: String?,
        profileLockPassword: String?,
    ): Flow<DataResponse<SignInUserModel>> = flow {
        emit(
            when (loginType) {
                LoginType.GENERAL -> executeGeneralLogin(id, password)
                LoginType.CREDENTIAL -> executeCredentialLogin(id)
                else -> DataResponse.Success(SignInUserModel())
            },
        )
    }

    override fun signOutUser(): Flow<DataResponse<JsonObject>> = flow {
        emit(DataResponse.Success(JsonObject()))
    }

    override fun getProfileList(
        offset: Int,
        limit: Int,
        orderType: OrderType,
    ): Flow<DataResponse.Success<ProfileListModel>> = flow {
        emit(DataResponse.Success(ProfileListModel()))
    }

    override fun getProfile(profileId: String): Flow<DataResponse.Success<ProfileModel>> = flow {
        emit(DataResponse.Success(ProfileModel()))
    }

    override fun getUser(): Flow<DataResponse.Success<UserModel>> = flow {
        emit(DataResponse.Success(UserModel()))
    }

    override fun getMySummary(): Flow<DataResponse.Success<MySummaryModel>> = flow {
        emit(DataResponse.Success(MySummaryModel()))
    }

    override fun signInUserWithPinCode(pinCode: String): Flow<DataResponse.Success<SignInUserModel>> = flow {
        emit(DataResponse.Success(SignInUserModel()))
    }

    override fun checkQuaraniaOn(): Flow<DataResponse.Success<QuaraniaOnModel>> = flow {
        emit(DataResponse.Success(QuaraniaOnModel()))
    }

    /**
     * Reports the adult PIN as set, regardless of earlier calls.
     */
    override fun isSetAdultPinCode(): Boolean = true

    override fun getAdultRestrictStatus(): Flow<DataResponse.Success<AdultRestrictStatusModel>> = flow {
        emit(DataResponse.Success(AdultRestrictStatusModel()))
    }

    override fun signInQuaraniaOn(
        quaraniaOnId: String,
        pinCode: String,
    ): Flow<DataResponse.Success<SignInQuaraniaOnModel>> = flow {
        emit(DataResponse.Success(SignInQuaraniaOnModel()))
    }

    /**
     * Does nothing, since this class keeps no sign-in state to clear.
     */
    override fun signOutQuaraniaOn() {
    }

    override fun getGUID(): Flow<DataResponse<GUIDModel>> = flow {
        emit(DataResponse.Success(GUIDModel()))
    }

    override fun getIP(): Flow<DataResponse<IPModel>> = flow {
        emit(DataResponse.Success(IPModel()))
    }

    override fun getShortUrl(landingUrl: String): Flow<DataResponse<ShortUrlModel>> = flow {
        emit(DataResponse.Success(ShortUrlModel()))
    }

    override fun getMyPurchaseQuickRegist(credential: String?): Flow<DataResponse<JsonObject>> = flow {
        emit(DataResponse.Success(JsonObject()))
    }

    override fun getServiceUpdate(): Flow<DataResponse<ServiceUpdateModel>> = flow {
        emit(DataResponse.Success(ServiceUpdateModel()))
    }

    override fun sendSMS(phoneNumber: String, message: String): Flow<DataResponse<JsonObject>> = flow {
        emit(DataResponse.Success(JsonObject()))
    }

    override fun getPushStatus(forceUpdate: Boolean): Flow<DataResponse.Success<PushStatusModel>> = flow {
        emit(DataResponse.Success(PushStatusModel()))
    }

    /**
     * Returns an empty string for every type and pinCode, whereas AuthRepositoryImpl builds a URL.
     */
    override fun getQRLandingUrl(
        type: QRCodeType,
        pinCode: String,
    ): String = ""

    override fun getQuaraniaOnAdultRestrictStatus(pinCode: String): Flow<DataResponse.Success<QuaraniaOnAdultRestrictStatusModel>> =
        flow {
            emit(DataResponse.Success(QuaraniaOnAdultRestrictStatusModel()))
        }

    /**
     * The update methods ignore their input and change nothing, so later reads from this class are
     * unaffected.
     */
    override fun updateProfile(jsonString: String) = Unit

    override fun updateUser(jsonString: String) = Unit

    override fun updatePermit() = Unit

    override fun updatePinInfo(jsonString: String) = Unit

    override fun updateCredential(credential: String?) = Unit
}
