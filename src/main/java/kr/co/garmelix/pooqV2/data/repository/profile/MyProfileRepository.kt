/*
 * Converts the JSON error body of a failed Retrofit response into a ResponseError, taking
 * resultcode, resultmessage and resultoptional and defaulting absent keys to 0 or an empty string.
 */
package kr.co.garmelix.pooqV2.data.repository.profile

import java.io.IOException

import kr.co.garmelix.pooqV2.data.model.ResponseError

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

fun parseError(response: Response<*>): ResponseError {
    var error = ResponseError(0, "", "")
    try{
        val errorBody = response.errorBody()!!.string()
        val json = JSONObject(errorBody)
        // A resultcode that is present but cannot be converted to an integer throws JSONException,
        // so the whole result becomes code 999.
        val code = if( json.has("resultcode") ) json.getInt("resultcode") else 0
        val message = if( json.has("resultmessage") ) json.getString("resultmessage") else ""
        val optional = if( json.has("resultoptional") ) json.getString("resultoptional") else ""
        error = ResponseError(code, message, optional)
    }catch (e:IOException){
        error = ResponseError(999, "${e}", "")
    }catch(e:JSONException){
        error = ResponseError(999, "${e}", "")
    }

    return error
}
