/*
 * Shows a dialog that collects a code through four text fields, each paired with a circle that is
 * visible while its field holds text. Typing moves focus forward, and the delete key moves it
 * back. Confirm checks that every field has text, joins them and sends the result to a use case on
 * the IO dispatcher, handling each response on Main. onCreateView must inflate the binding before
 * setupListeners runs. The overridden dismiss, used by the buttons, the back key and a confirmed
 * success, reports onDismiss at most once and then drops the listener.
 */
package kr.co.garmelix.pooqV2.presentation.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.GetQuaraniaOnAdultRestrictStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.DialogPooqzoneAudultAuthBinding
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog

/**
 * listener is a var so that dismiss can clear it. cancelable is applied in init and is later read
 * back through isCancelable by the back-key handler.
 */
class PooqzoneAdultAuthCheckDialog(cancelable: Boolean, private var listener: Listener?) : BaseDialog() {
    /**
     * Assigned in onCreateView. Any earlier access throws UninitializedPropertyAccessException, so
     * every listener that reads it must be registered after inflation.
     */
    private lateinit var binding: DialogPooqzoneAudultAuthBinding

    /** Used by the system when it restores the dialog; the restored state sets cancelable again. */
    constructor() : this(true, null)

    companion object {
        // @JvmStatic lets Java callers write PooqzoneAdultAuthCheckDialog.show(...). The return
        // value is whatever showInActivity gives back.
        @JvmStatic
        fun show(activity: Activity?, cancelable: Boolean, listener: Listener?): BaseDialog =
            PooqzoneAdultAuthCheckDialog(cancelable, listener).showInActivity(activity)
    }

    init {
        // Runs during construction, so the fragment's cancelable flag is already set before the
        // dialog is created.
        setCancelable(cancelable)
    }

    /**
     * The four fields share one pattern: a watcher keeps the circle in sync and moves focus
     * forward, and for fields 2 to 4 a key listener moves focus back on delete.
     */
    private fun setupListeners() {
        binding.etAdultCode1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the circle's space in the layout, so the row
                // does not shift as digits come and go.
                if (binding.etAdultCode1.text.isNotEmpty()) {
                    binding.circleAdultCode1.visibility = View.VISIBLE
                } else {
                    binding.circleAdultCode1.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(editable: Editable) {
                // Focus moves forward only when the next field is still empty. Editing field 1
                // while field 2 already has text leaves focus in field 1.
                if (binding.etAdultCode1.text.isNotEmpty() && binding.etAdultCode2.text.isEmpty()) {
                    binding.etAdultCode2.requestFocus()
                }
            }
        })

