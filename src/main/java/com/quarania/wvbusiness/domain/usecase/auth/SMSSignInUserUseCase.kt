/*
 * Sends an SMS with a short sign-in link. The repository shortens the sign-in address. For each
 * response, a success carrying a code is turned into a message and a sendSMS flow, a success with
 * no code yields nothing, and any other response is passed through in the same flow.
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

class SMSSignInUserUseCase (
    private val _authRepository: AuthRepository
) {
    constructor() : this(AuthRepositoryImpl())

    fun execute(phoneNumber: String, topMessage: String, bottomMessage: String): Flow<DataResponse<Any?>> {
        return _authRepository
            .getShortUrl("https://member.service.example/tv/signin")
            .flatMapLatest { shortUrlResponse ->
                when (shortUrlResponse) {
                    is DataResponse.Success -> {
                        if (shortUrlResponse.data.code != null) {
                            val pinCode = shortUrlResponse.data.code
                            val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().time)
                            // With code "abc", the link ends in "?pincode=abc&timestamp=" plus 14
                            // digits and two newlines, so bottomMessage starts after a blank line.
                            val pinURL = "${"https://m.service.example/shortcut/sms".addDomainPrefix()}?pincode=$pinCode&timestamp=$timestamp\n\n"
                            val message = topMessage + pinURL + bottomMessage

                            // A null from sendSMS becomes an empty flow, so the chain completes
                            // without emitting.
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
