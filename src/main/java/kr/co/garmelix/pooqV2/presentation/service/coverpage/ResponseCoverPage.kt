/*
 * Wraps the cover page reply, which holds a code, a message and the "cover_page" object.
 */
package kr.co.garmelix.pooqV2.presentation.service.coverpage

import com.google.gson.annotations.SerializedName
import kr.co.garmelix.pooqV2.data.model.ResponseBase

data class ResponseCoverPage(var code: Int, var msg: String, @SerializedName("cover_page") var coverPage: CoverPageModel?): ResponseBase(code,msg) {
    constructor(resultCode: Int, resultMsg: String): this(resultCode, resultMsg, null)
    /**
     * Uses code 500 with no cover page.
     */
    constructor(resultMsg: String): this(500, resultMsg, null)
}
