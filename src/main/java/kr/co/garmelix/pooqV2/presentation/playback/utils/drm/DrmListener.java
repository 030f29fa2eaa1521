/*
 * Callback pair that WVClassic fills with DrmManagerClient info and event notifications.
 */
package kr.co.garmelix.pooqV2.presentation.playback.utils.drm;

import android.drm.DrmEvent;
import android.drm.DrmInfoEvent;

public interface DrmListener {
    public void onInfo(DrmInfoEvent event);
    public void onEvent(DrmEvent event);
}
