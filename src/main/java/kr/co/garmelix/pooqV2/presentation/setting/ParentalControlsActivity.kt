/*
 * Lets a logged-in user switch the adult content restriction between two options, "N" and "L",
 * after checking identity. initData asks AdultRestrictManager for the restriction status, and only
 * on success does loadOptionState fill the state fields and the radio buttons. A tap on the other
 * option sets selectOptionState and goes either to a password dialog or to a confirm dialog that
 * opens a web verification page with request code 1101. A correct password or an OK web result
 * reloads everything through initData, while cancel paths put the radio buttons back to
 * currentOptionState.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.databinding.ActivityParentalControlsBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity
import kr.co.garmelix.pooqV2.presentation.user.UserViewModel
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.utils.Errors
import kr.co.garmelix.pooqV2.utils.Utils

class ParentalControlsActivity : BaseBindingActivity<ActivityParentalControlsBinding>(),
    View.OnClickListener {

    // 실제 메뉴 설정 값
    private lateinit var currentOptionState: String

    // 이용자가 선택한 값(업데이트 이전에 저장)
    private lateinit var selectOptionState: String

    /**
     * Set in loadOptionState. handleOptionSelection reads isOtt and isVerify from it to choose
     * between the password dialog and web verification.
     */
    private lateinit var userPinAdultInfo: AdultRestrictStatusModel
    private var binding: ActivityParentalControlsBinding? = null

    override fun getLayoutRes(): Int = R.layout.activity_parental_controls

    /**
     * Failed responses are ignored, so the state fields stay uninitialized and onClick keeps
     * ignoring option taps until a later load succeeds.
     */
    override fun initData() {
        AdultRestrictManager.getInstance().requestRestrictStatus(object :
            AdultRestrictManager.ResultCallback2 {
            override fun onResult(dataResponse: DataResponse<*>) {
                when (dataResponse) {
                    is DataResponse.Success<*> -> {
                        loadOptionState()
                    }

                    else -> Unit
                }
            }
        })
    }

    // 1101: 성인 인증 웹 화면 결과, 그 외 결과는 선택 상태 복원
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1101 -> {
                    // A new UserViewModel is created here to fetch the user and refresh the
                    // restriction status. The screen then waits for the requestUserInfo callback
                    // before reloading.
                    val userViewModel = UserViewModel()
                    userViewModel.fetchUser()
                    userViewModel.refreshAdultRestrictStatus()

                    NetworkManager.getInstance().requestUserInfo { _, _ ->
                        reloadData()
                    }
                }

                // Request code 101 and any non-OK result only redraw the radio buttons from
                // currentOptionState. selectOptionState is left as it was.
                101 -> updateRadioButtons()
            }
        } else {
            updateRadioButtons()
        }
    }

    override fun initView(binding: ActivityParentalControlsBinding?) {
        setTitleBar(resources.getString(R.string.settings_parental_controls), R.drawable.ic_gnb_back_w, 0, 0)
        this.binding = binding

        binding?.let {
            it.secondRadioButton.setOnClickListener(this)
            it.firstRadioButton.setOnClickListener(this)

            it.secondOptionLayout.setOnClickListener(this)
            it.firstOptionLayout.setOnClickListener(this)
            it.appBar.titleBar.titleLeftBtn0.setOnClickListener(this)
        }

        // A logged-out user gets an error dialog with code 550 and the wrong-approach message.
        if (!UserSessionManager.getInstance().isLoggedIn) {
            Errors.showErrorDialog(this, ResponseBase(550, resources.getString(R.string.wrong_approach)), true)
        }
    }

    override fun onClick(v: View?) {
        // Until loadOptionState has set currentOptionState, every tap except the back button
        // returns early, which keeps the lateinit read below from failing.
        v?.let { view ->
            if (!::currentOptionState.isInitialized && view.id != R.id.titleLeftBtn0) return
            when (view.id) {
                R.id.second_option_layout, R.id.second_radio_button -> {
                    // Tapping the option that is already active does nothing. For example, with
                    // "N" stored, only the second option sets "L" and continues.
                    if (!currentOptionState.equals("L", ignoreCase = true)) {
                        selectOptionState = "L"
                        handleOptionSelection()
                    }
                }

                R.id.first_option_layout, R.id.first_radio_button -> {
                    if (!currentOptionState.equals("N", ignoreCase = true)) {
                        selectOptionState = "N"
                        handleOptionSelection()
                    }
                }

                R.id.titleLeftBtn0-> onBackPressed()
            }
        }
    }

    private fun reloadData() {
        initData()
    }

    /**
     * Drops the pending choice and redraws the radio buttons from the stored value.
     */
    private fun revertOption() {
        selectOptionState = currentOptionState
        updateRadioButtons()
    }

    private fun showPasswordDialog() {
        val dialog = AdultPasswordDialog(this, true, selectOptionState, object : AdultPasswordDialog.OnPasswordListener {
            override fun onClose() {
                revertOption()
            }

            // A correct password clears the manager's pop-up preference and reloads the state
            // through initData rather than applying selectOptionState locally.
            override fun onClickOk() {
                AdultRestrictManager.getInstance().clearPopUpPref()
                reloadData()
            }
        })
        dialog.show(supportFragmentManager, "AdultPasswordDialog")
    }

    private fun showConfirmDialog() {
        Utils.showConfirmDialog(
            this@ParentalControlsActivity,
            resources.getString(R.string.msg_parental_controls),
            resources.getString(R.string.str_ok),
            resources.getString(R.string.str_cancel)
        ) { _, which ->
            // 11: 확인, 12: 취소
            when (which) {
                // Confirm opens the PIN verification page built for selectOptionState, and its
                // result comes back in onActivityResult under 1101.
                11 -> {
                    val activityTitle =
                        appData.resources.getString(R.string.menu_adult_verifyage)
                    val url: String = WebUrlBuilder.getInstance(appData)
                        .getPinVerifyUrl(selectOptionState)

                    val item = ItemWebUrl(activityTitle, url)
                    MoveActivityUtils.openWebUrl(this@ParentalControlsActivity,
                        1101,
                        item)
                }

                12 -> revertOption()
            }
        }
    }

    /**
     * Draws from currentOptionState, not the pending choice: "L" checks the second button, and
     * every other value, including "N", checks the first.
     */
    private fun updateRadioButtons() {
        binding?.let {
            it.secondRadioButton.isChecked = false
            it.firstRadioButton.isChecked = false
            if (currentOptionState == "L") {
                it.secondRadioButton.isChecked = true
            } else if (currentOptionState == "N") {
                it.firstRadioButton.isChecked = true
            } else {
                it.firstRadioButton.isChecked = true
            }
        }
    }

    /**
     * Both isVerify and the manager's own verified flag must be true to count as verified. A user
     * whose isOtt is "y" goes to the password dialog regardless.
     */
    private fun handleOptionSelection() {
        val isAdultVerified = (userPinAdultInfo.isVerify
                && AdultRestrictManager.getInstance().isAdultVerified())

        if (userPinAdultInfo.isOtt.equals("y", ignoreCase = true) || isAdultVerified) {
            showPasswordDialog()
        } else {
            showConfirmDialog()
        }
    }

    /**
     * The status model is read before the setting, and selectOptionState starts equal to
     * currentOptionState so that a later revert has nothing to undo.
     */
    private fun loadOptionState() {
        userPinAdultInfo = AdultRestrictManager.getInstance().getRestrictStatus()

        currentOptionState = AdultRestrictManager.getInstance().getRestrictSetting()
        selectOptionState = currentOptionState

        updateRadioButtons()
    }
}
