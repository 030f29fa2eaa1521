/*
 * Requests pre-roll and mid-roll video ads and keeps the returned creatives in FIFO queues for a
 * player. Callers supply user info, the pre-roll and mid-roll request configs and, for mid-rolls,
 * timing metadata. scheduleAdRequest posts a CommandRunnable to a main-looper Handler, and its run
 * calls requestAdCommand to validate state, build a JSON body, turn it into a JWT and load it
 * through the repository on the IO dispatcher. Results come back on the main dispatcher, where
 * handleResponse converts items into AdSource entries in the pre-roll, CT or RN queue and reports
 * through AdListener, while failures drive pre-roll retries or mid-roll error counting. The player
 * reads with peekAd and removes with consumeQueueHead, and release cancels pending posts and
 * coroutines and resets the counters.
 */
package com.priterix.ad.service

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.priterix.ad.model.AdSource
import com.priterix.ad.model.AdTimingInfo
import com.priterix.ad.utils.AdLogger
import com.priterix.ad.utils.AdUtils
import com.priterix.ad.utils.AppVersionProvider
import com.priterix.ad.utils.CompanyType
import com.priterix.ad.utils.RollType
import com.priterix.ad.utils.SlotCount
import com.priterix.ad.utils.TrackingParam
import com.priterix.data.QuaraniaPlayerRepository
import com.priterix.data.model.response.ResponseData
import com.priterix.data.model.response.ad.ResAdInfo
import com.priterix.data.model.response.ad.ResAdTrackingInfo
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

/**
 * Keeps one pre-roll queue and two mid-roll queues, CT and RN. The mid-roll queue is chosen by
 * whether the section type equals "MID_CM", ignoring case. listener may be null, in which case
 * results are only queued and logged.
 */
class AdRequestManager(context: Context, private val listener: AdListener?) {
    private val logTag = AdRequestManager::class.java.simpleName
    /**
     * Starts from the app version text. buildRequestBody replaces it with the request config's
     * customKeyword only while it is null or empty, and the replacement then stays for later
     * requests.
     */
    private var customKeyword: String? = AppVersionProvider.getVersionInfo(context)
    /**
     * One repository instance serves every request, with its logging turned off.
     */
    private val adRepository = QuaraniaPlayerRepository().apply {
        setLoggingEnabled(false)
    }
    /**
     * A mid-roll request asks for the max slot count when the current mid-roll queue is empty and
     * for the min count otherwise; see appendMidRollParams.
     */
    private val maxSlotCount = SlotCount.MAX_SLOT_COUNT.value
    private val minSlotCount = SlotCount.MIN_SLOT_COUNT.value
    /**
     * FIFO queues of parsed ads. Items are appended in response order, the head is what peekAd
     * returns, and consumeQueueHead removes it.
     */
    private val ctMidQueue = ArrayList<AdSource>()
    private val rnMidQueue = ArrayList<AdSource>()
    private val preRollQueue = ArrayList<AdSource>()
    /**
     * Runs pre-roll requests; release clears every pending post on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared Runnable instances, so removeCallbacks can find them by identity.
     */
    private val preRollTask = CommandRunnable(RollType.PRE_ROLL)
    private val midRollTask = CommandRunnable(RollType.MID_ROLL)

    private val platform = "MOBILEAPP"
    private val playerType = "ANDROID"
    private val ctSite = "QUARANIA_LIVE_MID_CT"
    private val rnSite = "QUARANIA_LIVE_MID_RN"
    /**
     * Cookie from the last error-free response. It is appended to later request URLs that contain
     * "dawin", and an empty value means nothing is appended.
     */
    private var uidCookie = ""
    /**
     * Sent as the OS field, for example "ANDROID 33" on API level 33.
     */
    private val osVersion =  playerType + " " + Build.VERSION.SDK_INT
    private val useSampleAds = false

    /**
     * Set once pre-roll can no longer be requested. Together with an empty pre-roll queue it makes
     * needsPreRollRequest true, which gates mid-roll scheduling and clearAds.
     */
    private var preRollFailed = false
    private var preRollAd: ResStreamingAdInfo? = null
    private var midRollAd: ResStreamingAdInfo? = null

    /**
     * Transaction id reused by every request body. buildRequestBody creates a new one only when it
     * is null or empty.
     */
    private var tid: String? = null

    private var adMeta: AdTimingInfo? = null

    private var uuid: String? = null
    private var ip: String? = null
    private var telco: String? = null

