/*
 * Runs video-on-demand playback on top of BasePlayerFragment, whose shared views and content state
 * it drives. playContentNow loads new content and starts playback at once. playContentIfReady
 * reapplies controller settings, resets finish views and then picks a path by network: it requests
 * or refreshes streaming on Wi-Fi or Ethernet, or when the data check allows, and otherwise shows
 * a Wi-Fi warning. Both methods wire the side view so a chosen item plays through the base class.
 * hideBanner swaps the controller for an end screen offering the previous and next episodes.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.vod;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.priterix.utils.PlaybackSpeed;
import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

public class VodPlayerFragment extends BasePlayerFragment {
    private static final String TAG3 = DebugLogger.INSTANCE.tagFor(VodPlayerFragment.class);


    private PlayerListener listener;

    public interface PlayerListener {

    }


    public static VodPlayerFragment newInstance() {
        return new VodPlayerFragment();
    }

    /**
     * Starts playback immediately, without the network check or controller setup done in
     * playContentIfReady; data must be a ResponseVodContents, since it is cast to read the program
     * id.
     */
    @Override
    public void playContentNow(ContentType contentType, Object data, long vodStartTime, String seasonName) {
        contentInfo.updatePlayback(contentType, data, vodStartTime);
        // An empty or null seasonName, for example an empty string, keeps the current quality; any
        // other value replaces it.
        if (!TextUtils.isEmpty(seasonName)) contentInfo.setPlayQuality(seasonName);

        ResponseVodContents vodContents = (ResponseVodContents) data;

        sideView.setUpContent(ContentType.VOD, contentInfo.getContentId(), vodContents.programid, contentInfo.getChannelId(), false, contentInfo, new SideView.SideViewListener() {
            @Override
            public void onItemSelected(ContentType contentType, String data) {
                // The side view is hidden, the pause time set to -1 and the speed returned to
                // SPEED1 before the inherited trailer call switches content.
                hideSideView();
                contentInfo.setPauseTime(-1);
                setPlaybackSpeed(PlaybackSpeed.SPEED1);

                // The qualified super call reaches BasePlayerFragment's playTrailer directly from
                // inside the anonymous listener, skipping any override this class might add.
                VodPlayerFragment.super.playTrailer(contentType, data, contentInfo.getPreferredQuality(), true);
            }

            @Override
            public void onCloseClicked() {
                hideSideView();
            }
        });

        startPlayback();
    }

    @Override
    public void playContentIfReady(ContentType contentType, Object data, long vodStartTime, String seasonName) {
        // Controller flags are reapplied on every call, so each new content starts with the same
        // controller setup.
        configureControllerView();

        contentInfo.updatePlayback(contentType, data, vodStartTime);
        // Finish views are reset for the new content before the side view and stream are set up.
        resetFinishViews();

        if (!TextUtils.isEmpty(seasonName)) contentInfo.setPlayQuality(seasonName);

        // Cast without a check, so data must be a ResponseVodContents here as well.
        ResponseVodContents vodContents = (ResponseVodContents) data;

        sideView.setUpContent(ContentType.VOD, contentInfo.getContentId(), vodContents.programid, contentInfo.getChannelId(), false, contentInfo, new SideView.SideViewListener() {
            @Override
            public void onItemSelected(ContentType contentType, String data) {
                hideSideView();
                contentInfo.setPauseTime(-1);

                VodPlayerFragment.super.playTrailer(contentType, data, contentInfo.getPreferredQuality(), true);
            }

            @Override
            public void onCloseClicked() {
                hideSideView();
            }
        });

        // On Wi-Fi or Ethernet a missing streaming quality triggers a new stream request, while an
        // existing one only signals a data change.
        if (Utils.isEthernetOrWifi(getContext())) {
            if (contentInfo.getStreamingQuality() == null) {
                DebugLogger.INSTANCE.logDebug(TAG3,"presenter.requestStreaming() -- 1");
                contentInfo.reloadStreaming();
            } else {
                contentInfo.notifyDataChanged();
            }

        } else if (shouldShowDataWarning()) {

            // On other networks the same stream step runs when the inherited check returns true,
            // and then the controller is shown and the thumbnail play container is removed from
            // layout.
            if (contentInfo.getStreamingQuality() == null) {
                DebugLogger.INSTANCE.logDebug(TAG3,"presenter.requestStreaming() -- 2");
                contentInfo.reloadStreaming();
            } else {
                contentInfo.notifyDataChanged();
            }
            controllerView.showController();
            layoutThumbnailPlayContainer.setVisibility(View.GONE);

        } else {
            // Otherwise no stream is requested and only the Wi-Fi warning is shown.
            showWifiWarning();
        }
    }

    @Override
    public void hideBanner() {
        // The content's extra data must be a ResponseVodContents, as its previous and next
        // episodes feed the end screen.
        ResponseVodContents vodContents = (ResponseVodContents) contentInfo.getExtraData();

        autoPlayCompleteView.setEpisodes(vodContents.prevEpisode, vodContents.nextEpisode, ContentType.VOD, new AutoPlayCompleteView.AutoPlayListener() {
            @Override
            public void onBack() {
                releaseResources();
                getActivity().finish();
            }

            @Override
            public void onReplay() {
                autoPlayCompleteView.hide();

                // Replay seeks to the start only when a video view exists; otherwise the end
                // screen is just hidden.
                if(videoView != null){
                    videoView.seekTo(0L);
                    videoView.getPlayerState();
                }
            }

            @Override
            public void onEpisodeSelected(String data, ContentType contentType) {
                autoPlayCompleteView.hide();
                // Choosing an episode hides the end screen and plays it through the base class at
                // the preferred quality.
                playContentBasic(contentType, data, contentInfo.getPreferredQuality(), true, true);
            }
        });

        // In float mode the end screen is made invisible instead of shown, so it keeps its layout
        // space; the controller is hidden either way.
        if (!controllerView.isFloatMode()) {
            autoPlayCompleteView.show();
        } else {
            autoPlayCompleteView.setVisibility(View.INVISIBLE);
        }

        controllerView.setVisibility(View.INVISIBLE);
        controllerView.hideNextEpisode();

        if (flexControllerView != null) {
            flexControllerView.hideAllControls();
        }
    }

    private void configureControllerView() {
        PooqApplication mApplication = (PooqApplication) getContext().getApplicationContext();

        controllerView.setTimeMachineEnable(false);
        controllerView.setProgressType(ControllerView.ProgressType.NORMAL);
        controllerView.setFastSeekEnable(true);
        controllerView.setPopupPlayerEnable(true);
        controllerView.setHomeShoppingEnable(false);
        controllerView.setMultiChannelEnable(false);
        controllerView.setMultiViewEnable(false);
        // The content type VOD is set on the controller on each call, and flex controller settings
        // follow only when that view exists.
        controllerView.setContentType(ContentType.VOD);

        configureFlexControllerView();
    }

    private void configureFlexControllerView() {
        // The flex controller may be absent, so its settings are skipped when it is null.
        if (flexControllerView != null) {
            flexControllerView.setTimeMachineEnable(false);
            flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
            flexControllerView.setFastSeekEnable(true);
            flexControllerView.setHomeShoppingEnable(false);
        }
    }

    private void setupFinishListener() {
        PlayFinishView.FinishButtonListener listener = new PlayFinishView.FinishButtonListener() {
            @Override
            public void onReplay() {
                // The finish view's replay seeks the existing video back to 0 ms instead of
                // reloading content.
                if (videoView != null) {
                    videoView.seekTo(0L);
                    videoView.getPlayerState();
                }
            }

            @Override
            public void onBack() {
                releaseResources();
                getActivity().finish();
            }
        };

        finishViewPortrait.setFinishButtonClickListener(listener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Controller and finish button setup run once the base class has built the views; playback
        // itself waits for playContentNow or playContentIfReady.
        configureControllerView();
        setupFinishListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only the video is stopped here, and only when it exists.
        if (videoView != null) {
            videoView.stop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Stores the listener as given; PlayerListener declares no methods.
     */
    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the earlier content's streaming answer, as the other players do; playContentIfReady or
     * the play tap requests the new content's stream once the presenter holds its id.
     */
    @Override
    public void clearCache() {
        super.clearCache();

        contentInfo.clearStreamingVideo();
    }
}
