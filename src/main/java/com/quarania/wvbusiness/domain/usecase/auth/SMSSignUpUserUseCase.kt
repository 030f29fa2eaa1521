/*
 * Texts the given phone number a message containing a sign-in shortcut link. It first asks the
 * repository for a short URL and, on success, builds the message text and switches to the
 * repository's SMS send flow. Any non-success response passes through unchanged. The repository
 * defaults to AuthRepositoryImpl but can be injected.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import com.quarania.wvbusiness.util.addDomainPrefix
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class SMSSignUpUserUseCase(
    private val _authRepository: AuthRepository = AuthRepositoryImpl()
) {
    fun execute(phoneNumber: String, topMessage: String, bottomMessage: String): Flow<DataResponse<Any>> {
        // flatMapLatest cancels a send that is still in progress if the short-URL flow emits
        // again.
        return _authRepository.getShortUrl("https://member.streaming.example/tv/signin").flatMapLatest { response ->
            when (response) {
                is DataResponse.Success -> {
                    // A success without a code ends the flow without emitting anything.
                    val pincode = response.data.code ?: return@flatMapLatest emptyFlow()
                    // The 14-digit timestamp runs from year to seconds and uses the device's
                    // clock.
                    val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().time)
                    // The two trailing newlines separate the link from bottomMessage.
                    val urlPostfix = "${"https://m.streaming.example/shortcut/sms".addDomainPrefix()}?pincode=$pincode&timestamp=$timestamp${"\n\n"}"
                    // If sendSMS returns null, the result is an empty flow.
                    _authRepository.sendSMS(phoneNumber, "$topMessage$urlPostfix$bottomMessage") ?: emptyFlow()
                }
                else -> flowOf(response)
            }
        }
    }
}