    /**
     * A non-null handler means a mid-roll request for that company is pending or in flight.
     * scheduleAdRequest refuses a second one until cancelMidRollHandler sets it back to null.
     */
    private var ctHandler: Handler? = null
    private var rnHandler: Handler? = null
    /**
     * midRollErrorCount counts mid-roll failures since the last error-free response. playedCount
     * counts pre-roll requests built, and totalCount is the allowed number taken from the pre-roll
     * config's playCount.
     */
    private var midRollErrorCount = 0
    private var playedCount = 0
    private var totalCount = 0

    /**
     * Parent of every request coroutine, so release can cancel them with cancelChildren. Because
     * it is a SupervisorJob, one failing request does not cancel the others.
     */
    private val job = SupervisorJob()

    /**
     * Called when a mid-roll response or failure arrives, when a request is rejected, and on
     * release. removeCallbacksAndMessages(null) drops every pending post on the handler, including
     * a delayed midRollTask. Setting the field to null lets scheduleAdRequest start the next
     * request for that company. Other company types do nothing.
     */
    private fun cancelMidRollHandler(companyType: CompanyType) {
        if (companyType === CompanyType.RN) {
            if (rnHandler != null) {
                rnHandler!!.removeCallbacks(preRollTask)
                rnHandler!!.removeCallbacksAndMessages(null)
                rnHandler = null
            }
        } else if (companyType === CompanyType.CT) {
            if (ctHandler != null) {
                ctHandler!!.removeCallbacks(preRollTask)
                ctHandler!!.removeCallbacksAndMessages(null)
                ctHandler = null
            }
        }
    }

    /**
     * Runs on the main looper from CommandRunnable. The checks run in order: config present, uuid
     * and ip set, roll still available, and the first failure becomes the sequence message. Any
     * such message, or a failed mid-roll append, is logged, frees the mid-roll handler for
     * adMeta's company and reports onAdFailed without a network call.
     */
    private fun requestAdCommand(rollType: RollType) {
        val isPreRoll = rollType == RollType.PRE_ROLL
        var sectionType : String = ""
        var sequence : String = ""
        val adInfo = if (isPreRoll) preRollAd else midRollAd
        AdLogger.logDebug(logTag, "info. AdCommand type[ " + (if (isPreRoll) "Pre" else "Mid") + " ]")
        if (adInfo == null) {
            sequence = "error. AdData is null. Ad type[ " + (if (isPreRoll) "Pre" else "Mid") + " ]"
        } else if (!checkRequestParams()) {
            //Ad Request Time이 될때 uid, ip번호 검증하여 미 존재시 Error
            sequence = "error. checkRequestParam failed"
        } else if (!isAdAvailable(rollType)) {
            //롤타입 체크
            sequence = "error. checkAvailableAd failed"
        } else {
            // Common fields are added first, then the roll-specific ones. For pre-roll, this step
            // also increments playedCount, so the count rises each time a pre-roll request is
            // built.
            val requestBody = buildRequestBody(adInfo)
            if (isPreRoll) {
                appendPreRollParams(requestBody, adInfo)
            } else {
                // appendMidRollParams returns -1 only when adMeta is null. sectionType stays empty
                // for pre-roll; for mid-roll it is sent to the repository and stamped on the
                // result.
                if (appendMidRollParams(requestBody, adInfo) < 0) {
                    sequence = "error. MidRoll AppendRequestData Failed"
                } else {
                    sectionType = if (adMeta?.sectionType != null) {
                        adMeta!!.sectionType!!
                    } else {
                        "";
                    }
                }
            }

            // no request when the mid-roll parameters could not be appended
            if (sequence.isEmpty()) {
                var url = if (adInfo.url != null) {
                    adInfo.url!!
                } else {
                    "";
                }

                // A URL containing "dawin" in any case, with uidCookie "abc", gets
                // "&uidCookie=abc&appupdated=y" appended. With an empty cookie, only
                // "&appupdated=y" is added.
                if (url.lowercase(Locale.ROOT).contains("dawin")) {
                    if (uidCookie.isNotEmpty()) {
                        url = "$url&uidCookie=$uidCookie";
                    }
                    url += "&appupdated=y"
                }

                // The serialized JSON body is turned into a JWT, which reaches the repository
                // together with the URL.
                val jwt = AdUtils.createJwt(requestBody.toString())

                val companyType = if (adInfo.adCompanyType != null) {
                    adInfo.adCompanyType!!
                } else {
                    ""
                }

                // The coroutine's parent is job, so release cancels it; the new scope adds no job
                // of its own.
                CoroutineScope(EmptyCoroutineContext).launch(job + Dispatchers.IO) {
                    val flow =
                        adRepository.loadAdInfo(url, jwt, rollType.value, companyType, sectionType)

                    // Each emitted value is handed to a new coroutine on the main dispatcher, so
                    // queues, counters and listener calls are touched on the main thread. That
                    // launch uses the enclosing coroutine's scope, so collectLatest does not
                    // cancel it.
                    flow.collectLatest { data ->
                        launch(Dispatchers.Main) {
                            when (data) {
                                is ResponseData.Success -> {
                                    // A Success result is expected to carry data. It is tagged
                                    // with roll type, vendor and section type so that
                                    // handleResponse and addAdItems can route and label it.
                                    val result = data.data!!
                                    result.adType = rollType.value
                                    result.vendor = companyType
                                    result.sectionType = sectionType //광고 위치
                                    handleResponse(result)
                                }
                                is ResponseData.Error -> {
                                    // The error details are passed along, but the follow-up in
                                    // handleErrorCode depends only on roll type and section type.
                                    handleFailure(
                                        rollType.value,
                                        sectionType,
                                        data.errorCode,
                                        data.errorMessage,
                                        data.resultOptional
                                    )
                                }
                                is ResponseData.Fail -> {
                                    handleFailure(rollType.value, sectionType)
                                }
                            }
                        }
                    }
                }
            }
        }
        // sequence stays empty on the request path, so this block runs only for validation
        // failures.
        if (sequence.isNotEmpty()) {
            AdLogger.logError(logTag, sequence)
            if (!isPreRoll) {
                cancelMidRollHandler(AdUtils.parseCompanyType(adMeta?.sectionType))
            }
            listener?.onAdFailed(rollType)
        }
    }

