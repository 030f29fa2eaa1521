/*
 * Builds error-log records and sends stored error logs to a statistics server. Its domain (DEV,
 * STG or PROD) is picked from a host string and kept in the companion, shared by all instances.
 * Builder assembles an ErrorList from error, version, client, device and optional request data,
 * and sendErrorList posts one such list at once on an IO coroutine. sendLogSilently starts at most
 * one shared background job, which selects stored logs through ErrorLogManager and hands them to
 * transferLogsToServer. The transfer's completion callback clears the job and, on a result of 1,
 * starts another round, so remaining logs are sent in turn.
 */
package com.skt.tid.common

import android.content.Context

import com.skt.tid.common.data.ConvertData
import com.skt.tid.common.data.DeviceInfo
import com.skt.tid.common.data.Error
import com.skt.tid.common.data.ErrorList
import com.skt.tid.common.data.Optional
import com.skt.tid.common.data.SdkInfo
import com.skt.tid.common.data.VersionInfo
import com.skt.tid.common.callback.ResultCallback2
import com.skt.tid.common.network.LogTransferCoroutine
import com.skt.tid.common.network.LogTransferTask
import com.skt.tid.common.repository.ErrorLogManager
import com.skt.tid.common.utils.LogLevel.DEBUG
import com.skt.tid.common.utils.LogLevel.ERROR
import com.skt.tid.common.utils.Logger
import com.skt.tid.common.utils.defaultBrowserVersion
import com.skt.tid.common.utils.getAppVersion
import com.skt.tid.common.utils.getDeviceModel
import com.skt.tid.common.utils.isNetworkConnected
import com.skt.tid.common.utils.logger
import com.skt.tid.common.utils.toJson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Collects SDK error logs and sends them to the statistics server.
 */
class TidAppEvents(private val context: Context, var host: String? = null) {
    /**
     * Created on the first transfer and reused afterwards; nothing here sets it back to null.
     */
    private var loggerTransferTask: LogTransferTask? = null
    /**
     * Supplies the logs the sender job selects, and receives the deletion call made when the
     * device is offline.
     */
    internal val errorLogManager = ErrorLogManager(context)

    //로그 전송 async 호출
    internal fun transferLogsToServer(errorList: ConvertData) {
        // A null JSON result skips the whole transfer.
        var errorString = toJson(errorList)
        if (errorString != null) {
            logger(DEBUG, "_SSOCommon_", "errorString:$errorString")
            val sendCallback = object : ResultCallback2<Int> {
                // The job is cleared first so that the sendLogSilently call below is not refused
                // by its running-job check. A value of 1 restarts the cycle for remaining logs;
                // any other value stops it until the next outside call.
                override fun callback(value: Int) {
                    // 전송 완료 , 삭제, 유실
                    // 전송 잡 삭제하고 이후 로그가 남아있을경우 재시도
                    destroySenderJob()
                    if (value == 1) {
                        logger(DEBUG, "_SSOCommon_", "selected logs have been deleted. Retry send remain logs.")
                        sendLogSilently()
                    } else
                        logger(DEBUG, "_SSOCommon_", "send fail")
                }
            }

            val callback = TransferLogCallback(this, errorList, sendCallback)
            if (loggerTransferTask == null)
                loggerTransferTask = LogTransferTask(context)

            loggerTransferTask?.let {
                // When offline no request is made; the empty-list deletion call still gets
                // sendCallback, so completion and job cleanup go through the same path.
                if (it.context.isNetworkConnected()) it.scope.launch {
                    LogTransferCoroutine(it, errorString, callback).invoke()
                }
                else
                    errorLogManager.deleteErrorLogsByList(listOf(), sendCallback)
            }
        }
    }

    /*
    로그가 있을 경우 해당 함수를 호출하여 로그를 바로 전송
     */
    fun sendErrorList(errorList: ErrorList?) {
        // This catches exceptions from serialising and launching only; the coroutine body runs
        // later, outside this try.
        try {
            errorList?.let {
                val errorString = toJson(it)
                if (errorString != null) {
                    // Each call uses a new IO scope independent of senderLogJob, so these sends
                    // are not limited to one at a time.
                    CoroutineScope(Dispatchers.IO).launch {
                        SendLogCoroutine(this@TidAppEvents, errorString).invoke()
                    }
                }
            }
        } catch (e: Exception) {
            logger(ERROR, "_SSOCommon_", e.message)
        }
    }

