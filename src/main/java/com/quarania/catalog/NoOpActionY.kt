/*
 * Shared zero-argument callback that does nothing and returns Unit.
 */
package com.quarania.catalog

internal object NoOpActionY : () -> Unit { override fun invoke() = Unit }