    /**
     * priority is the item's index in the response list, so skipped items leave gaps. With items
     * [a, b, c] where a has no tracking info, b gets 1 and c gets 2. The other fields copy the
     * tags handleResponse set on info.
     */
    private fun addAdItems(info: ResAdInfo, list: ArrayList<AdSource>) {
        val items = info.ads
        if (!items.isNullOrEmpty()) {
            for (i in items.indices) {
                val adSource = convertAdItem(items[i])
                if (adSource != null) {
                    adSource.priority = i
                    adSource.sequence = info.adType
                    adSource.adSystem = info.vendor
                    adSource.title = info.sectionType
                    adSource.adTag = if (info.uidCookie != null) {
                        info.uidCookie!!
                    } else {
                        ""
                    }
                    list.add(adSource)
                }
            }
        }
    }

    /**
     * Returns -1 without touching body when adMeta is null, else 0. Site and slot count follow
     * currentNetworkType: with a "MID_CM" section type and an empty CT queue, site is the CT site
     * and slots is maxSlotCount. One queued CT ad switches slots to minSlotCount.
     */
    private fun appendMidRollParams(body: JsonObject, info: ResStreamingAdInfo): Int {
        if (adMeta == null) {
            return -1
        }

        val site: String
        val slots: Int

        val networkType: CompanyType = currentNetworkType();

        site = if (networkType === CompanyType.CT) {
            ctSite
        } else {
            rnSite
        }

        val remainMid: Int = remainingMidRollCount()
        slots = if (remainMid == 0) {
            maxSlotCount
        } else {
            minSlotCount
        }

        // Missing adMeta fields are sent as empty strings, and CLIPID is always empty for
        // mid-roll.
        body.addProperty(TrackingParam.SITE.string, site)
        body.addProperty(TrackingParam.SECTION.string, adMeta?.section ?: "")
        body.addProperty(TrackingParam.SECTIONTYPE.string, adMeta?.sectionType ?: "")
        body.addProperty(TrackingParam.PROGRAMID.string, adMeta?.programId ?: "")
        body.addProperty(TrackingParam.CLIPID.string, "")
        body.addProperty(TrackingParam.BROADDATE.string, resolveBroadDate(info))
        body.addProperty(TrackingParam.ADLINK.string, info.adLink)
        body.addProperty(TrackingParam.SLOTS.string, slots)
        body.addProperty(TrackingParam.ADTYPE.string, "PRE")
        return 0
    }

