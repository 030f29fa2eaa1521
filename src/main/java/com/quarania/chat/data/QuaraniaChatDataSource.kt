/*
 * Builds the chat network client and exposes the chat endpoints as suspend calls. create() sets up
 * OkHttp with the config interceptor first and a basic logger after it, so logged requests already
 * carry the added parameters and headers. It then builds a Gson-backed Retrofit service on the
 * base URL for the chosen domain. Each instance method forwards its arguments to QuaraniaChatApi and
 * returns the wrapped response unchanged, so results and thrown errors come straight from that
 * layer.
 */
package com.quarania.chat.data

import com.quarania.chat.ChatDomainType
import com.quarania.chat.api.QuaraniaChatApi
import com.quarania.chat.data.response.ApiResponseDTO
import com.quarania.chat.data.response.MessageListResponseDTO
import com.quarania.chat.data.response.MessageResponseDTO
import com.quarania.chat.data.response.RegisterRequestDTO
import com.quarania.chat.data.response.TalkMeResponseDTO
import com.quarania.chat.data.response.TalkResponseDTO
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal class QuaraniaChatDataSource(
    private val api: QuaraniaChatApi
) {

    companion object {
        /**
         * The %s is replaced by the domain type's urlPrefix, placed directly before the host with
         * no separator added here.
         */
        private const val BASE_URL_FORMAT = "https://%sapis.streaming.example/"

        /**
         * Used for connect, read and write alike, so each phase of a call may take up to three
         * seconds before it fails.
         */
        private const val DEFAULT_TIMEOUT_MILLISECONDS = 3_000L

        private fun baseUrl(domainType: ChatDomainType): String {
            return String.format(BASE_URL_FORMAT, domainType.urlPrefix)
        }

        /**
         * With no argument this targets the DEV domain.
         */
        fun create(domainType: ChatDomainType = ChatDomainType.DEV): QuaraniaChatDataSource {
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(QuaraniaChatApiConfigInterceptor())
                .addInterceptor(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BASIC
                    }
                )
                .connectTimeout(DEFAULT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build()

            val retrofit = Retrofit.Builder()
                .baseUrl(withTrailingSlash(baseUrl(domainType)))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            return QuaraniaChatDataSource(retrofit.create(QuaraniaChatApi::class.java))
        }
    }

    suspend fun getTalk(
        talkId: String
    ): ApiResponseDTO<TalkResponseDTO> {
        return api.getTalk(talkId)
    }

    suspend fun getMyAnonymousId(
        talkId: String
    ): ApiResponseDTO<TalkMeResponseDTO> {
        return api.getMe(talkId)
    }

    suspend fun getMessages(
        talkId: String,
        cursor: String? = null,
        limit: Int? = null
    ): ApiResponseDTO<MessageListResponseDTO> {
        return api.getMessages(
            talkId,
            cursor,
            limit
        )
    }

    suspend fun registerMessage(
        talkId: String,
        body: RegisterRequestDTO
    ): ApiResponseDTO<MessageResponseDTO> {
        return api.registerMessage(talkId, body)
    }

    suspend fun reportMessage(
        talkId: String,
        messageId: String
    ): ApiResponseDTO<Unit> {
        return api.reportMessage(talkId, messageId)
    }

    suspend fun deleteMessage(
        talkId: String,
        messageId: String
    ): ApiResponseDTO<Unit> {
        return api.deleteMessage(talkId, messageId)
    }
}

/**
 * Adds a slash only when one is missing: "a/" stays as it is, while "a" becomes "a/".
 */
private fun withTrailingSlash(baseUrl: String): String =
    if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
