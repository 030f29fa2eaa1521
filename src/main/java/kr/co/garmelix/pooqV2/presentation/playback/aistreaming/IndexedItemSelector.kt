/*
 * Looks up items[index] and returns transform's result for it. The index must be below items.size.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** 인덱스로 `items` 의 원소를 꺼내 `transform` 에 넘기는 선택자. */
internal class IndexedItemSelector(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