    /**
     * Reached only after isAdAvailable passed, so playedCount is below totalCount on entry. The
     * site gets the play number appended from the second request on: with site "S" and totalCount
     * 3, the requests send "S", "S2" and "S3".
     */
    private fun appendPreRollParams(body: JsonObject, info: ResStreamingAdInfo) {
        playedCount++

        val site: String? = if (playedCount > 1) {
            info.site + playedCount
        } else {
            info.site
        }

        body.addProperty(TrackingParam.SITE.string, site)
        body.addProperty(TrackingParam.SECTION.string, info.section)
        body.addProperty(TrackingParam.PROGRAMID.string, info.programId)
        body.addProperty(TrackingParam.CLIPID.string, info.clipId)
        body.addProperty(TrackingParam.BROADDATE.string, info.broadDate)
        body.addProperty(TrackingParam.ADLINK.string, info.adLink)
        body.addProperty(TrackingParam.ADTYPE.string, info.adType)
    }

    /**
     * uuid is checked before ip, and only the first missing one is logged; telco is not required.
     */
    private fun checkRequestParams(): Boolean {
        var sequence = ""

        if (uuid.isNullOrEmpty()) {
            sequence = "error. uuid is null"
        } else if (ip.isNullOrEmpty()) {
            sequence = "error. ip is null"
        }

        return if (sequence.isNotEmpty()) {
            AdLogger.logError(logTag, sequence)
            false;
        } else {
            true;
        }
    }

    /**
     * Returns true when the response has no error. A non-numeric error string leaves code at -1,
     * because toInt throws and the exception is swallowed. The vendor and the code select the log
     * text.
     */
    private fun checkResponseError(info: ResAdInfo): Boolean {
        if (!info.error.isNullOrEmpty()) {
            val rollType = AdUtils.getRollType(info.adType)
            var code = -1
            try {
                code = info.error?.toInt() ?: -1
            } catch (e: Exception) {
            }

            val codeString = AdUtils.getErrorMessage(info.vendor, code)
            AdLogger.logError(
                logTag,
                "error. code[ " + code + " ] type[ " + rollType.string + " ] codeString[ " + codeString + " ] msg[ " + info.message + " ]"
            )

            return false
        }

        return true
    }

    /**
     * Items without tracking info are dropped by returning null, so the trackingInfo check below
     * always passes. Every null string becomes an empty string. startUrl takes the item's
     * impression, falling back to the tracking impression, while impressionUrl takes the tracking
     * start URL.
     */
    private fun convertAdItem(item: ResAdInfo.AdItem): AdSource? {
        if (item.trackingInfo == null) {
            return null
        }

        val adSource = AdSource()
        adSource.mediaUrl = if (item.contentUrl != null) {
            item.contentUrl!!
        } else {
            ""
        }

        val trackingInfo: ResAdTrackingInfo? = item.trackingInfo

        var impressionUrl = item.impression
        if (trackingInfo != null) {
            if (impressionUrl.isNullOrEmpty()) {
                impressionUrl = trackingInfo.impression
            }
            adSource.impressionUrl = if (trackingInfo.start != null) {
                trackingInfo.start!!
            } else {
                ""
            }
            adSource.firstQuartileUrl = if (trackingInfo.firstQuartile != null) {
                trackingInfo.firstQuartile!!
            } else {
                ""
            }
            adSource.midpointUrl = if (trackingInfo.midPoint != null) {
                trackingInfo.midPoint!!
            } else {
                ""
            }
            adSource.thirdQuartileUrl = if (trackingInfo.thirdQuartile != null) {
                trackingInfo.thirdQuartile!!
            } else {
                ""
            }
            adSource.errorUrl = if (trackingInfo.skip != null) {
                trackingInfo.skip!!
            } else {
                ""
            }
            adSource.completeUrl = if (trackingInfo.complete != null) {
                trackingInfo.complete!!
            } else {
                ""
            }
            adSource.clickUrl = if (trackingInfo.click != null) {
                trackingInfo.click!!
            } else {
                ""
            }
            adSource.clickLogUrl = if (trackingInfo.clickLog != null) {
                trackingInfo.clickLog!!
            } else {
                ""
            }
            adSource.fourteenSecondUrl = if (trackingInfo.fifteenSeconds != null) {
                trackingInfo.fifteenSeconds!!
            } else {
                ""
            }
            adSource.twentyNineSecondUrl = if (trackingInfo.thirtySeconds != null) {
                trackingInfo.thirtySeconds!!
            } else {
                ""
            }
        }

        adSource.startUrl = if (impressionUrl != null) {
            impressionUrl;
        } else {
            "";
        }
        // skipOffset is empty when either the skip object or its offset is missing.
        adSource.skipOffset =
            if (item.skip != null) {
                if (item.skip?.offset != null) {
                    item.skip?.offset!!;
                } else {
                    "";
                }
            } else {
                "";
            }

        adSource.duration =
            if (item.duration != null) {
                item.duration!!
            } else {
                ""
            }

        adSource.sourceUrl =
            if (item.house != null) {
                item.house!!
            } else {
                ""
            }

        adSource.skipTime =
            if (item.progressOffset != null) {
                item.progressOffset!!
            } else {
                ""
            }

        adSource.skipUrl =
            if (item.progressUrl != null) {
                item.progressUrl!!
            } else {
                ""
            }

        return adSource
    }

