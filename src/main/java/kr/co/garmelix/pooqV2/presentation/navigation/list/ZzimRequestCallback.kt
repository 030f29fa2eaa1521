package kr.co.garmelix.pooqV2.presentation.navigation.list

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of the header zzim button's request: on success the list is reloaded with the toast
 * pending, so the rebound header shows the new state and its toast. A failure changes nothing.
 */
class ZzimRequestCallback(private val fragment: NavListDetailFragment) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (!response.isSuccessful || !fragment.isAdded) return
        fragment.setZzimToastPending(true)
        fragment.loadList(fragment.getTargetPath(), fragment.isAddCredential(), fragment.isAddCommonParams())
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
}
