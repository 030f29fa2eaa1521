/*
 * Hosts a download screen with two tabs: a storage fragment on page 0 and a manager fragment on
 * page 1, shown in a view pager that can't be swiped and paired with its tab strip. onCreate
 * registers a local broadcast receiver and reads two launch extras: which tab to open and whether
 * to hide the tabs. It then binds views and builds the fragments and adapter before laying them
 * out. While the activity is resumed, download broadcasts become status updates on the manager
 * fragment. On Android 6.0 and later, each resume checks storage permission under request code
 * 100, and a denial closes the screen.
 */
package kr.co.garmelix.pooqV2.main.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.customview.DownloadItemView;
import kr.co.garmelix.pooqV2.manager.PermissionManager;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

public class DownLoadManagerActivity extends BaseActivity {

    /**
     * Intent extra key that picks the opening tab; any value other than EXTRA_TYPE_STORAGE selects
     * the manager tab.
     */
    public static final String EXTRA_INTENT_TYPE = "EXTRA_INTENT_TYPE";
    /**
     * Intent extra key for a boolean; when true, initLayout hides the tab strip.
     */
    public static final String EXTRA_NEWTROK_ERROR = "EXTRA_NEWTROK_ERROR";
    public static final int EXTRA_TYPE_STORAGE = 100;
    public static final int EXTRA_TYPE_MANAGER = 101;

    public static final int LIMIT_DELETE = 100;

    private Unbinder unbinder;

