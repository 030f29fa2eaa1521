/*
 * Defines shared log tag strings for the video, extension and playback services.
 */
@file:JvmName("PlayerLogUtilsKt")

package com.quarania.wavveplayer.toolkit

const val TAG_VIDEO = "[VideoService]"
const val TAG_EXTENSION = "[ExtensionService]"
const val TAG_PLAYER = "[PlaybackService]"
