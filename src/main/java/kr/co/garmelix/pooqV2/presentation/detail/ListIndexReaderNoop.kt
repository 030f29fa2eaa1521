package kr.co.garmelix.pooqV2.presentation.detail

internal class ListIndexReaderNoop(
    private val list: List<Any?>,
) {
    // The item is read only for its index check; no content type is given.
    operator fun invoke(i: Int): Any? {
        // An invalid index throws here; a valid one always yields null.
        list[i]
        return null
    }
}
