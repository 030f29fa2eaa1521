package com.quarania.wvbusiness.data.translator.ssai

import com.quarania.wvbusiness.data.model.ssai.SsaiTrackingDTO
import com.quarania.wvbusiness.domain.model.ssai.SsaiAdModel
import com.quarania.wvbusiness.domain.model.ssai.SsaiAvailModel
import com.quarania.wvbusiness.domain.model.ssai.SsaiTrackingModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object SsaiTrackingTranslator : DataTranslator<SsaiTrackingDTO, SsaiTrackingModel> {

    private val datePattern = Regex(
        "(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2})(?:\\.(\\d+))?(Z|[+-]\\d{2}:\\d{2})"
    )

    /**
     * Returns epoch milliseconds for an ISO-8601 timestamp, or null for null input; any other
     * input that fails the pattern or the parse throws IllegalArgumentException.
     */
    private fun date(value: String?): Long? = value?.let { raw ->
        val m = requireNotNull(datePattern.matchEntire(raw))
        // SimpleDateFormat's Z accepts +hhmm, so Z becomes +0000 and +09:00 becomes +0900.
        val tz = m.groupValues[3].let { if (it == "Z") "+0000" else it.replace(":", "") }
        // The fraction is forced to exactly three digits by padding or truncation, so .5 becomes
        // 500 and .123456 becomes 123.
        val ms = m.groupValues[2].padEnd(3, '0').take(3)
        val s = "${m.groupValues[1]}.$ms$tz"
        // With a ParsePosition, parse returns null instead of throwing, and requireNotNull turns
        // that into an exception.
        val position = ParsePosition(0)
        val parsed = requireNotNull(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply {
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over.
                isLenient = false
            }.parse(s, position)
        )
        // 문자열 전체가 파싱되어야 한다.
        require(position.index == s.length)
        parsed.time
    }

    /**
     * Fills startMs for ads that have only an offset, using the program start implied by the ads
     * that have both.
     */
    private fun resolveMissingStarts(ads: List<SsaiAdModel>): List<SsaiAdModel> {
        val absoluteStarts = ads.mapNotNull { ad ->
            val startMs = ad.startMs ?: return@mapNotNull null
            val offsetSeconds = ad.startOffsetSeconds ?: return@mapNotNull null
            // Each such ad implies base = startMs − offset×1000, computed exactly in BigDecimal;
            // startMs 10000 with offset 4 gives 6000.
            BigDecimal.valueOf(startMs)
                .subtract(BigDecimal.valueOf(offsetSeconds).movePointRight(3))
        }
        // With no such ad the list comes back unchanged; otherwise the first ad's base is used.
        val baseStart = absoluteStarts.firstOrNull() ?: return ads
        // 기준 시작 시각이 1ms 넘게 어긋나면 보정하지 않는다.
        if (absoluteStarts.maxOrNull()!!.subtract(absoluteStarts.minOrNull()!!) > BigDecimal.ONE) return ads

        return ads.map { ad ->
            val offsetSeconds = ad.startOffsetSeconds
            // Ads that already have startMs, or that lack an offset, are kept as they are.
            if (ad.startMs != null || offsetSeconds == null) return@map ad

            // With base 6000 and offset 2.5, startMs becomes 8500; sub-millisecond parts round
            // half-up, and a result beyond Long range yields null.
            val startMs = try {
                baseStart
                    .add(BigDecimal.valueOf(offsetSeconds.toDouble()).movePointRight(3))
                    .setScale(0, RoundingMode.HALF_UP).longValueExact()
            } catch (_: ArithmeticException) {
                null
            }
            ad.copy(startMs = startMs)
        }
    }

    /**
     * Keeps a beacon URL only when toHttpUrlOrNull returns a non-null value whose username and password are
     * both empty, returning its string form; otherwise returns null.
     */
    private fun validClickUrl(value: String?): String? {
        val url = value?.let { it.toHttpUrlOrNull() } ?: return null
        if (url.username.isNotEmpty() || url.password.isNotEmpty()) return null
        return url.toString()
    }

    /** SSAI tracking DTO를 도메인 모델로 변환 */
    override fun toDomain(dto: SsaiTrackingDTO) =
        SsaiTrackingModel(
            avails = requireNotNull(dto.avails).map { a ->
                SsaiAvailModel(
                    ads = requireNotNull(a.ads).map { ad ->
                        SsaiAdModel(
                        durationMs = ad.durationInSeconds?.toDouble()?.let {
                            // Durations must be finite, non-negative and small enough for the
                            // milliseconds to fit a Long; fractional milliseconds are truncated
                            // and a zero result becomes null. Start offsets must likewise be
                            // finite.
                            require(it.isFinite() && it >= 0 && it < Long.MAX_VALUE / 1_000.0)
                            (it * 1_000).toLong().takeIf { ms -> ms > 0L }
                        },
                        startOffsetSeconds = ad.startTimeInSeconds?.also { require(it.isFinite()) },
                            id = requireNotNull(ad.adId).also {
                                // Ad ids must be present and non-blank.
                                require(it.isNotBlank())
                            },
                        startMs = date(ad.adProgramDateTime),
                        title = ad.adTitle,
                        creativeSequence = ad.creativeSequence,
                        clickThroughUrl = ad.trackingEvents.orEmpty()
                            .filter { it.eventType == "clickThrough" }
                            .flatMap { it.beaconUrls.orEmpty() }
                            .mapNotNull(::validClickUrl)
                            .firstOrNull(),
                        clickTrackingUrls = ad.trackingEvents.orEmpty()
                            .filter { it.eventType == "clickTracking" }
                            .flatMap { it.beaconUrls.orEmpty() }
                            .mapNotNull(::validClickUrl)
                            .distinct()
                    )
                }.let(::resolveMissingStarts).let {
                    // Ads are sorted only when every one has startMs; otherwise source order is
                    // kept, and because sortedBy is stable, ads with equal starts keep their
                    // order.
                    if (it.all { ad -> ad.startMs != null }) it.sortedBy { ad -> ad.startMs }
                    else it
                }.also {
                    // Duplicate ad ids within one avail throw, and the same check runs on avail
                    // ids.
                    require(it.map { ad -> ad.id }.distinct().size == it.size)
                },
                    id = requireNotNull(a.availId).also {
                        // Avail ids must be present and non-blank, and a blank nextToken becomes
                        // null.
                        require(it.isNotBlank())
                    },
                    startMs = date(a.availProgramDateTime)
                )
            }.also { require(it.map { a -> a.id }.distinct().size == it.size) },
            nextToken = dto.nextToken?.takeIf { it.isNotBlank() }
        )
}
