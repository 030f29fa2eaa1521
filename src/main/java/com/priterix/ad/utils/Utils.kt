/*
 * Helpers that convert strings, dates and codes for the ad SDK, plus signing, hashing and random
 * values. Nearly every helper catches failures and returns a fallback (-1, 0, null, "", or a
 * default enum) rather than throwing. convertAdErrorToString uses getVendorType to choose which
 * error table to read. The JWT builder signs with the key held in JWT_KYE.
 */
package com.priterix.ad.utils

import android.content.Context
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

object Utils {
    /**
     * Read as UTF-8 bytes to form the HMAC-SHA256 key in convertSafeStringToJwtToken.
     */
    private var JWT_KYE = "YOUR_JWT_KEY"


    /**
     * Only SMR codes get a description. Another vendor, or an SMR code with no match, still
     * returns "<vendor string>-" with nothing after the dash.
     */
    fun convertAdErrorToString(vendor: String, error: Int): String {
        var errorString = ""
        val vendorType = getVendorType(vendor)
        var vendorString = vendorType.string

        when (vendorType) {
            AdVendor.SMR -> {
                when (error) {
                    AdResponseErrorSMR.ERROR_CONVERTER_FAILED.value -> errorString =
                        AdResponseErrorSMR.ERROR_CONVERTER_FAILED.string
                    AdResponseErrorSMR.ERROR_UNKNOWN.value -> errorString =
                        AdResponseErrorSMR.ERROR_UNKNOWN.string
                    AdResponseErrorSMR.ERROR_ADSOURCE_EMPTY.value -> errorString =
                        AdResponseErrorSMR.ERROR_ADSOURCE_EMPTY.string
                    AdResponseErrorSMR.ERROR_CONTENT_TIME_TOO_SHORT.value -> errorString =
                        AdResponseErrorSMR.ERROR_CONTENT_TIME_TOO_SHORT.string
                    AdResponseErrorSMR.ERROR_NO_CONTAIN_REQUIRED_DATA.value -> errorString =
                        AdResponseErrorSMR.ERROR_NO_CONTAIN_REQUIRED_DATA.string
                }
            }
            else -> {}
        }

        return "${vendorString}-${errorString}"
    }

    /**
     * Only the PRE_ROLL code maps to PRE_ROLL. Any other int, unknown codes included, gives
     * MID_ROLL.
     */
    fun convertIntToAdType(type: Int): AdType {
        return when (type) {
            AdType.PRE_ROLL.value -> AdType.PRE_ROLL
            else -> AdType.MID_ROLL
        }
    }

