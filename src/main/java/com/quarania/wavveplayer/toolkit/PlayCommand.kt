/*
 * Marker annotation with no members, kept at runtime so reflection can see it.
 */
package com.quarania.wavveplayer.toolkit

@Retention(AnnotationRetention.RUNTIME)
annotation class PlayCommand
