/*
 * Extends the media controller with the buffer, bandwidth, player name, protocol and tick-count
 * readings that the logger puts into its reports, and holds protocol label constants.
 */
package com.evtavik.symbiote.statistic

import com.evtavik.symbiote.media.IMediaController

interface IMediaInfoProvider : IMediaController {
    companion object ProtocolAndMimeType {
        const val HLS = "HLS"
        const val HLS_HEVC = "HLS_HEVC"
        const val TLS_HEVC = "TLS_HEVC"
    }

    fun getBufferSize(): Int
    fun getBufferOccupied(): Int
    fun getPlayerName(): String
    fun getProtocolAndMimeType(): String
    fun getDownloadBandwidth(): Int
    fun getStreamBandwidth(): Int
    fun getTickCount(): Int
}
