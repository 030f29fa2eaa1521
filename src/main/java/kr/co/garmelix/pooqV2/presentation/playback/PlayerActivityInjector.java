/*
 * Hilt_PlayerActivity casts its generated component to this type to inject a PlayerActivity.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

public interface PlayerActivityInjector {
    void injectPlayerActivity(PlayerActivity playerActivity);
}
