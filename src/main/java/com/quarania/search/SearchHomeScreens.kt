/*
 * Home route names built from each entry's name plus optional path segments.
 */
package com.quarania.search

enum class SearchHomeScreens(private val args: List<String>? = null) {
    Main,
    ViewMore;

    // Route pattern with "{arg}" placeholders.
    operator fun invoke() = buildString {
        append(name)
        args?.forEach { arg -> append("/{$arg}") }
    }

    /**
     * Appends each argument's toString as a segment, for example Main.withArgs(5) gives "Main/5".
     */
    fun withArgs(vararg args: Any) = buildString {
        append(name)
        args.forEach { arg -> append("/$arg") }
    }
}
