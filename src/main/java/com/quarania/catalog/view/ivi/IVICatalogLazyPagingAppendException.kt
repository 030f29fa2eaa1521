/*
 * A Throwable subclass that only passes its message and optional cause to Throwable.
 */
package com.quarania.catalog.view.ivi

class IVICatalogLazyPagingAppendException(message: String?, cause: Throwable?) :
    Throwable(message, cause)