    /**
     * The date is read as UTC whatever the device zone is, and the result is epoch milliseconds.
     * An empty string, a bad pattern or unparseable text returns -1.
     */
    fun convertSafeDateFormatToMs(inputFormat: String, date: String): Long {
        return try {
            if (date.isEmpty()) -1
            else with(SimpleDateFormat(inputFormat, Locale.KOREA)) {
                this.timeZone = TimeZone.getTimeZone("Etc/UTC")
                this.parse(date).time
            }
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Empty or malformed JSON gives null, not an exception.
     */
    fun <T> convertSafeStringToClass(str: String, type: Class<T>): T? {
        return try {
            if (str.isEmpty()) null
            else Gson().fromJson(str, type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null, empty or non-numeric text gives 0, for example "1.5x" gives 0.0.
     */
    fun convertSafeStringToFloat(value: String?): Float {
        return try {
            if (value.isNullOrEmpty()) 0.0F else value.toFloat()
        } catch (e: Exception) {
            0.0F
        }
    }

    /**
     * Null, empty or non-integer text gives 0, for example "3.5" gives 0.
     */
    fun convertSafeStringToInt(value: String?): Int {
        return try {
            if (value.isNullOrEmpty()) 0 else value.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Builds a compact JWT of the form header.body.signature. The header JSON is fixed, the body
     * is the given string, and both are Base64url-encoded. The signature is HMAC-SHA256 over
     * "header.body". If the algorithm or key fails, it returns "".
     */
    fun convertSafeStringToJwtToken(body: String): String {
        val HmacSHA256 = "HmacSHA256"

        val header = String.format(
            "%s",
            Base64.encodeToString(
                "{\"typ\":\"JWT\",\"alg\":\"HS256\"}".toByteArray(),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
        )
        val bodyStr = String.format(
            "%s",
            Base64.encodeToString(
                body.toByteArray(),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
        )
        val headerAndBody = String.format(
            "%s.%s",
            header,
            bodyStr
        )

        try {
            var hmac256 = Mac.getInstance(HmacSHA256)
            hmac256.init(SecretKeySpec(JWT_KYE.toByteArray(charset("UTF-8")), HmacSHA256))

            var signatureString =
                Base64.encodeToString(
                    hmac256.doFinal(headerAndBody.toByteArray(charset("UTF-8"))),
                    Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
                )

            return String.format("%s.%s", headerAndBody, signatureString)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Null, empty or out-of-range text gives 0L.
     */
    fun convertSafeStringToLong(value: String?): Long {
        return try {
            if (value.isNullOrEmpty()) 0L else value.toLong()
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Each digest byte is written as two lowercase hex chars, so the 16-byte MD5 digest becomes 32
     * chars.
     */
    fun convertSafeStringToMD5String(data: String): String? {
        return try {
            val bytes = MessageDigest.getInstance("MD5").digest(data.toByteArray())
            with(StringBuilder()) {
                for (byte in bytes) {
                    this.append(String.format("%02x", byte))
                }
                this.toString()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only "MID_CM", in any case, gives CT. Null, empty or any other value gives RN.
     */
    fun convertSectionTypeToAdCommercialType(type: String?): AdCommercialType {
        return if (type.isNullOrEmpty()) AdCommercialType.RN
        else if (type.equals("MID_CM", true)) AdCommercialType.CT
        else AdCommercialType.RN
    }

    /**
     * With versionCode 15 this gives "SERVICE=15". If the package lookup fails it gives "".
     */
    fun getCustomKeyWord(context: Context): String {
        return try {
            "SERVICE=${context.packageManager.getPackageInfo(context.packageName, 0).versionCode}"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Formats in the device's default zone, unlike convertSafeDateFormatToMs, which uses UTC. The
     * default pattern gives 14 digits. An invalid pattern returns null.
     */
    fun getSafeCurrentLocalTime(outFormat: String? = null): String? {
        val outputTimeFormat: String = if (outFormat.isNullOrEmpty()) "yyyyMMddHHmmss" else outFormat
        return try {
            with(SimpleDateFormat(outputTimeFormat, Locale.KOREA)) {
                this.format(Calendar.getInstance().time)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each of the len chars is picked by a random index in 0..63. A len of 0 gives "", and a
     * negative len throws inside the StringBuilder, so it returns null.
     */
    fun getSafeRandomData(len: Int): String? {
        return try {
            val sb = StringBuilder(len)
            val str = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNOPQRSTUVWXYZ1234567890!@#$"
            for (i in 0 until len) {
                sb.append(str[Random.nextInt(64)])
            }

            sb.toString()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The result lies in 0 until len, so len 3 gives 0, 1 or 2. A len of zero or less makes
     * nextInt throw, and then it returns 0.
     */
    fun getSafeRandomInt(len: Int): Int {
        return try {
            Random.nextInt(len)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Compares case-insensitively against SMR first, then DAWIN. An empty or unknown vendor gives
     * NONE.
     */
    fun getVendorType(vendor: String): AdVendor {
        if (vendor.isEmpty())
            return AdVendor.NONE

        return if (vendor.equals(AdVendor.SMR.string, true)) AdVendor.SMR
        else if (vendor.equals(AdVendor.DAWIN.string, true)) AdVendor.DAWIN
        else AdVendor.NONE
    }
}
