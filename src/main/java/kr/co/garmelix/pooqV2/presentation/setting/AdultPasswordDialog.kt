/*
 * Shows a full-screen dialog that collects a four-digit adult PIN and checks it with the server.
 * One text field, passwordDigit5, takes all input. The boxes passwordDigit1, 3, 4 and 2 only show
 * progress: their focus listener sends focus and the keyboard back to that field, and each text
 * change recolors them. On OK the PIN is first checked locally, then sent to either the OTT sync
 * request or the confirm request, chosen by the restrict status read when the dialog is built. The
 * caller hears back only through OnPasswordListener: onClickOk after success, onClose after close
 * or cancel.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.databinding.DialogAdultPasswordInputBinding
import kr.co.garmelix.pooqV2.presentation.CutoutController
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Must be built with the four-argument constructor. The no-argument one, which the fragment
 * framework uses when it recreates a fragment, leaves activity, listener and state unset, and the
 * first read of any of them throws UninitializedPropertyAccessException.
 */
class AdultPasswordDialog() :
    DialogFragment(),
    TextWatcher {

    private lateinit var activity: Activity

    private lateinit var listener: OnPasswordListener

    /**
     * Passed to both PIN requests and to the PIN verify URL. An empty value selects the play texts
     * in setupViews and is replaced in showInitDialog.
     */
    private lateinit var state: String

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! read throws if it runs
     * outside that window.
     */
    private var binding: DialogAdultPasswordInputBinding? = null

    /**
     * Read once when the instance is created, so a later change to the restrict status does not
     * move this dialog between the OTT and non-OTT texts or requests.
     */
    private var restrictStatus = AdultRestrictManager.getInstance().getRestrictStatus() // 성인정보

    constructor(
        activity: Activity,
        cancelable: Boolean,
        state: String,
        listener: OnPasswordListener
    ) : this() {
        this.activity = activity
        this.listener = listener
        this.state = state
        // When false, back press and outside touch do not cancel the dialog, so onCancel and its
        // onClose call do not run.
        isCancelable = cancelable
    }

    private val clickListener =
        View.OnClickListener { view ->
            Utils.hideKeyboardFor(activity, binding!!.passwordDigit2)
            // The PIN is read only from passwordDigit5, never from the four display boxes, and the
            // keyboard is hidden before any branch runs.
            val pinCode = binding!!.passwordDigit5.text.toString().trim()

            when (view.id) {
                R.id.btn_close, R.id.btn_cancel, R.id.btn_back -> {
                    dismiss()
                    listener.onClose()
                }

                R.id.btn_ok ->
                    // 입력한 비밀번호 체크 4자리가 맞는지, 0000이 아닌지
                    if (isValidPin(pinCode)) { // 입력된 값이 유효하면
                        if (restrictStatus.isOtt == "y") {
                            requestPinSyncWithOtt(pinCode, state)
                        } else {
                            // api를 통해 성인 비밀번호 일치 유무 체크하기
                            requestPinConfirm(pinCode, state)
                        }
                    } else {
                        var message: String

                        // 비밀번호가 유효하지 않다면, 에러메시지 표시
                        if (TextUtils.isEmpty(pinCode) || pinCode.length < 4 || !TextUtils.isDigitsOnly(pinCode)) {
                            message = resources.getString(R.string.adult_password_invalid_count)
                        } else {
                            message = resources.getString(R.string.adult_password_invalid_and_not_allowed_0000)
                        }
                        showErrorDialog(message)
                    }

                R.id.tv_adult_password_init -> // 성인 비번 초기화
                    showInitDialog()

                else -> {}
            }
        }

    /**
     * Keeps keyboard input on passwordDigit5: when any display box gains focus, focus moves back
     * to that field and the keyboard opens. passwordDigit5 also has this listener but falls to the
     * empty branch.
     */
    private val focusListener =
        View.OnFocusChangeListener { view, hasFocus ->
            when (view) {
                binding!!.passwordDigit1, binding!!.passwordDigit3, binding!!.passwordDigit4, binding!!.passwordDigit2 -> {
                    if (hasFocus) {
                        focusEditText(binding!!.passwordDigit5)
                        showKeyboard(binding!!.passwordDigit5)
                    }
                }

                else -> {}
            }
        }

    /**
     * Maps the typed length to the boxes in display order digit1, digit3, digit4, digit2. Each
     * case colors the box at its own position and resets only the boxes after it, so earlier boxes
     * keep the color set at shorter lengths. Example: typing two digits colors digit1, then
     * digit3; deleting from 3 to 2 recolors digit3 and resets digit4 and digit2. Null or any
     * length above 4 changes nothing.
     */
    private fun updatePinBoxColors(length: Int?) {
        when (length) {
            // Also reached through clearPinInput, so every box returns to the idle color.
            0 -> {
                binding!!.passwordDigit1.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
                binding!!.passwordDigit3.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
                binding!!.passwordDigit4.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
                binding!!.passwordDigit2.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
            }

            1 -> {
                binding!!.passwordDigit1.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_primary, null)
                )
                binding!!.passwordDigit3.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
                binding!!.passwordDigit4.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
                binding!!.passwordDigit2.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
            }

            2 -> {
                binding!!.passwordDigit3.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_primary, null)
                )
                binding!!.passwordDigit4.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
                binding!!.passwordDigit2.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
            }

            3 -> {
                binding!!.passwordDigit4.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_primary, null)
                )
                binding!!.passwordDigit2.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_surface_4, null)
                )
            }

            4 -> {
                binding!!.passwordDigit2.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.dp_primary, null)
                )
                Utils.hideKeyboardFor(activity, binding!!.passwordDigit2)
            }

            else -> {}
        }
    }

    private fun clearPinInput() {
        // Clearing fires onTextChanged with length 0, which resets all four boxes.
        binding!!.passwordDigit5.text.clear()
    }

    private fun setupViews() {
        binding!!.backButton.setOnClickListener(clickListener)
        binding!!.helpButton.setOnClickListener(clickListener)
        binding!!.helpText.setOnClickListener(clickListener)
        binding!!.titleText.setOnClickListener(clickListener)
        binding!!.passwordDigit5.addTextChangedListener(this)
        binding!!.passwordDigit5.onFocusChangeListener = focusListener
        binding!!.passwordDigit1.onFocusChangeListener = focusListener
        binding!!.passwordDigit3.onFocusChangeListener = focusListener
        binding!!.passwordDigit4.onFocusChangeListener = focusListener
        binding!!.passwordDigit2.onFocusChangeListener = focusListener

        binding!!.guideText.paintFlags = binding!!.guideText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding!!.guideText.setOnClickListener(clickListener)

        // OTT users get their own title and body text and no titleText. Otherwise an empty state
        // switches to the play texts, and a non-empty state keeps the layout's texts.
        if (restrictStatus.isOtt == "y") {
            binding!!.titleText.visibility = View.GONE
            binding!!.actionText.text = resources.getText(R.string.settings_adult_password)

            binding!!.errorText.text = resources.getText(R.string.adult_password_body_msg_ott)
        } else {
            if (TextUtils.isEmpty(state)) {
                binding!!.actionText.text = resources.getText(R.string.adult_password_title_for_play)

                binding!!.errorText.text = resources.getText(R.string.adult_password_body_for_play)
            }
        }
    }

    private fun isValidPin(pinCode: String): Boolean {
        // Example: "0123" passes, while "0000", "123" and "12a4" fail. TextUtils.isDigitsOnly
        // accepts any Unicode digit, not only ASCII ones.
        return pinCode.length == 4 && TextUtils.isDigitsOnly(pinCode) && pinCode != "0000"
    }

    private fun showCompleteDialog() {
        // The OK of the complete dialog ends the flow the same way a confirmed PIN does: this
        // dialog closes, then onClickOk is called.
        AdultPasswordCompleteDialog.show(activity, true,
            object : AdultPasswordCompleteDialog.OkListener {
                override fun onClickOk() {
                    dismiss()
                    listener.onClickOk()
                }
            })
    }

    private fun showInitDialog() {
        // An empty state is replaced by the stored restrict setting. The field keeps this value.
        if (TextUtils.isEmpty(state)) {
            state = AdultRestrictManager.getInstance().getRestrictSetting()
        }

        Utils.showTwoButtonDialog(
            activity, resources.getString(R.string.msg_adult_password_init_1),
            resources.getString(R.string.msg_adult_password_init_2),
            resources.getString(R.string.str_ok), resources.getString(R.string.str_cancel)
        ) { _, which ->
            if (which != 11) {
                // Only the callback value 11 continues; any other value leaves this dialog as it
                // is.
                return@showTwoButtonDialog
            }

            val pooqApplication = activity.application as PooqApplication
            val webViewTitle = resources.getString(R.string.menu_adult_verifyage)

            val webUrlBuilder = WebUrlBuilder.getInstance(pooqApplication)
            // Uses state after the replacement above, so the URL carries the stored setting
            // instead of an empty value.
            val url = webUrlBuilder.getPinVerifyUrl(state)

            val itemWebUrl = ItemWebUrl(webViewTitle, url)
            MoveActivityUtils.openWebUrl(activity, 1101, itemWebUrl)
        }
    }

    private fun showErrorDialog(err: String) {
        // Input is cleared only when the callback value is 11, so a retry then starts from empty
        // boxes.
        Utils.showPositiveDialog(activity, err, resources.getString(R.string.str_close)) { _, which ->
                if (which == 11) {
                    clearPinInput()
                }
            }
    }

    private fun requestPinConfirm(pin: String, state: String) {
        // The callback casts its data to ResponseBase, so data of any other type throws
        // ClassCastException.
        NetworkManager.getInstance().requestUserPinConfirm(pin, state) { _, responseData ->
            if ((responseData as ResponseBase).isSuccess()) {
                dismiss()
                listener.onClickOk()
            } else if (isAdded) {
                val errorMessage = resources.getString(R.string.adult_password_invalid)
                showErrorDialog(errorMessage)
            }
        }
    }

    private fun requestPinSyncWithOtt(pin: String, state: String) {
        NetworkManager.getInstance().requestUserPinSyncWithOTT(pin, state) { _, responseData ->
            if ((responseData as ResponseBase).isSuccess()) {
                // The user info result is ignored: the complete dialog opens whatever that reply
                // holds, and only its OK closes this dialog and calls onClickOk.
                NetworkManager.getInstance().requestUserInfo { _, _ -> showCompleteDialog() }
            } else if (isAdded) {
                val errorMessage = resources.getString(R.string.adult_password_invalid)
                showErrorDialog(errorMessage)
            }
        }
    }

    private fun focusEditText(editText: EditText?) {
        // post runs the focus change later on the UI thread, after the current focus callback has
        // returned, not from inside it.
        editText?.post {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
        }
    }

    private fun showKeyboard(editText: EditText?) {
        if (editText != null) {
            // Takes the input method service from the application context. A null editText does
            // nothing.
            val applicationContext = editText.context.applicationContext

            (applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(editText, 0)
        }
    }

    /**
     * Runs when the dialog is cancelled, for example by back press while cancelable, and reports
     * it the same way the close buttons do.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Logger.debug("onCancel === ")
        dismiss()
        listener.onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding is set before setupViews, which reads it.
        binding = DialogAdultPasswordInputBinding.inflate(inflater)

        Utils.setStatusBarColor(activity, R.color.dp_background, false)

        // 태블릿이 아닌 경우에 세로 모드로 전환
        if (!AppFlags.isTablet) {
            // On a phone the host activity is locked to portrait. This dialog never restores
            // the orientation.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setupViews()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, any code that reads binding!!, such as a late network callback that clears
        // the input, throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // FILL_PARENT is the same value as MATCH_PARENT, so the window covers the screen. With a
        // transparent background and no dimming, only the layout's own views are drawn. This runs
        // on every resume.
        val deviceWidth = WindowManager.LayoutParams.FILL_PARENT
        val deviceHeight = WindowManager.LayoutParams.FILL_PARENT

        dialog?.window?.setLayout(deviceWidth, deviceHeight)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Passes the full text length after each edit, which drives the box colors.
        updatePinBoxColors(s?.length)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CutoutController.applyCutout(view)
    }

    /**
     * onClickOk follows a confirmed PIN or an accepted OTT sync, and onClose follows a close-type
     * button or a cancel. Each is called only after dismiss.
     */
    interface OnPasswordListener {
        fun onClickOk()
        fun onClose()
    }
}
