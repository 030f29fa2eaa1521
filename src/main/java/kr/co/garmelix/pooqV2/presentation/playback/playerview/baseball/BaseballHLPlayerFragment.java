/*
 * Sets up the player screen for baseball highlight clips on top of BasePlayerFragment. Once the
 * base view setup has run, it gives the main controller and, when present, the flex controller a
 * normal seekable progress bar with fast seek on and time machine and home shopping off, then tags
 * the controller as BBHL. The portrait finish view is wired so that Replay restarts the content
 * and Back releases resources and closes the host activity.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.baseball;

import android.os.Bundle;
import android.view.View;

import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;

public class BaseballHLPlayerFragment extends BasePlayerFragment {

    public static BaseballHLPlayerFragment newInstance() {
        return new BaseballHLPlayerFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // videoView may be null here, so stop is called only when one exists, after the base
        // teardown.
        if (videoView != null)
            videoView.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs first so that the base class's view setup comes before the highlight-specific
        // settings below.
        super.onViewCreated(view, savedInstanceState);
        configureHighlightController();
        setupFinishViewListener();
    }

    /**
     * Configure controller for baseball highlights — NO multiview
     */
    private void configureHighlightController() {
        controllerView.setMediaRouteEnable(false);
        controllerView.setTimeMachineEnable(false);
        controllerView.setProgressType(ControllerView.ProgressType.NORMAL);
        controllerView.setFastSeekEnable(true);
        controllerView.setPopupPlayerEnable(true);
        controllerView.setHomeShoppingEnable(false);
        controllerView.setMultiChannelEnable(false);
        controllerView.setSideButtonEnable(false);
        controllerView.setMultiViewEnable(false); // No multiview for highlights
        controllerView.setContentType(ContentType.BBHL);

        configureHighlightFlexController();
    }

    private void configureHighlightFlexController() {
        // The flex controller is optional, so when it is absent only the main controller is
        // configured.
        if (flexControllerView != null) {
            flexControllerView.setTimeMachineEnable(false);
            flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
            flexControllerView.setFastSeekEnable(true);
            flexControllerView.setHomeShoppingEnable(false);
        }
    }

    @Override
    public void clearCache() {
        super.clearCache();
        // The base cache is cleared first, then the streamed video held by contentInfo.
        contentInfo.clearStreamingVideo();
    }

    private void setupFinishViewListener() {
        PlayFinishView.FinishButtonListener finishButtonListener = new PlayFinishView.FinishButtonListener() {
            @Override
            public void onReplay() {
                contentInfo.replay();
            }

            @Override
            public void onBack() {
                // Order matters: resources are released before the host activity is finished.
                releaseResources();
                getActivity().finish();
            }
        };
        // Only the portrait finish view gets this listener.
        finishViewPortrait.setFinishButtonClickListener(finishButtonListener);
    }
}
