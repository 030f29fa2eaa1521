/*
 * Declares an annotation kept at runtime that applies to type usages.
 */
package com.quarania.wvbusiness.manager

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.TYPE
)
annotation class NetworkType
