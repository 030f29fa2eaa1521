package kr.co.garmelix.pooqV2.presentation.download.util

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * 다운로드 일시 문자열 (다운로드 완료일, 만료일): 오프라인 저장소(DateTimeUtils)가 쓰는 "yyyy-MM-dd(E) HH:mm:ss", 요일은 한국어.
 */
object DownloadDateFormat {
    private val formatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd(E) HH:mm:ss").withLocale(Locale("ko"))

    @JvmStatic
    fun now(): String = DateTime.now().toString(formatter)

    /**
     * 형식이 다르면 IllegalArgumentException.
     */
    @JvmStatic
    fun parse(date: String): DateTime = formatter.parseDateTime(date)
}
