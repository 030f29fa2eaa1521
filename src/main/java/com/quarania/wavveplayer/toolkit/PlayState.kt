/*
 * Marker annotation without members whose runtime retention lets reflection detect it.
 */
package com.quarania.wavveplayer.toolkit

@Retention(AnnotationRetention.RUNTIME)
annotation class PlayState
