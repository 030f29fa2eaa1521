/*
 * Delivers a user-facing message to the view's callback; nothing is evaluated when no callback is
 * set.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.R
import com.quarania.wvbusiness.domain.usecase.setting.GetCustomerServiceNumberUseCase

internal suspend fun reportMessage(
    view: QuaraniaVideoView,
    message: String,
) {
    // Blank text falls back to the common failure string with the customer service number, which
    // is looked up only in that case.
    view.videoCallback?.onMessage(
        message.takeIf { it.isNotBlank() }
            ?: view.context.getString(
                R.string.message_common_fail,
                GetCustomerServiceNumberUseCase().execute(),
            ),
    )
}
