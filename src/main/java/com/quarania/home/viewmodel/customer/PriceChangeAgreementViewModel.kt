package com.quarania.home.viewmodel.customer

import com.quarania.wvbusiness.domain.model.customer.PriceChangeAgreementStatusModel

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * "2024-03-05" becomes "2024.03.05"; unparsable input is returned unchanged.
 */
fun String.convertDateFormat(): String {
    return try {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")

        val date = LocalDate.parse(this, inputFormatter)
        date.format(outputFormatter)
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}
/**
 * "1234567" becomes "1,234,567" in the default locale; non-numeric or out-of-Long-range input
 * gives "".
 */
fun String.formatWithCommasUsingStringFormat(): String {
    return this.toLongOrNull()?.let {
        String.format("%,d", it)
    }?:""
}
fun PriceChangeAgreementStatusModel.isNeededToShowPopup(): Boolean {
    return this.actionType == "SHOW_POPUP"
}