        binding.etAdultCode2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etAdultCode2.text.isNotEmpty()) {
                    binding.circleAdultCode2.visibility = View.VISIBLE
                } else {
                    binding.circleAdultCode2.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(editable: Editable) {
                if (binding.etAdultCode2.text.isNotEmpty() && binding.etAdultCode3.text.isEmpty()) {
                    binding.etAdultCode3.requestFocus()
                }
            }
        })
        // Acts only on the key-up of DEL, and only when this field is already empty at that
        // moment. Returning false leaves the event unconsumed, so the field still handles the key
        // itself. etAdultCode1 has no such listener, so delete there never moves focus.
        binding.etAdultCode2.setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.etAdultCode2.text.isEmpty()) {
                    binding.etAdultCode1.requestFocus()
                }
            }
            false
        }

        binding.etAdultCode3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etAdultCode3.text.isNotEmpty()) {
                    binding.circleAdultCode3.visibility = View.VISIBLE
                } else {
                    binding.circleAdultCode3.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(editable: Editable) {
                if (binding.etAdultCode3.text.isNotEmpty() && binding.etAdultCode4.text.isEmpty()) {
                    binding.etAdultCode4.requestFocus()
                }
            }
        })
        // Same back-step as etAdultCode2's listener, from field 3 to field 2.
        binding.etAdultCode3.setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.etAdultCode3.text.isEmpty()) {
                    binding.etAdultCode2.requestFocus()
                }
            }
            false
        }

        binding.etAdultCode4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.etAdultCode4.text.isNotEmpty()) {
                    binding.circleAdultCode4.visibility = View.VISIBLE
                } else {
                    binding.circleAdultCode4.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(editable: Editable) {
                // After etAdultCode4 is filled, focus wraps back to etAdultCode1 only when etAdultCode1
                // is still empty, so a completed set of inputs keeps focus in etAdultCode4.
                if (binding.etAdultCode4.text.isNotEmpty() && binding.etAdultCode1.text.isEmpty()) {
                    binding.etAdultCode1.requestFocus()
                }
            }
        })
        // Same back-step, from field 4 to field 3.
        binding.etAdultCode4.setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.etAdultCode4.text.isEmpty()) {
                    binding.etAdultCode3.requestFocus()
                }
            }
            false
        }

        binding.btnConfirm.setOnClickListener { v: View? ->
            validateAndSubmit()
        }

        // Cancel and close both go through the overridden dismiss, so the listener receives
        // onDismiss.
        binding.btnCancel.setOnClickListener { v: View? ->
            dismiss()
        }

        binding.btnClose.setOnClickListener { v: View? ->
            dismiss()
        }
    }

    /**
     * Validates the inputs, joins them and submits the result. Nothing is sent unless all four
     * fields hold at least one character.
     */
    private fun validateAndSubmit() {
        val stringBuilder : StringBuilder

        // Inputs are checked in the order etAdultCode1 to etAdultCode4. The first empty one gets a toast and focus,
        // and nothing is sent.
        if (binding.etAdultCode1.length() < 1) {
            // The toast is built on the application instance, while its text comes from the
            // fragment's context.
            Toast.makeText(PooqApplication.getInstance(), context?.getString(R.string.input_all_number), Toast.LENGTH_SHORT).show()
            binding.etAdultCode1.requestFocus()
            return
        }
        if (binding.etAdultCode2.length() < 1) {
            Toast.makeText(PooqApplication.getInstance(), context?.getString(R.string.input_all_number), Toast.LENGTH_SHORT).show()
            binding.etAdultCode2.requestFocus()
            return
        }
        if (binding.etAdultCode3.length() < 1) {
            Toast.makeText(PooqApplication.getInstance(), context?.getString(R.string.input_all_number), Toast.LENGTH_SHORT).show()
            binding.etAdultCode3.requestFocus()
            return
        }
        if (binding.etAdultCode4.length() < 1) {
            Toast.makeText(PooqApplication.getInstance(), context?.getString(R.string.input_all_number), Toast.LENGTH_SHORT).show()
            binding.etAdultCode4.requestFocus()
            return
        }

        // Joins the inputs in order etAdultCode1 to etAdultCode4. For example, "1", "2", "3" and "4" give "1234".
        // The leading empty append adds nothing.
        stringBuilder = StringBuilder().append("")
            .append(binding.etAdultCode1.text).append(binding.etAdultCode2.text).append(binding.etAdultCode3.text)
            .append(binding.etAdultCode4.text)

        // The flow is collected on IO inside lifecycleScope, so collection stops when the
        // fragment's lifecycle is destroyed. Each emission switches to Main before any view or
        // dialog is touched.
        lifecycleScope.launch(Dispatchers.IO) {
            GetQuaraniaOnAdultRestrictStatusUseCase().execute(stringBuilder.toString()).collect { response ->
                withContext(Dispatchers.Main) {
                    when(response) {
                        is DataResponse.Success -> {
                            // The Success branch decides by the stored flag, not by the response's
                            // contents.
                            if (AuthInfoStorage.pooqzoneAdultCertification) {
                                // onConfirm runs before dismiss, so the listener sees onConfirm
                                // followed by onDismiss.
                                listener?.onConfirm()
                                dismiss()
                            }
                            else {
                                // The message box cannot be cancelled and only its OK button
                                // closes it. This dialog stays open with the entered digits, so
                                // the user can edit them and confirm again.
                                val builder = AlertDialog.Builder(context)
                                builder.setMessage(resources.getString(R.string.adult_code_invalidate))
                                    .setCancelable(false)
                                    .setPositiveButton(resources.getString(R.string.str_ok)) { dialog, which ->
                                        try {
                                            dialog.dismiss()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                val alertDialog = builder.create()
                                alertDialog.show()
                            }
                        }
                        else -> {
                            // An Error response supplies its own message. Any other non-Success
                            // response falls back to the generic client error text.
                            val errorMessage = when(response) {
                                is DataResponse.Error -> response.errorMessage
                                else -> getString(R.string.common_error_message_client)
                            }
                            Toast.makeText(PooqApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * super.dismiss runs first, then the listener is notified and cleared. A second dismiss call
     * therefore notifies no one; for example, a success followed by a back press produces only one
     * onDismiss.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overrides the back key so that back closes the dialog only when it is cancelable. It
        // routes through the overridden dismiss, so onDismiss still fires.
        val dialog = object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                if (this@PooqzoneAdultAuthCheckDialog.isCancelable) {
                    this@PooqzoneAdultAuthCheckDialog.dismiss()
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        dimBackground = false
        cancelOnTouchOutside = false
        // Inflated with no parent and attachToRoot false, and the root is returned as the
        // fragment's view. setupListeners must follow this assignment.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pooqzone_audult_auth, null, false)
        setupListeners()

        return binding.root
    }

    /**
     * onConfirm fires only after a Success response while the stored certification flag is true.
     * onDismiss fires on the first dismiss while a listener is still set.
     */
    interface Listener {
        fun onConfirm()
        fun onDismiss()
    }
}
