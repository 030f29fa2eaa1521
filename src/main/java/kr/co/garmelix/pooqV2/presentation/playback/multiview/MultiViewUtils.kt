/*
 * Helpers of MultiViewViewModel: merging a channel list model into the one already held, reading
 * a programme time as seconds of the day, and the margin added to programme-end timers.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel

object MultiViewUtils {
    private const val MARGIN_MS = 5_000L

    private val timeOfDay = Regex("""(\d{1,2}):(\d{2})(?::(\d{2}))?""")

    /** The new model, with the fields it leaves empty taken from the one held before. */
    fun mergeModel(model: MultiChannelModel, existing: MultiChannelModel): MultiChannelModel =
        model.copy(
            name = model.name ?: existing.name,
            thumbnailUrl = model.thumbnailUrl ?: existing.thumbnailUrl,
            programTitle = model.programTitle ?: existing.programTitle,
            programStartTime = model.programStartTime ?: existing.programStartTime,
            programEndTime = model.programEndTime ?: existing.programEndTime,
        )

    /**
     * The last "HH:mm" or "HH:mm:ss" in the text as seconds since midnight, so "2024-01-15 23:30"
     * gives 84600; null when there is none.
     */
    fun parseTime(time: String?): Long? {
        val match = time?.let { timeOfDay.findAll(it).lastOrNull() } ?: return null
        val (hour, minute, second) = match.destructured
        return hour.toLong() * 3600L + minute.toLong() * 60L + (second.toLongOrNull() ?: 0L)
    }

    fun marginMs(): Long = MARGIN_MS
}
