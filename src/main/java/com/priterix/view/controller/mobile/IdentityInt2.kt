/*
 * Stateless singleton function that returns its integer argument unchanged, so 7 gives 7.
 */
package com.priterix.view.controller.mobile

import kotlin.jvm.internal.Lambda

internal object IdentityInt2 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(index: Int): Int = index
}
