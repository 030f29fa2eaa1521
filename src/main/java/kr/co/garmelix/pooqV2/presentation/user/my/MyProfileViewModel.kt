/*
 * Builds the state behind the profile header of the My menu, as data-binding fields and LiveData
 * that the view reads through the getters. refreshProfile is the entry point: it chooses among
 * QuaraniaOn, logged-in and logged-out content from UserSessionManager. Only the logged-in path
 * starts remote work: loadMySummary collects a summary flow whose collector calls applyMyPass and
 * applyPromotions, and loadAlarms posts the unread-alarm flag. Those results arrive later and
 * overwrite fields that applyLoggedInProfile first cleared. The image-guide flag lives in PrefMgr
 * under one key, read by getGuideState and written by onGuideConfirmed.
 */
package kr.co.garmelix.pooqV2.presentation.user.my

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.auth.MyPassModel
import com.quarania.wvbusiness.domain.model.auth.MySummaryModel
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.model.auth.PromotionModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.GetMySummaryUseCase
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmsNew
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseViewModel
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MyProfileViewModel : BaseViewModel() {

    private val mApplication: PooqApplication? = PooqApplication.getInstance()
    /**
     * Starts false and changes only when an alarm response succeeds, so a failed request keeps the
     * last value.
     */
    private val alarmLiveData : MutableLiveData<Boolean> = MutableLiveData(false)

    private val isImageGuideChecked: Boolean
        get() = PrefMgr.getBoolean("PROFILE_IMAGE_GUIDE_CHECK", false)
    /**
     * Reading this property writes the guide flag as a side effect, which is how onGuideConfirmed
     * saves it.
     */
    private val saveGuideChecked: Unit
        get() { PrefMgr.put("PROFILE_IMAGE_GUIDE_CHECK", true) }

    private val loggedInState: ObservableField<Boolean> = ObservableField(false)
    private val productText: ObservableField<String> = ObservableField("")
    private val mappingUrl: ObservableField<String> = ObservableField("")

    private val imageUrl: ObservableField<String> = ObservableField("")
    private val subtitle: ObservableField<String> = ObservableField("")

    /**
     * Follows the profile flow in AuthInfoStorage, so the view sees profile changes without a
     * refresh.
     */
    private val profileLiveData: LiveData<ProfileModel?> = AuthInfoStorage.profileModel.asLiveData()

    private val nameText: ObservableField<String> = ObservableField("")
    private val isLoggedIn: ObservableField<Boolean> = ObservableField(false)

    private val watchingType: ObservableField<CharSequence> = ObservableField("")
    private val buttonText: ObservableField<String> = ObservableField("")
    /**
     * Set only by applyPromotion, so it keeps the last promotion's link, or "" if there has been
     * none.
     */
    private var promotionLink: String = ""

    private val hasPromotion = ObservableField(false)
    private val guideShown = ObservableField(false)

    private val hasMyPass = ObservableField(false)
    private val hasMappingTarget = ObservableField(false)
    /**
     * Takes the tablet flag at construction; nothing in this class changes it afterwards.
     */
    private val guideVisible: ObservableField<Boolean> = ObservableField(AppFlags.isTablet)

    fun getProductText(): ObservableField<String> {
        return productText
    }

    fun getMappingUrl(): ObservableField<String> {
        return mappingUrl
    }

    fun getImageUrl(): ObservableField<String> = imageUrl
    fun getSubtitle(): ObservableField<String> = subtitle

    fun getProfileLiveData(): LiveData<ProfileModel?> {
        return profileLiveData
    }

    fun getNameText(): ObservableField<String> = nameText

    fun getButtonText(): ObservableField<String> = buttonText
    fun getPromotionLink(): String = promotionLink
    fun getWatchingType(): ObservableField<CharSequence> = watchingType

    fun getLoggedIn(): ObservableField<Boolean> = isLoggedIn

    fun getHasMappingTarget(): ObservableField<Boolean> = hasMappingTarget

    fun getAlarmLiveData() = alarmLiveData

    fun getGuideVisible(): ObservableField<Boolean> {
        return guideVisible;
    }

    fun getHasMyPass(): ObservableField<Boolean> {
        return hasMyPass;
    }

    /**
     * Recomputed on each call and written into the shared field: false in QuaraniaOn mode or when
     * logged out, otherwise true until the guide flag is saved.
     */
    fun getGuideState(): ObservableField<Boolean> {
        val mInstance = UserSessionManager.getInstance()

        if (mInstance.isQuaraniaOn()) {
            guideShown.set(false)
            return guideShown
        }

        if (!mInstance.isLoggedIn) {
            guideShown.set(false)
            return guideShown
        }

        guideShown.set(!isImageGuideChecked)
        return guideShown
    }

    fun getHasPromotion(): ObservableField<Boolean> {
        return hasPromotion;
    }

    fun getLoggedInState(): ObservableField<Boolean> {
        return loggedInState;
    }

    private fun loadMySummary() {
        // The flow runs on IO through flowOn, but collection stays on Main, so the collector
        // writes the bound fields on the main thread; the job is cancelled with viewModelScope.
        viewModelScope.launch(Dispatchers.Main) {
            GetMySummaryUseCase().execute()
                .flowOn(Dispatchers.IO)
                .collect(MySummaryCollector(this@MyProfileViewModel))
        }
    }

    /**
     * Holds the view model to pass one summary into several of its private setters.
     */
    private class MySummaryCollector(
        private val model: MyProfileViewModel
    ) : FlowCollector<DataResponse<MySummaryModel>> {
        override suspend fun emit(value: DataResponse<MySummaryModel>) {
            collectSummary(value)
        }

        suspend fun collectSummary(response: DataResponse<MySummaryModel>) {
            // Any response other than Success is ignored, so the pass, promotion and count fields
            // keep their earlier values.
            if (response is DataResponse.Success) {
                UserSessionManager.getInstance().run {
                    // The coin and coupon counts go through Utils.formatCountText with a cap and
                    // an overflow label (9999999 with "9,999,999+" for coins, 9999 with "9,999+"
                    // for coupons) before being stored in the session.
                    saveUserCoin(Utils.formatCountText(response.data.coin, 9999999, "9,999,999+"))
                    saveUserCoupon(Utils.formatCountText(response.data.coupon, 9999, "9,999+"))
                }
                // Pass before promotions; the two write separate fields, so neither result
                // overwrites the other.
                model.applyMyPass(response.data.myPass)
                model.applyPromotions(response.data.promotion)
            }
        }
    }

    /**
     * QuaraniaOn mode takes precedence over login state, and loggedInState is true only in QuaraniaOn
     * mode.
     */
    fun refreshProfile() {
        if (UserSessionManager.getInstance().isQuaraniaOn()) {
            loggedInState.set(true)
            applyQuaraniaOnProfile()
        } else {
            loggedInState.set(false)
            updateProfileState()
        }
    }

    private fun loadAlarms() {
        NetworkManager.getInstance()
            .requestAlarmsNew(object : NetworkManager.OnNetworkListener<Any?> {
                override fun OnNetworkResult(url: APIConstants.URL, resultData: Any?) {
                    // A null result or a failed response leaves alarmLiveData as it was; postValue
                    // lets this run off the main thread.
                    val response = resultData as ResponseAlarmsNew?
                    if (response != null && response.isSuccess) {
                        alarmLiveData.postValue(response.count > 0)
                    }
                }
            })
    }

    /**
     * isLoggedIn copies the session state before the matching content is applied.
     */
    private fun updateProfileState() {
        isLoggedIn.set(UserSessionManager.getInstance().isLoggedIn)
        if (UserSessionManager.getInstance().isLoggedIn) {
            applyLoggedInProfile()
        } else {
            applyLoggedOutProfile()
        }
    }

    private fun applyQuaraniaOnProfile() {
        // QuaraniaOn mode shows no login-only areas: promotion and pass are always hidden.
        isLoggedIn.set(false)
        hasPromotion.set(false)
        hasMyPass.set(false)

        // Name and image change only when an agency model exists; otherwise they keep their
        // previous values.
        AuthInfoStorage.pooqZoneModel?.let { agency ->
            imageUrl.set(agency.quaraniaOnTypeImage)
            nameText.set(agency.agencyName ?: "")
        }

        subtitle.set(mApplication?.getString(R.string.my_menu_profile_now_wavveon) ?: "")
    }

    private fun applyLoggedInProfile() {
        isLoggedIn.set(true)
        // Promotion stays hidden until the summary arrives and applyPromotions decides.
        hasPromotion.set(false)

        imageUrl.set(AuthInfoStorage.profileModel.value?.image)

        // Prefers the profile name and falls back to the account name; both may be null, which
        // then goes into the formatted string.
        val preferredName = AuthInfoStorage.profileModel.value?.profileName
            ?: AuthInfoStorage.userModel?.name
        nameText.set(mApplication?.getString(R.string.user_name_nim, preferredName))

        // These three are cleared so that a logged-out prompt does not stay while the summary
        // loads; applyPromotion fills the last two again.
        subtitle.set("")
        watchingType.set("")
        buttonText.set("")
        loadMySummary()
        loadAlarms()
    }

    private fun applyLoggedOutProfile() {
        // Logged out, the promotion area shows the sign-up prompt built from the strings below,
        // not a server promotion.
        hasPromotion.set(true)
        hasMyPass.set(false)
        imageUrl.set("")

        nameText.set(
            mApplication?.getString(R.string.my_menu_profile_need_login)
                ?: "",
        )

        subtitle.set(mApplication?.getString(R.string.my_menu_profile_now_quarania) ?: "")
        watchingType.set(mApplication?.getString(R.string.my_menu_profile_watching_type_no_login) ?: "")
        buttonText.set(mApplication?.getString(R.string.my_menu_profile_sign_up) ?: "")
    }

    private fun applyPromotions(promotions: List<PromotionModel>?) {
        // Only the first promotion is shown. An empty or null list hides the area and leaves the
        // cleared text.
        promotions?.getOrNull(0)?.let(::applyPromotion)
        hasPromotion.set(!promotions.isNullOrEmpty())
    }

    private fun applyPromotion(promotion: PromotionModel) {
        try {
            // Result is text1, a space, then text2, each in its own color; a null text becomes an
            // empty segment.
            val resultText = TextUtils.concat(
                promotion.text1.buildColoredText(promotion.text1Color),
                " ",
                promotion.text2.buildColoredText(promotion.text2Color)
            )

            watchingType.set(resultText)
            buttonText.set(promotion.button)
            promotionLink = promotion.link ?: ""
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun onGuideConfirmed() {
        // Evaluating the property writes the flag. getGuideState then reads it back as checked, so
        // the field turns false, and the explicit set(false) repeats that.
        saveGuideChecked
        getGuideState().set(false)
    }

    private fun applyMyPass(myPassList: List<MyPassModel>?) {
        // The first entry drives both the session voucher and productText. With no entry the old
        // productText stays, but hasMyPass hides it.
        val myPass = myPassList?.firstOrNull()
        if (myPass != null) {
            UserSessionManager.getInstance().saveUserVoucher(myPass)
            productText.set("${myPass.productText} ${myPass.attributeText}")
        }
        hasMyPass.set(myPass != null)

        // The mapping target is the first entry flagged as one, which need not be the pass shown
        // above.
        val mappingTarget = myPassList?.firstOrNull { it.isMappingTarget }
        hasMappingTarget.set(mappingTarget != null)
        mappingUrl.set(mappingTarget?.mappingUrl ?: "")
    }


    /**
     * The span covers the whole string. If the color string fails to parse, the text is still
     * returned without a color instead of failing the promotion.
     */
    private fun String?.buildColoredText(colorString: String?): SpannableString {
        val spannableString = SpannableString(this ?: "")
        try {
            val color = Color.parseColor(colorString)
            spannableString.setSpan(
                ForegroundColorSpan(color),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return spannableString
    }
}
