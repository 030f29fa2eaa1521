/*
 * Lets a logged-in user choose how adult content is handled, using three options "H", "L" and "N"
 * that map to the hide, lock and free radio buttons. initData asks AdultManager for PIN info, and
 * its callback loads the current option, syncs the radio buttons and posts a DataRefreshEvent. A
 * click stores the choice in selectOptionState and sends it to one of three places: a direct
 * PIN-confirm request, an age-verification dialog that opens a browser page, or the AdultPopup PIN
 * dialog. Each successful path ends in reloadData, which repeats initData. Each cancel or failure
 * puts the buttons back to currentOptionState.
 */
package kr.co.garmelix.pooqV2.main.setting

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.ViewIds
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.data.event.DataRefreshEvent
import kr.co.garmelix.pooqV2.data.event.EventBus
import kr.co.garmelix.pooqV2.databinding.ParentalControlsBinding
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.manager.AdultManager
import kr.co.garmelix.pooqV2.manager.LoginMgr
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.remote.model.ResponseBase
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo
import kr.co.garmelix.pooqV2.remote.model.ResponseUserPinInfo
import kr.co.garmelix.pooqV2.tracking.ApiClient
import kr.co.garmelix.pooqV2.tracking.model.NetworkError
import kr.co.garmelix.pooqV2.utils.CommonUtils2
import kr.co.garmelix.pooqV2.utils.Utils
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils
import kr.co.garmelix.pooqV2.utils.NavigationUtils

class ParentalControlsActivity : BaseBindingActivity<ParentalControlsBinding>(), View.OnClickListener {
    /**
     * The option last loaded from AdultManager; it is assigned only in loadCurrentOption, so it
     * stays uninitialized until the PIN-info callback has run.
     */
    private lateinit var currentOptionState: String
    /**
     * The option the user is trying to switch to; it goes to AdultPopup, the PIN-confirm request
     * and the PIN-creation URL, and is reset to currentOptionState on revert.
     */
    private lateinit var selectOptionState: String
    /**
     * Assigned in loadCurrentOption just before currentOptionState, so the onClick guard also
     * ensures it is set when applyOptionChange reads it.
     */
    private lateinit var userPinAdultInfo: ResponseUserPinInfo

