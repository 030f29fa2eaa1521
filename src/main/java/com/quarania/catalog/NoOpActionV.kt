/*
 * Shared zero-argument callback that does nothing and returns Unit.
 */
package com.quarania.catalog

internal object NoOpActionV : () -> Unit { override fun invoke() = Unit }
