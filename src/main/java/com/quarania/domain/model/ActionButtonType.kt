/*
 * The five states an action button can be in.
 */
package com.quarania.domain.model

enum class ActionButtonType {
    HIDDEN, DISABLE, STREAM, PURCHASE, LOGIN
}
