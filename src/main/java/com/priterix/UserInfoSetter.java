/*
 * Declares the user info setter and the player event callbacks, plus a static helper that fills in
 * default arguments for setUserInfo. The helper receives a bit mask with one bit for each
 * parameter the caller left out. It sets each of those parameters to null and then calls
 * setUserInfo on the given instance.
 */
package com.priterix;

import com.priterix.event.PlayerErrorCode;
import com.priterix.model.EventItem;
import com.priterix.model.ProxyMetadata;

public interface UserInfoSetter {
    int setUserInfo(String token, String tfToken, String accessToken, String adult,
                    String profileId, String profileIdx, String deviceId, String deviceTypeCode,
                    String serviceId, String stToken, String clientId);

    public static abstract class UserInfoDefaults {
        public static int setUserInfo(UserInfoSetter thiz, String token, String tfToken,
                                      String accessToken, String adult, String profileId, String profileIdx,
                                      String deviceId, String deviceTypeCode, String serviceId, String stToken,
                                      String creator, int mask, Object handler) {
            // A non-null handler is refused before any parameter is looked at.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setUserInfo");
            }

            // Bit 8 maps to adult, and each following bit maps to the next parameter, up to 1024
            // for creator. Bits below 8 are never checked, so token, tfToken and accessToken are
            // always passed through. Example: mask 72 (8 plus 64) sets only adult and deviceId to
            // null.
            if ((mask & 8) != 0) {
                adult = null;
            }

            if ((mask & 16) != 0) {
                profileId = null;
            }

            if ((mask & 32) != 0) {
                profileIdx = null;
            }

            if ((mask & 64) != 0) {
                deviceId = null;
            }

            if ((mask & 128) != 0) {
                deviceTypeCode = null;
            }

            if ((mask & 256) != 0) {
                serviceId = null;
            }

            if ((mask & 512) != 0) {
                stToken = null;
            }

            if ((mask & 1024) != 0) {
                creator = null;
            }

            // creator goes in the last position, the one the interface method names clientId.
            return thiz.setUserInfo(token, tfToken, accessToken, adult, profileId, profileIdx, deviceId, deviceTypeCode, serviceId, stToken, creator);
        }
    }

    public interface PlayerEventListener {
        void onPrepare();
        void onResume();
        void onPlayWhenReadyChanged(boolean isPlaying, int reason);
        void onBuffering();
        void onSizeChanged(int width, int height);
        void onStop();
        void onFinish();
        void onRelease();
        void onStageChanged(WatchStage setWatchStage);
        void onSeekStart();
        void onSeekEnd();
        void onDurationChanged(long duration);
        void onPositionChanged(long time);
        void onMetadataChanged(ProxyMetadata md);
        void onPlaybackSpeedChanged(float fl);
        void onEventItemChanged(EventItem eventItem);
        void onPlayerEvent(PlayerErrorCode errorCode);
    }
}