    internal fun destroySenderJob() {
        // Uses the same companion-object monitor as sendLogSilently, so checking, storing and
        // clearing senderLogJob never interleave.
        synchronized(TidAppEvents) {
            senderLogJob?.let {
                it.cancel()
                senderLogJob = null
            }
        }
    }

    // 전송 잡으로 로그 전송
    fun sendLogSilently() {
        try {
            // Only one sender job runs at a time across all instances; extra calls return at once.
            // The job's own destroySenderJob waits for this lock, so it cannot run before the
            // job is stored.
            synchronized(TidAppEvents) {
                if (senderLogJob != null) {
                    //이미 Running Job이 있을 경우 그대로 리턴
                    logger(DEBUG, "_SSOCommon_", "senderLogJob is Running")
                    return
                }
                senderLogJob = CoroutineScope(Dispatchers.IO).launch {
                    // A null result or one with a null or empty id list counts as nothing to send.
                    errorLogManager.selectErrorLog().let {
                        if (it != null && !it.id.isNullOrEmpty()) {
                            logger(DEBUG, "_SSOCommon_", "Total number of logs : ${it.id.size}")
                            // The job is not cleared here; it stays set until sendCallback calls
                            // destroySenderJob, which keeps other calls out for the whole
                            // transfer.
                            transferLogsToServer(it)
                        }
                        else {
                            logger(DEBUG, "_SSOCommon_", "No logs to send.")
                            // Clearing here lets a later sendLogSilently start a fresh job.
                            destroySenderJob()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger(ERROR, "_SSOCommon_", e.message)
        }
    }

    /**
     * code and subCode become the Error entry. build uses !! on clientId and clientName, so
     * clientInfo must have set valid values for both first, or build throws NullPointerException.
     */
    class Builder(val context: Context, val code: String, private val subCode: String) {
        /**
         * Number of stack-trace lines kept in errorContent.
         */
        private val limitLevel = 5
        // : Version Info - sdking , app version
        private var sdkVersion: String = ""

        // : SdkInfo
        private var clientId: String? = null
        private var clientName: String? = null
        private var isChnlLogin: Boolean? = false
        private var isRealName: Boolean? = false

        // : DeviceInfo
        private var deviceId: String = ""

        // : Optional
        private var fidoDeviceId: String? = null
        private var loginId: String? = null
        private var throwable: Throwable? = null
        private var requestURI: String? = null
        private var requestData: String? = null
        private var accessTokens: String? = null
        private var browserPkgName: String = ""
        private var inAppBrowserVer: String = ""

        /**
         * Example: null, "NULL" and "   " are rejected; " a " is accepted and stored untrimmed.
         */
        private fun valid(value: String?) = value != null && !value.equals("null", true) && value.trim().isNotEmpty()

        fun accessTokens(accessTokens: String?): Builder {
            if (valid(accessTokens)) this.accessTokens = accessTokens
            return this
        }

        fun browserPkgName(browserPkgName: String?): Builder {
            // An invalid name becomes "N", and then the default browser's version is recorded
            // instead of that package's app version.
            this.browserPkgName = if (valid(browserPkgName)) browserPkgName?:"" else "N"
            this.inAppBrowserVer = if (this.browserPkgName == "N") context.defaultBrowserVersion() else context.getAppVersion(this.browserPkgName)
            return this
        }

        /**
         * Fields whose setters were never called keep their defaults, such as an empty sdkVersion,
         * deviceId or browserPkgName.
         */
        fun build(): ErrorList = ErrorList(
            // : ErrorInfo - error and subcode
            Error(code, subCode),
            // : Version Info - sdking , app version
            VersionInfo(
                appVersion = context.getAppVersion(context.packageName),
                schemeVersion = sdkVersion
            ),
            // : SdkInfo client_id, client_name, chnl_login, realName
            SdkInfo(
                clientId!!,
                clientName!!,
                isChnlLogin!!,
                isRealName!!
            ),
            // : DeviceInfo - deviceId, deviceModel
            DeviceInfo(deviceId, context.getDeviceModel()),
            // : Optional - loginId, error message, fidoDeviceId, request url & data, access token
            Optional().apply {
                throwable?.let { throwable ->
                    val tracelist = throwable.stackTraceToString().trim().split("\n").withIndex()
                        .filter { it.index < limitLevel }.map { it.value }.toMutableList()
                    errorContent = StringBuilder().apply { tracelist.forEach { append(it) } }.toString()
                }
                // Qualified with this@Builder because inside apply the Optional's like-named
                // property would otherwise be used. Null values are skipped, so Optional keeps its
                // own default.
                this@Builder.loginId?.let { loginId = it }
                this@Builder.requestURI?.let { requestURI = it }
                this@Builder.fidoDeviceId?.let { fidoDeviceId = it }
                accessTokens?.let { accessTokenInfo = it }
                this@Builder.requestData?.let { requestData = it }
                this.browserPkgName = this@Builder.browserPkgName
                this.inAppBrowserVer = this@Builder.inAppBrowserVer
            }
        )

        /**
         * Invalid strings and null booleans leave earlier values in place, so repeated calls can
         * fill fields in piece by piece.
         */
        fun clientInfo(clientId: String?, clientName: String?, isChnlLogin: Boolean?, isRealName: Boolean?): Builder {
            if (valid(clientId)) this.clientId = clientId
            if (valid(clientName)) this.clientName = clientName
            isChnlLogin?.let { this.isChnlLogin = it }
            isRealName?.let { this.isRealName = it }
            return this
        }

        /**
         * Stored as given, with none of the validity checks the other setters use.
         */
        fun deviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun fidoDeviceId(fidoDeviceId: String?): Builder {
            if (valid(fidoDeviceId)) this.fidoDeviceId = fidoDeviceId
            return this
        }

        fun requestData(requestData: String?): Builder {
            if (valid(requestData)) this.requestData = requestData
            return this
        }

        fun requestURI(requestURI: String?): Builder {
            if (valid(requestURI)) this.requestURI = requestURI
            return this
        }

        fun sdkVersion(sdkVersion: String): Builder {
            this.sdkVersion = sdkVersion
            return this
        }

        fun throwable(throwable: Throwable?): Builder {
            // A null throwable keeps any earlier one.
            throwable?.let { this.throwable = it }
            return this
        }
    }

    companion object {
        /**
         * One slot for the whole process, so at most one sender job exists across instances; read
         * and written only under synchronized(TidAppEvents).
         */
        private var senderLogJob: Job? = null

        /**
         * Enables (or disables) AppEvent logging. If you want to for example, toggle logging
         * based on whether debug output is enabled, you can toggle AppEvent logging like this:
         *
         *  boolean loggingEnabled = BuildConfig.DEBUG;
         *  TidAppEvents.setLogEnable(loggingEnabled);
         *
         *  @param enable the boolean indicating to enable or disable logging.
         */
        @JvmStatic
        fun setLogEnable(enable: Boolean) {
            Logger.logEnabled = enable
        }

        /**
         * SDK Test시 Test server의 domain에 따라 통계서버 변경
         * Default 는 정식서버
         */
        fun setServer(host: String) {
            // Checks run in order, so a host containing both "dev" and "stg" maps to DEV; a host
            // containing "qa" also maps to STG.
            statDomain = when {
                host.contains(DEV) -> StatDomain.DEV
                host.contains(STG) -> StatDomain.STG
                host.contains(QA) -> StatDomain.STG
                else -> {
                    StatDomain.PROD
                }
            }
            logger(DEBUG, "_SSOCommon_", "setServer statDomain:${statDomain.value}")
        }

        private const val DEV = "dev"
        private const val STG = "stg"
        private const val QA = "qa"

        /**
         * Global: setServer and every instance created with a host overwrite it, and the last
         * writer wins.
         */
        var statDomain: StatDomain = StatDomain.PROD
    }

    init {
        // Without a host the shared domain is left as it was, keeping any earlier setServer
        // choice.
        host?.let {
            statDomain = getStatDomain()
            logger(DEBUG, "_SSOCommon_", "init statDomain:${statDomain.value}")
        }
    }

    /**
     * Same matching order as setServer, applied to this instance's host.
     */
    private fun getStatDomain(): StatDomain = when {
        host?.contains(DEV) == true -> StatDomain.DEV
        host?.contains(STG) == true -> StatDomain.STG
        host?.contains(QA) == true -> StatDomain.STG
        else -> {
            StatDomain.PROD
        }
    }
}