    /**
     * tid is the MD5 hex of uuid, the current yyyyMMddHHmmss time and five random characters; the
     * random part varies the value within one second.
     */
    private fun refreshTid() {
        val timestamp = AdUtils.formatNow("yyyyMMddHHmmss")
        val randomValue = AdUtils.randomString(5)
        tid = AdUtils.md5Hex(uuid + timestamp + randomValue)
    }

    /**
     * Prefers the config's broadDate, then its requestTime, then today's date as yyyyMMdd, and
     * keeps only the first eight characters. A fourteen-character yyyyMMddHHmmss value becomes
     * yyyyMMdd, while shorter values pass unchanged.
     */
    private fun resolveBroadDate(info: ResStreamingAdInfo): String {
        val candidate = if (!info.broadDate.isNullOrEmpty()) {
            info.broadDate!!
        } else if (!info.requestTime.isNullOrEmpty()) {
            info.requestTime!!
        } else {
            AdUtils.formatNow("yyyyMMdd") ?: ""
        }

        try {
            if (candidate.length > 8) {
                return candidate.substring(0, 8)
            }
        } catch (e: Exception) {
        }

        return candidate
    }

    /**
     * Returns CT only when adMeta's section type is "MID_CM", ignoring case. A null adMeta, a null
     * section type or any other value gives RN.
     */
    private fun currentNetworkType(): CompanyType {
        val adType = adMeta?.sectionType
        if (!adType.isNullOrEmpty() && "MID_CM".equals(
                adType,
                ignoreCase = true
            )
        ) {
            return CompanyType.CT
        }

        return CompanyType.RN
    }

    /**
     * Pre-roll ignores companyType. A mid-roll with a company other than CT or RN, and any other
     * roll type, give null, which peekAd and consumeQueueHead treat as empty.
     */
    private fun selectQueue(rollType: RollType, companyType: CompanyType): ArrayList<AdSource>? {
        if (rollType == RollType.PRE_ROLL) {
            return preRollQueue
        } else if (rollType == RollType.MID_ROLL) {
            if (companyType === CompanyType.CT) {
                return ctMidQueue
            } else if (companyType === CompanyType.RN) {
                return rnMidQueue
            }
        }

        return null
    }

    /**
     * For pre-roll, posts another request while isAdAvailable still allows one. Each retry raises
     * playedCount, so with totalCount 3 at most three requests are made before preRollFailed is
     * set and onAdUnavailable fires. For mid-roll, frees the company's handler and counts the
     * error.
     */
    private fun handleErrorCode(adType: Int, section: String) {
        val rollType = AdUtils.getRollType(adType)
        if (rollType == RollType.PRE_ROLL) {
            if (isAdAvailable(rollType)) {
                requestPreRoll()
                return
            }

            preRollFailed = true
            listener?.onAdUnavailable(rollType)
        } else if (rollType == RollType.MID_ROLL) {
            cancelMidRollHandler(AdUtils.parseCompanyType(section))
            midRollErrorCount++
        }
    }

    private fun handleFailure(
        adType: Int,
        section: String,
        errorCode: Int = -1,
        errorMessage: String? = null,
        resultOptional: String? = null
    ) {
        handleErrorCode(adType, section)
    }

    /**
     * Routes by the response's section type: "MID_CM" (ignoring case) goes to the CT queue and
     * anything else to RN. Returns -1 only for null info.
     */
    private fun addMidRollItems(info: ResAdInfo?): Int {
        if (info == null) {
            return -1
        }

        if ("MID_CM".equals(info.sectionType, ignoreCase = true)) {
            addAdItems(info, ctMidQueue)
        } else {
            addAdItems(info, rnMidQueue)
        }
        return 0
    }

    private fun addPreRollItems(info: ResAdInfo): Int {
        addAdItems(info, preRollQueue)
        return 0
    }

