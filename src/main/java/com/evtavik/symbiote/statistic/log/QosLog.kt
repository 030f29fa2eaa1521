/*
 * Builds one QoS statistics record and posts it. Builder collects the stream values, and build
 * copies them into a new QosLog, turning null strings into empty ones. sendLog hands the record to
 * RestApi.requestQosLog, which serialises it through toMap. Device, OS, service and link info and
 * the timestamp are captured when the object is created. The guid and user number are read from
 * NXLog only when toMap runs.
 */
package com.evtavik.symbiote.statistic.log

import android.content.Context
import com.evtavik.symbiote.statistic.NXLog
import com.evtavik.symbiote.statistic.model.NXQOS_TYPE
import com.evtavik.symbiote.statistic.rest.MapConvertible
import com.evtavik.symbiote.statistic.rest.RestApi
import com.evtavik.symbiote.statistic.utils.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * QoS Log 생성 (스트림 시작, 버퍼링, 주기 로그)
 */
class QosLog(context: Context) : MapConvertible {
    private val osInfo = DeviceInfo.osInfo
    private val serviceInfo = DeviceInfo.serviceInfo
    private val deviceInfo = DeviceInfo.deviceInfo
    /**
     * Stamped at construction in the device's default locale, as year-to-second digits, a dot and
     * milliseconds; a record built early and sent late keeps its build time.
     */
    private val qosTime: String = SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault()).format(Date())
    /**
     * A fresh DeviceInfo is made from the passed context just to read the link type.
     */
    private val linkType = DeviceInfo(context).linkType

    private var cid = ""
    private var streamProtocol = ""
    private var runtime = ""
    private var bitrate = ""
    private var qosBitrate = ""
    private var bufferRate = 0f
    private var qosType = NXQOS_TYPE.NONE
    private var qosMeta = ""
    private var position = 0

    fun sendLog() {
        RestApi.requestQosLog(this, DeviceInfo.getCommonHeader())
    }

    override fun toMap(): Map<String, String> {
        val guid = NXLog.getInstance().guid

        // A null guid is sent as device_id "vodservice"; numbers become strings, so bufferRate
        // 12.5f gives "12.5" and position 30 gives "30".
        return mapOf(
            "if-id" to "IF-NXLOG-Q002",
            "if-ver" to "4.20",
            "device_id" to (guid ?: "vodservice"),
            "x-os-info" to osInfo,
            "x-service-info" to serviceInfo,
            "x-device-info" to deviceInfo,
            "x-link" to linkType,
            "muser-num" to NXLog.getInstance().getUserNumber(),
            "cid" to cid,
            "stream_protocol" to streamProtocol,
            "runtime" to runtime,
            "bitrate" to bitrate,
            "qos_bitrate" to qosBitrate,
            "buffer_rate" to bufferRate.toString(),
            "qos_type" to qosType.getCode(),
            "qos_meta" to qosMeta,
            "qos_time" to qosTime,
            "position" to position.toString(),
            "poc_type" to "A"
        )
    }

    class Builder(private val context: Context) {
        private var _cid: String? = null
        private var _streamProtocol: String? = null
        private var _runtime: String? = null
        private var _bitrate: String? = null
        private var _qosBitrate: String? = null
        private var _bufferRate: Float = 0f
        private var _qosType: NXQOS_TYPE = NXQOS_TYPE.NONE
        private var _qosMeta: String? = null
        private var _position: Int = 0

        /**
         * Each setter returns the same builder, so calls chain in any order and a repeated call
         * keeps the last value.
         */
        fun cid(cid: String?) = this.also { it._cid = cid }
        fun streamProtocol(streamProtocol: String?) = this.also { it._streamProtocol = streamProtocol }
        fun runtime(runtime: String?) = this.also { it._runtime = runtime }
        fun bitrate(bitrate: String?) = this.also { it._bitrate = bitrate }
        fun qosBitrate(qosBitrate: String?) = this.also { it._qosBitrate = qosBitrate }
        fun bufferRate(bufferRate: Float) = this.also { it._bufferRate = bufferRate }
        fun qosType(qosType: NXQOS_TYPE) = this.also { it._qosType = qosType }
        fun qosMeta(qosMeta: String?) = this.also { it._qosMeta = qosMeta }
        fun position(position: Int) = this.also { it._position = position }

        /**
         * Unset fields fall back to empty strings, NONE and zeros, so build needs no setter to be
         * called; a builder given only cid yields qos_type "NONE", buffer_rate "0.0" and position
         * "0".
         */
        fun build(): QosLog {
            return QosLog(context).also { qosLog ->
                qosLog.cid = _cid ?: ""
                qosLog.streamProtocol = _streamProtocol ?: ""
                qosLog.runtime = _runtime ?: ""
                qosLog.bitrate = _bitrate ?: ""
                qosLog.qosBitrate = _qosBitrate ?: ""
                qosLog.bufferRate = _bufferRate
                qosLog.qosType = _qosType
                qosLog.qosMeta = _qosMeta ?: ""
                qosLog.position = _position
            }
        }
    }
}
