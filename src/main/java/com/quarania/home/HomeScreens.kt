/*
 * Builds route strings for home screens: invoke gives a pattern with {arg} placeholders, and
 * withArgs fills in real values.
 */
package com.quarania.home

enum class HomeScreens(
    private val args: List<String>? = null
) {
    Invalid,
    Main,
    Category,
    ;

    operator fun invoke(): String {
        val builder = StringBuilder()
        // No entry passes args, so invoke returns only the name, such as "Main".
        args?.forEach { arg -> builder.append("/{$arg}") }
        return "$name$builder"
    }

    fun withArgs(vararg args: Any?): String {
        val builder = StringBuilder()
        args.forEach { arg -> builder.append("/$arg") }
        return "$name$builder"
    }

    companion object {
        /**
         * An unknown name falls back to Invalid instead of throwing.
         */
        fun findByName(name: String): HomeScreens {
            return values().find { v ->
                v.name == name
            } ?: Invalid
        }
    }
}
