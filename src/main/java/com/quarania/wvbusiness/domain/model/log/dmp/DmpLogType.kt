/*
 * Wraps each DMP log model in a typed sealed variant, so callers can match on the variant and read
 * its model with the exact type.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

/**
 * DMP 로그 발생으로 인한 상태
 * */
sealed class DmpLogType<out T : DmpLogModel>(open val model: T) {

    data class SetSearchKeyword(override val model: DmpSearchKeywordModel) :
        DmpLogType<DmpSearchKeywordModel>(model)

    data class SetEvent(override val model: DmpEventModel) :
        DmpLogType<DmpEventModel>(model)

    data class ViewLoaded(override val model: DmpViewLoadedModel) :
        DmpLogType<DmpViewLoadedModel>(model)
}