    /**
     * Runs on the main dispatcher for each successful repository result. An error-free response
     * resets midRollErrorCount, stores its uidCookie for the next URL and queues the items. It
     * then calls onAdReady even when no item survived conversion, so peekAd may still return null.
     * Mid-roll responses also free the company's handler so that the next mid-roll can be
     * scheduled.
     */
    private fun handleResponse(info: ResAdInfo) {
        val type = AdUtils.getRollType(info.adType)
        var companyType = CompanyType.NONE

        if (checkResponseError(info)) {
            midRollErrorCount = 0
            uidCookie = if (info.uidCookie != null) {
                info.uidCookie!!
            } else {
                ""
            }

            if (type == RollType.PRE_ROLL) {
                addPreRollItems(info)
            } else {
                companyType = AdUtils.parseCompanyType(info.sectionType)
                cancelMidRollHandler(companyType)
                addMidRollItems(info)
            }

            listener?.onAdReady(type, companyType)
        } else {
            val errType = AdUtils.getRollType(info.adType)
            if (useSampleAds) {
                if (errType == RollType.MID_ROLL) {
                    companyType = AdUtils.parseCompanyType(info.sectionType)
                    cancelMidRollHandler(companyType)

                    if (!"2".equals(info.error, ignoreCase = true)) {
                        midRollErrorCount++
                    }
                }

                // a failed pre-roll is replaced by a sample clip
                if (AdUtils.getRollType(info.adType) == RollType.PRE_ROLL) {
                    val url: String = if (playedCount == 1) {
                        "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerBlazes.mp4"
                    } else {
                        "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerJoyrides.mp4"
                    }

                    val adSource = AdSource()
                    adSource.mediaUrl = url
                    preRollQueue.add(adSource)
                    listener?.onAdReady(RollType.PRE_ROLL, CompanyType.NONE)
                }
            } else {
                // This is the branch in use while useSampleAds is false. A pre-roll error retries
                // while pre-roll is still available, and otherwise reports onAdUnavailable. A
                // mid-roll error frees the company's handler and, unless the error is "2", counts
                // toward the three-error limit in isAdAvailable.
                if (errType == RollType.PRE_ROLL) {
                    if (isAdAvailable(errType)) {
                        requestPreRoll()
                        return
                    }

                    listener?.onAdUnavailable(errType)
                } else if (errType == RollType.MID_ROLL) {
                    companyType = AdUtils.parseCompanyType(info.sectionType)
                    cancelMidRollHandler(companyType)

                    if (!"2".equals(info.error, ignoreCase = true)) {
                        midRollErrorCount++
                    }
                }
            }
        }


        // After any pre-roll response, marks pre-roll as failed once no further request is
        // allowed, for example when playedCount has reached totalCount.
        if (type == RollType.PRE_ROLL && !isAdAvailable(type)) {
            preRollFailed = true
        }
    }

    /**
     * requestTime falls back to AdUtils.formatNow(null) when the config lacks it. tid is created
     * once and reused until clearAds(true) empties it. PLAYTIME is parsed to a number by AdUtils,
     * and null uuid, ip and telco are sent as empty strings.
     */
    private fun buildRequestBody(info: ResStreamingAdInfo): JsonObject {
        val body = JsonObject()

        var requestTime = info.requestTime
        if (requestTime.isNullOrEmpty()) {
            requestTime = AdUtils.formatNow(null)
        }

        if (tid.isNullOrEmpty()) {
            refreshTid()
        }
        body.addProperty(TrackingParam.VERSION.string, info.adApiVersion)
        body.addProperty(TrackingParam.MEDIA.string, info.media)
        body.addProperty(TrackingParam.REQUESTTIME.string, requestTime)
        body.addProperty(TrackingParam.TID.string, tid)
        body.addProperty(TrackingParam.UUID.string, if (uuid != null) { (uuid); } else { (""); })
        body.addProperty(TrackingParam.IP.string, if (ip != null) { (ip); } else { ""; })
        body.addProperty(TrackingParam.GENDER.string, info.gender)
        body.addProperty(TrackingParam.AGE.string, info.age)
        body.addProperty(TrackingParam.PLATFORM.string, platform)
        body.addProperty(TrackingParam.PLAYERTYPE.string, playerType)
        body.addProperty(TrackingParam.OS.string, osVersion)
        body.addProperty(TrackingParam.DEVICEMODEL.string, Build.MODEL.trim().toString())
        body.addProperty(TrackingParam.TELCO.string, if (telco != null) { (telco); } else { "" })
        body.addProperty(TrackingParam.CPID.string, info.cpId)
        body.addProperty(TrackingParam.CHANNELID.string, info.channelId)
        body.addProperty(TrackingParam.CATEGORY.string, info.category)
        body.addProperty(TrackingParam.CONTENTNUMBER.string, info.contentNumber)
        body.addProperty(TrackingParam.TARGETNATION.string, info.targetNation)
        body.addProperty(TrackingParam.ISONAIR.string, info.isOnair)
        body.addProperty(TrackingParam.ISPAY.string, info.isPay)
        body.addProperty(TrackingParam.VODTYPE.string, info.vodType)
        body.addProperty(TrackingParam.PLAYTIME.string, AdUtils.parseIntSafe(info.playTime))
        body.addProperty(TrackingParam.STARTTIME.string, info.startTime)
        body.addProperty(TrackingParam.ENDTIME.string, info.endTime)
        body.addProperty(TrackingParam.REFERRER.string, info.referrer)

        if (customKeyword.isNullOrEmpty()) {
            customKeyword = "" + info.customKeyword
        }
        body.addProperty(TrackingParam.CUSTOMKEYWORD.string, customKeyword)
        return body
    }

