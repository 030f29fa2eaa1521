/*
 * Adds a user's PIN and verification flags to the code and message kept by ResponseBase. Each flag
 * is a string, and every constructor resets it to its default: lowercase "n" for isverify and
 * isott, uppercase "N" for settings.
 */
package kr.co.garmelix.pooqV2.data.model

import com.google.gson.annotations.SerializedName

class ResponseUserPinInfo : ResponseBase {

    @SerializedName("isverify")
    var isverify: String = "n"

    @SerializedName("isott")
    var isott: String = "n"

    @SerializedName("adultverificationdate")
    var adultverificationdate: String = ""

    @SerializedName("settings")
    var settings: String = "N"

    /**
     * With only a message, 999 is passed to ResponseBase as the code.
     */
    constructor(msg: String?) : super(999, msg) {
        isverify = "n"
        isott = "n"
        adultverificationdate = ""
        settings = "N"
    }

    constructor(code: Int, msg: String?) : super(code, msg) {
        isverify = "n"
        isott = "n"
        adultverificationdate = ""
        settings = "N"
    }

    /**
     * Uses ResponseBase's no-argument constructor. The assignments set the same values as the
     * property initializers.
     */
    constructor() {
        adultverificationdate = ""
        isverify = "n"
        settings = "N"
        isott = "n"
    }

    /**
     * Each value is wrapped in single quotes, so an empty adultverificationdate prints as ''.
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
