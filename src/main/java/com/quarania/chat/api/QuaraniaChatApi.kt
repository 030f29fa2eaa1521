/*
 * Declares the Retrofit suspend endpoints for one talk. They read the talk, the caller's own
 * status in it and pages of messages, and they post, report and delete a message. Every call is
 * scoped by talk_id in the path and returns its payload wrapped in ApiResponseDTO. Report and
 * delete carry a Unit payload.
 */
package com.quarania.chat.api

import com.quarania.chat.data.response.ApiResponseDTO
import com.quarania.chat.data.response.MessageListResponseDTO
import com.quarania.chat.data.response.MessageResponseDTO
import com.quarania.chat.data.response.RegisterRequestDTO
import com.quarania.chat.data.response.TalkMeResponseDTO
import com.quarania.chat.data.response.TalkResponseDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * quarania-talk 서버 API.
 */
internal interface QuaraniaChatApi {

    @GET("v1/quarania-talk/talks/{talk_id}")
    suspend fun getTalk(
        @Path("talk_id") talkId: String
    ): ApiResponseDTO<TalkResponseDTO>

    /**
     * Same talk path as getTalk with a trailing me segment, so it returns caller-specific data for
     * that talk.
     */
    @GET("v1/quarania-talk/talks/{talk_id}/me")
    suspend fun getMe(
        @Path("talk_id") talkId: String
    ): ApiResponseDTO<TalkMeResponseDTO>

    /**
     * cursor and limit default to null, and Retrofit omits null query parameters, so a call
     * without them sends neither parameter.
     */
    @GET("v1/quarania-talk/talks/{talk_id}/messages")
    suspend fun getMessages(
        @Path("talk_id") talkId: String,
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int? = null
    ): ApiResponseDTO<MessageListResponseDTO>

    /**
     * Posts to the same path getMessages reads, with the new message carried in the request body.
     */
    @POST("v1/quarania-talk/talks/{talk_id}/messages")
    suspend fun registerMessage(
        @Path("talk_id") talkId: String,
        @Body body: RegisterRequestDTO
    ): ApiResponseDTO<MessageResponseDTO>

    @POST("v1/quarania-talk/talks/{talk_id}/messages/{message_id}/report")
    suspend fun reportMessage(
        @Path("talk_id") talkId: String,
        @Path("message_id") messageId: String
    ): ApiResponseDTO<Unit>

    /**
     * Uses the same message path as report without the report segment, issued as DELETE.
     */
    @DELETE("v1/quarania-talk/talks/{talk_id}/messages/{message_id}")
    suspend fun deleteMessage(
        @Path("talk_id") talkId: String,
        @Path("message_id") messageId: String
    ): ApiResponseDTO<Unit>
}
