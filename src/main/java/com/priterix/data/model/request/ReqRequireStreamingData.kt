/*
 * Gathers the values for a streaming request through a fluent Builder and freezes them into a
 * read-only object. A caller creates a Builder, chains any of its setters in any order, then calls
 * build(), which runs the constructor that copies each Builder field into a matching val. No
 * setter checks or rejects its input, so any field that was never set stays null in the built
 * object. toString joins the stored values into one line for reading.
 */
package com.priterix.data.model.request

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ReqRequireStreamingData(builder: Builder) {

    private val TAG = ReqRequireStreamingData::class.java.getSimpleName()

    /**
     * Each field below is assigned once in init from the Builder, so changing the Builder after
     * build() leaves an already built object unchanged.
     */
    val mApikey: String?

    val mCredential: String?

    val mDevice: String?

    val mPartner: String?

    val mPooqZone: String?

    val mRegion: String?

    val mDrm: String?

    val mTargetAge: String?

    val mContentId: String?

    val action: String?

    val mProtocol: String?

    val mQuality: String?

    val mGuid: String?

    val mAuthType: String?

    val mLastPlayId: String?

    val mIsAbr: String?

    val mIsHevc: String?

    val mPermit: String?

    val mContentType: String?

    /**
     * 필수
     *
     * apikey (string) - 발급받은 키
     * credential (string) - 크리덴셜 ID (토큰)
     * device(string) - 클라이언트 환경정보
     * partner (string) - 클라이언트 정보
     * pooqzone (string) - 클라이언트 정보
     * region(string) - 클라이언트 위치정보
     * drm (string) - 사용할 DRM 종류
     * targetage(string) - 성인인증 수준
     * contenttype (string )- 요청 컨텐츠 유형
     */
    init {
        // Values are copied field by field, so a new Builder field reaches this class only if it
        // also gets a matching val and an assignment here.
        this.mApikey = builder.apikey
        this.mCredential = builder.credential
        this.mDevice = builder.device
        this.mPartner = builder.partner
        this.mPooqZone = builder.pooqzone
        this.mRegion = builder.region
        this.mDrm = builder.drm
        this.mTargetAge = builder.targetage
        this.mContentId = builder.contentid
        this.action = builder.action
        this.mProtocol = builder.protocol
        this.mQuality = builder.quality
        this.mGuid = builder.guid
        this.mAuthType = builder.authtype
        this.mLastPlayId = builder.lastplayid
        this.mIsAbr = builder.isabr
        this.mIsHevc = builder.ishevc
        this.mPermit = builder.permit
        this.mContentType = builder.contenttype
    }

    @StabilityInferred(parameters = 0)
    class Builder {
        /**
         * Every field starts at null and keeps the last value passed to its setter, and passing
         * null clears it again.
         */
        internal var apikey: String? = null

        internal var credential: String? = null

        internal var device: String? = null

        internal var partner: String? = null

        internal var pooqzone: String? = null

        internal var region: String? = null

        internal var drm: String? = null

        internal var targetage: String? = null

        internal var contentid: String? = null

        internal var action: String? = null

        internal var protocol: String? = null

        internal var quality: String? = null

        internal var guid: String? = null

        internal var authtype: String? = null

        internal var lastplayid: String? = null

        internal var isabr: String? = null

        internal var ishevc: String? = null

        internal var permit: String? = null

        internal var contenttype: String? = null

        /**
         * Each setter stores its argument and returns the same Builder, so calls chain, for
         * example Builder().setApiKey(k).setDrm(d).build().
         */
        fun setApiKey(apikey: String?): Builder {
            this.apikey = apikey
            return this
        }

        fun setCredential(credential: String?): Builder {
            this.credential = credential
            return this
        }

        fun setDevice(device: String?): Builder {
            this.device = device
            return this
        }

        fun setPartner(partner: String?): Builder {
            this.partner = partner
            return this
        }

        fun setPooqZone(pooqzone: String?): Builder {
            this.pooqzone = pooqzone
            return this
        }

        fun setRegion(region: String?): Builder {
            this.region = region
            return this
        }

        fun setDrm(drm: String?): Builder {
            this.drm = drm
            return this
        }

        fun setTargetAge(targetage: String?): Builder {
            this.targetage = targetage
            return this
        }

        fun setContentType(contenttype: String?): Builder {
            this.contenttype = contenttype
            return this
        }

        fun setContentId(contentid: String?): Builder {
            this.contentid = contentid
            return this
        }

        fun setAction(action: String?): Builder {
            this.action = action
            return this
        }

        fun setProtocol(protocol: String?): Builder {
            this.protocol = protocol
            return this
        }

        fun setQuality(quality: String?): Builder {
            this.quality = quality
            return this
        }

        fun setGuid(guid: String?): Builder {
            this.guid = guid
            return this
        }

        fun setAuthType(authtype: String?): Builder {
            this.authtype = authtype
            return this
        }

        fun setLastPlayId(lastplayid: String?): Builder {
            this.lastplayid = lastplayid
            return this
        }

        fun setIsAbr(isabr: String?): Builder {
            this.isabr = isabr
            return this
        }

        fun setIsHevc(ishevc: String?): Builder {
            this.ishevc = ishevc
            return this
        }

        fun setPermit(permit: String?): Builder {
            this.permit = permit
            return this
        }

        /**
         * Creates a new object on every call, so one Builder can produce several requests that
         * share the values set so far.
         */
        fun build(): ReqRequireStreamingData {
            return ReqRequireStreamingData(this)
        }
    }

    override fun toString(): String {
        // Values are appended in a fixed order as "name : value, " pairs, and an unset field
        // prints as null, so a Builder with only apikey "k" set yields "apikey : k, credential :
        // null, ..." through "ishevc : null ".
        val builder = StringBuilder()
        builder.append("apikey : $mApikey, ")
        builder.append("credential : $mCredential, ")
        builder.append("device : $mDevice, ")
        builder.append("partner : $mPartner, ")
        builder.append("pooqzone : $mPooqZone, ")
        builder.append("region : $mRegion, ")
        builder.append("drm : $mDrm, ")
        builder.append("targetage : $mTargetAge, ")
        builder.append("contenttype : $mContentType, ")
        builder.append("contentid : $mContentId, ")
        builder.append("protocol : $mProtocol, ")
        builder.append("quality : $mQuality, ")
        builder.append("guid : $mGuid, ")
        builder.append("authtype : $mAuthType, ")
        builder.append("lastplayid : $mLastPlayId, ")
        builder.append("isabr : $mIsAbr, ")
        // The final pair ends with a single space rather than a comma.
        builder.append("ishevc : $mIsHevc ")
        return builder.toString()
    }
}
