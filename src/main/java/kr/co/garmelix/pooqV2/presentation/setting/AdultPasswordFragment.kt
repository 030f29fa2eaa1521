/*
 * Collects a four-digit adult PIN, checks it locally and then with the server, and reports the
 * outcome through AdultPasswordDialog.Listener. The typed digits live in a real password EditText,
 * while four fake boxes only change color to show progress; focusing any fake box moves focus and
 * the soft keyboard back to the real field. On OK, the PIN is either confirmed against the given
 * state or, for OTT status, synced and followed by a user info request and a completion dialog.
 * The completed flag records that the listener already got onClickOk or onClickCancel, so
 * onDestroyView sends cancel only when no result was delivered.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.databinding.DialogAdultPasswordInputFragmentBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.adult.AdultPlusAgreementDialogContent
import kr.co.garmelix.pooqV2.presentation.base.ComposeDialogFragment
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictStatusManager
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * An empty state switches the screen to the play texts, and makes the reset flow use the state
 * held by AdultRestrictStatusManager instead; needAdultPlusAgreement inserts an agreement dialog
 * between a successful confirm and onClickOk.
 */
class AdultPasswordFragment(
    private val state: String,
    private val listener: AdultPasswordDialog.Listener,
    private val needAdultPlusAgreement: Boolean,
) : Fragment(), TextWatcher {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access in this class
     * relies on the view being alive at that moment.
     */
    private var binding: DialogAdultPasswordInputFragmentBinding? = null
    /**
     * Set to true just before every listener callback in this class, so onDestroyView can tell
     * whether a result still has to be reported as a cancel.
     */
    private var completed = false
    private var onDismiss: (() -> Unit)? = null

    /**
     * The keyboard is hidden before the trimmed PIN is read, so an alert shown by the OK branch is
     * not covered by the keyboard.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        Utils.hideSoftKeyboard(activity, binding!!.etFakeFourthPinBox)
        val pinCode = binding!!.etPassword.text.toString().trim()

        when (view.id) {
            R.id.tv_adult_password_init -> {
                showInitDialog()
            }

            R.id.btn_ok -> {
                if (isValidPin(pinCode)) {
                    // When isOtt is "y", the PIN is synced through the OTT request instead of
                    // being confirmed against the given state.
                    if (restrictStatus.isOtt == "y") {
                        requestPinSyncWithOtt(pinCode, state)
                    } else {
                        requestPinConfirm(pinCode, state)
                    }
                } else {
                    // Picks which message explains a rejected PIN: "12" gives the count message,
                    // and with a non-empty state "0000" or "12a4" gives the not-allowed message.
                    // With an empty state, every rejected PIN gives the count message.
                    if (TextUtils.isEmpty(
                            state
                        ) || TextUtils.isEmpty(pinCode) || pinCode.length < 4
                    ) {
                        showMessage(resources.getString(R.string.adult_password_invalid_count))
                    } else {
                        showMessage(resources.getString(R.string.adult_password_invalid_and_not_allowed_0000))
                    }
                }
            }

            // completed is set first so the later onDestroyView does not send a second
            // onClickCancel.
            R.id.btn_back, R.id.btn_close, R.id.btn_cancel -> {
                completed = true
                listener.onClickCancel()
            }
        }
    }

    private val focusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { view, hasFocus -> onPinBoxFocusChange(view, hasFocus) }

    /**
     * Colors the fake boxes from the current text length: length 1 resets every box and highlights
     * the first, 2 and 3 highlight their own box and clear the ones after it, and 4 highlights the
     * last box and hides the keyboard. A null length, or one above 4, matches no branch and leaves
     * the colors unchanged.
     */
    private fun updatePinIndicators(lengthNullable: Int?) {
        when (lengthNullable) {
            0 -> {
                binding!!.etFakeFirstPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
                binding!!.etFakeSecondPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
                binding!!.etFakeThirdPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
                binding!!.etFakeFourthPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
            }
            1 -> {
                binding!!.etFakeFirstPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_primary, null))
                binding!!.etFakeSecondPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
                binding!!.etFakeThirdPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
                binding!!.etFakeFourthPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
            }
            2 -> {
                binding!!.etFakeSecondPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_primary, null))
                binding!!.etFakeThirdPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
                binding!!.etFakeFourthPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
            }
            3 -> {
                binding!!.etFakeThirdPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_primary, null))
                binding!!.etFakeFourthPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_surface_4, null))
            }
            4 -> {
                binding!!.etFakeFourthPinBox.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dp_primary, null))
                Utils.hideSoftKeyboard(activity, binding!!.etFakeFourthPinBox)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * A null charSequence passes a null length, which updatePinIndicators ignores.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        updatePinIndicators(charSequence?.length)
    }

    override fun afterTextChanged(editable: Editable?) {}

    /**
     * The status bar is colored and phones are locked to portrait before setupViews runs; tablets
     * keep their current orientation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogAdultPasswordInputFragmentBinding.inflate(inflater, container, false)
        Utils.setStatusBarColor(activity, R.color.dp_background, false)
        if (!AppFlags.isTablet) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setupViews()
        return binding!!.root
    }

    /**
     * Leaving the screen without a result, for example through system back, still reports
     * onClickCancel exactly once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        if (!completed) {
            listener.onClickCancel()
        }
    }

    private fun setupViews() {
        binding!!.btnOk.setOnClickListener(clickListener)
        binding!!.btnCancel.setOnClickListener(clickListener)
        // The safe calls skip wiring when the inflated layout has no view with that id.
        binding!!.root.findViewById<View>(R.id.btn_back)?.setOnClickListener(clickListener)
        binding!!.root.findViewById<View>(R.id.btn_close)?.setOnClickListener(clickListener)
        binding!!.etPassword.addTextChangedListener(this)
        binding!!.etPassword.setOnFocusChangeListener(focusChangeListener)
        binding!!.etFakeFirstPinBox.setOnFocusChangeListener(focusChangeListener)
        binding!!.etFakeSecondPinBox.setOnFocusChangeListener(focusChangeListener)
        binding!!.etFakeThirdPinBox.setOnFocusChangeListener(focusChangeListener)
        binding!!.etFakeFourthPinBox.setOnFocusChangeListener(focusChangeListener)

        binding!!.tvAdultPasswordInit.paintFlags = binding!!.tvAdultPasswordInit.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding!!.tvAdultPasswordInit.setOnClickListener(clickListener)

        // The layout params are edited in place and assigned back at the end of setupViews so that
        // the new constraints take effect.
        val lp = binding!!.layoutContent.layoutParams as ConstraintLayout.LayoutParams
        val topSpacing = resources.getDimensionPixelSize(R.dimen.adult_top_spacing)
        val ottTopSpacing = resources.getDimensionPixelSize(R.dimen.adult_header_top_spacing_ott)

        // In OTT mode there is no cancel button, the header is shown, and the content is anchored
        // below the header with the OTT spacing.
        if (restrictStatus.isOtt == "y") {
            binding!!.btnCancel.visibility = View.GONE
            binding!!.tvTitle.text = resources.getText(R.string.settings_adult_password)
            binding!!.tvBody.text = resources.getText(R.string.adult_password_body_msg_ott)
            binding!!.layoutHeader.visibility = View.VISIBLE

            lp.topMargin = ottTopSpacing
            // Clearing topToTop stops the content from staying pinned to the parent top as well as
            // to the header; the else branch clears topToBottom for the same reason.
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET
            lp.topToBottom = binding!!.layoutHeader.id
        } else {
            if (TextUtils.isEmpty(state)) {
                binding!!.tvTitle.text = resources.getText(R.string.adult_password_title_for_play)
                binding!!.tvBody.text = resources.getText(R.string.adult_password_body_for_play)
                binding!!.tvPlayNotice.visibility = View.VISIBLE
            }
            binding!!.layoutHeader.visibility = View.GONE

            lp.topMargin = topSpacing
            lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding!!.layoutContent.layoutParams = lp
    }

    /**
     * True only for exactly four digits other than "0000": "1234" passes, while "0000", "12a4" and
     * "123" fail.
     */
    private fun isValidPin(pinCode: String): Boolean =
        !(pinCode.length != 4 || !TextUtils.isDigitsOnly(pinCode) || "0000" == pinCode)

    /**
     * The fake boxes never keep focus; focusing one hands focus and the keyboard to etPassword, so
     * every digit goes into the real field.
     */
    private fun onPinBoxFocusChange(view: View, hasFocus: Boolean) {
        when (view.id) {
            R.id.et_fake_first_pin_box,
            R.id.et_fake_second_pin_box,
            R.id.et_fake_third_pin_box,
            R.id.et_fake_fourth_pin_box,
            -> {
                if (hasFocus) {
                    requestFocusEditText(binding!!.etPassword)
                    showSoftKeyboard(binding!!.etPassword)
                }
            }
        }
    }

    /**
     * Uses this screen's state when it has one, otherwise falls back to the state held by
     * AdultRestrictStatusManager.
     */
    private fun showInitDialog() {
        val initState = if (TextUtils.isEmpty(state)) AdultRestrictStatusManager.getInstance().getAdultState() else state

        Utils.showConfirmDialog(activity,
            resources.getString(R.string.msg_adult_password_init_1),
            resources.getString(R.string.msg_adult_password_init_2),
            resources.getString(R.string.str_ok),
            resources.getString(R.string.str_cancel)
        ) { dialog: DialogInterface, which: Int ->
            onInitConfirmed(initState, dialog, which)
        }
    }

    private fun onInitConfirmed(state: String, dialog: DialogInterface, which: Int) {
        // Only a button result of 11 continues; any other value closes without opening the
        // verification page.
        if (which != 11) return

        val application = activity?.application as PooqApplication
        val url = ItemWebUrl(
            resources.getString(R.string.menu_adult_verifyage),
            WebUrlBuilder.getInstance(application).getPinVerifyUrl(state)
        )
        // Opens the PIN verification page built for the chosen state in a web activity started for
        // a result with request code 1101, titled with menu_adult_verifyage.
        MoveActivityUtils.moveWebActivityForResult(activity, 1101, url)
    }

    private fun showMessage(messageText: String) {
        Utils.showAlertDialog(activity, messageText, resources.getString(R.string.str_close),
            { dialog, which -> onMessageClosed(dialog, which) }
        )
    }

    private fun onMessageClosed(dialog: DialogInterface, which: Int) {
        // On a result of 11 the PIN is cleared, which through onTextChanged resets all four boxes
        // to the empty color.
        if (which == 11) {
            clearPinInput()
        }
    }

    /**
     * Looks the dialog up by the same tag that showAdultPlusAgreementDialog uses, so it does
     * nothing when no such dialog is showing.
     */
    private fun dismissAdultPlusAgreementDialogOf() {
        val dialog = childFragmentManager.findFragmentByTag("ComposeDialogFragment_AdultPlusAgreement") as? DialogFragment
        dialog?.dismiss()
    }

    private fun clearPinInput() {
        binding!!.etPassword.text.clear()
    }

    /**
     * Runs the onDismiss callback when one is set; with a null callback this does nothing.
     */
    fun dismiss() {
        onDismiss?.invoke()
    }

    private fun requestPinConfirm(pin: String, state: String) {
        // The callback result is cast to ResponseBase before it is handled.
        NetworkManager.getInstance().requestUserPinConfirm(pin, state) { url, result -> onPinConfirmResult(url, result as ResponseBase) }
    }

    /**
     * A failed confirm shows adult_password_invalid and keeps the screen open. A successful one
     * either reports onClickOk at once or waits for the agreement dialog.
     */
    private fun onPinConfirmResult(url: APIConstants.URL, result: ResponseBase) {
        if (result.isSuccess()) {
            if (needAdultPlusAgreement) {
                showAdultPlusAgreementDialog()
            } else {
                completed = true
                listener.onClickOk()
                dismiss()
            }
        } else {
            showMessage(resources.getString(R.string.adult_password_invalid))
        }
    }

    private fun requestPinSyncWithOtt(pin: String, state: String) {
        NetworkManager.getInstance().requestUserPinSyncWithOTT(pin, state) { url, result -> onPinSyncResult(url, result as ResponseBase) }
    }

    /**
     * Only a successful sync leads on to the user info request; a failure shows the same invalid
     * message as a failed confirm.
     */
    private fun onPinSyncResult(url: APIConstants.URL, result: ResponseBase) {
        if (result.isSuccess()) {
            NetworkManager.getInstance().requestUserInfo { urlUserInfo, data -> onUserInfoResult(urlUserInfo, data) }
        } else {
            showMessage(resources.getString(R.string.adult_password_invalid))
        }
    }

    /**
     * The user info response is not inspected; the completion dialog is shown whatever it
     * contains.
     */
    private fun onUserInfoResult(url: APIConstants.URL, data: Any?) {
        showCompleteDialog()
    }

    private fun showCompleteDialog() {
        // Only the completion dialog's OK reports onClickOk to the listener in the OTT path.
        AdultPasswordCompleteDialog.show(requireActivity(), true, object : AdultPasswordCompleteDialog.Listener {
            override fun onClickOk() {
                completed = true
                listener.onClickOk()
                dismiss()
            }
        })
    }

    private fun requestFocusEditText(editText: EditText?) {
        // Posting defers the focus request until the current focus change has finished, so the
        // field takes focus from a fake box that has just gained it.
        editText?.post { focusView(editText) }
    }

    /**
     * The view is made focusable, including in touch mode, before focus is requested on it.
     */
    private fun focusView(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    /**
     * Agreeing reports onClickOk and declining reports onClickCancel; both mark completed, call
     * dismiss and then close the dialog by tag. Tapping the hyperlink only closes the dialog,
     * leaving completed false and the PIN screen open.
     */
    private fun showAdultPlusAgreementDialog() {
        ComposeDialogFragment.newInstance(
            canceledOnTouchOutside = true,
            onCancel = ::onAdultPlusAgreementCancel,
            content = {
                AdultPlusAgreementDialogContent(
                    onAgreed = {
                        completed = true
                        listener.onClickOk()
                        dismiss()

                        dismissAdultPlusAgreementDialogOf()
                    },
                    onDeclined = {
                        completed = true
                        listener.onClickCancel()
                        dismiss()

                        dismissAdultPlusAgreementDialogOf()
                    },
                    onHyperlinkClicked = {
                        dismissAdultPlusAgreementDialogOf()
                    },
                )
            }
        ).show(childFragmentManager, "ComposeDialogFragment_AdultPlusAgreement")
    }

    /**
     * A cancel from a touch outside the agreement dialog is reported to the listener as
     * onClickCancel.
     */
    private fun onAdultPlusAgreementCancel() {
        completed = true
        listener.onClickCancel()

        dismiss()
    }

    /**
     * Does nothing for a null view; otherwise asks the InputMethodManager obtained from the
     * application context to show the keyboard for it, with no flags.
     */
    private fun showSoftKeyboard(view: View?) {
        view?.let {
            val applicationContext = it.context.applicationContext
            val inputMethodManager =
                applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(it, 0)
        }
    }


    companion object {}

    /**
     * Copies the constructor values into the fragment arguments under "arg_state" and
     * "arg_need_adult_plus_agreement".
     */
    init {
        val args = Bundle()
        args.putString("arg_state", state)
        args.putBoolean("arg_need_adult_plus_agreement", needAdultPlusAgreement)
        arguments = args
    }

    /**
     * Read once when the fragment is constructed, and never reassigned in this class, so
     * setupViews and the OK handler both use the status taken at that moment.
     */
    private var restrictStatus: AdultRestrictStatusModel = AdultRestrictStatusManager.getInstance().getRestrictStatus()
}
