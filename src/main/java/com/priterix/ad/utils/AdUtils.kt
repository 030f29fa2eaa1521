/*
 * Stateless ad helpers: vendor-specific error text built from VendorType and ErrorCode, roll-type
 * mapping, lenient parsing of dates, JSON and numbers, HS256 JWT signing, MD5 hex, company-type
 * mapping, timestamp formatting and random values. Most helpers catch exceptions and return a
 * fallback such as -1, 0, null or an empty string instead of throwing, so callers must check for
 * those values. getErrorMessage depends on parseVendorType; the other helpers stand alone, and the
 * only shared value is the signingKey constant used by createJwt.
 */
package com.priterix.ad.utils

import android.util.Base64
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

object AdUtils {



        /**
         * Only the SMR vendor gets a message text; other vendors or unmatched codes leave it
         * empty, but the vendor prefix and dash are always kept. Example: ("smr", 3) gives
         * "SMR-ERROR_CONTENT_TIME_TOO_SHORT", ("dawin", 3) gives "DAWIN-", and an empty vendor
         * gives "NONE-".
         */
        fun getErrorMessage(vendor: String, errorCode: Int): String {
            val vendorType = parseVendorType(vendor)
            val message = if (vendorType == VendorType.SMR) {
                when (errorCode) {
                    ErrorCode.ERROR_CONVERTER_FAILED.value -> ErrorCode.ERROR_CONVERTER_FAILED.string
                    ErrorCode.ERROR_UNKNOWN.value -> ErrorCode.ERROR_UNKNOWN.string
                    ErrorCode.ERROR_ADSOURCE_EMPTY.value -> ErrorCode.ERROR_ADSOURCE_EMPTY.string
                    ErrorCode.ERROR_CONTENT_TIME_TOO_SHORT.value -> ErrorCode.ERROR_CONTENT_TIME_TOO_SHORT.string
                    ErrorCode.ERROR_NO_CONTAIN_REQUIRED_DATA.value -> ErrorCode.ERROR_NO_CONTAIN_REQUIRED_DATA.string
                    else -> ""
                }
            } else ""
            return "${vendorType.string}-$message"
        }

        /**
         * Only the PRE_ROLL value 0 maps to PRE_ROLL; every other number, including negative or
         * unknown ones, falls back to MID_ROLL.
         */
        fun getRollType(rollTypeNo: Int): RollType {
            if (rollTypeNo == RollType.PRE_ROLL.value) {
                return RollType.PRE_ROLL
            }
            return RollType.MID_ROLL
        }

        /**
         * The date text is read as UTC and converted to epoch milliseconds. Empty text, a bad
         * pattern or unparseable text all return -1.
         */
        fun parseDateToMillis(inputFormat: String, date: String): Long {
            try {
                if (date.isEmpty()) return -1
                val sdf = SimpleDateFormat(inputFormat, Locale.KOREA)
                sdf.timeZone = TimeZone.getTimeZone("Etc/UTC")
                val time = sdf.parse(date)
                return time.time
            } catch (ex: Exception) {
                return -1
            }
        }
        /**
         * Returns null for empty text or any Gson failure, so callers cannot tell malformed JSON
         * from empty input. The result must be cast to type.
         */
        fun fromJson2(str: String, type: Class<*>): Any? {
            try {
                if (str.isEmpty()) return null
                return Gson().fromJson(str, type)
            } catch (ex: Exception) {
                return null
            }
        }
        /**
         * Null, empty or non-numeric text yields 0f.
         */
        fun parseFloatSafe(value: String?): Float {
            try {
                return value?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f
            } catch (ex: Exception) {
                return 0f
            }
        }
        /**
         * Null, empty, non-numeric or out-of-range text yields 0, which cannot be told apart from
         * a real zero.
         */
        fun parseIntSafe(value: String?): Int {
            try {
                return if (value.isNullOrEmpty()) 0 else value.toInt()
            } catch (ex: Exception) {
                return 0
            }
        }
        private const val signingKey = "YOUR_SIGNING_KEY"

