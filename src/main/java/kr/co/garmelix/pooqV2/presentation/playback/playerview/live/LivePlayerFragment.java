/*
 * Sets up the player controls for live broadcasts and starts live playback. Once the base view is
 * built, onViewCreated sets the main controller and the optional flex controller for live use: no
 * fast seek, a live progress bar, and the home-shopping button shown only when the content info
 * carries shopping info. playContentIfReady and playContentWithCallback both update contentInfo
 * with the new content, apply an optional quality name and wire the side view. The first then
 * decides from the network type whether to load the stream or show a Wi-Fi warning; the second
 * stores a callback and starts playback directly. Tearing down the view stops the video view.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 라이브 플레이어 Fragment
 * 라이브 방송 재생을 담당합니다.
 */
public class LivePlayerFragment extends BasePlayerFragment {

    /**
     * The host-activity buttons are set first, then settings shared by every live host, then the
     * flex controller. This reads controllerView, so it is only called from onViewCreated after
     * the base setup.
     */
    private void configureLiveControls() {
        // 라이브 컨트롤러 설정
        PooqApplication application = (PooqApplication) getContext().getApplicationContext();

        // PlayerActivity allows the popup player. EmergencyPlayerActivity turns off the side,
        // full-screen and popup buttons. Any other host leaves those buttons as they were.
        if (getActivity() instanceof PlayerActivity) {
            controllerView.setPopupPlayerEnable(true);
        } else if (getActivity() instanceof EmergencyPlayerActivity) {
            controllerView.setSideButtonEnable(false);
            controllerView.hideFullScreenButton();
            controllerView.setPopupPlayerEnable(false);
        }

        controllerView.setFastSeekEnable(false);  // 라이브는 탐색 불가
        controllerView.setProgressType(ControllerView.ProgressType.LIVE);

        // The home-shopping button shows only when contentInfo exists and has non-null shopping
        // info. A null contentInfo turns it off.
        if (contentInfo != null) {
            controllerView.setHomeShoppingEnable(contentInfo.getShoppingInfo() != null);
        } else {
            controllerView.setHomeShoppingEnable(false);
        }

        // Multi-channel and multi-view are turned off for live no matter which activity hosts the
        // fragment.
        controllerView.setMultiChannelEnable(false);
        controllerView.setMultiViewEnable(false);
        controllerView.setContentType(ContentType.LIVE);

        // Flex 컨트롤러도 라이브로 설정
        configureFlexLiveControls();
    }

    /**
     * When there is no flex controller, nothing is done. Otherwise it gets the same live settings
     * as the main controller, and its time machine is also turned off.
     */
    private void configureFlexLiveControls() {
        if (flexControllerView != null) {
            flexControllerView.setTimeMachineEnable(false);
            flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
            flexControllerView.setFastSeekEnable(false);

            if (contentInfo != null) {
                flexControllerView.setHomeShoppingEnable(contentInfo.getShoppingInfo() != null);
            } else {
                flexControllerView.setHomeShoppingEnable(false);
            }
        }
    }

    @Override
    public void playContentIfReady(ContentType type, Object id, long startTime, String name) {
        // Playback is updated before the side view reads the content, program and channel ids, so
        // the side view gets the new content.
        contentInfo.updatePlayback(type, id, startTime);

        // 종료 화면 숨기기
        resetFinishViews();

        // A null or empty name keeps the quality already set.
        if (!TextUtils.isEmpty(name)) {
            contentInfo.setPlayQuality(name);
        }

        // 사이드 뷰 설정
        sideView.setUpContent(ContentType.LIVE, contentInfo.getContentId(), contentInfo.getProgramId(), contentInfo.getChannelId(), false, contentInfo,
                new SideView.SideViewListener() {
                    @Override
                    public void onItemSelected(ContentType type, String id) {
                        // Choosing an item in the side view loads that content through contentInfo
                        // instead of calling these play methods.
                        contentInfo.loadContent(type, id, false);
                    }

                    @Override
                    public void onCloseClicked() {}
                });

        // Playback takes one of three paths. Wi-Fi or Ethernet loads at once. Other networks load
        // only when shouldShowDataWarning returns true. Otherwise showWifiWarning runs and nothing
        // is loaded; for example, on mobile data with shouldShowDataWarning false, only the
        // warning appears.
        if (Utils.isEthernetOrWifi(getContext())) {
            // WiFi나 이더넷 환경
            if (contentInfo.getStreamingQuality() == null) {
                contentInfo.reloadStreaming();
            } else {
                contentInfo.notifyDataChanged();
            }
        } else if (shouldShowDataWarning()) {
            if (contentInfo.getStreamingQuality() == null) {
                contentInfo.reloadStreaming();
            } else {
                contentInfo.notifyDataChanged();
            }
            // Only the non-Wi-Fi playing path shows the controller and hides the thumbnail play
            // container.
            controllerView.showController();
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
        } else {
            showWifiWarning();
        }
    }

    /**
     * Unlike playContentIfReady, this does not reset the finish views or check the network; it
     * starts playback no matter what connection is in use.
     */
    @Override
    public void playContentWithCallback(ContentType type, Object id, long startTime, String name, BasePlayerFragment.DialogShownListener callback) {
        // 라이브 재생 시작 (콜백 포함)
        contentInfo.updatePlayback(type, id, startTime);

        if (!TextUtils.isEmpty(name)) {
            contentInfo.setPlayQuality(name);
        }

        // 사이드 뷰 설정
        sideView.setUpContent(ContentType.LIVE, contentInfo.getContentId(), contentInfo.getProgramId(), contentInfo.getChannelId(), false, contentInfo,
                new SideView.SideViewListener() {
                    @Override
                    public void onItemSelected(ContentType type, String id) {
                        contentInfo.loadContent(type, id, false);
                    }

                    @Override
                    public void onCloseClicked() {
                        // Here the close button hides the side view.
                        hideSideView();
                    }
                });

        // 콜백 설정
        super.callback = callback;

        // 재생 시작
        startPlayback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the base view setup is finished before the live
        // settings are applied.
        configureLiveControls();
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

        // The video view is stopped after the base teardown, and only when it exists.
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

        // On top of the base cache clearing, the streamed video held by contentInfo is cleared.
        contentInfo.clearStreamingVideo();
    }

    /**
     * 설정 변경 처리
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * No arguments bundle is set; content arrives later through the play methods.
     */
    public static LivePlayerFragment newInstance() {
        LivePlayerFragment fragment = new LivePlayerFragment();

        return fragment;
    }
}
