/*
 * Callback that receives the new on/off state after a toggle.
 */
package kr.co.garmelix.pooqV2.presentation.baseball;

public interface ToggleListener {
    void onToggled(boolean on);
}
