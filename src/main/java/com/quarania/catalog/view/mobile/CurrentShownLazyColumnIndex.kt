/*
 * Wraps an Int index in an inline value class, distinct from plain Int.
 */
package com.quarania.catalog.view.mobile

@JvmInline
value class CurrentShownLazyColumnIndex(val index: Int)