    /**
     * Removes the head after the player has used it; a missing or empty queue is left as is.
     */
    fun consumeQueueHead(rollType: RollType, companyType: CompanyType) {
        val queue = selectQueue(rollType, companyType)
        if (queue != null && queue.isNotEmpty()) {
            queue.removeAt(0)
        }
    }

    /**
     * Returns the head without removing it, so repeated calls return the same ad until
     * consumeQueueHead.
     */
    fun peekAd(rollType: RollType, companyType: CompanyType): AdSource? {
        val queue = selectQueue(rollType, companyType)
        return if (queue != null && queue.isNotEmpty()) queue[0] else null
    }

    /**
     * Counts the queue for the company that currentNetworkType derives from adMeta, not one chosen
     * by the caller.
     */
    fun remainingMidRollCount(): Int {
        val queue =
            if (currentNetworkType() === CompanyType.CT) ctMidQueue else rnMidQueue
        return queue.size
    }

    /**
     * Pre-roll is available only with a config, a nonzero totalCount and playedCount below it, and
     * a failed check also sets preRollFailed. Mid-roll is refused when the current queue holds
     * more than five ads, or once midRollErrorCount reaches 3 without an error-free response in
     * between. Any other roll type passes.
     */
    fun isAdAvailable(rollType: RollType): Boolean {
        var sequence = ""
        if (rollType == RollType.PRE_ROLL) {
            if (preRollAd == null || totalCount == 0 || playedCount >= totalCount) {
                preRollFailed = true
                sequence = "error. PreRoll checkAvailableAd Failed. Total[ $totalCount ] Played[ $playedCount ]"
            }
        } else if (rollType == RollType.MID_ROLL) {
            val remainCount = remainingMidRollCount()

            if (remainCount > 5) {
                sequence = "warning. MidRoll checkAvailableAd Failed. RemainCount[ $remainCount ]"
            } else if (midRollErrorCount > 2) {
                sequence = "warning. ignore Ad request - error count is 3"
            }
        }

        return if (sequence.isNotEmpty()) {
            AdLogger.logDebug(logTag, sequence)
            false;
        } else {
            true;
        }
    }

    /**
     * Does nothing while a pre-roll config is active and not failed, or while pre-roll ads remain
     * queued. Otherwise it empties all three queues and, for a completed play, blanks tid so that
     * the next request body gets a new one.
     */
    fun clearAds(isCompletePlay: Boolean) {
        if (needsPreRollRequest()) {
            if (isCompletePlay) {
                AdLogger.logDebug(logTag, "info. TID Clear")
                tid = ""
            }

            preRollQueue.clear()
            ctMidQueue.clear()
            rnMidQueue.clear()
        }
    }

    /**
     * True once pre-roll is unset or exhausted and its queue is empty. setAdMeta requires this
     * before scheduling a mid-roll.
     */
    fun needsPreRollRequest(): Boolean {
        return (preRollAd == null || preRollFailed) && peekAd(RollType.PRE_ROLL, CompanyType.NONE) == null
    }

