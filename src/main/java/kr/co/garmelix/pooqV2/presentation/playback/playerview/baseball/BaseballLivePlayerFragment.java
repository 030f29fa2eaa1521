/*
 * Sets up the player screen for live baseball on top of BasePlayerFragment. After the base view
 * setup, it puts the main controller and, when present, the flex controller into live mode: a LIVE
 * progress bar, time machine on, fast seek and home shopping off, and the BBLIVE content type.
 * Multi-channel is the only option read at runtime, from a stored preference. Tearing down the
 * view stops the video, and clearing the cache also drops the streamed video.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.baseball;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;

public class BaseballLivePlayerFragment extends BasePlayerFragment {

    public static BaseballLivePlayerFragment newInstance() {
        return new BaseballLivePlayerFragment();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Adds nothing of its own, so configuration changes get only the base class behavior.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // videoView may be null, so stop runs only when a view exists.
        if (videoView != null)
            videoView.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureLiveController();
    }

    /**
     * Configure controller for baseball live — LIVE progress bar, timemachine enabled
     */
    private void configureLiveController() {
        controllerView.setMediaRouteEnable(false);
        controllerView.setTimeMachineEnable(true);
        controllerView.setProgressType(ControllerView.ProgressType.LIVE);
        controllerView.setFastSeekEnable(false);
        controllerView.setPopupPlayerEnable(true);
        controllerView.setHomeShoppingEnable(false);
        // Multi-channel follows the PREF_SUPPORT_MULTICHANNEL preference and stays off when that
        // preference was never stored, because the default passed is false.
        controllerView.setMultiChannelEnable(PrefMgr.INSTANCE.getBoolean("PREF_SUPPORT_MULTICHANNEL", false));
        controllerView.setSideButtonEnable(false);
        controllerView.setMultiViewEnable(false); // No multiview for baseball
        controllerView.setContentType(ContentType.BBLIVE);

        configureLiveFlexController();
    }

    private void configureLiveFlexController() {
        // When the flex controller is absent, this step is skipped and only the main controller is
        // in live mode.
        if (flexControllerView != null) {
            flexControllerView.setTimeMachineEnable(true);
            flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
            flexControllerView.setFastSeekEnable(false);
            flexControllerView.setHomeShoppingEnable(false);
        }
    }

    @Override
    public void clearCache() {
        super.clearCache();
        contentInfo.clearStreamingVideo();
    }
}
