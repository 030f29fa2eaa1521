/*
 * Dialog route names, with a lookup that maps unknown names to Invalid.
 */
package com.quarania.search

enum class SearchDialogScreens(private val args: List<String>? = null) {
    Invalid,
    ViewMore;

    // Route pattern with "{arg}" placeholders.
    operator fun invoke() = buildString {
        append(name)
        args?.forEach { arg -> append("/{$arg}") }
    }

    /**
     * Builds a concrete route, for example ViewMore.withArgs("x", 2) gives "ViewMore/x/2".
     */
    fun withArgs(vararg args: Any) = buildString {
        append(name)
        args.forEach { arg -> append("/$arg") }
    }

    companion object {
        /**
         * Matches case-sensitively, and any unmatched name falls back to Invalid rather than null.
         */
        fun findByName(name: String) = entries.firstOrNull { it.name == name } ?: Invalid
    }
}
