package com.quarania.wvbusiness.domain.usecase.setting

import android.content.Context

/**
 * This use case has no dependencies. The caller must supply the Context.
 */
class ClearImageCacheUseCase() {

    /**
     * 이미지 캐시 삭제 (현재 동작 없음)
     * */
    fun execute(
        context: Context
    ) {

    }
}