    override fun initView(binding: ParentalControlsBinding?) {
        setTitleBar(resources.getString(R.string.settings_parental_controls),
                R.drawable.ic_gnb_back_w, 0, 0)
        findViewById<RadioButton>(ViewIds.rbtn_hide_adult_contents).setOnClickListener(this)
        findViewById<RadioButton>(ViewIds.rbtn_lock_adult_contents).setOnClickListener(this)
        findViewById<RadioButton>(ViewIds.rbtn_free_adult_contents).setOnClickListener(this)

        findViewById<LinearLayout>(ViewIds.linear_hide_adult_contents).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.linear_lock_adult_contents).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.linear_free_adult_contents).setOnClickListener(this)

        findViewById<ImageButton>(ViewIds.titleLeftBtn0).setOnClickListener(this)

        // The screen is still built for a logged-out user; the 550 response only feeds the error
        // dialog.
        if (!LoginMgr.getInstance().isLoginState) {
            ErrorDialogUtils.show(this, ResponseBase(550, resources.getString(R.string.wrong_approach)), true)
        }
    }

    override fun initData() {
        // The callback carries no data; loadCurrentOption reads the fetched values back from
        // AdultManager.
        AdultManager.getInstance().requestUserPinInfo(this, object : AdultManager.PinInfoCallback {
            override fun onResult() {
                loadCurrentOption()
                // Posted after every load so other subscribers can refresh against the new option.
                EventBus.getInstance().post(DataRefreshEvent())
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result with any request code re-syncs the radio buttons, because the tapped
        // button may already show as checked.
        if (resultCode != Activity.RESULT_OK) {
            updateRadioButtons()
        } else {
            when (requestCode) {
                101 -> {
                    updateRadioButtons()
                }
                // 1101 is the request code showVerifyAgeDialog uses when it opens the verification
                // page.
                1101 -> {
                    // Refresh the adult verification state from the latest user info
                    ApiClient.getInstance(this).requestUserInfo(object : ApiClient.ApiCallback<Any?> {
                        override fun OnNetworkResult(error: NetworkError?, base: Any?) {
                            if (base != null && base is ResponseUserInfo && base.isSuccess()) {
                                val response = base as ResponseUserInfo
                                LoginMgr.getInstance().setUserInfo(response)
                                val userInfo = LoginMgr.getInstance().getUserInfo()
                                // Example: a doDiffOfDate result of 100 marks the user verified;
                                // 365 or more, a failed reply, or a reply that is not a
                                // ResponseUserInfo marks them unverified.
                                val diffTime = CommonUtils2.doDiffOfDate(userInfo.adultverification)
                                if (diffTime < 365) AdultManager.getInstance().setAdultVerification(true) else AdultManager.getInstance().setAdultVerification(false)
                            } else {
                                AdultManager.getInstance().setAdultVerification(false)
                            }
                            // Runs in both branches so the PIN info and radio buttons are reloaded
                            // after the verification check.
                            reloadData()
                        }
                    })
                }
                else -> {
                }
            }
        }
    }

    private fun reloadData() {
        initData()
    }

    override fun onClick(v: View?) {
        // Reading an uninitialized lateinit throws UninitializedPropertyAccessException, so option
        // clicks are ignored until loadCurrentOption has run; before then only the back button
        // responds.
        if (!::currentOptionState.isInitialized && v?.id != R.id.titleLeftBtn0) return
        when (v?.id) {
            R.id.rbtn_hide_adult_contents, R.id.linear_hide_adult_contents -> {
                // Tapping the option that is already current does nothing, whatever its letter
                // case.
                if (!currentOptionState.equals("H", ignoreCase = true)) {
                    selectOptionState = "H"
                    applyOptionChange()
                }
            }
            R.id.rbtn_lock_adult_contents, R.id.linear_lock_adult_contents -> {
                if (!currentOptionState.equals("L", ignoreCase = true)) {
                    selectOptionState = "L"
                    applyOptionChange()
                }
            }
            R.id.rbtn_free_adult_contents, R.id.linear_free_adult_contents -> {
                if (!currentOptionState.equals("N", ignoreCase = true)) {
                    selectOptionState = "N"
                    applyOptionChange()
                }
            }
            R.id.titleLeftBtn0 -> onBackPressed()
            else -> {
            }
        }
    }

    private fun applyOptionChange() {
        // Choosing "H" skips the age check and the PIN popup and goes straight to the confirm
        // request.
        if (selectOptionState.equals("H", ignoreCase = true)) {
            requestPinConfirm()
            return
        }

        // Age verification comes first only when isott and isverify are both "n" in any case; for
        // example, isott "N" with isverify "Y" goes to the PIN popup.
        if ("n".equals(userPinAdultInfo.isott, ignoreCase = true)) {
            if ("n".equals(userPinAdultInfo.isverify, ignoreCase = true)) {
                showVerifyAgeDialog()
                return
            }
        }
        showPinPopup()
    }

    private fun showPinPopup() {
        AdultPopup.show(this, true, selectOptionState, object : AdultPopup.AdultPopupListener {
            override fun onClickCancel() {
                revertOptionState()
            }

            override fun onClickOk() {
                // Resets AdultManager's popup value, then reloads everything through initData.
                AdultManager.getInstance().initAdultPopupVaulue()
                reloadData()
            }
        })
    }

    private fun requestPinConfirm() {
        // Sends a fixed PIN string together with the selected option.
        ApiClient.getInstance(this).requestUserPinConfirm("0000", selectOptionState, object : ApiClient.ApiCallback<ResponseBase> {
            override fun OnNetworkResult(error: NetworkError?, base: ResponseBase) {
                if (base.isSuccess) {
                    AdultManager.getInstance().initAdultPopupVaulue()
                    reloadData()
                } else {
                    // Reverts before showing the error, so the buttons behind the dialog match
                    // currentOptionState.
                    revertOptionState()
                    ErrorDialogUtils.show(this@ParentalControlsActivity, base, false)
                }
            }
        })
    }

    private fun loadCurrentOption() {
        userPinAdultInfo = AdultManager.getInstance().getUserPinAdultInfo()

        currentOptionState = AdultManager.getInstance().adultOption
        selectOptionState = currentOptionState
        // Only "H" sets the target age to "20"; "L" and "N" both use "all", and any other value
        // leaves the target age unchanged.
        when {
            currentOptionState == "H" -> {
                AdultManager.getInstance().setTargetAge("20")
            }
            currentOptionState == "L" -> {
                AdultManager.getInstance().setTargetAge("all")
            }
            currentOptionState == "N" -> {
                AdultManager.getInstance().setTargetAge("all")
            }
        }
        updateRadioButtons()
    }

    private fun updateRadioButtons() {
        val rbtnHideAdultContents = findViewById<RadioButton>(ViewIds.rbtn_hide_adult_contents)
        // All three buttons are cleared first, then only the one exactly equal to
        // currentOptionState is checked; a value other than "H", "L" or "N" leaves none checked.
        rbtnHideAdultContents.isChecked = false

        val rbtnLockAdultContents = findViewById<RadioButton>(ViewIds.rbtn_lock_adult_contents)
        rbtnLockAdultContents.isChecked = false

        val rbtnFreeAdultContents = findViewById<RadioButton>(ViewIds.rbtn_free_adult_contents)
        rbtnFreeAdultContents.isChecked = false

        when {
            currentOptionState == "H" -> {
                rbtnHideAdultContents.isChecked = true
            }
            currentOptionState == "L" -> {
                rbtnLockAdultContents.isChecked = true
            }
            currentOptionState == "N" -> {
                rbtnFreeAdultContents.isChecked = true
            }
        }
    }

    private fun revertOptionState() {
        // Drops the pending choice and removes the check that the tap left on the radio button.
        selectOptionState = currentOptionState
        updateRadioButtons()
    }

    private fun showVerifyAgeDialog() {
        // Button value 11 opens the PIN-creation page for the selected option, value 12 reverts
        // the choice, and any other value leaves the state unchanged.
        Utils.showConfirmDialog(this, resources.getString(R.string.msg_parental_controls),
                resources.getString(R.string.str_ok), resources.getString(R.string.str_cancel),
                DialogInterface.OnClickListener { `object`, selectButton ->
                    if (selectButton == 11) {
                        val application: Application = appData
                        val title = application.resources.getString(R.string.menu_adult_verifyage)
                        val url = WebUrlBuilder.getInstance(appData).getPinCodeCreateUrl(selectOptionState)
                        // The browser's result returns to onActivityResult under 1101, which
                        // refreshes adult verification and then reloads.
                        NavigationUtils.setBrowserActivityForResult(this@ParentalControlsActivity, 1101, ItemWebUrl(title, url))
                    } else if (selectButton == 12) {
                        revertOptionState()
                    }
                })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_parental_controls
    }
}
