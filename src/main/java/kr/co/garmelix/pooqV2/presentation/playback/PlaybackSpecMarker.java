/*
 * Abstract playback class that declares no members at all.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

public abstract class PlaybackSpecMarker {
}
