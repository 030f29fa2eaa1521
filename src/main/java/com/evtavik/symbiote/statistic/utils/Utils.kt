package com.evtavik.symbiote.statistic.utils

import java.net.URLEncoder

object Utils {

    /**
     * Кодирует строку для URL в UTF-8.
     *
     * @param str исходная строка
     * @return закодированная строка или пустая строка при ошибке
     */
    fun getUTF8String(str: String): String {
        return try {
            URLEncoder.encode(str, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    fun convertSecondsToHoursAndMinutes(seconds: Int): String {
        val hours = seconds / 60 / 60
        val minutes = seconds / 60 % 60
        return String.format("%02d:%02d", hours, minutes)
    }

    /**
     * @return идентификатор пользователя по умолчанию
     */
    fun getUserIdWithDefault(): String? {
        return "vodapp"
    }
}
