/*
 * Base screen that the app's other activities build on. In onCreate it picks a root view group out
 * of the window's decor view, and it attaches floating bottom overlays to that group: a button
 * bar, a cast info bottom sheet, a home shopping order view and a download progress bar. Which of
 * the cast, shopping and download overlays is shown comes from the SelectionManager item list,
 * observed in onCreate and resolved against activityType. Each overlay has one field that is null
 * while it is detached, and the make and remove methods keep that field in step. Download progress
 * arrives as local broadcasts, registered in onCreate and unregistered in onDestroy, while cast
 * state comes from CastManager, whose listener is attached in onResume and detached in onPause.
 * The class also supplies a loading overlay, toasts and dialogs, title bar setup, tab width
 * adjustment, a storage permission check, and web bridge callbacks that it moves onto the UI
 * thread.
 */
package kr.co.garmelix.pooqV2.presentation.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoManager;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.main.IntroActivity;
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface;
import kr.co.garmelix.pooqV2.presentation.web.WebViewModel;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.customview.BottomBtnView;
import kr.co.garmelix.pooqV2.presentation.customview.TypeSelectionItem;
import kr.co.garmelix.pooqV2.presentation.customview.DownloadSnackView;
import kr.co.garmelix.pooqV2.presentation.customview.HomeShoppingOrderView;
import kr.co.garmelix.pooqV2.presentation.dialog.NetworkErrorDialog;
import kr.co.garmelix.pooqV2.presentation.dialog.ServerCheckDialog;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.download.DownloadContentsActivity;
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel;
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadingState;
import kr.co.garmelix.pooqV2.presentation.offline.OfflineDownloadQueueController;
import kr.co.garmelix.pooqV2.presentation.payment.ProductListActivity;
import kr.co.garmelix.pooqV2.presentation.payment.PurchaseActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastInfoView;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastInfoViewStateListener;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastMessenger;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.user.profile.UserProfileActivity;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.LoadingProgressView;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.SelectionManager;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.PermissionHelper;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * Implements the web bridge listener, so any screen built on this class can host a page that uses
 * CustomJavaScriptInterface; the callbacks are at the end of the class.
 */
public class BaseActivity extends AppCompatActivity implements CustomJavaScriptInterface.WorkProcessListener {

    /**
     * Container chosen by PooqApplication.findSuitableParent from the decor view. Every overlay is
     * added to and removed from this group, and while it is null the make methods return without
     * attaching anything.
     */
    private ViewGroup rootView;

    /**
     * Read only by isShowingLoadingDialog, which reports true only when this is non-null and
     * currently visible.
     */
    protected DialogFragment loadingDialog;

    public PooqApplication appData;
    public boolean isRetain = false;
    /**
     * Height of the navigation bar in pixels, set in onCreate and again in onConfigurationChanged.
     * It stays 0 when the device has no navigation bar or matches the excluded model, and overlays
     * only receive it when it is above zero.
     */
    public int softKeyHeight = 0;

    protected CastInfoView castInfoView;
    private BottomBtnView bottomBtnView;
    private HomeShoppingOrderView homeShoppingOrderView;
    private DownloadSnackView downloadSnackView;

    public LinearLayout bottomEmptyView;

    /**
     * Passed to SelectionManager.findActiveType whenever the selection list changes and in
     * updateDownloadView. It is read at each of those calls, so a subclass that changes it affects
     * the next evaluation.
     */
    public int activityType = 3;
    /**
     * Overlay attached most recently: the cast container, the shopping view or the download bar.
     * The remove methods do not reset it, so it can still refer to a view that has already been
     * detached.
     */
    private View currentView;
    /**
     * Data for the shopping view, set by setHomeShopping and cleared only by
     * removeHomeShoppingData. Removing the view keeps this value, which lets
     * onConfigurationChanged rebuild the view after rotation.
     */
    private ResponseHomeShopping homeShoppingData;
    /**
     * Guards registerDownloadReceiver and unregisterDownloadReceiver, so the receiver is
     * registered at most once and is only unregistered after a registration.
     */
    private boolean mIsReceiverRegistered = false;
    public boolean isNetworkLoading = false;
    /**
     * Last value accepted by setBottomEmpty. It is copied onto the bottom button bar every time
     * that bar is created or one of its setters runs.
     */
    private boolean isBottomEmptyView;
    protected final KakaoManager kakaoManager = new KakaoManager();
    /**
     * Full-screen progress overlay. showLoadingDialog replaces it and dismissLoadingDialog
     * detaches it without clearing the field.
     */
    private LoadingProgressView viewLoadingProgress;

    /**
     *  공통 다운로드 리시버  * 다운로드 컨텐츠 액티비티 등
     * **/
    private BroadcastReceiver downloadManagementReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Falls back to 0 when the broadcast carries no percent extra.
            int percentDownload = intent.getIntExtra("KEY_DOWNLOAD_PERCENT", 0);
            intent.getStringExtra("KEY_DOWNLOAD_MSG");

