/*
 * Texts a user a short link to the ID-finding page. The repository shortens a fixed address, and
 * flatMapLatest turns each shortening response into the next flow: a success with a code becomes a
 * sendSMS call, a success with a null code becomes an empty flow, and anything else is emitted
 * again unchanged. If shortening emits again, the SMS flow still running for the earlier response
 * is cancelled.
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

class SMSFindIdPwdUseCase (
    private val _authRepository: AuthRepository
) {
    constructor() : this(AuthRepositoryImpl())

    fun execute(phoneNumber: String, topMessage: String): Flow<DataResponse<Any?>> {
        return _authRepository
            .getShortUrl("https://member.service.example/mobile/find/id?device=mobile")
            .flatMapLatest { shortUrlResponse ->
                when (shortUrlResponse) {
                    is DataResponse.Success -> {
                        if (shortUrlResponse.data.code != null) {
                            val pinCode = shortUrlResponse.data.code
                            val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().time)
                            val pinURL = "${"https://m.service.example/shortcut/sms".addDomainPrefix()}?pincode=$pinCode&timestamp=$timestamp\n\n"
                            // Only topMessage comes before the link here, so the message ends with
                            // the two newlines from pinURL.
                            val message = topMessage + pinURL
                            _authRepository.sendSMS(phoneNumber, message) ?: emptyFlow()
                        } else {
                            emptyFlow()
                        }
                    }
                    else -> flowOf(shortUrlResponse)
                }
            }
    }
}
