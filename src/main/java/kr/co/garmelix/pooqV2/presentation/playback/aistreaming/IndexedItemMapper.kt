/*
 * Maps a position to transform(items[index]). An index outside items throws from the list lookup
 * before transform runs.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** 인덱스로 `items` 의 원소를 꺼내 `transform` 에 넘기는 매퍼. */
internal class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
