/*
 * Plays a downloaded movie under DRM inside a player fragment whose views and content state come
 * from BasePlayerFragment. The host calls setPlaybackInfo first. When the view is created, the
 * fragment configures the controller and finish buttons, sizes the player and requests a license,
 * and on success the callback loads the saved url as the playlist. Rotation reapplies sizing and
 * controller settings through syncLayout, and destroying the view clears content state and stops
 * the video.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.offline;

import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarania.wvbusiness.definition.ContentType;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.drm.DrmContentModel;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.utils.drm.DrmMgr;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.Utils;

public class DownloadMovieFragment extends BasePlayerFragment {

    /**
     * Width and height of the ratio used only for the portrait player height; nothing shown here
     * changes them.
     */
    private float aspectWidth = 16;
    private float aspectHeight = 9;

    private String url;
    private String contentId4;

    public static DownloadMovieFragment newInstance() {
        return new DownloadMovieFragment();
    }

    /**
     * Called on each configuration change so the player size and controller flags are reapplied
     * for the new orientation.
     */
    private void syncLayout() {
        updateLayoutParams();
        configureControllerView();
    }

    public void updateLayoutParams() {
        int orientation = Utils.getOrientation(getContext());
        FrameLayout.LayoutParams layoutParams;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the height is scaled from the screen width by the two ratio fields, and
            // the cast drops any fraction; landscape instead takes the full screen height.
            int height = (int) (Utils.scaleByRatio(Utils.getScreenWidth(getActivity()), aspectWidth, aspectHeight));
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getScreenHeight(getActivity()));
        }

        // The same params object goes to both the player and the root view, so both get one size,
        // and invalidate asks each to redraw with it.
        getPlayer().setLayoutParams(layoutParams);
        getPlayer().invalidate();

        rootView.setLayoutParams(layoutParams);
        rootView.invalidate();
    }

    /**
     * Must run before onViewCreated, which sends url and contentId into the license request;
     * otherwise both go out as null. contentInfo must already exist here, as it is dereferenced
     * without a check.
     */
    public void setPlaybackInfo(final String url, final String contentId) {
        this.url = url;
        this.contentId4 = contentId;

        contentInfo.setContentType(ContentType.DRM_MOVIE);
    }

    private void requestDrmLicense() {

        final DrmContentModel info = new DrmContentModel();
        info.setUrl(url);
        info.setContentId(contentId4);
        info.setStreamType("download");
        info.setDrmSupportType(DrmMgr.WidevineMode.WV_CLASSIC);

        // The license request carries the user number and this device's ANDROID_ID, a per-device
        // value read from the system settings.
        String deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        PooqApplication application = (PooqApplication) getActivity().getApplicationContext();

        // The mode is set on the shared manager instance before the request, so the request is
        // made under that mode.
        DrmMgr.getInstance(getContext()).setMode("WC");

        DrmMgr.getInstance(getContext()).requestLicense(info, UserSessionManager.getInstance().getUserUno(), deviceId, new DrmMgr.ResultCallback2() {
            @Override
            public void onResult(DrmMgr.ResultCode drmType, String contentUrl) {
                // Only SUCCESS and FAIL are handled, and any other result code leaves playback
                // untouched; on success the playlist is loaded from the stored url with a null
                // second argument and an empty list.
                switch(drmType) {
                    case SUCCESS:
                        loadPlaylist(url, null, new ArrayList<>());
                        break;
                    case FAIL:
                        // The callback can arrive after the fragment is detached, when getContext
                        // returns null, so the toast is skipped then.
                        if (getContext() != null) {
                            showToast(getContext().getString(R.string.drm_acquire_right_failure));
                        }
                        break;
                }
            }
        });
    }

    private void configureControllerView() {
        controllerView.setMediaRouteEnable(false);
        controllerView.setTimeMachineEnable(false);
        controllerView.setProgressType(ControllerView.ProgressType.NORMAL);
        controllerView.setFastSeekEnable(true);
        controllerView.setPopupPlayerEnable(true);
        controllerView.setHomeShoppingEnable(false);
        controllerView.setSideButtonEnable(false);
        controllerView.setMultiChannelEnable(false);
        controllerView.setMultiViewEnable(false);
    }

    private void setupFinishListener() {
        PlayFinishView.FinishButtonListener listener = new PlayFinishView.FinishButtonListener() {

            @Override
            public void onReplay() {
                contentInfo.replay();
            }

            @Override
            public void onBack() {
                // Resources are released before the activity finishes, so back from the finish
                // view ends playback and closes the screen together.
                releaseResources();
                getActivity().finish();
            }
        };

        finishViewPortrait.setFinishButtonClickListener(listener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Controllers and layout are set before the license request, whose success callback loads
        // the playlist into the already sized player; contentInfo is then started if present.
        configureControllerView();
        setupFinishListener();
        updateLayoutParams();
        requestDrmLicense();

        if (contentInfo != null) {
            contentInfo.start();
        }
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

        // Content state is cleared before the video is stopped, and each is null-checked first.
        if (contentInfo != null) {
            contentInfo.clear();
        }

        if (videoView != null) {
            videoView.stop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        syncLayout();
    }

    @Override
    public void clearCache() {
        super.clearCache();

        // After the base class clears its cache, the player view is shown again for this content.
        contentInfo.showPlayerView();
    }
}
