/*
 * Hands the given Android Context to AmplitudeLogManager so it can initialize itself.
 */
package com.quarania.wvbusiness.domain.usecase.log.amplitude

import android.content.Context
import com.quarania.wvbusiness.manager.AmplitudeLogManager

class InitialAmplitudeUseCase {
    fun execute(context: Context) {
        AmplitudeLogManager.initialize(context)
    }
}
