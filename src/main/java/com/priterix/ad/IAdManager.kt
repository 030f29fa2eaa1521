/*
 * Declares the calls that drive streaming ads: supplying pre-roll and mid-roll ad info, device
 * data and ID3 metadata, controlling ad playback and the ad queue, and reading click and skip
 * values.
 */
package com.priterix.ad

import com.priterix.data.model.response.streaming.ResStreamingAdInfo

/**
 * Control surface of AdManager. Results come back through AdManager.Listener, registered with
 * setListener.
 */
interface IAdManager {
    fun clearAdQueue(clearAll: Boolean)

    fun destroy()

    fun getClickLogUrl(): String

    fun getClickUrl(): String

    fun setRequireData(uuid: String, ip: String, telco: String)

    fun setID3TagMetaData(idTagMeta: String)

    fun setDebug(show: Boolean)

    fun setListener(l: AdManager.Listener)

    fun setMidRollAdInfo(adInfo: ResStreamingAdInfo?)

    fun setPreRollAdInfo(adInfo: ResStreamingAdInfo?)

    /**
     * The mid-roll count is the first argument and the pre-roll slot the second, so callers must
     * not swap them.
     */
    fun setRequestSlotCount(midRollCount: Int, preRollSlot: Int)

    fun pauseAdPlayer(): Int

    fun resumeAdPlayer(): Int

    fun skipAdPlayer()

    fun stop()

    fun stopAdPlayer(): Int

    fun getSkipOffset(): String

    fun sendClickLog()
}
