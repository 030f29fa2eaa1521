/*
 * Empty abstract base type with no state or behavior of its own.
 */
package kr.co.garmelix.pooqV2.presentation.service.playback;

public abstract class PlaybackBase {
}
