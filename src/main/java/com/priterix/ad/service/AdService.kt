/*
 * Fetches, converts and queues pre-roll and mid-roll video ads for a player, keeping one pre-roll
 * queue and two mid-roll queues keyed by commercial type (CT or RN). The caller supplies device
 * data with setRequireData and ad settings with setPreRollAdInfo and setMidRollAdInfo, then starts
 * pre-roll with requestPreRoll and mid-roll with setID3TagMetaData. Each start posts a
 * RequestRunnable on the main looper, which runs requestAds to build a JSON request and load it on
 * the IO dispatcher through the repository. Results come back on the main thread, where
 * loadAdSuccess or loadAdFailed fill queues, adjust counters and notify the EventListener. The
 * player reads ads with getAdSource, consumes them with removeFrontAdSource, and calls initialize
 * to reset between sessions.
 */
package com.priterix.ad.service

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.priterix.ad.model.AdIdTagMeta
import com.priterix.ad.model.AdSource
import com.priterix.ad.utils.AdCommercialType
import com.priterix.ad.utils.AdRequestKey
import com.priterix.ad.utils.AdSlot
import com.priterix.ad.utils.AdType
import com.priterix.ad.utils.Utils
import com.priterix.ad.utils.QuaraniaLog
import com.priterix.data.QuaraniaPlayerRepository
import com.priterix.data.model.response.ResponseData
import com.priterix.data.model.response.ad.ResAdInfo
import com.priterix.data.model.response.streaming.ResStreamingAdInfo
import com.google.gson.JsonObject
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AdService(context: Context, listener: EventListener? = null) {
    private val TAG: String = AdService::class.java.simpleName
    private lateinit var mNetworkService: QuaraniaPlayerRepository
    /**
     * Pre-roll settings from setPreRollAdInfo; while this is non-null and mPreRollLoadFinished is
     * false, isPreRollEnd reports false, which holds back mid-roll requests and queue clearing.
     */
    private var mPreRollData: ResStreamingAdInfo? = null
    private var mMidRollData: ResStreamingAdInfo? = null
    /**
     * Latest metadata from setID3TagMetaData; its sectionType picks CT or RN for mid-roll
     * requests, and while it is null appendRequestDataForMid fails every mid-roll request.
     */
    private var mAdMetaData: AdIdTagMeta? = null
    private var mUuid: String? = null
    private var mIp: String? = null
    private var mTelco: String? = null
    private var mCustomKeyWord: String? = null
    /**
     * Transaction ID sent with every request; makeRequestAdCommonData creates it lazily and keeps
     * it until clearQueue(true) blanks it, so all requests in one session share it.
     */
    private var mTID: String? = null
    /**
     * Counts pre-roll requests built, not ads shown: appendRequestDataForPre increments it before
     * each request, so failed and retried requests also use up mPreRollTotalCount.
     */
    private var mPreRollPlayCount: Int = 0
    private var mPreRollTotalCount: Int = 0
    /**
     * Mid-roll failures since the last successful response; once it exceeds 2,
     * checkRequestAdPossible refuses further mid-roll requests until a success or initialize
     * resets it.
     */
    private var mMidRollErrorCount: Int = 0
    private var mMaxSlotCount: Int = 0
    private var mMinSlotCount: Int = 0
    /**
     * Set once no more pre-roll requests can be made; together with an empty pre-roll queue it
     * makes isPreRollEnd true.
     */
    private var mPreRollLoadFinished = false
    private var mExternalListener: EventListener? = null

    // PreRoll은 하나의 배열만 사용
    private val mMidRollQueueCT = ArrayList<AdSource>()
    /**
     * Each queue works as a FIFO: adConvertProcess appends at the end, getAdSource peeks at index
     * 0 and removeFrontAdSource drops index 0.
     */
    private val mMidRollQueueRN = ArrayList<AdSource>()
    private val mPreRollQueue = ArrayList<AdSource>()
    /**
     * A non-null mid-roll handler means a request for that commercial type is pending or in
     * flight; requestCommand skips new requests while it is set, and removeRequestMidHandler
     * clears it after each outcome.
     */
    private var mRequestMidRNHandler: Handler? = null
    private var mRequestMidCTHandler: Handler? = null
    private lateinit var mRequestPreHandler: Handler
    /**
     * One runnable per ad type is shared by all posts; CT and RN requests both post
     * mRequestMidRunnable, which reads the same mMidRollData.
     */
    private lateinit var mRequestMidRunnable: AdService.RequestRunnable
    private lateinit var mRequestPreRunnable: AdService.RequestRunnable
    private val mPlatform = "MOBILEAPP"
    private val mPlayerType = "ANDROID"
    private val mMidSiteForCT = "QUARANIA_LIVE_MID_CT"
    private val mMidSiteForRN = "QUARANIA_LIVE_MID_RN"
    private val mOS: String
    /**
     * Cookie from the last successful response, appended to later request URLs that pass the
     * vendor check in requestAds.
     */
    private var mUidCookie: String = ""
    private var test = false
    /**
     * Parent of every load coroutine; as a SupervisorJob, one failed child does not cancel the
     * others, and initialize cancels all children at once.
     */
    private val mJob = SupervisorJob()

    init {
        // setup contents valuable
        mOS = "$mPlayerType ${Build.VERSION.SDK_INT}"
        mCustomKeyWord = Utils.getCustomKeyWord(context)

        // Setup network configuration
        mNetworkService = QuaraniaPlayerRepository()
        mNetworkService.setDebug(false)
        // Slot counts start at the AdSlot bounds and can be narrowed later with
        // setRequestSlotCount.
        mMaxSlotCount = AdSlot.MAX_SLOT_COUNT.value
        mMinSlotCount = AdSlot.MIN_SLOT_COUNT.value
        mExternalListener = listener
        // The pre-roll handler lives as long as the object, unlike the mid-roll handlers, which
        // requestCommand creates for each request.
        mRequestPreHandler = Handler(Looper.getMainLooper())
        mRequestPreRunnable = AdService.RequestRunnable(AdType.PRE_ROLL)
        mRequestMidRunnable = AdService.RequestRunnable(AdType.MID_ROLL)
    }

    /**
     * Converts each server ad item into an AdSource and appends it to the given queue, copying the
     * response's type, vendor, section type and cookie onto it. Items rejected by
     * convertAdsToAdSource are skipped, but index keeps the item's position in the server list:
     * for items [a, b without tracking info, c] the queue gets a with index 0 and c with index 2.
     * Nothing is cleared first, so ads from several responses pile up.
     */
    private fun adConvertProcess(
        adFromServer: ResAdInfo,
        adArrayFromServer: ArrayList<AdSource>
    ) {
        if (adFromServer.ads != null && adFromServer.ads!!.isNotEmpty()) {
            adFromServer.ads!!.withIndex().forEach {
                val source = convertAdsToAdSource(it.value)
                if (source != null) {
                    source.apply {
                        index = it.index
                        type = adFromServer.adType
                        vendor = adFromServer.vendor
                        sectionType = adFromServer.sectionType
                        uidCookie = adFromServer.uidCookie ?: ""
                    }
                    adArrayFromServer.add(source)
                }
            }
        }
    }

    /**
     * Adds the mid-roll fields and returns 0, or returns -1 without touching requestData when no
     * metadata has arrived yet. The site is the CT or RN constant chosen from the metadata section
     * type.
     */
    private fun appendRequestDataForMid(
        requestData: JsonObject,
        adData: ResStreamingAdInfo
    ): Int {
        if (mAdMetaData == null) {
            return -1
        }
        val site = if (getCommercialAdType() == AdCommercialType.CT) mMidSiteForCT else mMidSiteForRN
        // An empty queue for the current type asks for mMaxSlotCount ads to refill it; any
        // leftover ads lead to the smaller request of mMinSlotCount.
        val slots = if (0 == getRemainSlotCount()) mMaxSlotCount else mMinSlotCount
        requestData.addProperty(AdRequestKey.SITE.string, site)
        requestData.addProperty(AdRequestKey.SECTION.string, mAdMetaData?.section ?: "")
        requestData.addProperty(AdRequestKey.SECTIONTYPE.string, mAdMetaData?.sectionType ?: "")
        requestData.addProperty(AdRequestKey.PROGRAMID.string, mAdMetaData?.programId ?: "")
        requestData.addProperty(AdRequestKey.CLIPID.string, "")
        requestData.addProperty(AdRequestKey.BROADDATE.string, getBroadDate(adData))
        requestData.addProperty(AdRequestKey.ADLINK.string, adData.adLink)
        requestData.addProperty(AdRequestKey.SLOTS.string, slots)
        requestData.addProperty(AdRequestKey.ADTYPE.string, "PRE")
        return 0
    }

    /**
     * Adds the pre-roll fields and counts the request. From the second request on, the count is
     * appended to the site, so with site S the first three requests send S, S2 and S3.
     */
    private fun appendRequestDataForPre(
        requestData: JsonObject,
        adData: ResStreamingAdInfo
    ) {
        // MultiSite용 변경점 적용
        mPreRollPlayCount++
        var siteAppender = adData.site
        if (mPreRollPlayCount > 1) {
            siteAppender += mPreRollPlayCount.toString()
        }
        requestData.addProperty(AdRequestKey.SITE.string, siteAppender)
        requestData.addProperty(AdRequestKey.SECTION.string, adData.section)
        requestData.addProperty(AdRequestKey.PROGRAMID.string, adData.programId)
        requestData.addProperty(AdRequestKey.CLIPID.string, adData.clipId)
        requestData.addProperty(AdRequestKey.BROADDATE.string, adData.broadDate)
        requestData.addProperty(AdRequestKey.ADLINK.string, adData.adLink)
        requestData.addProperty(AdRequestKey.ADTYPE.string, adData.adType)
    }

    /**
     * Checks uuid first and then ip, logging only the first missing one; both come from
     * setRequireData and are cleared by initialize.
     */
    private fun checkRequestParam(): Boolean {
        var msg = ""

        if (mUuid.isNullOrEmpty()) {
            msg = "error. uuid is null"
        } else if (mIp.isNullOrEmpty()) {
            msg = "error. ip is null"
        }

        if (msg.isNotEmpty()) {
            QuaraniaLog.e(TAG, msg)
            return false
        }

        return true
    }

    /**
     * A response counts as successful only when its error field is null or empty. Otherwise the
     * error is parsed as a number for the log, falling back to -1 when it is not numeric ("2"
     * gives 2, "abc" gives -1), and false is returned.
     */
    private fun checkResponseSuccess(
        adInfo: ResAdInfo
    ): Boolean {
        if (adInfo.error.isNullOrEmpty()) {
            return true
        } else {
            val type = Utils.convertIntToAdType(adInfo.adType)
            var code = -1

            try {
                adInfo.error?.let {
                    code = it.toInt()
                }
            } catch (e: Exception) {
                // do nothing
            }

            val codeString = Utils.convertAdErrorToString(adInfo.vendor, code)
            QuaraniaLog.e(
                TAG,
                "error. code[ $code ] type[ ${type.string} ] codeString[ $codeString ] msg[ ${adInfo.message} ]"
            )
        }

        return false
    }

    /**
     * Returns null for items without tracking info; every other missing string is stored as an
     * empty string, so the AdSource fields set here are never null.
     */
    private fun convertAdsToAdSource(item: ResAdInfo.AdItem): AdSource? {
        if (item.trackingInfo == null) {
            return null
        }

        val adSource = AdSource()
        adSource.apply {
            contentUrl = item.contentUrl ?: ""
            var impressionUrl = item.impression

            item.trackingInfo?.apply {
                // The item's own impression URL wins; the tracking-info impression is used only
                // when the item's is null or empty.
                if (impressionUrl.isNullOrEmpty()) {
                    impressionUrl = impression
                }

                adSource.startTrackingUrl = start ?: ""
                adSource.firstQuartileTrackingUrl = firstQuartile ?: ""
                adSource.midPointTrackingUrl = midPoint ?: ""
                adSource.thirdQuartileTrackingUrl = thirdQuartile ?: ""
                adSource.skipTrackingUrl = skip ?: ""
                adSource.completeTrackingUrl = complete ?: ""
                adSource.clickTrackingUrl = click ?: ""
                adSource.clickLogTrackingUrl = clickLog ?: ""
                adSource.fifteenSecondsTrackingUrl = fifteenSeconds ?: ""
                adSource.thirtySecondsTrackingUrl = thirtySeconds ?: ""
            }

            impression = impressionUrl ?: ""
            skipOffset = item.skip?.offset ?: ""
            duration = item.duration ?: ""
            house = item.house ?: ""
            progressOffset = item.progressOffset ?: ""
            progressUrl = item.progressUrl ?: ""
        }

        return adSource
    }

    /**
     * Builds the TID from the uuid, the current time to the second and a random value from Utils,
     * hashed by Utils; it only runs after checkRequestParam has confirmed a uuid.
     */
    private fun createTID() {
        val requestTime = Utils.getSafeCurrentLocalTime("yyyyMMddHHmmss")
        val random = Utils.getSafeRandomData(5)
        mTID = Utils.convertSafeStringToMD5String(mUuid + requestTime + random)
    }

    /**
     * Picks the broadcast date, then the request time, then today's date in yyyyMMdd, and keeps at
     * most the first eight characters, so a 14-character timestamp is cut to its date part while
     * shorter values pass unchanged.
     */
    private fun getBroadDate(adData: ResStreamingAdInfo): String {
        var broadDate = ""
        if (!adData.broadDate.isNullOrEmpty()) {
            broadDate = adData.broadDate!!
        } else if (!adData.requestTime.isNullOrEmpty()) {
            broadDate = adData.requestTime!!
        } else {
            broadDate = Utils.getSafeCurrentLocalTime("yyyyMMdd") ?: ""
        }

        try {
            if (broadDate.length > 8) {
                broadDate = broadDate.substring(0, 8)
            }
        } catch (e: Exception) {
            // do nothing
        }

        return broadDate
    }

    /**
     * Returns CT when the metadata section type equals MID_CM ignoring case, and RN in every other
     * case, including missing metadata.
     */
    private fun getCommercialAdType(): AdCommercialType {
        var adCommercialType = AdCommercialType.RN
        if (this.mAdMetaData == null) {
            return adCommercialType
        }
        if (!this.mAdMetaData?.sectionType.isNullOrEmpty() && "MID_CM".equals(
                this.mAdMetaData?.sectionType,
                true
            )
        ) {
            adCommercialType = AdCommercialType.CT
        }
        return adCommercialType
    }

    /**
     * Pre-roll ignores the commercial type and always uses the single pre-roll queue; mid-roll
     * needs CT or RN, and any other combination yields null, which getAdSource and
     * removeFrontAdSource treat as an empty queue.
     */
    private fun getCurrentAdSourceQueue(
        adType: AdType,
        adCommercialType: AdCommercialType
    ): ArrayList<AdSource>? {
        if (adType == AdType.PRE_ROLL) {
            return this.mPreRollQueue
        } else if (adType == AdType.MID_ROLL) {
            if (adCommercialType == AdCommercialType.CT) {
                return this.mMidRollQueueCT
            } else if (adCommercialType == AdCommercialType.RN) {
                return this.mMidRollQueueRN
            }
        }

        return null
    }

    /**
     * Routes a transport-level error or failure from the load flow to requestFailedProcess with
     * the request's ad type and section type.
     */
    private fun loadAdFailed(
        adType: Int,
        adSectionType: String?,
        errorCode: Int = -1,
        result: String? = null,
        resultOptional: String? = null
    ) {
        requestFailedProcess(adType, adSectionType)
    }

    /**
     * Handles a response the repository delivered, which may still carry a server error. On
     * success the mid-roll error count resets, the cookie is kept for later URLs, the ads go into
     * their queue and the listener hears onAdLoaded, with NONE as the commercial type for
     * pre-roll.
     */
    private fun loadAdSuccess(
        adInfo: ResAdInfo,
    ) {
        var adType = Utils.convertIntToAdType(adInfo.adType)
        var adCommercialType = Utils.convertSectionTypeToAdCommercialType(adInfo.sectionType)

        if (checkResponseSuccess(adInfo)) {
            this.mMidRollErrorCount = 0
            this.mUidCookie = adInfo.uidCookie ?: ""

            if (adType == AdType.PRE_ROLL) {
                adCommercialType = AdCommercialType.NONE
                preRollProcess(adInfo)
            } else {
                // Clearing the handler first lets the next setID3TagMetaData schedule another
                // mid-roll request.
                removeRequestMidHandler(adCommercialType)
                midRollProcess(adInfo)
            }
            mExternalListener?.onAdLoaded(adType, adCommercialType)
        } else {
            // 테스트를 위한 코드 블록
            val errType = Utils.convertIntToAdType(adInfo.adType)
            if (test) {
                if (errType == AdType.MID_ROLL) {
                    removeRequestMidHandler(adCommercialType)
                    if (!"2".equals(adInfo.error, true)) {
                        mMidRollErrorCount++
                    }
                }

                if (Utils.convertIntToAdType(adInfo.adType) == AdType.PRE_ROLL) {
                    val url: String =
                        if (mPreRollPlayCount == 1) "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerBlazes.mp4"
                        else "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerJoyrides.mp4"

                    val adSource = AdSource()
                    adSource.apply {
                        contentUrl = url
                    }
                    mPreRollQueue.add(adSource)
                    adType = AdType.PRE_ROLL
                    adCommercialType = AdCommercialType.NONE

                    mExternalListener?.onAdLoaded(adType, adCommercialType)
                }
            } else {
                // With requests left, a pre-roll error posts a new request and returns early,
                // skipping the finish check below; with none left it becomes onAdListEmpty.
                if (errType == AdType.PRE_ROLL) {
                    // need to test with network failed
                    if (checkRequestAdPossible(errType)) {
                        requestPreRoll()
                        return
                    } else {
                        mExternalListener?.onAdListEmpty(errType)
                    }
                } else if (errType == AdType.MID_ROLL) {
                    // error count all type
                    removeRequestMidHandler(adCommercialType)
                    // Server error "2" clears the pending handler but does not count toward the
                    // three-error limit.
                    if (!"2".equals(adInfo.error, true)) {
                        mMidRollErrorCount++
                    }
                }
            }
        }

        // Runs after successes and errors alike: once all pre-roll requests are used up, loading
        // is marked finished, so isPreRollEnd turns true when the queue drains.
        if (adType == AdType.PRE_ROLL) {
            if (!checkRequestAdPossible(adType)) {
                mPreRollLoadFinished = true
            }
        }
    }

    /**
     * Builds the JSON fields shared by both ad types from the ad settings and the stored device
     * data; the request time falls back to the current local time when the settings carry none.
     */
    private fun makeRequestAdCommonData(adData: ResStreamingAdInfo): JsonObject {
        val requestData = JsonObject()
        var requestTime = adData.requestTime
        if (requestTime.isNullOrEmpty()) {
            requestTime = Utils.getSafeCurrentLocalTime(null)
        }

        if (mTID.isNullOrEmpty()) {
            createTID()
        }

        requestData.apply {
            addProperty(AdRequestKey.VERSION.string, adData.adApiVersion)
            addProperty(AdRequestKey.MEDIA.string, adData.media)
            addProperty(AdRequestKey.REQUESTTIME.string, requestTime)
            addProperty(AdRequestKey.TID.string, mTID)
            addProperty(AdRequestKey.UUID.string, mUuid ?: "")
            addProperty(AdRequestKey.IP.string, mIp ?: "")
            addProperty(AdRequestKey.GENDER.string, adData.gender)
            addProperty(AdRequestKey.AGE.string, adData.age)
            addProperty(AdRequestKey.PLATFORM.string, mPlatform)
            addProperty(AdRequestKey.PLAYERTYPE.string, mPlayerType)
            addProperty(AdRequestKey.OS.string, mOS)
            addProperty(AdRequestKey.DEVICEMODEL.string, Build.MODEL.trim())
            addProperty(AdRequestKey.TELCO.string, mTelco ?: "")
            addProperty(AdRequestKey.CPID.string, adData.cpId)
            addProperty(AdRequestKey.CHANNELID.string, adData.channelId)
            addProperty(AdRequestKey.CATEGORY.string, adData.category)
            addProperty(AdRequestKey.CONTENTNUMBER.string, adData.contentNumber)
            addProperty(AdRequestKey.TARGETNATION.string, adData.targetNation)
            addProperty(AdRequestKey.ISONAIR.string, adData.isOnair)
            addProperty(AdRequestKey.ISPAY.string, adData.isPay)
            addProperty(AdRequestKey.VODTYPE.string, adData.vodType)
            // Play time arrives as text and is sent as a number converted by Utils.
            addProperty(AdRequestKey.PLAYTIME.string, Utils.convertSafeStringToInt(adData.playTime))
            addProperty(AdRequestKey.STARTTIME.string, adData.startTime)
            addProperty(AdRequestKey.ENDTIME.string, adData.endTime)
            addProperty(AdRequestKey.REFERRER.string, adData.referrer)
            // The keyword read from the context in init takes priority; the settings' keyword is
            // used only when that one is empty, and is then kept for later requests.
            if (mCustomKeyWord.isNullOrEmpty()) {
                mCustomKeyWord = "" + adData.customKeyword
            }
            addProperty(AdRequestKey.CUSTOMKEYWORD.string, mCustomKeyWord)
        }

        return requestData
    }

    /**
     * MIDROLL 광고 정보 처리
     */
    private fun midRollProcess(
        adInfo: ResAdInfo?
    ): Int {
        if (adInfo == null) {
            return -1
        }

        // Uses the same MID_CM test as getCommercialAdType, so ads land in the queue that
        // getRemainSlotCount and getAdSource read for that section type.
        if ("MID_CM".equals(adInfo.sectionType, true)) {
            adConvertProcess(adInfo, this.mMidRollQueueCT)
        } else {
            adConvertProcess(adInfo, this.mMidRollQueueRN)
        }

        return 0
    }

    /**
     * PREROLL 광고 정보 처리
     */
    private fun preRollProcess(
        adInfo: ResAdInfo
    ): Int {
        // Pre-roll ads always go to the single queue; the return value is always 0.
        adConvertProcess(adInfo, this.mPreRollQueue)
        return 0
    }

    /**
     * Drops every pending message on the handler of the given type and nulls it, which both
     * cancels a delayed request and lets requestCommand schedule a new one; null or NONE does
     * nothing.
     */
    private fun removeRequestMidHandler(type: AdCommercialType?) {
        if (type == AdCommercialType.RN) {
            mRequestMidRNHandler?.removeCallbacks(mRequestPreRunnable)
            mRequestMidRNHandler?.removeCallbacksAndMessages(null)
            mRequestMidRNHandler = null
        } else if (type == AdCommercialType.CT) {
            mRequestMidCTHandler?.removeCallbacks(mRequestPreRunnable)
            mRequestMidCTHandler?.removeCallbacksAndMessages(null)
            mRequestMidCTHandler = null
        }
    }

    /**
     * Runs on the main looper from a RequestRunnable. Checks, in order, that settings exist, that
     * uuid and ip are set and that another request of this type is allowed; any failure is logged,
     * frees the mid-roll handler and reports onAdServiceError without a network call.
     */
    private fun requestAds(type: AdType) {
        val isPreType = type == AdType.PRE_ROLL
        var url = ""
        var token = ""
        var vendor = ""
        var sectionType = ""
        var message = ""

        val adData = if (isPreType) mPreRollData else mMidRollData
        QuaraniaLog.d(TAG, "info. AdCommand type[ ${if (isPreType) "Pre" else "Mid"} ]")

        if (adData == null) {
            message += "error. AdData is null. Ad type[ ${if (isPreType) "Pre" else "Mid"} ]"
        } else if (!checkRequestParam()) {
            message = "error. checkRequestParam failed"
        } else if (!checkRequestAdPossible(type)) {
            message = "error. checkAvailableAd failed"
        } else {
            val requestData = makeRequestAdCommonData(adData)
            if (isPreType) {
                appendRequestDataForPre(requestData, adData)
            } else {
                if (0 > appendRequestDataForMid(requestData, adData)) {
                    message = "error. MidRoll AppendRequestData Failed"
                } else {
                    sectionType = mAdMetaData?.sectionType ?: ""
                }
            }

            url = adData.url ?: ""
            // For URLs holding this vendor marker, compared in lower case, the stored cookie and
            // an update flag are appended with "&", so the URL is expected to carry a query string
            // already.
            if (url.lowercase(Locale.ROOT).contains("dawin")) {
                if (!mUidCookie.isNullOrEmpty()) {
                    url += "&uidCookie=${mUidCookie}"
                }
                url += "&appupdated=y"
            }
            // The whole JSON body goes to the repository as one token string built by Utils, not
            // as separate fields.
            token = Utils.convertSafeStringToJwtToken(requestData.toString())
            vendor = adData.adCompanyType ?: ""
        }

        if (message.isNotEmpty()) {
            QuaraniaLog.e(TAG, message)
            if (!isPreType) {
                removeRequestMidHandler(Utils.convertSectionTypeToAdCommercialType(mAdMetaData?.sectionType))
            }
            mExternalListener?.onAdServiceError(type)
            return
        }

        // Passing mJob in the context makes the coroutine a child of mJob, so initialize can
        // cancel it; the load runs on IO and each result is handed to the main thread, where all
        // queue and counter state is changed.
        CoroutineScope(EmptyCoroutineContext).launch(mJob + Dispatchers.IO) {
            val flow = mNetworkService.loadAd(url, token, type.value, vendor, sectionType)
            // collectLatest cancels the block for a value if a newer one arrives first, but the
            // block only launches a main-thread coroutine, so each result is still handled.
            flow.collectLatest {
                launch(Dispatchers.Main) {
                    when (it) {
                        is ResponseData.Success -> {
                            // Tags the response with this request's type, vendor and section type,
                            // since loadAdSuccess routes by these fields.
                            it.data.adType = type.value
                            it.data.vendor = vendor
                            it.data.sectionType = sectionType
                            loadAdSuccess(it.data)
                        }
                        is ResponseData.Error -> {
                            loadAdFailed(
                                type.value,
                                sectionType,
                                it.errorCode,
                                it.errorMessage,
                                it.resultOptional
                            )
                        }
                        is ResponseData.Fail -> {
                            loadAdFailed(
                                type.value,
                                sectionType
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Pre-roll is posted to run at once on the main looper. Mid-roll waits a random delay of
     * Utils.getSafeRandomInt(10) times 1000 ms (a draw of 3 gives 3000 ms) and is skipped while a
     * handler for the same commercial type exists. Always returns 0.
     */
    private fun requestCommand(
        command: AdType,
        adCommercialType: AdCommercialType?
    ): Int {
        if (command == AdType.PRE_ROLL) {
            mRequestPreHandler.post(mRequestPreRunnable)
        } else if (command == AdType.MID_ROLL) {
            val random = Utils.getSafeRandomInt(10) * 1000L
            if (adCommercialType == AdCommercialType.CT) {
                if (this.mRequestMidCTHandler != null) {
                    return 0
                }
                QuaraniaLog.d(TAG, "info. Request MidRoll Type[ CT ] delay[ $random ]")
                this.mRequestMidCTHandler = Handler(Looper.getMainLooper())
                this.mRequestMidCTHandler?.postDelayed(mRequestMidRunnable, random)
            } else if (adCommercialType == AdCommercialType.RN) {
                if (this.mRequestMidRNHandler != null) {
                    QuaraniaLog.d(TAG, "info. already Request MidRoll Type[ RN ]")
                    return 0
                }
                QuaraniaLog.d(TAG, "info. Request MidRoll Type[ RN ] delay[ $random ]")
                this.mRequestMidRNHandler = Handler(Looper.getMainLooper())
                this.mRequestMidRNHandler?.postDelayed(mRequestMidRunnable, random)
            }
        }
        return 0
    }

    /**
     * Pre-roll retries at once while checkRequestAdPossible allows; since each request increments
     * mPreRollPlayCount, attempts stop at mPreRollTotalCount, after which pre-roll is marked
     * finished and onAdListEmpty fires. Every mid-roll transport failure counts toward the error
     * limit, unlike server error "2".
     */
    private fun requestFailedProcess(
        adType: Int,
        adSectionType: String?
    ) {
        val type = Utils.convertIntToAdType(adType)
        if (type == AdType.PRE_ROLL) {
            if (checkRequestAdPossible(type) == true) {
                requestPreRoll()
            } else {
                this.mPreRollLoadFinished = true
                mExternalListener?.onAdListEmpty(type)
            }
        } else if (type == AdType.MID_ROLL) {
            removeRequestMidHandler(Utils.convertSectionTypeToAdCommercialType(adSectionType))
            mMidRollErrorCount++
        }
    }

    /**
     * Returns whether another request of the type may go out, logging the reason when not. For
     * pre-roll it also sets mPreRollLoadFinished once settings are missing, the total is zero or
     * the requests are used up: with total 3 and 3 requests made it returns false. Types other
     * than pre-roll and mid-roll always pass.
     */
    fun checkRequestAdPossible(type: AdType): Boolean {
        var message = ""

        when (type) {
            AdType.PRE_ROLL -> {
                if (mPreRollData == null || mPreRollTotalCount == 0 || mPreRollPlayCount >= mPreRollTotalCount) {
                    mPreRollLoadFinished = true
                    message =
                        "error. PreRoll checkAvailableAd Failed. Total[ $mPreRollTotalCount ] Played[ $mPreRollPlayCount ]"
                }
            }

            AdType.MID_ROLL -> {
                val remainCount = getRemainSlotCount()
                // Mid-roll is refused while more than five ads remain queued for the current
                // commercial type, or after three or more counted errors.
                if (remainCount > 5) {
                    message =
                        "warning. MidRoll checkAvailableAd Failed. RemainCount[ $remainCount ]"
                } else if (this.mMidRollErrorCount > 2) {
                    message = "warning. ignore Ad request - error count is 3"
                }
            }
            else -> {}
        }

        if (message.isEmpty()) {
            return true
        }

        QuaraniaLog.d(TAG, message)
        return false
    }

    /**
     * Does nothing while pre-roll is still running, so queues and the TID are cleared only when
     * isPreRollEnd holds; a blank TID makes the next request create a new one.
     */
    fun clearQueue(clearTID: Boolean) {
        if (isPreRollEnd()) {
            if (clearTID) {
                QuaraniaLog.d(TAG, "info. TID Clear")
                mTID = ""
            }
            mPreRollQueue.clear()
            mMidRollQueueCT.clear()
            mMidRollQueueRN.clear()
        }
    }

    /**
     * Peeks at the front ad without removing it; callers remove it with removeFrontAdSource after
     * use.
     */
    fun getAdSource(
        type: AdType,
        adCommercialType: AdCommercialType
    ): AdSource? {
        val adSourceList = getCurrentAdSourceQueue(type, adCommercialType)
        if (adSourceList.isNullOrEmpty()) {
            return null
        } else {
            return adSourceList[0]
        }
    }

    /**
     * Size of the mid-roll queue for the commercial type of the latest metadata, which is RN when
     * no metadata has arrived.
     */
    fun getRemainSlotCount(): Int {
        var adCommercialType = AdCommercialType.RN
        if (getCommercialAdType() == AdCommercialType.CT) {
            adCommercialType = AdCommercialType.CT
        }

        return if (adCommercialType == AdCommercialType.CT) {
            mMidRollQueueCT.size
        } else {
            mMidRollQueueRN.size
        }
    }

    /**
     * Cancels pending handler posts and running loads, clears queues and TID when pre-roll has
     * ended, and resets settings, device data and counters, so a new session must call
     * setRequireData and the ad info setters again.
     */
    fun initialize() {
        mRequestPreHandler.removeCallbacks(mRequestPreRunnable)
        mRequestPreHandler.removeCallbacksAndMessages(null)
        removeRequestMidHandler(AdCommercialType.CT)
        removeRequestMidHandler(AdCommercialType.RN)
        clearQueue(true)

        mPreRollData = null
        mMidRollData = null
        mAdMetaData = null

        mUuid = null
        mIp = null
        mTelco = null

        mMidRollErrorCount = 0
        mPreRollPlayCount = 0
        mPreRollTotalCount = 0
        mPreRollLoadFinished = false
        try {
            mJob.cancelChildren()
        } catch (e: Exception) {
            // do nothing
        }
    }

    /**
     * Pre-roll counts as ended only when no settings were given or loading is finished, and the
     * pre-roll queue is empty; finished loading with one ad still queued returns false.
     */
    fun isPreRollEnd(): Boolean {
        if (this.mPreRollData != null && !this.mPreRollLoadFinished) {
            return false
        }

        // PreRoll Ad Queue Check
        return (null == getAdSource(AdType.PRE_ROLL, AdCommercialType.NONE))
    }

    /**
     * Removes the ad getAdSource returned; empty or unknown queues are left alone.
     */
    fun removeFrontAdSource(
        type: AdType,
        adCommercialType: AdCommercialType
    ) {
        val adSourceList = getCurrentAdSourceQueue(type, adCommercialType)
        if (!adSourceList.isNullOrEmpty()) {
            adSourceList.removeAt(0)
        }
    }

    fun requestPreRoll() {
        requestCommand(AdType.PRE_ROLL, AdCommercialType.NONE)
    }

    /**
     * Stores the metadata and, once pre-roll has ended and checkRequestAdPossible allows,
     * schedules a mid-roll request for the commercial type of the section type; repeated calls
     * while one is pending are absorbed by the handler check in requestCommand.
     */
    fun setID3TagMetaData(adMeta: AdIdTagMeta) {
        this.mAdMetaData = adMeta

        if (isPreRollEnd()) {
            val type = AdType.MID_ROLL
            if (checkRequestAdPossible(type)) {
                requestCommand(
                    AdType.MID_ROLL,
                    Utils.convertSectionTypeToAdCommercialType(adMeta.sectionType)
                )
            }
        }
    }

    /**
     * A null argument keeps the previous mid-roll settings.
     */
    fun setMidRollAdInfo(adData: ResStreamingAdInfo?) {
        adData?.let {
            this.mMidRollData = it
        }
    }

    /**
     * A null argument is ignored; playCount sets how many pre-roll requests may be made in total.
     */
    fun setPreRollAdInfo(adData: ResStreamingAdInfo?) {
        adData?.let {
            this.mPreRollData = it
            mPreRollTotalCount = Utils.convertSafeStringToInt(it.playCount)
        }
    }

    /**
     * Out-of-range values are ignored and the old count is kept: a minCount of 0 leaves
     * mMinSlotCount unchanged, and a maxCount below minCount leaves mMaxSlotCount unchanged.
     */
    fun setRequestSlotCount(minCount: Int, maxCount: Int) {
        if (1 <= minCount && minCount <= AdSlot.MIN_SLOT_COUNT.value) {
            this.mMinSlotCount = minCount
        }
        if (minCount <= maxCount && maxCount <= AdSlot.MAX_SLOT_COUNT.value) {
            this.mMaxSlotCount = maxCount
        }
    }

    /**
     * Must run before any request; checkRequestParam rejects requests while uuid or ip is empty.
     */
    fun setRequireData(uuid: String, ip: String, telco: String) {
        this.mUuid = uuid
        this.mIp = ip
        this.mTelco = telco
    }

    /**
     * Bound to one ad type; when the main looper runs it, it calls requestAds for that type.
     */
    private inner class RequestRunnable(private val mCommandType: AdType) : Runnable {
        override fun run() {
            this@AdService.requestAds(this.mCommandType)
        }
    }

    /**
     * Every callback is made on the main thread, from a main-looper handler post or a
     * Dispatchers.Main coroutine.
     */
    interface EventListener {
        fun onAdLoaded(type: AdType, adCommercialType: AdCommercialType)

        fun onAdListEmpty(type: AdType)

        fun onAdServiceError(type: AdType)
    }
}
