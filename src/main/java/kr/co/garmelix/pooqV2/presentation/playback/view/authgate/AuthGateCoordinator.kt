/*
 * Opens the playback auth gate for one player screen. A signed-out user gets the login gate: a
 * popup (dialog_login_auth_gate) whose button opens login and whose close button closes the gate;
 * the login result comes back through handleActivityResult and grants the gate. For a signed-in
 * user the gate kind (pass, PPV, promotion) is the server's answer to the auth-gate API, which
 * this tree does not hold (GetAuthGateTypeUseCase has no repository): that request fails, so the
 * caller shows its error and nothing is granted.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.authgate

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.quarania.wvbusiness.definition.AuthGateType
import kr.co.garmelix.pooqV2.databinding.DialogLoginAuthGateBinding
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler

class AuthGateCoordinator {

    private var popup: Dialog? = null
    private var activity: Activity? = null

    suspend fun requestAuthGate(
        activity: Activity,
        deviceLayoutType: DeviceLayoutType,
        authGateInfo: AuthGate,
        onCloseCallback: () -> Unit,
        onDeepLink: () -> Unit,
        onPermissionGrantedCallback: () -> Unit
    ): AuthGateType {
        if (UserSessionManager.getInstance().isLoggedIn) {
            throw IllegalStateException()
        }
        this.activity = activity
        val binding = DialogLoginAuthGateBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(binding.root)
        binding.progressAuthGate.visibility = View.GONE
        binding.btnAuthGateClose.setOnClickListener {
            dismiss(activity)
            onCloseCallback()
        }
        binding.btnAuthGateCta.setOnClickListener {
            onDeepLink()
            dismiss(activity)
            pendingGrants[activity] = onPermissionGrantedCallback
            activity.startActivityForResult(
                Intent(activity, LoginActivity::class.java).setAction(DeepLinkHandler.INTENT_ACTION_START),
                REQUEST_CODE_LOGIN
            )
        }
        dialog.setOnCancelListener {
            AuthGatePopup.register(activity, null)
            onCloseCallback()
        }
        popup = dialog
        AuthGatePopup.register(activity, dialog)
        dialog.show()
        return AuthGateType.LOGIN
    }

    private fun dismiss(activity: Activity) {
        popup?.dismiss()
        popup = null
        AuthGatePopup.register(activity, null)
    }

    /** Closes an open popup; a login already started still reports back. */
    fun stop() {
        activity?.let { dismiss(it) }
    }

    /** The screen is going away: its pending grant is dropped. */
    fun detach() {
        activity?.let { pendingGrants.remove(it) }
    }

    fun clear() {
        stop()
        activity = null
    }

    companion object {
        private const val REQUEST_CODE_LOGIN = 1101

        private val pendingGrants = java.util.WeakHashMap<Activity, () -> Unit>()

        /** Consumes the login result of a gate; a successful login grants it. */
        fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int): Boolean {
            if (requestCode != REQUEST_CODE_LOGIN) return false
            val grant = pendingGrants.remove(activity)
            if (resultCode == Activity.RESULT_OK && UserSessionManager.getInstance().isLoggedIn) {
                grant?.invoke()
            }
            return true
        }
    }
}
