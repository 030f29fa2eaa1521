/*
 * Singleton callback that takes a Float, ignores it and returns Unit.
 */
package com.priterix.view.controller.mobile

import kotlin.jvm.internal.Lambda

internal object PreviewNoopFloat : Lambda<Unit>(1), Function1<Float, Unit> {
    override fun invoke(value: Float) = Unit
}
