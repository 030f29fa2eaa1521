/*
 * Turns a failed Sandwich API response into an ErrorMessage by parsing its error body with Gson,
 * and falls back to code 417 on failure.
 */
package com.quarania.data.model.response

import com.google.gson.Gson
import com.skydoves.sandwich.ApiErrorModelMapper
import com.skydoves.sandwich.ApiResponse

object ErrorMessageMapper : ApiErrorModelMapper<ErrorMessage> {
    /**
     * map generic ErrorBody to ErrorMessage.
     */
    override fun map(apiErrorResponse: ApiResponse.Failure.Error<*>): ErrorMessage =
        try {
            val gson = Gson()
            // A null or empty body makes fromJson return null, so !! throws and the catch supplies
            // the fallback.
            gson.fromJson(apiErrorResponse.errorBody?.string(), ErrorMessage::class.java)!!
        } catch (e: Exception) {
            ErrorMessage(417, "Json Parsing Error")
        }
}
