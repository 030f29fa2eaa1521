/*
 * Sort orders, where findByText ignores case and defaults to NEW, so "OLD" gives OLD.
 */
package com.quarania.domain.model

enum class FilterOrder(val text: String) {
    NEW("new"),
    OLD("old");

    companion object {
        fun findByText(text: String): FilterOrder = NEW.let {
            return@let values().find { t -> t.text.equals(text, true) } ?: it
        }
    }
}
