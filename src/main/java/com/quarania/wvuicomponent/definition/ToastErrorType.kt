/*
 * Turns an error that can trigger a toast into the text to show: getToastMessage dispatches on the
 * subtype, returns a ServerError's own message unchanged and an empty string for NONE, and hands
 * login errors and server failures to private helpers that read string resources from the given
 * Context.
 */
package com.quarania.wvuicomponent.definition

import android.content.Context
import com.quarania.wvbusiness.domain.usecase.setting.GetCustomerServiceNumberUseCase
import com.quarania.wvuicomponent.R
import java.net.SocketTimeoutException

/*
    Toast 의 원인이 될 수 있는 error 에 대한 타입입니다.
 */
sealed interface ToastErrorType {
    object NONE : ToastErrorType
    data class ServerError(val errorMsg: String) : ToastErrorType
    /**
     * A SocketTimeoutException yields the time-out text; any other exception yields the common
     * failure text filled in with the number from GetCustomerServiceNumberUseCase.
     */
    data class ServerFail(val exception: Exception) : ToastErrorType
    sealed interface LoginError : ToastErrorType {
        object IdEmpty : LoginError
        object PwEmpty : LoginError
    }

    /**
     * The when covers every sealed subtype, so a new subtype needs a branch here.
     */
    fun getToastMessage(context: Context): String = when (this) {
        is NONE -> ""
        is LoginError -> getLoginErrorMessage(this, context, this)
        is ServerError -> errorMsg
        is ServerFail -> getExceptionalMessage(this, context, exception)
    }

    /**
     * Toast 로 나갈 특이 분기에 대한 메시지
     */
    private fun getExceptionalMessage(
        type: ToastErrorType,
        context: Context,
        e: Exception? = null
    ): String = when (e) {
        is SocketTimeoutException -> context.getString(R.string.message_time_out)
        else -> context.getString(
            R.string.message_common_fail,
            GetCustomerServiceNumberUseCase().execute()
        )
    }

    /**
     *  Toast 로 나갈 login error 분기에 대한 메시지
     */
    private fun getLoginErrorMessage(
        type: ToastErrorType,
        context: Context,
        loginError: LoginError,
    ): String = when (loginError) {
        is LoginError.IdEmpty -> context.getString(R.string.user_id_empty)
        is LoginError.PwEmpty -> context.getString(R.string.user_pw_empty)
    }
}
