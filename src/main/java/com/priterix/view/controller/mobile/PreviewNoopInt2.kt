/*
 * Singleton callback that takes an Int, ignores it and returns Unit.
 */
package com.priterix.view.controller.mobile

import kotlin.jvm.internal.Lambda

internal object PreviewNoopInt2 : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(value: Int) = Unit
}
