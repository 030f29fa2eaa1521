/*
 * Member-less marker annotation, retained at runtime for reflective lookup.
 */
package com.quarania.wavveplayer.toolkit

@Retention(AnnotationRetention.RUNTIME)
annotation class PlayOption
