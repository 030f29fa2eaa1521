/*
 * A no-argument callback that does nothing, usable as a default handler.
 */
package com.quarania.catalog

private object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
