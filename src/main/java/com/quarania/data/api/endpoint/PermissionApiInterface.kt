/*
 * Declares one Retrofit suspend call that sends a content type and content id as query parameters
 * and returns the permission response wrapped in ApiResponse.
 */
package com.quarania.data.api.endpoint

import com.skydoves.sandwich.ApiResponse
import com.quarania.data.model.response.ContentPermissionResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface PermissionApiInterface {
    @GET("https://apis.vod.example/getpermissionforcontent")
    suspend fun requestContentPermission(
        @Query("contenttype") contentType: String,
        @Query("contentid") contentId: String
    ): ApiResponse<ContentPermissionResponse>
}
