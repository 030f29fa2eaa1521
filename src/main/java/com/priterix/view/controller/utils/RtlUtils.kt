package com.priterix.view.controller.utils

import android.text.TextUtils
import android.view.View
import java.util.Locale

object RtlUtils {
    /**
     * True when the default locale is written right to left.
     */
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
