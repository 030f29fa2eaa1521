/*
 * Carries the optional parameters of a streaming request as nullable strings, assembled through
 * the nested Builder. Callers chain the Builder's setters, each of which stores one value and
 * returns the same Builder, and then call build(). build() hands the Builder to the constructor,
 * where every property reads its value from it exactly once. Any value never set stays null, and
 * toString renders all nineteen values as label : value pairs.
 */
package com.priterix.data.model.request

class ReqOptionalStreamingData(builder: Builder) {
    /**
     * Holds the runtime class's simple name; toString does not use it.
     */
    private val TAG: String? = this::class.java.simpleName

    /**
     * Each property below is copied from the builder during construction, so setter calls made on
     * the same Builder after build() do not change an instance that was already built.
     */
    val mModelId: String? = builder.modelid

    val mAction: String? = builder.action

    val mOsVersion: String? = builder.osversion

    val mIsMNO: String? = builder.ismno

    val mCarrier: String? = builder.carrier

    val mMCC: String? = builder.mcc

    val mMNC: String? = builder.mnc

    val mPlayType: String? = builder.playtype

    val mOToken: String? = builder.otoken

    val mHDR: String? = builder.hdr

    val mVideoCodec: String? = builder.videocodec

    val mAudioCodec: String? = builder.audiocodec

    val mIsSurround: String? = builder.issurround

    val mFormat: String? = builder.format

    val mService: String? = builder.service

    val mVr: String? = builder.vr

    val mWithInSubtitle: String? = builder.withinsubtitle

    /**
     * The two device model id properties are stored independently: nothing here derives the
     * lower-case one from the other, so each keeps exactly the string its own setter received.
     */
    val mDeviceModelId: String? = builder.deviceModelId

    val mDeviceModelIdLower: String? = builder.deviceModelIdLower

    /**
     * Holds pending values until build(); the fields are internal, so code in the same module can
     * also assign them directly without the setters. One Builder can be built repeatedly, and each
     * build() yields a new instance with the values current at that moment.
     */
    class Builder {
        internal var deviceModelIdLower: String? = null
        internal var deviceModelId: String? = null
        internal var modelid: String? = null
        internal var action: String? = null
        internal var osversion: String? = null
        internal var ismno: String? = null
        internal var carrier: String? = null
        internal var mcc: String? = null
        internal var mnc: String? = null
        internal var playtype: String? = null
        internal var otoken: String? = null
        internal var hdr: String? = null
        internal var videocodec: String? = null
        internal var audiocodec: String? = null
        internal var issurround: String? = null
        internal var format: String? = null
        internal var service: String? = null
        internal var vr: String? = null
        internal var withinsubtitle: String? = null

        /**
         * No field is required or checked, so building an untouched Builder gives an instance
         * whose properties are all null.
         */
        fun build(): ReqOptionalStreamingData {
            return ReqOptionalStreamingData(this)
        }

        /**
         * Every setter follows this shape: it accepts null, which clears an earlier value, and
         * returns this Builder, allowing Builder().setAction(a).setFormat(f).build().
         */
        fun setModelId(modelId: String?): Builder {
            this.modelid = modelId
            return this
        }

        fun setAction(action: String?): Builder {
            this.action = action
            return this
        }

        fun setOSVersion(osVersion: String?): Builder {
            this.osversion = osVersion
            return this
        }

        fun setIsMNO(isMNO: String?): Builder {
            this.ismno = isMNO
            return this
        }

        fun setCarrier(carrier: String?): Builder {
            this.carrier = carrier
            return this
        }

        fun setMCC(mcc: String?): Builder {
            this.mcc = mcc
            return this
        }

        fun setMNC(mnc: String?): Builder {
            this.mnc = mnc
            return this
        }

        fun setPlayType(playType: String?): Builder {
            this.playtype = playType
            return this
        }

        fun setOToken(oToken: String?): Builder {
            this.otoken = oToken
            return this
        }

        fun setHDR(hdr: String?): Builder {
            this.hdr = hdr
            return this
        }

        fun setVideoCodec(videoCodec: String?): Builder {
            this.videocodec = videoCodec
            return this
        }

        fun setAudioCodec(audioCodec: String?): Builder {
            this.audiocodec = audioCodec
            return this
        }

        fun setIsSurround(isSurround: String?): Builder {
            this.issurround = isSurround
            return this
        }

        fun setFormat(format: String?): Builder {
            this.format = format
            return this
        }

        fun setService(service: String?): Builder {
            this.service = service
            return this
        }

        fun setVR(vr: String?): Builder {
            this.vr = vr
            return this
        }

        fun setWithInSubtitle(withInSubtitle: String?): Builder {
            this.withinsubtitle = withInSubtitle
            return this
        }

        fun setDeviceModelId(deviceModelId: String?): Builder {
            this.deviceModelId = deviceModelId
            return this
        }

        fun setDeviceModelIdLower(deviceModelIdLower: String?): Builder {
            this.deviceModelIdLower = deviceModelIdLower
            return this
        }
    }

    /**
     * Entries appear in a fixed order that differs from the property order, and
     * mDeviceModelIdLower is labelled devicemodelid while mDeviceModelId is labelled
     * deviceModelId. Unset values print as null, and each entry, the last included, ends with ",
     * ", so an all-null instance yields "devicemodelid : null, deviceModelId : null, ..." through
     * "service : null, ".
     */
    override fun toString(): String {
        return buildString {
            append("devicemodelid : $mDeviceModelIdLower, ")
            append("deviceModelId : $mDeviceModelId, ")
            append("modelid : $mModelId, ")
            append("action : $mAction, ")
            append("os_version : $mOsVersion, ")
            append("ismno : $mIsMNO, ")
            append("carrier : $mCarrier, ")
            append("mcc : $mMCC, ")
            append("mnc : $mMNC, ")
            append("playtype : $mPlayType, ")
            // The otoken value is appended verbatim, the same as every other value.
            append("otoken : $mOToken, ")
            append("hdr : $mHDR, ")
            append("videocodec : $mVideoCodec, ")
            append("audiocodec : $mAudioCodec, ")
            append("issurround : $mIsSurround, ")
            append("format : $mFormat, ")
            append("withinsubtitle : $mWithInSubtitle, ")
            append("vr : $mVr, ")
            append("service : $mService, ")
        }
    }
}