    /**
     * Handlers are cancelled first so no queued task runs against the state reset below. clearAds
     * runs while preRollAd is still set, so queues and tid are cleared only if needsPreRollRequest
     * holds at that moment. Only job's children are cancelled, so later requests still run.
     */
    fun release() {
        mainHandler.removeCallbacks(preRollTask)
        mainHandler.removeCallbacksAndMessages(null)

        cancelMidRollHandler(CompanyType.CT)
        cancelMidRollHandler(CompanyType.RN)

        clearAds(true)

        preRollAd = null
        midRollAd = null


        adMeta = null

        uuid = null
        ip = null
        telco = null

        // With totalCount back at zero, pre-roll stays unavailable until setPreRollAd is called
        // again.
        midRollErrorCount = 0
        playedCount = 0
        totalCount = 0

        preRollFailed = false

        try {
            job.cancelChildren()
        } catch (ignored: Exception) {
        }
    }

    /** Runnable Command */
    private inner class CommandRunnable(private val commandType: RollType) : Runnable {
        /**
         * Posted to a main-looper Handler, so requestAdCommand runs on the main thread.
         */
        override fun run() {
            requestAdCommand(commandType)
        }
    }

    /**
     * Posts immediately with no duplicate check, so each call can lead to its own request.
     */
    fun requestPreRoll() {
        scheduleAdRequest(RollType.PRE_ROLL, CompanyType.NONE)
    }

    /**
     * Each new metadata value may trigger a mid-roll, but only once needsPreRollRequest holds and
     * isAdAvailable(MID_ROLL) passes. The company is parsed from the metadata's section type.
     */
    fun setAdMeta(adMeta: AdTimingInfo) {
        this.adMeta = adMeta

        if (needsPreRollRequest()) {
            if (isAdAvailable(RollType.MID_ROLL)) {
                scheduleAdRequest(RollType.MID_ROLL, AdUtils.parseCompanyType(adMeta.sectionType))
            }
        }
    }

    /**
     * A null argument keeps the previous config.
     */
    fun setMidRollAd(midRollAd: ResStreamingAdInfo?) {
        if (midRollAd != null) {
            this.midRollAd = midRollAd
        }
    }

    /**
     * totalCount is parsed from the config's playCount by AdUtils. A null argument keeps both the
     * old config and the old count.
     */
    fun setPreRollAd(preRollAd: ResStreamingAdInfo?) {
        if (preRollAd != null) {
            this.preRollAd = preRollAd
            this.totalCount = AdUtils.parseIntSafe(preRollAd.playCount)
        }
    }

    /**
     * Must be called before any request: checkRequestParams fails when uuid or ip is empty, and
     * uuid feeds the tid.
     */
    fun setUserInfo(uuid: String, ip: String, telco: String) {
        this.uuid = uuid
        this.ip = ip
        this.telco = telco
    }

    /**
     * 요청 딜레이 등록
     *
     */
    private fun scheduleAdRequest(rollType: RollType, companyType: CompanyType): Int {
        // Pre-roll posts at once. Mid-roll waits AdUtils.randomInt(10) times 1000 milliseconds on
        // a new main-looper handler for its company, and while that handler is non-null, later
        // calls for the same company are ignored. Other company types schedule nothing, and the
        // return value is always 0.
        if (rollType == RollType.PRE_ROLL) {
            mainHandler.post(preRollTask)
        } else if (rollType == RollType.MID_ROLL) {
            val delayTime = AdUtils.randomInt(10) * 1000L
            if (companyType === CompanyType.CT) {
                if (ctHandler != null) {
                    return 0
                } else {
                    AdLogger.logDebug(
                        logTag,
                        "info. Request MidRoll Type[ CT ] delay[ $delayTime ]"
                    )
                    ctHandler = Handler(Looper.getMainLooper())
                    ctHandler!!.postDelayed(midRollTask, delayTime)
                }
            } else if (companyType === CompanyType.RN) {
                if (rnHandler != null) {
                    AdLogger.logDebug(logTag, "info. already Request MidRoll Type[ RN ]")
                } else {
                    AdLogger.logDebug(
                        logTag,
                        "info. Request MidRoll Type[ RN ] delay[ $delayTime ]"
                    )
                    rnHandler = Handler(Looper.getMainLooper())
                    rnHandler!!.postDelayed(midRollTask, delayTime)
                }
            }
        }
        return 0
    }

    /**
     * Every callback is invoked on the main thread. onAdFailed covers requests rejected before any
     * network call, onAdUnavailable covers pre-roll with no request left after an error, and
     * onAdReady covers an error-free response.
     */
    interface AdListener {
        fun onAdReady(rollType: RollType?, companyType: CompanyType?)

        fun onAdUnavailable(rollType: RollType?)

        fun onAdFailed(rollType: RollType?)
    }
}
