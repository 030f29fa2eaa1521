package kr.co.garmelix.pooqV2.presentation.download.util

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * 다운로드 일시 문자열 (다운로드 완료일, 만료일): "yyyy-MM-dd HH:mm:ss".
 */
object DownloadDateFormat {
    private val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")

    @JvmStatic
    fun now(): String = DateTime.now().toString(formatter)

    /**
     * 형식이 다르면 IllegalArgumentException.
     */
    @JvmStatic
    fun parse(date: String): DateTime = formatter.parseDateTime(date)
}
