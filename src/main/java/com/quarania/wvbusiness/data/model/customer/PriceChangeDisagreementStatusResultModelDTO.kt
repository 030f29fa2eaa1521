package com.quarania.wvbusiness.data.model.customer

import com.google.gson.annotations.SerializedName

/**
 * Agree and disagree are independent flags, so both may be true or both false; consentDate has no
 * default and must be passed.
 */
data class PriceChangeDisagreementStatusResultModelDTO(
    // 이미 동의한 고객인지 구분
    @SerializedName("is_already_agree")
    var isAlreadyAgree: Boolean = false,

    // 동의일시
    @SerializedName("consent_date")
    var consentDate: String?,

    // 이미 미동의한 고객인지 구분
    // (true: 이미 미동의, false: 미동의 안함)
    @SerializedName("is_already_disagree")
    var isAlreadyDisagree: Boolean = false,
)
