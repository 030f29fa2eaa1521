package kr.co.garmelix.pooqV2.presentation.util

import android.widget.Toast

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage

import java.util.concurrent.TimeUnit

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.user.UserViewModel
import kr.co.garmelix.pooqV2.utils.Utils

class AdultRestrictManager {

    companion object {
        @JvmStatic
        fun getInstance(): AdultRestrictManager {
            return SingletonHolder.getManager()
        }
    }

    private object SingletonHolder {
        private val manager = AdultRestrictManager()

        fun getManager() = manager
    }

    fun getRestrictSetting(): String {
        // Falls back to NONE's code when stored settings are null, empty or not one of the
        // RestrictLevel codes.
        return getRestrictStatus().settings?.let { settings ->
            if (settings.isNotEmpty() && RestrictLevel.isValidCode(settings)) {
                settings
            } else null
        } ?: RestrictLevel.NONE.value
    }

    fun getAdultPopUpPref(): String {
        return PrefMgr.getString("PREF_ADULT_POP_UP", "")
    }

    fun getTargetAgeGroup(): String {
        return "all"
    }

    fun getRestrictStatus(): AdultRestrictStatusModel {
        // Lookup order is the saved preference object, then the AuthInfoStorage copy, then a
        // default model, so this never returns null.
        return PrefMgr.getObject(
            "PREF_USER_PIN_ADULT_OBJECT",
            AdultRestrictStatusModel::class.java
        ) ?: AuthInfoStorage.adultRestrictStatusModel
        ?: AdultRestrictStatusModel()
    }

    fun saveRestrictStatus(res: AdultRestrictStatusModel) {
        storeRestrictStatus(res)
    }

    fun clearPopUpPref() {
        PrefMgr.put("PREF_ADULT_POP_UP", "")
    }

    fun isAdultVerified(): Boolean {
        // The cutoff is 365 days before now. A verification time at or before it counts as not
        // verified.
        val gap = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365)
        // When isQuaraniaOn is set, only the pooqzoneAdultCertification flag decides and the
        // verification time is ignored.
        return if (PooqApplication.getInstance().isQuaraniaOn) {
            AuthInfoStorage.pooqzoneAdultCertification
        } else {
            val verifiedDate = AuthInfoStorage.getAdultVerifyTimeMillis()
            verifiedDate > gap
        }
    }

    fun shouldShowPopUp(): Boolean {
        val adultPopUpPref = getAdultPopUpPref()
        // An empty preference means the popup time was never saved or was cleared. Otherwise the
        // popup shows again once six hours have passed.
        return adultPopUpPref.isEmpty() || Utils.hoursSince(adultPopUpPref) >= 6L
    }

    fun requestRestrictStatus(callback: ResultCallback2? = null) {
        val vm = UserViewModel()
        vm.requestAdultRestrictStatus { res ->
            if (res is DataResponse.Success<*>) {
                saveRestrictStatus(res.data as AdultRestrictStatusModel)
            } else {
                // Failures that are not DataResponse.Error get a generic message.
                val errorStr =
                    if (res is DataResponse.Error) res.errorMessage else "Network Error"
                Toast.makeText(PooqApplication.getInstance(), errorStr, Toast.LENGTH_SHORT).show()
            }
            // Runs for every outcome, after the save or the toast.
            callback?.onResult(res)
        }
    }

    fun resetRestrictData() {
        clearPopUpPref()
        // With the saved object cleared, getRestrictStatus falls through to AuthInfoStorage.
        PrefMgr.put("PREF_USER_PIN_ADULT_OBJECT", null as Any?)

        PrefMgr.put(
            "TARGETAGE",
            null as Any?,
        )
    }

    fun savePopUpTime() {
        PrefMgr.put("PREF_ADULT_POP_UP", Utils.getNowTime())
    }

    fun storeRestrictStatus(model: AdultRestrictStatusModel) {
        PrefMgr.put("PREF_USER_PIN_ADULT_OBJECT", model)
    }

    fun interface ResultCallback2 {
        fun onResult(dataResponse: DataResponse<*>)
    }
}
