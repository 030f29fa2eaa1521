/*
 * Carries verification, OTT, adult-verification date and settings values as Gson-mapped strings,
 * with the result code and message passed to ResponseBase.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.SerializedName
import kr.co.garmelix.pooqV2.data.model.ResponseBase

class ResponseUserPinInfo : ResponseBase {
    @SerializedName("isverify")
    var isverify: String = "n"

    @SerializedName("isott")
    var isott: String = "n"

    @SerializedName("adultverificationdate")
    var adultverificationdate: String = ""

    /**
     * The default is an uppercase N while the other flags default to a lowercase n, so
     * case-sensitive checks must match each flag.
     */
    @SerializedName("settings")
    var settings: String = "N"

    /**
     * Pairs the message with the fixed result code 999 in ResponseBase.
     */
    constructor(message: String) : super(999, message)
    constructor(resultcode: Int, message: String) : super(resultcode, message)
    constructor() : super() {
        isverify = "n"
        isott = "n"
        settings = "N"
    }

    /**
     * Prints only these four fields, not the code or message passed to ResponseBase.
     */
    override fun toString(): String {
        return "ResponseUserPinInfo{" +
                "isverify='" + isverify + '\'' +
                ", isott='" + isott + '\'' +
                ", adultverificationdate='" + adultverificationdate + '\'' +
                ", settings='" + settings + '\'' +
                '}'
    }
}
