package kr.co.garmelix.pooqV2.presentation.detail

internal class ListIndexReader(
    private val list: List<Any?>,
) {
    // The item is read only for its index check; no content type is given.
    operator fun invoke(i: Int): Any? {
        // An out-of-range i throws here instead of quietly returning null.
        list[i]
        return null
    }
}
