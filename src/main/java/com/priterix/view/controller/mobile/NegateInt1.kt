/*
 * Stateless function that returns its argument negated, so 5 gives -5 and Int.MIN_VALUE overflows
 * to itself.
 */
package com.priterix.view.controller.mobile

import kotlin.jvm.internal.Lambda

internal object NegateInt1 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(index: Int): Int = -index
}
