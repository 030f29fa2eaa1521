/*
 * Declares Retrofit calls for notice lists, terms, and consent to a price change.
 * getPriceChangeAgreementStatus reads the consent info. The agree and disagree calls each POST to
 * a path ending in an id and send no body, so the path id is their whole input.
 */
package com.quarania.wvbusiness.data.network.api.customer

import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeAgreementStatusResultModelDTO
import com.quarania.wvbusiness.data.model.customer.PriceChangeDisagreementStatusResultModelDTO
import com.quarania.wvbusiness.data.model.customer.TermsModelDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerApi {

    /**
     * The nullable type, top and orderby values are left out of the query when null, while offset
     * and limit are always sent.
     */
    @GET("notices")
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun getNoticeList(
        @Query("type") type: String?,
        @Query("top") top: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("orderby") orderby: String?
    ): Call<NoticeListModelDTO>

    /**
     * version may be null to leave it out of the query; type is always sent.
     */
    @GET("terms")
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun getTerms(
        @Query("type") type: String,
        @Query("version") version: String?
    ): Call<TermsModelDTO>

    @GET("v1/consent/renew/info")
    @Headers("Accept:application/json", "Connection:keep-alive")
    fun getPriceChangeAgreementStatus(): Call<PriceChangeAgreementStatusModelDTO>

    /**
     * The agree and disagree calls share the same path shape and differ only in the agree or
     * disagree segment and in the DTO the reply is read into.
     */
    @POST("v1/consent/renew/agree/{id}")
    @Headers("Accept:application/json", "Connection:keep-alive", "Content-Type:application/json")
    fun updatePriceChangeAgreementStatus(@Path("id") id: String): Call<PriceChangeAgreementStatusResultModelDTO>

    @POST("v1/consent/renew/disagree/{id}")
    @Headers("Accept:application/json", "Connection:keep-alive", "Content-Type:application/json")
    fun updatePriceChangeDisagreementStatus(@Path("id") id: String): Call<PriceChangeDisagreementStatusResultModelDTO>
}
