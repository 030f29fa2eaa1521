/*
 * Stores a successful popular-list response in UserDefaultsProvider as JSON, which Gson builds
 * from its data. The key is the one makePopularListCacheKey derives from the given type, and Error
 * and Fail responses leave storage untouched.
 */
@file:JvmName("SearchRepositoryImplKt")

package com.quarania.wvbusiness.data.repository.search

import com.google.gson.Gson
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.search.local.makePopularListCacheKey
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider

internal fun DataResponse<ListModelDTO>.savePopularList(type: String, userDefaultsProvider: UserDefaultsProvider) {
    if (this is DataResponse.Success) {
        val json = Gson().toJson(data)
        val key = type.makePopularListCacheKey()
        userDefaultsProvider.put(key, json)
    }
}
