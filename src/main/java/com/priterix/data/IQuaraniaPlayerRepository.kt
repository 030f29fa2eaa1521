/*
 * Declares the player data contract: ad and streaming loads return nullable flows of wrapped
 * responses, next to timeout, debug and tracking controls.
 */
package com.priterix.data

import com.priterix.data.model.request.ReqStreaming
import com.priterix.data.model.response.ResponseData
import com.priterix.data.model.response.ad.ResAdInfo
import com.priterix.data.model.response.streaming.ResStreaming
import kotlinx.coroutines.flow.Flow

interface IQuaraniaPlayerRepository {
    fun setTimeOut(connectionTimeOutMs: Long, readTimeOutMs: Long) : Int

    /**
     * The nullable return type means callers must handle getting no flow at all.
     */
    fun loadAd(url: String, token: String, type: Int, vendor: String, sectionType: String): Flow<ResponseData<ResAdInfo>>?

    fun loadStreaming(item: ReqStreaming, isBaseball: Boolean = false): Flow<ResponseData<ResStreaming>>?

    fun setDebug(value: Boolean): Unit

    fun sendTracking(url: String): Unit
}
