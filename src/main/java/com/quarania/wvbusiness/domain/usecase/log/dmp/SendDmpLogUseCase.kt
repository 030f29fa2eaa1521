/*
 * Sends a DMP log of any payload type through a newly created DmpLogManager instance.
 */
package com.quarania.wvbusiness.domain.usecase.log.dmp

import com.quarania.wvbusiness.domain.model.log.dmp.DmpLogType
import com.quarania.wvbusiness.manager.DmpLogManager

class SendDmpLogUseCase {
    fun execute(dmpLogType: DmpLogType<*>) {
        DmpLogManager().sendLog(dmpLogType)
    }
}
