/*
 * Injection entry point that Hilt_LiveMainFragment casts its generated component to when injecting
 * LiveMainFragment.
 */
package kr.co.garmelix.pooqV2.presentation.live;

public interface LiveMainComponent {
    void inject(LiveMainFragment fragment);
}
