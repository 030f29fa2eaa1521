/*
 * Sets up the player controls for movies and starts movie playback. onViewCreated applies the
 * movie controller settings (normal progress bar, fast seek and popup on, time machine and home
 * shopping off). It also connects the portrait finish view's replay and back buttons, then starts
 * contentInfo, which onDestroyView clears again before stopping the video. playContentIfReady
 * chooses a path from the network type as the live player does. playContentNow starts at once with
 * no network check. Both pass the application's isQuaraniaOn flag to the side view.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.movie;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 영화 플레이어 Fragment
 * 영화 재생을 담당합니다.
 */
public class MoviePlayerFragment extends BasePlayerFragment {

    /**
     * Set through setFinishListener.
     */
    private MoviePlayerListener moviePlayerListener;

    /**
     * Unlike the live player, these settings are the same whatever activity hosts the fragment.
     */
    private void configureMovieControls() {
        // 영화 컨트롤러 설정
        PooqApplication application = (PooqApplication) getContext().getApplicationContext();

        controllerView.setTimeMachineEnable(false);

        controllerView.setProgressType(ControllerView.ProgressType.NORMAL);
        controllerView.setFastSeekEnable(true);
        controllerView.setPopupPlayerEnable(true);
        controllerView.setHomeShoppingEnable(false);
        controllerView.setMultiChannelEnable(false);
        controllerView.setMultiViewEnable(false);
        controllerView.setContentType(ContentType.MOVIE);

        // Flex 컨트롤러도 영화용으로 설정
        configureFlexMovieControls();
    }

    /**
     * Does nothing when there is no flex controller; otherwise it gets the same movie settings as
     * the main controller.
     */
    private void configureFlexMovieControls() {
        if (flexControllerView != null) {
            flexControllerView.setTimeMachineEnable(false);
            flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
            flexControllerView.setFastSeekEnable(true);
            flexControllerView.setHomeShoppingEnable(false);
        }
    }

    @Override
    public void playContentIfReady(ContentType type, Object id, long startTime, String name) {
        contentInfo.updatePlayback(type, id, startTime);

        // 종료 화면 숨기기
        resetFinishViews();

        if (!TextUtils.isEmpty(name)) {
            contentInfo.setPlayQuality(name);
        }

        // The application object supplies the isQuaraniaOn flag for the side view; the live player
        // passes false in this place.
        PooqApplication application = (PooqApplication) getContext().getApplicationContext();

        // 사이드 뷰 설정
        sideView.setUpContent(ContentType.MOVIE, contentInfo.getContentId(), contentInfo.getProgramId(), contentInfo.getChannelId(), application.isQuaraniaOn(), contentInfo,
                new SideView.SideViewListener() {
                    @Override
                    public void onItemSelected(ContentType type, String id) {
                        contentInfo.loadContent(type, id, false);
                    }

                    @Override
                    public void onCloseClicked() {}
                });

        // The same three-way choice as live playback: Wi-Fi or Ethernet loads at once, other
        // networks load only when shouldShowDataWarning returns true, and otherwise the Wi-Fi
        // warning is shown.
        if (Utils.isEthernetOrWifi(getContext())) {
            // WiFi나 이더넷 환경
            if (contentInfo.getStreamingQuality() == null) {
                contentInfo.reloadStreaming();
            } else {
                contentInfo.notifyDataChanged();
            }
        } else if (shouldShowDataWarning()) {
            // With no streaming quality the stream is fetched again; otherwise listeners are
            // notified so the existing stream data is reused.
            if (contentInfo.getStreamingQuality() == null) {
                contentInfo.reloadStreaming();
            } else {
                contentInfo.notifyDataChanged();
            }
            controllerView.showController();
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
        } else {
            showWifiWarning();
        }
    }

    /**
     * No finish-view reset, network check or callback here; playback starts right after the side
     * view is set up.
     */
    @Override
    public void playContentNow(ContentType type, Object id, long startTime, String name) {
        // 영화 재생 시작 (즉시 재생)
        contentInfo.updatePlayback(type, id, startTime);

        if (!TextUtils.isEmpty(name)) {
            contentInfo.setPlayQuality(name);
        }

        PooqApplication application = (PooqApplication) getContext().getApplicationContext();

        // 사이드 뷰 설정
        sideView.setUpContent(ContentType.MOVIE, contentInfo.getContentId(), contentInfo.getProgramId(), contentInfo.getChannelId(), application.isQuaraniaOn(), contentInfo,
                new SideView.SideViewListener() {
                    @Override
                    public void onItemSelected(ContentType type, String id) {
                        contentInfo.loadContent(type, id, false);
                    }

                    @Override
                    public void onCloseClicked() {
                        hideSideView();
                    }
                });

        // 재생 시작
        startPlayback();
    }

    /**
     * Only the portrait finish view gets these button handlers.
     */
    private void setupFinishView() {
        PlayFinishView.FinishButtonListener finishButtonListener = new PlayFinishView.FinishButtonListener() {
            @Override
            public void onReplay() {
                if (videoView != null) {
                    // Replay seeks back to position zero on the existing video view rather than
                    // reloading the content.
                    videoView.seekTo(0L);
                    videoView.getPlayerState();
                }
            }

            @Override
            public void onBack() {
                // Resources are released before the host activity finishes.
                releaseResources();
                getActivity().finish();
            }
        };

        finishViewPortrait.setFinishButtonClickListener(finishButtonListener);
    }

    public void setFinishListener(MoviePlayerListener listener) {
        this.moviePlayerListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order is controls first, then the finish view, then contentInfo.start. start is
        // skipped when contentInfo is null, and the matching clear happens in onDestroyView.
        super.onViewCreated(view, savedInstanceState);
        configureMovieControls();
        setupFinishView();

        if (contentInfo != null) {
            contentInfo.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // contentInfo is cleared before the video view stops, and each step is guarded against
        // null.
        if (contentInfo != null) {
            contentInfo.clear();
        }

        if (videoView != null) {
            videoView.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clearCache() {
        super.clearCache();

        // Also clears the streamed video held by contentInfo after the base cache clearing.
        contentInfo.clearStreamingVideo();
    }

    /**
     * 설정 변경 처리
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static MoviePlayerFragment newInstance() {
        // No arguments bundle is attached; content arrives through the play methods.
        MoviePlayerFragment fragment = new MoviePlayerFragment();

        return fragment;
    }

    /**
     * Declares no methods.
     */
    public interface MoviePlayerListener {
    }
}
