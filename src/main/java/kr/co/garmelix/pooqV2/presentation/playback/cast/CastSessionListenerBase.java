/*
 * Empty abstract class that declares no fields or methods to inherit.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

public abstract class CastSessionListenerBase {
}
