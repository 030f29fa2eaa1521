/*
 * Callback with three notifications: close, exit, and a selection passed as a string.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

public interface PlayFinishCallback {
    void onClose();
    void onSelect(String position);
    void onExit();
}