            // Each action maps to a snack bar state. The three failure actions share one state and
            // keep the broadcast percent, user cancel and clear remove the bar, and UI update, SSL
            // and HTTP errors pass 0 as the percent.
            if (action.equals("kr.co.pooq.garmelix.pooqV2.download.downloading")) { // 다운로드 진행중
                updateDownloadView(DownloadSnackView.DownloadState2.DOWNLOADING, percentDownload);
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.complete")) { // 다운로드 완료
                Logger.debug("updateDownloadView ACTION_DOWNLOAD_COMPLETE ==== ");
                updateDownloadView(DownloadSnackView.DownloadState2.COMPLETE, 100);
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.fail") ||
                    action.equals("kr.co.pooq.garmelix.pooqV2.download.fail.network") ||
                    action.equals("kr.co.pooq.garmelix.pooqV2.download.fail.capacity")) {
                updateDownloadView(DownloadSnackView.DownloadState2.WIFI, percentDownload);
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.suspended.usercancel")) { // 사용자 취소
                removeDownloadSnackView();
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.ui.update")) {
                updateDownloadView(DownloadSnackView.DownloadState2.UI_UPDATE, 0);
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.fail.ssl")) {
                updateDownloadView(DownloadSnackView.DownloadState2.SSL_ERR, 0);
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.fail.http")) {
                updateDownloadView(DownloadSnackView.DownloadState2.UNKNOWN_ERR, 0);
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.clear")) {
                removeDownloadSnackView();
            }
        }
    };

    private CastManager castManager;
    private CastContext castContext;
    /**
     * CastManager calls these only while this screen is resumed, because onResume attaches the
     * listener and onPause removes it.
     */
    private CastManager.CastBaseActivityListener castBaseActivityListener = new CastManager.CastBaseActivityListener() {

        @Override
        public void onDismissCastInfo() {
            Logger.debug("onDismissCastInfo ==== ");
            removeCastInfoView();
        }

        @Override
        public void onShowCastInfo() {
            Logger.debug("onShowCastInfo ==== ");
            makeCastInfoView();
        }
    };

    /**
     * Kept in a field so that the same instance registered in onCreate can be removed in
     * onDestroy; a fresh lambda would not match the registered one.
     */
    private final Consumer<PictureInPictureModeChangedInfo> pipConsumer = info -> handlePipModeChanged(info);

    /**
     * picture in picture mode 변경 처리
     */
    protected void onPictureInPictureModeChangedInfo(PictureInPictureModeChangedInfo pictureInPictureModeChangedInfo) {
        // Protected so that subclasses can react as well. Entering picture-in-picture closes the
        // shopping view's dialog and makes the view INVISIBLE, which keeps its layout space, and
        // leaving picture-in-picture makes it visible again.
        boolean isInPictureInPictureMode = pictureInPictureModeChangedInfo.isInPictureInPictureMode();
        if (isInPictureInPictureMode) {
            if (homeShoppingOrderView != null) {
                homeShoppingOrderView.dismissDialog();
            }
        }
        if (homeShoppingOrderView != null) {
            homeShoppingOrderView.setVisibility(isInPictureInPictureMode ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void handlePipModeChanged(PictureInPictureModeChangedInfo info) {
        onPictureInPictureModeChangedInfo(info);
    }

    private void registerDownloadReceiver() {
        // All eleven download actions go into a single filter, so one receiver covers every action
        // that the switch in onReceive tests.
        if (!mIsReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.downloading");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.complete");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.added");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.suspended.usercancel");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.network");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.capacity");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.ui.update");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.ssl");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.http");
            intentFilter.addAction("kr.co.pooq.garmelix.pooqV2.download.clear");
            // LocalBroadcastManager delivers only broadcasts sent inside this process through the
            // same manager instance.
            LocalBroadcastManager.getInstance(this).registerReceiver(downloadManagementReceiver, intentFilter);
            mIsReceiverRegistered = true;
        }
    }

    private void unregisterDownloadReceiver() {
        // Returns quietly when nothing is registered, so calling this twice, or without a prior
        // registration, does no harm.
        if (!mIsReceiverRegistered) return;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadManagementReceiver);
        mIsReceiverRegistered = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns on hardware acceleration for the whole window before any content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Utils.setStatusBarColor(this, R.color.dp_background, false);

        // The application object is kept for later use by the navigation bar checks, the cast
        // restriction check and checkPermission.
        appData = (PooqApplication) getApplication();
        /*
         * 다운로드 관련 리시버 등록
         **/
        registerDownloadReceiver();

        // The navigation bar height is measured only when a navigation bar is present; otherwise
        // softKeyHeight keeps its default of 0.
        if (Utils.hasNavigationBar(appData)) {
            Logger.debug("hasSoftMenu ===== ");
            softKeyHeight = Utils.getSoftKeyHeight(appData);
            // One device model is forced to 0, so overlays add no bottom offset on it even though
            // a navigation bar was reported.
            if (Build.MODEL != null && Build.MODEL.contains("LG-F460")) {
                softKeyHeight = 0;
            }
            Logger.debug("hasSoftMenu softKeyHeight ===== " + softKeyHeight);
        }
        View v = getWindow().getDecorView().getRootView();
        // Overlays are attached here rather than to the content view, so they float above whatever
        // layout the subclass sets.
        rootView = PooqApplication.findSuitableParent(v);

        // Cast is never set up on the intro screen or while isQuaraniaOn is true, so castManager
        // stays null there.
        if (!(this instanceof IntroActivity) && !UserSessionManager.getInstance().isQuaraniaOn()) {
            initGoogleCast();
        }
        // The observer is bound to this activity's lifecycle and runs on each change to the
        // selection list. For example, if findActiveType returns 2, the shopping view is created
        // (only when data is present), the download bar is removed and the spacer is shown.
        SelectionManager.getInstance().getItems().observe(this, new Observer<ArrayList<TypeSelectionItem>>() {
            @Override
            public void onChanged(ArrayList<TypeSelectionItem> bottomViews) {
                Logger.debug("BottomView observe onChanged == ");
                if (bottomViews == null) {
                    Logger.debug("BottomView observe  bottomView == null == ");
                    return;
                }
                // The spacer is hidden first, so a type outside 0 to 3 leaves it hidden and leaves
                // every overlay as it was.
                setBottomEmpty(false);
                int type = SelectionManager.getInstance().findActiveType(activityType, bottomViews);
                // Type 1 does not create the cast bar; that bar is made from initGoogleCast,
                // onResume, onConfigurationChanged or the cast listener. This branch only clears
                // the other two overlays.
                if (type == 1) {
                    Logger.debug("BottomView observe  .CAST_INFO_VIEW == ");
                    removeHomeShoppingOrderView();
                    removeDownloadSnackView();
                    setBottomEmpty(true);
                } else if (type == 2) {
                    Logger.debug("BottomView observe  .HOME_SHOPPING_VIEW == ");
                    makeHomeShoppingOrderView();
                    removeDownloadSnackView();
                    setBottomEmpty(true);
                } else if (type == 3) {
                    Logger.debug("BottomView observe  .DOWNLOAD_INFO_VIEW == ");
                    makeDownloadView();
                    removeHomeShoppingOrderView();
                    setBottomEmpty(true);
                } else if (type == 0) {
                    Logger.debug("BottomView observe  .NONE_VIEW == ");
                    removeDownloadSnackView();
                    removeHomeShoppingOrderView();
                    setBottomEmpty(false);
                }

            }
        });

        // The portrait lock is skipped while AppFlags.isTablet is set. The IllegalStateException
        // some platform versions throw from setRequestedOrientation is logged so that onCreate
        // still completes.
        if (!AppFlags.isTablet) {
            try {
                if (this instanceof PlayerActivity != true) {        // Player screen의 landscape mode 지원 때문에 적용함.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Registered last, after the views it acts on can exist; onDestroy removes the same
        // consumer.
        addOnPictureInPictureModeChangedListener(pipConsumer);
    }

    protected void initGoogleCast() {
        // 0 == ConnectionResult.SUCCESS
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
            // When Play services are not available, castContext and castManager both stay null,
            // and onResume, onPause, onDestroy and dispatchKeyEvent then skip all cast handling.
            return;
        }
        // The shared CastContext is fetched before the restriction check because the fallback at
        // the end of this method also needs it.
        castContext = CastContext.getSharedInstance(this);
        // Setup only happens when cast is allowed and no manager is held yet. In every other case
        // control reaches the last line, which ends the current cast session and passes false, so
        // the receiver is not told to stop casting.
        if (!appData.isCastRestricted() && castManager == null) {
            try {
                castManager = CastManager.getInstance().init(castContext);
                // The listener is keyed by this class's simple name, and onDestroy removes it with
                // the same key; two live instances of one screen class therefore share a single
                // key.
                castManager.addCastMessengerListener(getClass().getSimpleName(), new CastMessenger.CastMessengerListener() {
                    @Override
                    public void setQvodRangeAndDuration(long start, long duration) {
                    }

                    @Override
                    public void stopCasting() {
                        DebugLogger.INSTANCE.logDebug("CastManager", "stopCasting in BaseActivity");
                        // Stopping cast from the messenger unselects the media route, and only
                        // when both cast objects exist.
                        if (castManager != null && castContext != null) {
                            castManager.unselectMediaRouter(BaseActivity.this, castContext);
                        }
                    }
                });
                // A prepared cast shows the cast bar on every screen except the purchase and
                // product list screens; otherwise any leftover bar is removed.
                if (castManager.isPrepared()) {
                    if (!(this instanceof PurchaseActivity) && !(this instanceof ProductListActivity)) {
                        makeCastInfoView();
                    }
                } else {
                    removeCastInfoView();
                }
            } catch (Exception e) {
                // Any failure during setup is logged and castManager is reset to null, so the
                // lifecycle methods treat this screen as having no cast.
                e.printStackTrace();
                castManager = null;
            }
            return;
        }
        castContext.getSessionManager().endCurrentSession(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (castManager != null) {
            // The cast bar is kept while cast is prepared and media is loaded; only in the other
            // cases is it removed with this screen.
            if (!castManager.isPrepared() || !castManager.isLoadMedia()) {
                removeCastInfoView();
            }
            castManager.removeCastMessengerListener(getClass().getSimpleName());

        }
        // Receiver, picture-in-picture listener and kakaoManager are released after
        // super.onDestroy, so none of them fire on this screen again.
        unregisterDownloadReceiver();
        removeOnPictureInPictureModeChangedListener(pipConsumer);
        kakaoManager.destroy();
    }

    @Override
    public void onResume() {
        PooqApplication app = (PooqApplication) getApplication();
        // Only logs when the application reports a return to the foreground; nothing else depends
        // on it here.
        if (app.getAppState() == PooqApplication.AppState.RETURNED_TO_FOREGROUND) {
            Log.d("BaseActivity", "background to foreground");
        }

        if (castManager != null) {
            if (castContext != null) {
                // Lets CastManager refresh against the current context before it starts calling
                // this screen's listener.
                castManager.onResume(castContext);
            }

            // Reattached on every resume, because onPause removes it.
            castManager.setCastBaseActivityListener(castBaseActivityListener);
            // Uses the same screen exclusions as initGoogleCast, so the cast bar is rebuilt or
            // updated whenever the screen comes back and cast is prepared.
            if (castManager.isPrepared()) {
                if ((BaseActivity.this instanceof PurchaseActivity) || BaseActivity.this instanceof ProductListActivity) {

                } else {
                    makeCastInfoView();
                }
            } else {
                removeCastInfoView();
            }
        }
        // Clears any loading flag left over from before the screen was paused.
        setNetworkLoading(false);

        // super.onResume runs last, after the cast state is in place.
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (castManager != null) {
            // The listener is detached before super.onPause, so CastManager stops changing
            // overlays on a screen that is leaving the foreground.
            castManager.removeCastBaseActivityListener(castBaseActivityListener);
            if (!castManager.isPrepared() || !castManager.isLoadMedia()) {
                removeCastInfoView();
            }
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult requestCode === " + requestCode + " , resultCode ==" + resultCode);
        // Every returning result dismisses the loading overlay, whatever the request or result
        // code.
        dismissLoadingDialog();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        // Only the two volume keys are handled here; every other key goes straight to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    // While a cast content session is connected, volume key presses go to the cast
                    // device instead of the local stream; without a cast context (no Play
                    // Services) they stay local. Key-up events for volume are consumed and never
                    // reach super.
                    if (CastManager.getInstance().isConnectContentSession() && castContext != null) {
                        // Hands the press to CastContext so that it changes the cast device's
                        // volume.
                        return castContext.onDispatchVolumeKeyEventBeforeJellyBean(event);
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                }
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded cast sheet and only leaves the screen when the sheet is
        // not expanded.
        if (castInfoView != null && castInfoView.isExpanded()) {
            castInfoView.collapse();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 turns off the exit transition animation for every screen built on this
        // class.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // isTablet is recomputed on every configuration change from the tablet check alone, so it
        // also controls the portrait lock in later onCreate calls.
        AppFlags.isTablet = Utils.isTabletScreen(this);

        // A phone in landscape drops the cast bar. Any other orientation, or a tablet, recomputes
        // the bottom offset and rebuilds the overlays so that they use it.
        if (Utils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE && !AppFlags.isTablet) {
            removeCastInfoView();
        } else {
            if (Utils.hasNavigationBar(appData)) {
                softKeyHeight = Utils.getSoftKeyHeight(appData);
                if (Build.MODEL != null && Build.MODEL.contains("LG-F460")) {
                    softKeyHeight = 0;
                }
            }
            // makeHomeShoppingOrderView only builds when no view exists, so the old view has to be
            // removed first for the new offset and orientation to take effect. The stored data is
            // then applied again.
            removeHomeShoppingOrderView();
            makeHomeShoppingOrderView();
            if (homeShoppingOrderView != null) {
                Logger.debug("setHomeShopping === ");
                homeShoppingOrderView.setupOrderButtons(this, homeShoppingData);
            }

            // Restores the cast bar once it has been allowed again, for example after turning back
            // from phone landscape.
            if (castManager != null && castManager.isPrepared()) {
                makeCastInfoView();
            }

        }
    }

    /**
     * 하단에 붙는 버튼 모음 View - 뷰 생성
     */
    public void makeBottomBtnView() {
        // At most one bottom bar exists, and it needs a root view; later calls return without
        // doing anything until removeBottomBtnView clears the field.
        if (rootView != null && bottomBtnView == null) {
            bottomBtnView = new BottomBtnView(this);
            // The new bar starts from the current spacer flag and the current navigation bar
            // offset.
            bottomBtnView.setBottomBtnEmpty(isBottomEmptyView);
            if (softKeyHeight > 0) bottomBtnView.setSoftKeyHeight(softKeyHeight);
            rootView.addView(bottomBtnView);
        }
    }

    public void hideFloatingTop() {
        if (bottomBtnView != null) {
            bottomBtnView.hideTopButton();
        }
    }

    public void setBottomBtnView(int type) {
        // Resolves to the six-argument overload, so the channel is passed as null while the genre
        // and sort are passed as empty strings.
        setBottomBtnView(type, null, null, "", "", null);
    }

    public void setBottomBtnView(int type, RecyclerView recyclerView, BottomBtnView.OnEventListener listener) {
        // Channel, genre and sort are all sent as empty strings, and no scroll view is set.
        setBottomBtnView(type, recyclerView, null, "", "", listener);
    }

    public void setBottomBtnView(int type, RecyclerView recyclerView, NestedScrollView scrollView, BottomBtnView.OnEventListener listener) {
        // Every string setting is cleared to an empty string while the scroll view is kept.
        setBottomBtnView(type, recyclerView, scrollView, "", "", "", listener);
    }

    public void setBottomBtnView(int type, RecyclerView recyclerView, NestedScrollView scrollView, String sort, BottomBtnView.OnEventListener listener) {
        // Only the sort value is given; channel and genre are cleared to empty strings.
        setBottomBtnView(type, recyclerView, scrollView, "", "", sort, listener);
    }

    public void setBottomBtnView(int type, RecyclerView recyclerView, String channel, String genre, String sort, BottomBtnView.OnEventListener listener) {
        // No scroll view is attached; the other values are passed through unchanged.
        setBottomBtnView(type, recyclerView, null, channel, genre, sort, listener);
    }

    /**
     * Every other setBottomBtnView overload ends here. The bar is created on demand, then every
     * value, including nulls, is pushed onto it, and the type is applied last, after the listener
     * and the views are in place.
     */
    public void setBottomBtnView(int type, RecyclerView recyclerView, NestedScrollView scrollView, String channel, String genre, String sort, BottomBtnView.OnEventListener listener) {
        if (bottomBtnView == null) {
            makeBottomBtnView();
        }

        if (bottomBtnView != null) {
            bottomBtnView.setBottomBtnEmpty(isBottomEmptyView);

            bottomBtnView.setEventListener(listener);
            bottomBtnView.setCahnnel(channel);
            bottomBtnView.setGenre(genre);
            bottomBtnView.setSort(sort);
            bottomBtnView.setRecyclerView(recyclerView);
            bottomBtnView.setNestedScrollView(scrollView);
            bottomBtnView.setType(type);
        }
    }

    /**
     * Unlike the general setter, this one leaves the bar's channel, sort and scroll view as they
     * were and updates only genre, list, listener and type.
     */
    public void setBottomBtnViewMoviePopularFragment(int type, RecyclerView recyclerView, String genre, BottomBtnView.OnEventListener listener) {

        if (bottomBtnView == null) {
            makeBottomBtnView();
        }

        if (bottomBtnView != null) {
            bottomBtnView.setBottomBtnEmpty(isBottomEmptyView);

            bottomBtnView.setEventListener(listener);
            bottomBtnView.setGenre(genre);
            bottomBtnView.setRecyclerView(recyclerView);
            bottomBtnView.setType(type);
        }
    }

    /**
     * Returns the bar's refresh button so the caller can drive it, or null when the bar could not
     * be created because there is no root view.
     */
    public ImageButton setBottomBtnViewDetailRefresh(int type, BottomBtnView.OnEventListener listener) {

        if (bottomBtnView == null) {
            makeBottomBtnView();
        }

        if (bottomBtnView != null) {
            bottomBtnView.setBottomBtnEmpty(isBottomEmptyView);

            bottomBtnView.setEventListener(listener);
            bottomBtnView.setType(type);

            return bottomBtnView.getButtonRefresh();
        } else {
            return null;
        }

    }

    /**
     * Registers the spacer view that setBottomEmpty toggles; until this is called, setBottomEmpty
     * has no effect at all.
     */
    public void setBottomEmptyView(LinearLayout view) {
        bottomEmptyView = view;

    }

    public boolean isBottomEmptyView() {
        return isBottomEmptyView;
    }

    /**
     * The flag is stored only when a spacer exists. true shows the spacer and false removes it
     * from layout with GONE, and the bottom bar is told the same value.
     */
    public void setBottomEmpty(boolean isVisiable) {
        Logger.debug("BottomView observe setBottomEmpty == " + isVisiable);
        if (bottomEmptyView != null) {
            isBottomEmptyView = isVisiable;
            if (isVisiable) {
                bottomEmptyView.setVisibility(View.VISIBLE);
            } else {
                bottomEmptyView.setVisibility(View.GONE);
            }
            if (bottomBtnView != null) {
                bottomBtnView.setBottomBtnEmpty(isVisiable);
            }
        }
    }

    /**
     * Reports GONE when no overlay has been attached yet.
     */
    public int getBottomViewVisible() {
        if (currentView != null) {
            return currentView.getVisibility();
        }
        return View.GONE;
    }

    public void setBottomViewVisible(int visible) {
        if (currentView != null) {
            currentView.setVisibility(visible);
        }
    }

    public boolean isShowingLoadingDialog() {
        return loadingDialog != null && loadingDialog.isVisible();
    }

    /**
     * Any previous overlay is removed before a new one is added, so repeated calls leave only one.
     * The loading flag is set first, and a failure while adding is logged.
     */
    public void showLoadingDialog(String msg, boolean cancelable) {
        if(viewLoadingProgress!=null) {
            rootView.removeView(viewLoadingProgress);
        }
        viewLoadingProgress=new LoadingProgressView(this);
        try {
            setNetworkLoading(true);
            rootView.addView(viewLoadingProgress);
            viewLoadingProgress.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the loading flag and detaches the overlay; removing a view that is not attached is a
     * no-op.
     */
    public void dismissLoadingDialog() {
        setNetworkLoading(false);
        rootView.removeView(viewLoadingProgress);

    }

    public void showNetworkErrorDialog(String http_code) {
        // The HTTP code is passed through to the dialog for display.
        NetworkErrorDialog.show(this, true, http_code, new NetworkErrorDialog.OkDismissCallback() {
            @Override
            public void onClickOk() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 작업중 및 Ok 타입 화면
     */
    public void showServerCheckDialog() {

        // The dialog is shown cancelable, as the network error dialog is.
        ServerCheckDialog.show(this, true, new ServerCheckDialog.OkDismissCallback() {
            @Override
            public void onClickOk() {

            }

            @Override
            public void onDismiss() {
            }
        });

    }

    public void showToast(String msg) {
        // A message that is empty or only whitespace shows nothing; any other message is shown as
        // given, untrimmed.
        if (!TextUtils.isEmpty(msg.trim()))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        // The string resource is read once for the check and once more for the toast.
        if (!TextUtils.isEmpty(getString(resId).trim()))
            Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 하단에 붙는 버튼 모음 View - 뷰 삭제
     */
    public void removeBottomBtnView() {
        // The bar is removed only while it is attached. Its listener is cleared and the field
        // reset, so a later setBottomBtnView builds a fresh bar.
        if (rootView != null) {
            if (bottomBtnView != null && (rootView.indexOfChild(bottomBtnView) != -1)) {
                rootView.removeView(bottomBtnView);
                bottomBtnView.setEventListener(null);
                bottomBtnView = null;
            }

        }
    }

    /**
     * This and the next two setters update an existing bar only and never create one; each one
     * syncs the spacer flag onto the bar first.
     */
    public void setBottomBtnCahnnel(String channel) {
        if (bottomBtnView != null) {
            bottomBtnView.setBottomBtnEmpty(isBottomEmptyView);
            bottomBtnView.setCahnnel(channel);
        }
    }

    public void setBottomBtnGenre(String genre) {
        if (bottomBtnView != null) {
            bottomBtnView.setBottomBtnEmpty(isBottomEmptyView);
            bottomBtnView.setGenre(genre);
        }
    }

    public void setBottomBtnSort(String sort) {
        if (bottomBtnView != null) {
            bottomBtnView.setBottomBtnEmpty(isBottomEmptyView);
            bottomBtnView.setSort(sort);
        }
    }

    /**
     * 캐스트 정보 View - 뷰 생성
     */
    public void makeCastInfoView() {
        // No cast bar on the profile, login, settings or download contents screens, or in phone
        // landscape. AppFlags.isTablet is true on tablets, which keeps it there in landscape.
        if (this instanceof UserProfileActivity || this instanceof LoginActivity || this instanceof SettingsActivity) {
            return;
        } else if (this instanceof DownloadContentsActivity) {
            return;
        } else if (rootView == null || (Utils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE && !AppFlags.isTablet)) {
            return;
        } else if (castInfoView == null) {
            // The cast bar is a CoordinatorLayout that holds a CastInfoView, and both use
            // BottomSheetBehavior params. The outer bottom margin lifts the whole sheet above the
            // navigation bar; for example, a softKeyHeight of 120 places it 120px above the screen
            // bottom, while the inner view uses margin 0.
            CoordinatorLayout coordinatorLayout = new CoordinatorLayout(this);

            BottomSheetBehavior<CastInfoView> behaviorLayout= new BottomSheetBehavior<>(this, null);
            CoordinatorLayout.LayoutParams layoutParams1=new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setBehavior(behaviorLayout);
            layoutParams1.bottomMargin=softKeyHeight;
            coordinatorLayout.setLayoutParams(layoutParams1);

            castInfoView = new CastInfoView(this, softKeyHeight);
            CoordinatorLayout.LayoutParams layoutParams2 = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            BottomSheetBehavior<CastInfoView> behaviorLayout2=new BottomSheetBehavior<>(this, null);
            layoutParams2.setBehavior(behaviorLayout2);
            layoutParams2.bottomMargin=0;

            castInfoView.setLayoutParams(layoutParams2);
            coordinatorLayout.addView(castInfoView);
            rootView.addView(coordinatorLayout);
            // The container, not the CastInfoView, is the view that getBottomViewVisible and
            // setBottomViewVisible act on.
            currentView = coordinatorLayout;
            castInfoView.setVisibility(View.GONE);
            castInfoView.show();
            // The bottom button bar is hidden while the sheet is expanded and shown again when it
            // collapses, so the two never overlap.
            castInfoView.setCastInfoViewStateListener(new CastInfoViewStateListener() {
                @Override
                public void collapsed() {
                    if (bottomBtnView != null) {
                        bottomBtnView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void expanded() {
                    if (bottomBtnView != null) {
                        bottomBtnView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // An existing cast bar is refreshed in place instead of rebuilt.
            castInfoView.updateView();
        }
        rootView.invalidate();
        // Whether the bar was built or updated, type 1 is reported as selected; removeCastInfoView
        // makes the matching removeType1 call.
        SelectionManager.getInstance().selectType1();
    }

    public void makeHomeShoppingOrderView() {
        // The view is built only once, only with a root view, and only after setHomeShopping has
        // stored data.
        if (rootView != null && homeShoppingOrderView == null && homeShoppingData != null) {
            Logger.debug("makeHomeShoppingOrderView === ");
            homeShoppingOrderView = new HomeShoppingOrderView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The navigation bar offset is applied only in portrait; in landscape the view gets no
            // offset.
            boolean isMobile = Utils.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT;
            if (isMobile && softKeyHeight > 0)
                homeShoppingOrderView.setSoftKeyHeight(softKeyHeight);

            homeShoppingOrderView.setLayoutParams(layoutParams);
            rootView.addView(homeShoppingOrderView);
            currentView = homeShoppingOrderView;
        }
    }

    /**
     * 캐스트 정보 View - 뷰 삭제
     */
    public void removeCastInfoView() {
        if (rootView != null) {
            // The CastInfoView's parent is the container built in makeCastInfoView, so the
            // attachment check and the removal both act on that container.
            if (castInfoView != null && (rootView.indexOfChild((CoordinatorLayout) castInfoView.getParent()) != -1)) {
                rootView.removeView((CoordinatorLayout) castInfoView.getParent());
                castInfoView.dismiss();
                castInfoView = null;
                rootView.invalidate();
                // Type 1 is withdrawn from SelectionManager only when a cast bar was actually
                // removed.
                SelectionManager.getInstance().removeType1();
            }
        }
    }

    public void resetCastInfoImageView() {
        if (castInfoView != null) {
            castInfoView.resetImageView();
        }
    }

    public void makeDownloadView() {
        Logger.debug("makeDwnloadView === ");
        // The bar is skipped on the same screens as the cast bar, and also while the temporary
        // hide preference is set.
        if (this instanceof UserProfileActivity || this instanceof LoginActivity || this instanceof SettingsActivity) {
            return;
        } else if (this instanceof DownloadContentsActivity) {
            return;
        } else if (rootView != null && !PrefMgr.INSTANCE.getBoolean("download_bar_temp_hide", false)) {
            if (downloadSnackView == null) {
                downloadSnackView = new DownloadSnackView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                downloadSnackView.setLayoutParams(layoutParams);

                if (softKeyHeight > 0) downloadSnackView.setSoftKeyHeight(softKeyHeight);
                // Tapping the contents opens the download contents screen with request code 100;
                // tapping the close icon withdraws type 3 and sets the hide preference.
                downloadSnackView.setEventListener(new DownloadSnackView.DownloadSnackListener() {
                    @Override
                    public void onContentsClick() {
                        if (downloadSnackView != null && downloadSnackView.getState() == DownloadSnackView.DownloadState2.COMPLETE) {
                            MoveActivityUtils.openDownloadContents(BaseActivity.this, 100);
                        } else {
                            MoveActivityUtils.openDownloadContents(BaseActivity.this, 100);
                        }
                    }

                    @Override
                    public void onTypeImageClick() {
                    }

                    @Override
                    public void onClose() {
                        SelectionManager.getInstance().removeType3();
                        // After this is set, makeDownloadView and updateDownloadView both return
                        // without showing the bar until the preference is reset.
                        PrefMgr.INSTANCE.put("download_bar_temp_hide", true);
                    }
                });

                rootView.addView(downloadSnackView);
                currentView = downloadSnackView;
                rootView.invalidate();
                // A new bar takes its starting state from the download queue's current item. For
                // example, a paused item at 42.5% becomes PAUSE with 42, any other state becomes
                // DOWNLOADING, and when there is no item the bar that was just added is removed
                // again.
                DownloadUiModel downloadUiModel = OfflineDownloadQueueController.INSTANCE.getCurrentItemFlow().getValue();
                if (downloadUiModel != null) {
                    if (downloadUiModel.getDownloadingState() == DownloadingState.PAUSE) {
                        updateDownloadView(DownloadSnackView.DownloadState2.PAUSE, (long) downloadUiModel.getPercentDownload());
                    } else {
                        updateDownloadView(DownloadSnackView.DownloadState2.DOWNLOADING, (long) downloadUiModel.getPercentDownload());
                    }
                } else {
                    removeDownloadSnackView();
                }
            }
        }
    }

    public void removeDownloadSnackView() {
        Logger.debug("removeDownloadSnackView ==== ");
        // The removal only runs while the bar is attached. The listener is cleared and the field
        // is set to null so that makeDownloadView builds a new bar next time.
        if (rootView != null && downloadSnackView != null && (rootView.indexOfChild(downloadSnackView) != -1)) {
            Logger.debug("removeDwnloadSnackView removeView ==== ");
            rootView.removeView(downloadSnackView);
            downloadSnackView.setEventListener(null);
            downloadSnackView = null;
            rootView.invalidate();
        }
    }

    public void showDownloadView(boolean show) {
        // Only changes the visibility of an attached bar; it never creates or removes the bar.
        if (rootView != null && downloadSnackView != null && (rootView.indexOfChild(downloadSnackView) != -1)) {
            if (show) {
                downloadSnackView.setVisibility(View.VISIBLE);
            } else {
                downloadSnackView.setVisibility(View.GONE);
            }
        }
    }

    public void setHomeShopping(Activity activity, ResponseHomeShopping data) {
        // Data is stored only while no view exists. When a view is already present, its buttons
        // get the new data but the stored copy, which rotation rebuilds from, keeps the earlier
        // value.
        if (homeShoppingOrderView == null) {
            homeShoppingData = data;
            makeHomeShoppingOrderView();
        }
        if (homeShoppingOrderView != null) {
            Logger.debug("setHomeShopping === ");
            homeShoppingOrderView.setupOrderButtons(activity, data);
        }
    }

    public void removeHomeShoppingOrderView() {
        if (rootView != null) {
            // The view is removed only while it is attached, and the stored data is left in place,
            // so makeHomeShoppingOrderView can rebuild it.
            if (homeShoppingOrderView != null && (rootView.indexOfChild(homeShoppingOrderView) != -1)) {
                Logger.debug("removeHomeShoppingOrderView === ");
                rootView.removeView(homeShoppingOrderView);
                homeShoppingOrderView.setEventListener(null);
                homeShoppingOrderView = null;
            }
        }
    }

    public void removeHomeShoppingData() {
        // Once this is cleared, makeHomeShoppingOrderView stops building the view until
        // setHomeShopping stores data again.
        homeShoppingData = null;
    }

    public void showHideCastInfoView(int visible) {
        if (castInfoView != null) {
            castInfoView.setVisibility(visible);
        }
    }

    /**
     * 탭의 내부 mTextView 폭에 맞춰 각 탭의 폭과 좌우 여백을 조정
     */
    public void reflexTab(final TabLayout tabLayout, final int marginDp) {
        // Posted so that it runs after the tabs have been laid out. Each tab gets a width equal to
        // its text width and the same left and right margin; for example, marginDp 8 becomes
        // Utils.dpToPx of 8 on both sides, with the tab's padding set to zero.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tab strip is read as the TabLayout's first child.
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int margin = Utils.dpToPx(tabLayout.getContext(), marginDp);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        // Reads the tab view's private mTextView field by reflection. If the field
                        // is missing or cannot be read, the exception is logged and the remaining
                        // tabs are left as they are.
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = textView.getWidth();
                        // A text view that has not been laid out reports width 0, so it is
                        // measured with unspecified specs and its measured width is used instead.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setTitleBar(String title, float fontSize, int left0, int right0, int right1) {
        // The size is applied in dip units before the shared setter runs, and even when the screen
        // has no title bar.
        TextView text = (TextView) findViewById(R.id.titleTxt);
        if (text != null) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        }
        setTitleBar(title, left0, right0, right1);
    }

    public void setTitleBar(String title, int left0, int right0, int right1) {
        // The rest of this method assumes that a screen with a title bar also has the title text
        // and all three button ids.
        if (findViewById(R.id.titlebar) == null) return;

        TextView text = (TextView) findViewById(R.id.titleTxt);
        text.setText(title);
        text.setVisibility(View.VISIBLE);

        ImageButton imageBtn = (ImageButton) findViewById(R.id.titleLeftBtn0);
        // A resource id of 0 hides that button; any other id sets its image and shows it. The two
        // right buttons below follow the same rule.
        if (left0 != 0) {
            imageBtn.setImageResource(left0);
            imageBtn.setVisibility(View.VISIBLE);
        } else {
            imageBtn.setVisibility(View.GONE);
        }

        imageBtn = (ImageButton) findViewById(R.id.titleRightBtn0);
        if (right0 != 0) {
            imageBtn.setImageResource(right0);
            imageBtn.setVisibility(View.VISIBLE);
        } else {
            imageBtn.setVisibility(View.GONE);
        }

        imageBtn = (ImageButton) findViewById(R.id.titleRightBtn1);
        if (right1 != 0) {
            imageBtn.setImageResource(right1);
            imageBtn.setVisibility(View.VISIBLE);
        } else {
            imageBtn.setVisibility(View.GONE);
        }

    }

    // The web pages' bridge (CustomJavaScriptInterface) hands its calls to the screen that hosts it; they come on the
    // bridge's thread.
    @Override
    public void onWebClose() {
        // finish runs on the UI thread, so the bridge can close the screen from any thread.
        runOnUiThread(this::finish);
    }

    @Override
    public void onRefreshUserPinInfo(String json) {
        // ViewModelProvider(this) returns the activity-scoped WebViewModel, the same instance the
        // other two bridge callbacks use, and the JSON is handed to it on the UI thread.
        runOnUiThread(() -> new ViewModelProvider(this).get(WebViewModel.class).handleSaveUserPinInfoInJavascriptInterface(json));
    }

    @Override
    public void onRefreshProfileInfo(String json) {
        runOnUiThread(() -> new ViewModelProvider(this).get(WebViewModel.class).handleSaveProfileInfoInJavascriptInterface(json));
    }

    @Override
    public void onRefreshLoginInfo(String json) {
        runOnUiThread(() -> new ViewModelProvider(this).get(WebViewModel.class).handleSaveLoginInfoInJavascriptInterface(json));
    }

    public ViewGroup getRootView() {
        // Returns null if findSuitableParent found no container.
        return rootView;
    }

    public void setNetworkLoading(boolean set) {
        // Only stores the flag; showLoadingDialog sets it, while dismissLoadingDialog, onResume
        // and onActivityResult clear it.
        isNetworkLoading = set;
    }

    public boolean isNetworkLoading() {
        return isNetworkLoading;
    }

    public boolean isRetain() {
        return isRetain;
    }

    public void checkPermission() {
        checkPermission(null);
    }

    public void checkPermission(final DialogInterfaceHelper listener) {
        // On API 28 and below a non-zero permission id is checked before the content directories
        // are created. On later versions no check is made and the directories are created
        // directly.
        int writePermission = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? 100 : 0;
        if (writePermission != 0) {
            if (!PermissionHelper.instance.hasPermission(appData.getApplicationContext(), writePermission)) {
                Logger.debug("onResume ==== 권한 요청하기 ");
                // When the permission is missing, the guide dialog is shown with the caller's
                // listener, and a toast is shown if the request fails.
                PermissionHelper.instance.showPermissionDialogWithHelper(this, writePermission, R.string.permission_guide_alert_message, listener, dialog -> {
                    Toast.makeText(BaseActivity.this, getString(R.string.request_permission_download_management_failed), Toast.LENGTH_SHORT).show();
                });
            } else {
                FileUtils.createContentDirectories(this);
                Logger.debug("onResume ==== PERMISSION_WRITE_EXTERNAL_STORAGE ");
            }
        } else {
            FileUtils.createContentDirectories(this);
            Logger.debug("onResume ==== PERMISSION_WRITE_EXTERNAL_STORAGE ");
        }
    }


    /**
     * Shared by the download broadcast receiver and makeDownloadView. It returns early on the
     * excluded screens, while a cast bar exists, while the player's settings are visible, or while
     * the hide preference is set. After that, type 3 either updates an existing bar or builds one,
     * and any other type removes the bar. For example, a downloading broadcast at 37 with type 3
     * and a bar present calls updateState with DOWNLOADING and 37.
     */
    public void updateDownloadView(DownloadSnackView.DownloadState2 state, long percent) {
        if (this instanceof UserProfileActivity || this instanceof LoginActivity || this instanceof SettingsActivity) {
            return;
        } else if (this instanceof DownloadContentsActivity) {
            return;
        } else if (castInfoView != null || (this instanceof PlayerActivity && ((PlayerActivity) this).isSettingVisible())) {
            return;
        } else if (PrefMgr.INSTANCE.getBoolean("download_bar_temp_hide", false)) {
            return;
        } else {
            int type = SelectionManager.getInstance().findActiveType(activityType, SelectionManager.getInstance().getItems().getValue());
            if (type == 3) {
                if (downloadSnackView != null) {
                    downloadSnackView.updateState(state, percent);
                } else {
                    // When the bar has to be built, the state passed in is not applied;
                    // makeDownloadView takes its starting state from the download queue instead.
                    makeDownloadView();
                }
            } else {
                removeDownloadSnackView();
                Logger.debug("updateDownloadView 다운로드 스낵뷰가 감춰지거나 우선순위가 아닌 경우 === " + type);
            }
        }
    }

}
