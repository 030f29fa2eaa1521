/*
 * Names the three log kinds, each with its own device, media and network stores.
 */
package com.quarania.wavveplayer.log

internal enum class PlaybackLogInfoType {
	BUFFERING,
	ABR,
	ERROR
}
