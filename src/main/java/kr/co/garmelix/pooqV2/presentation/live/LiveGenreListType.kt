package kr.co.garmelix.pooqV2.presentation.live

/**
 * How a live genre shows its channels: a time line (one column) or a grid. Stored in the fragment
 * arguments under "ui_type" by its name.
 */
enum class LiveGenreListType {
    TIMELINE,
    GRID;

    companion object {
        /** The type with that name; anything else (or none) is TIMELINE, the default list. */
        @JvmStatic
        fun from(name: String?): LiveGenreListType = entries.firstOrNull { it.name == name } ?: TIMELINE
    }
}
