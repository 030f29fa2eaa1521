/*
 * Callback pair reporting when a cast info view expands or collapses.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

public interface CastInfoViewStateListener {

    void expanded();
    void collapsed();

}
