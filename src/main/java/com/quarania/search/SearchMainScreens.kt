/*
 * Main search route names, with a lookup that maps unknown names to Invalid.
 */
package com.quarania.search

enum class SearchMainScreens(private val args: List<String>? = null) {
    Invalid,
    Popular,
    Keyword,
    KeywordResult,
    TagResult;

    // Route pattern with "{arg}" placeholders.
    operator fun invoke() = buildString {
        append(name)
        args?.forEach { arg -> append("/{$arg}") }
    }

    /**
     * Builds a concrete route, for example KeywordResult.withArgs("cat") gives
     * "KeywordResult/cat".
     */
    fun withArgs(vararg args: Any) = buildString {
        append(name)
        args.forEach { arg -> append("/$arg") }
    }

    companion object {
        /**
         * Exact, case-sensitive match on the entry name, so "keyword" resolves to Invalid.
         */
        fun findByName(name: String) = entries.firstOrNull { it.name == name } ?: Invalid
    }
}