        /**
         * Builds a compact HS256 token. The header and body are UTF-8 encoded as URL-safe Base64
         * with no padding or line breaks and joined with a dot. The HMAC-SHA256 of that text,
         * keyed with signingKey, is then appended after a second dot. body is encoded exactly as
         * given, so it must already be JSON. The three listed crypto exceptions print a stack
         * trace and return an empty string.
         */
        fun createJwt(body: String): String {
            val header = "{\"typ\":\"JWT\",\"alg\":\"HS256\"}"
            val headerBase64 = Base64.encodeToString(header.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            val payloadBase64 = Base64.encodeToString(body.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            val headerAndPayload = String.format("%s.%s", headerBase64, payloadBase64)
            try {
                val sha256Hmac = Mac.getInstance("HmacSHA256")
                val secretKey = SecretKeySpec(signingKey.toByteArray(Charsets.UTF_8), "HmacSHA256")
                sha256Hmac.init(secretKey)
                val signature = sha256Hmac.doFinal(headerAndPayload.toByteArray(Charsets.UTF_8))
                val signatureBase64 = Base64.encodeToString(signature, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                return String.format("%s.%s", headerAndPayload, signatureBase64)
            }catch (ex: NoSuchAlgorithmException){
                ex.printStackTrace()
            }catch (ex: InvalidKeyException){
                ex.printStackTrace()
            }catch (ex: UnsupportedEncodingException){
                ex.printStackTrace()
            }
            return ""
        }

        // value를 Long으로 파싱, 예외 발생 시 0 반환
        fun parseLongSafe(value: String?): Long {
            return try {
                // Text outside the Long range also reaches the catch and returns 0.
                if (value.isNullOrEmpty()) 0L else value.toLong()
            } catch (e: Exception) {
                0L
            }
        }

        // MD5 해시 생성
        fun md5Hex(data: String): String? {
            return try {
                val md = MessageDigest.getInstance("MD5")
                val digest = md.digest(data.toByteArray(Charsets.UTF_8))
                // Java formats each byte, including a negative one, as two lowercase hex digits,
                // so the result is always 32 characters. The catch returns null.
                val sb = StringBuilder()
                for (b in digest) {
                    sb.append(String.format("%02x", b))
                }
                sb.toString()
            } catch (e: Exception) {
                null
            }
        }

        // companyType 파싱
        fun parseCompanyType(value: String?): CompanyType {
            // Only "MID_CM", in any letter case, maps to CT. Null, empty or any other text maps to
            // RN, so NONE is never returned.
            return if (!value.isNullOrEmpty() && value.equals("MID_CM", ignoreCase = true)) {
                CompanyType.CT
            } else {
                CompanyType.RN
            }
        }

        // 현재 시간을 포맷에 맞게 변환
        fun formatNow(format: String?): String? {
            // A null or empty format falls back to a 14-digit year-to-second stamp. The time is
            // formatted in the device's default time zone, unlike parseDateToMillis, which uses
            // UTC. An invalid pattern returns null.
            val fmt = if (format.isNullOrEmpty()) "yyyyMMddHHmmss" else format
            return try {
                SimpleDateFormat(fmt, Locale.KOREA).format(Calendar.getInstance().time)
            } catch (e: Exception) {
                null
            }
        }

        // 랜덤 문자열 생성
        fun randomString(count: Int): String? {
            return try {
                // Each character is drawn uniformly from these 64 symbols, which leave out
                // lowercase l and uppercase I. A count of 0 gives an empty string, while a
                // negative count makes the StringBuilder constructor throw, so the catch returns
                // null.
                val chars = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNOPQRSTUVWXYZ1234567890!@#$"
                val sb = StringBuilder(count)
                for (i in 0 until count) {
                    sb.append(chars[Random.nextInt(chars.length)])
                }
                sb.toString()
            } catch (e: Exception) {
                null
            }
        }

        // 랜덤 정수 생성
        fun randomInt(i: Int): Int {
            // Returns a value from 0 to i - 1. When i is 0 or less, nextInt throws and the catch
            // returns 0.
            return try {
                Random.nextInt(i)
            } catch (e: Exception) {
                0
            }
        }

    /**
     * SMR and DAWIN are matched to their string field ignoring case. Empty or unrecognized names
     * map to NONE.
     */
    fun parseVendorType(vendor: String): VendorType {
        return if (vendor.isEmpty()) VendorType.NONE
        else if (VendorType.SMR.string.equals(vendor, ignoreCase = true)) VendorType.SMR
        else if (VendorType.DAWIN.string.equals(vendor, ignoreCase = true)) VendorType.DAWIN
        else VendorType.NONE
    }

}
