/*
 * Holds a permission result as mutable strings, all defaulting to empty, so it can be built
 * without arguments.
 */
package com.quarania.domain.model

data class ContentPermission (
        var resultCode : String = "",
        var resultMessage : String = "",
        var action : String = "",
        var display : String = "",
        var debug : String = "",
        var verson : String = ""
) {
        /**
         * Each constant carries its own name as lowercase text.
         */
        enum class ACTION (val text: String) {
            NONE("none"),
            DISABLE("disable"),
            STREAM("stream"),
            PURCHASE("purchase"),
            LOGIN("login"),
            MEMO("memo");
        }
}
