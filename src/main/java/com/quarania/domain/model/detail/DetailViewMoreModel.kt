/*
 * Holds the data for a detail "view more" screen and, at construction, builds text-keyed lookup
 * maps from the tag, actor, director and writer lists, plus a list of summary types sorted by
 * their order.
 */
package com.quarania.domain.model.detail

import com.quarania.domain.model.SummaryType

data class DetailViewMoreModel(
        var contentsType: String = "",
        var contentsOrMovieId: String = "",
        var title: String = "",
        var synopsis: String = "",
        var tags: Tags = Tags(),
        var actors: Tags = Tags(),
        var directors: Tags = Tags(),
        var seasonTargetAge: Int = 0,
        var seasonWriters: Tags = Tags(),
        var targetAge: Int = 0,
        var isVideoOrBroadcast: Boolean = false,
        var gradeInfo: GradeInfo = GradeInfo(),
        var contentSummaryInfo: String = "",
        var image: String = "",
        var episodeNumber: String = "",
        var episodeTitle: String = "",
        var episodeSynopsis: String = ""
) {
    /**
     * Built once from the constructor values, so reassigning actors later leaves this map
     * unchanged; a duplicate text replaces the earlier item but keeps its first position.
     */
    val actorMap: LinkedHashMap<String, TagItem>
        = run {
            LinkedHashMap<String, TagItem>().apply {
                actors.list.forEach {
                    put(it.text, it)
                }
            }
        }
    val directorMap: LinkedHashMap<String, TagItem>
        = run {
            LinkedHashMap<String, TagItem>().apply {
                directors.list.forEach {
                    put(it.text, it)
                }
            }
        }
    val writerMap: LinkedHashMap<String, TagItem>
        = run {
            LinkedHashMap<String, TagItem>().apply {
                seasonWriters.list.forEach {
                    put(it.text, it)
                }
            }
        }
    val hashTagMap: LinkedHashMap<String, TagItem>
        = run {
            LinkedHashMap<String, TagItem>().apply {
                tags.list.forEach {
                    // The key stays the raw text while the stored copy gets a prefix, e.g. "drama"
                    // maps to an item whose text is "#drama".
                    put(it.text, it.copy(text = "#${it.text}"))
                }
            }
        }

    /**
     * Sorted ascending by order; equal orders keep their declaration order.
     */
    val getOrderedSummaryTypes: List<SummaryType> = SummaryType.values().toList().sortedBy { it.order }
}
