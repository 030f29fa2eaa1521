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

class PooqzoneAdultAuthCheckDialog(cancelable: Boolean, private var listener: Listener?) : BaseDialog() {
    private lateinit var binding: DialogPooqzoneAudultAuthBinding

    companion object {
        @JvmStatic
        fun show(activity: Activity?, cancelable: Boolean, listener: Listener?): BaseDialog =
            PooqzoneAdultAuthCheckDialog(cancelable, listener).showInActivity(activity)
    }

    /**
     * Applies the constructor's cancelable flag to the dialog before it is shown.
     */
    init {
        setCancelable(cancelable)
    }

    private fun setupListeners() {
        binding.h.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // The paired view's visibility follows whether this input has text. INVISIBLE keeps
            // its layout space, so the row does not shift.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (binding.h.text.isNotEmpty()) {
                    binding.d.visibility = View.VISIBLE
                } else {
                    binding.d.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(editable: Editable) {
                if (binding.h.text.isNotEmpty() && binding.i.text.isEmpty()) {
                    binding.i.requestFocus()
                }
            }
        })

        binding.i.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (binding.i.text.isNotEmpty()) {
                    binding.e.visibility = View.VISIBLE
                } else {
                    binding.e.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(editable: Editable) {
                if (binding.i.text.isNotEmpty() && binding.j.text.isEmpty()) {
                    binding.j.requestFocus()
                }
            }
        })
        // Delete is handled on ACTION_UP, when the field is already empty, and moves focus back
        // one input. Returning false leaves the key event unconsumed.
        binding.i.setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.i.text.isEmpty()) {
                    binding.h.requestFocus()
                }
            }
            false
        }

        binding.j.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (binding.j.text.isNotEmpty()) {
                    binding.f.visibility = View.VISIBLE
                } else {
                    binding.f.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(editable: Editable) {
                if (binding.j.text.isNotEmpty() && binding.k.text.isEmpty()) {
                    binding.k.requestFocus()
                }
            }
        })
        binding.j.setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.j.text.isEmpty()) {
                    binding.i.requestFocus()
                }
            }
            false
        }

        binding.k.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (binding.k.text.isNotEmpty()) {
                    binding.g.visibility = View.VISIBLE
                } else {
                    binding.g.visibility = View.INVISIBLE
                }
            }
            override fun afterTextChanged(editable: Editable) {
                // After k is filled, focus wraps back to h only when h is still empty, so a
                // completed set of inputs keeps focus in k.
                if (binding.k.text.isNotEmpty() && binding.h.text.isEmpty()) {
                    binding.h.requestFocus()
                }
            }
        })
        binding.k.setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.k.text.isEmpty()) {
                    binding.j.requestFocus()
                }
            }
            false
        }

        binding.c.setOnClickListener { v: View? ->
            validateAndSubmit()
        }

        binding.a.setOnClickListener { v: View? ->
            dismiss()
        }

        binding.b.setOnClickListener { v: View? ->
            dismiss()
        }
    }

    private fun validateAndSubmit() {
        val stringBuilder : StringBuilder

        // Inputs are checked in the order h, i, j, k. The first empty one gets a toast and focus,
        // and nothing is sent.
        if (binding.h.length() < 1) {
            Toast.makeText(PooqApplication.getInstance(), context?.getString(R.string.input_all_number), Toast.LENGTH_SHORT).show()
            binding.h.requestFocus()
            return
        }
        if (binding.i.length() < 1) {
            Toast.makeText(PooqApplication.getInstance(), context?.getString(R.string.input_all_number), Toast.LENGTH_SHORT).show()
            binding.i.requestFocus()
            return
        }
        if (binding.j.length() < 1) {
            Toast.makeText(PooqApplication.getInstance(), context?.getString(R.string.input_all_number), Toast.LENGTH_SHORT).show()
            binding.j.requestFocus()
            return
        }
        if (binding.k.length() < 1) {
            Toast.makeText(PooqApplication.getInstance(), context?.getString(R.string.input_all_number), Toast.LENGTH_SHORT).show()
            binding.k.requestFocus()
            return
        }

        // Joins the inputs in order h, i, j, k. For example, "1", "2", "3" and "4" give "1234".
        // The leading empty append adds nothing.
        stringBuilder = StringBuilder().append("")
            .append(binding.h.text).append(binding.i.text).append(binding.j.text)
            .append(binding.k.text)

        // The request runs on IO. Each emitted response switches to Main, since it touches toasts,
        // dialogs and this dialog's state.
        lifecycleScope.launch(Dispatchers.IO) {
            GetQuaraniaOnAdultRestrictStatusUseCase().execute(stringBuilder.toString()).collect { response ->
                withContext(Dispatchers.Main) {
                    when(response) {
                        is DataResponse.Success -> {
                            // A Success response alone does not accept the code. The stored
                            // certification flag decides between confirming and showing the
                            // invalid-code alert.
                            if (AuthInfoStorage.getPooqzoneAdultCertification()) {
                                // onConfirm runs before dismiss(), so the listener always sees
                                // onConfirm followed by onDismiss, never the reverse.
                                listener?.onConfirm()
                                dismiss()
                            }
                            else {
                                val builder = AlertDialog.Builder(context)
                                builder.setMessage(resources.getString(R.string.adult_code_invalidate))
                                    .setCancelable(false)
                                    .setPositiveButton(resources.getString(R.string.str_ok)) { i, i2 ->
                                        try {
                                            i.dismiss()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                val alertDialog = builder.create()
                                alertDialog.show()
                            }
                        }
                        else -> {
                            // Any response that is neither Success nor Error falls back to the
                            // generic client error text.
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
     * Notifies onDismiss and then clears the listener, so the back key, the a and b clicks and a
     * confirmed code can each end here while onDismiss still fires only once. Later onConfirm
     * calls are also dropped.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireActivity(), theme) {
            // Routes the back key through this class's dismiss() so the listener still receives
            // onDismiss.
            override fun onBackPressed() {
                this@PooqzoneAdultAuthCheckDialog.dismiss()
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
        // Touches outside never close the dialog, so it closes only through dismiss() and the
        // listener is always notified.
        cancelOnTouchOutside = false
        // Inflated without a parent. The view becomes the dialog's content through the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pooqzone_audult_auth, null, false)
        setupListeners()

        return binding.root
    }

    interface Listener {
        fun onConfirm()
        fun onDismiss()
    }
}
