/*
 * Sends an SMS with a short link for adult-password authentication. The repository first shortens
 * an address that embeds the credential from AuthInfoStorage. Through flatMapLatest, each
 * shortening response then becomes the next flow: a success with a code leads to sendSMS, a
 * success with a null code emits nothing, and any other response is emitted again unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.auth.AuthRepositoryImpl
import com.quarania.wvbusiness.domain.repository.auth.AuthRepository
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.util.addDomainPrefix
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class SMSAdultRestrictStatusUseCase(
    private val _authRepository: AuthRepository
) {
    constructor() : this(AuthRepositoryImpl())

    /**
     * The result type is Flow<Any?> because it mixes re-emitted shortening responses with whatever
     * sendSMS emits.
     */
    fun execute(phoneNumber: String, topMessage: String, bottomMessage: String): Flow<Any?> {
        return _authRepository
            .getShortUrl("https://member.service.example/tv/pin/auth/adultpassword?credential=${AuthInfoStorage.getCredential()}")
            .flatMapLatest { shortUrlResponse ->
                when (shortUrlResponse) {
                    is DataResponse.Success -> {
                        if (shortUrlResponse.data.code != null) {
                            val pinCode = shortUrlResponse.data.code
                            // The pattern yields 14 digits: four for the year, then two each for
                            // month, day, hour, minute and second.
                            val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().time)
                            val pinURL = "${"https://m.service.example/shortcut/sms".addDomainPrefix()}?pincode=$pinCode&timestamp=$timestamp\n\n"
                            val message = topMessage + pinURL + bottomMessage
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
