/*
 * Declares a marker annotation that is retained at runtime, so it stays visible through
 * reflection.
 */
package com.quarania.wavveplayer.toolkit

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class SeekReason
