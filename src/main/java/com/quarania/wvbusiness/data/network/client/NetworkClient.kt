package com.quarania.wvbusiness.data.network.client

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import retrofit2.Call

fun <T> Call<T>.chain(): DataResponse<T> {
    return try {
        val result = this.execute()
        if (result.isSuccessful) {
            result.body()?.let {
                DataResponse.Success(data = it)
            } ?: DataResponse.Error(code = result.code().toString(), message = "empty")
        } else {
            val errorString = result.errorBody()?.string()
            errorString?.let { errorBody ->
                val errorObj = GsonBuilder().create().fromJson(errorBody, JsonObject::class.java)
                val errData = errorObj["data"]?.let {
                    if (it.isJsonObject) {
                        it.asJsonObject
                    } else {
                        null
                    }
                }
                val errCode = errorObj["resultcode"]?.asString ?: errorObj["code"]?.asString
                ?: result.code().toString()
                val errMsg =
                    errorObj["resultmessage"]?.asString ?: errData?.get("description")?.asString
                    ?: errorObj["message"]?.asString ?: ""
                val optional =
                    errorObj["resultoptional"]?.asString ?: errData?.get("optional")?.asString
                DataResponse.Error(code = errCode, message = errMsg, optional = optional)
            } ?: run {
                val errCode = result.code().toString()
                val errMsg = result.errorBody()?.string() ?: "empty"
                DataResponse.Error(code = errCode, message = errMsg)
            }
        }
    } catch (exception: Exception) {
        DataResponse.Fail(throwable = exception)
    }
}