    @BindView(R.id.tab_download)
    TabLayout tabDownload;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    private String[] tabTags;
    /**
     * Page order matters: index 0 is the storage fragment and index 1 the manager fragment,
     * matching the indices passed to setCurrentItem.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private DownloadAdapter.DownloadPagerAdapter pagerAdapter;
    private int intentType = EXTRA_TYPE_STORAGE;
    private DownloadStorageFragment storageFragment;
    private DownloadManagerFragment managerFragment;
    /**
     * Tracks registration so register and unregister each take effect only once per pairing.
     */
    private boolean receiverRegistered = false;
    private boolean networkError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);

        // Registered before views are bound, but onReceive ignores everything until the activity
        // is RESUMED, so early broadcasts never touch the fragments.
        registerDownloadReceiver();

        activityType = 3;
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // A missing extra falls back to the storage tab; for example, EXTRA_TYPE_MANAGER (101)
            // opens page 1.
            intentType = intent.getExtras().getInt(EXTRA_INTENT_TYPE, EXTRA_TYPE_STORAGE);
            networkError = intent.getExtras().getBoolean(EXTRA_NEWTROK_ERROR, false);
            Logger.error("intentType ===" + intentType);
        }

        unbinder = ButterKnife.bind(this);

        setTitleBar(getString(R.string.settings_download_content), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
        getData();
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops broadcasts from reaching the fragments of a destroyed activity, then releases the
        // view bindings; nulling unbinder makes a repeated release do nothing.
        unregisterDownloadReceiver();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * One receiver covers eight download actions through the process-local broadcast manager, so
     * only broadcasts sent within this app reach it.
     */
    private void registerDownloadReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.downloading");
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.complete");
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.added");
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.suspended.usercancel");
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail");
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.network");
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.fail.capacity");
            filter.addAction("kr.co.pooq.garmelix.pooqV2.download.ui.update");
            LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
            receiverRegistered = true;
        }
    }

    private void unregisterDownloadReceiver() {
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Creates both fragments fresh and keeps direct references so the receiver and the permission
     * callback can call into them; tab titles come from a string array resource, one per page.
     */
    private void getData() {
        storageFragment = new DownloadStorageFragment();
        managerFragment = new DownloadManagerFragment();

        fragments = new ArrayList<>();
        fragments.add(storageFragment);
        fragments.add(managerFragment);

        tabTags = getResources().getStringArray(R.array.downloadTag);
        pagerAdapter = new DownloadAdapter.DownloadPagerAdapter(getSupportFragmentManager(), fragments, tabTags);

    }

    /**
     * Must run after ButterKnife.bind and getData, since it uses the bound views and the adapter.
     */
    private void initLayout() {
        viewpager.setSwipeEnabled(false);
        // A limit of 2 keeps both pages retained, so managerFragment stays attached and can take
        // updates while the storage tab is showing.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        tabDownload.setupWithViewPager(viewpager);

        tabDownload.setClickable(true);
        if (intentType == EXTRA_TYPE_STORAGE) {
            viewpager.setCurrentItem(0);
        } else {
            viewpager.setCurrentItem(1);
        }
        reflexTab(tabDownload, 30);

        if(networkError) {
            tabDownload.setVisibility(View.GONE);
        } else {
            tabDownload.setVisibility(View.VISIBLE);
        }


        // Bolds the newly selected tab's text and returns the old one to normal; reselecting
        // changes nothing. The listener is added after setCurrentItem, so it does not style the
        // first tab shown.
        tabDownload.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tabDownload, tab.getPosition(), Typeface.BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(tabDownload, tab.getPosition(), Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Sets a 10 dp tab margin, converted to pixels for the display density.
        Utils.setTabMargin(tabDownload, Utils.dpToPx(tabDownload.getContext(), 10.0f));
    }

    /**
     * Finishes with the hold and slide_out_left transition animations instead of the default.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
    }

    /**
     * Both title-bar buttons, left and right, simply run onBackPressed.
     */
    @OnClick({R.id.titleLeftBtn0,  R.id.titleRightBtn1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }

    /**
     * Maps each download action to a DownloadItemView status for the manager fragment; percent is
     * 0 when the KEY_DOWNLOAD_PERCENT extra is absent.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int percent = intent.getIntExtra("KEY_DOWNLOAD_PERCENT", 0);
            Logger.error("downloadManagementReceiver ===== " + percent);

            // Broadcasts that arrive while the activity is not resumed are dropped rather than
            // queued, so this screen loses those updates.
            if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) return;

            if (action.equals("kr.co.pooq.garmelix.pooqV2.download.downloading")) {
                if(managerFragment != null) {
                    managerFragment.updateDownload(DownloadItemView.Status.DOWNLOADING, percent);
                }
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.complete")) {
                if(managerFragment != null) {
                    // Completion always reports 100, whatever percent the broadcast carried.
                    managerFragment.updateDownload(DownloadItemView.Status.COMPLETE, 100L);
                }
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.fail")
                    ||action.equals("kr.co.pooq.garmelix.pooqV2.download.fail.network")
                    ||action.equals("kr.co.pooq.garmelix.pooqV2.download.fail.capacity")) {
                // All three failure actions (generic, network and capacity) map to the same WIFI
                // status with the received percent.
                if(managerFragment != null) {
                    managerFragment.updateDownload(DownloadItemView.Status.WIFI, percent);
                }
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.suspended.usercancel")) {
                // A user cancellation is shown as PAUSE.
                if(managerFragment != null) {
                    managerFragment.updateDownload(DownloadItemView.Status.PAUSE, percent);
                }
            } else if (action.equals("kr.co.pooq.garmelix.pooqV2.download.ui.update")) {
                if(managerFragment != null) {
                    managerFragment.updateDownload(DownloadItemView.Status.UI_UPDATE, percent);
                }
            }
        }
    };


    /**
     * Code 100 matches the request started from onResume, and other codes are ignored. On a grant
     * both fragments refresh; an empty result or a denial shows a toast and closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Android 6.0 : check permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23, permissions are granted at install time, so there is no result to
            // handle.
            return;
        }

        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.error("onRequestPermissionsResult 권한 요청 완료 ==== ");
                if(storageFragment != null) {
                    storageFragment.updateUI();
                }
                if(managerFragment != null) {
                    managerFragment.updateUI();
                }
            } else {
                Logger.error("onRequestPermissionsResult 권한 요청 취소 ==== ");
                showToast(R.string.request_permission_download_management_failed);
                onBackPressed();
            }
        }
    }

    /**
     * Checks storage permission on every resume, not just the first. When granted it creates the
     * default folder; otherwise it shows a guide dialog that leads to a request under code 100.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Android 6.0 : check permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (PermissionManager.checkSelfPermission(this, 100)) {
            FileUtils.makeDefaultFolder();
            Logger.error("onResume ==== PERMISSION_WRITE_EXTERNAL_STORAGE ");
        } else {
            Logger.error("onResume ==== 권한 요청하기 ");
            PermissionManager.showPermissionGuideDialog(this, 100, R.string.permission_guide_alert_message,  new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the guide dialog is handled like a denial: toast, then close.
                    showToast(R.string.request_permission_download_management_failed);

                    onBackPressed();
                }
            });
        }

    }
}
