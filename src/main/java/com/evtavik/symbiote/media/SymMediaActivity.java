/*
 * Hosts one media fragment chosen from the MediaParams carried in the launching Intent. onCreate
 * builds MediaParams from the extra under MediaParams.KEY and picks MultiMediaFragment or
 * UwvMediaFragment by type. It then passes a copy of the params under the same key and registers
 * itself for the fragment's media events. Fullscreen is reapplied on resume and on focus changes,
 * back presses go to the fragment first, and the event callbacks only log.
 */
package com.evtavik.symbiote.media;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.vr.cardboard.FullscreenMode;
import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutSymMediaActivityBinding;
import com.evtavik.symbiote.media.multiview.MultiMediaFragment;
import com.evtavik.symbiote.media.uwv.UwvMediaFragment;

public class SymMediaActivity extends AppCompatActivity implements IMediaController.IMediaEventListener {

    private static final String TAG = "SymMediaActivity";

    private MediaParams mMediaParams;
    protected SymMediaFragment mMediaFragment;
    private FullscreenMode mFullscreenMode;
    private LayoutSymMediaActivityBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");
        // The layout must be bound before initializeFragment, because the fragment is placed in
        // the binding's fragmentContainer.
        mFullscreenMode = new FullscreenMode(getWindow());
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_sym_media_activity);

        mMediaParams = makeMediaParamsByIntent(getIntent());
        // Runs on every creation, including recreation, so a new fragment replaces any fragment
        // already in the container.
        initializeFragment(mMediaParams);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // Unregisters so the fragment stops calling back into this destroyed activity.
        if (mMediaFragment != null) mMediaFragment.removeOnMediaEventListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFullscreenMode.goFullscreen();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mFullscreenMode.onWindowFocusChanged(hasFocus);
    }

    /**
     * Returns null when there is no Intent or it has no Bundle under MediaParams.KEY. Otherwise it
     * wraps the returned Bundle without copying it here.
     */
    private MediaParams makeMediaParamsByIntent(Intent intent) {
        Log.d(TAG, "makeMediaParamsByIntent()");
        if (intent != null) {
            Bundle arg = intent.getBundleExtra(MediaParams.KEY);
            if (arg != null) {
                return new MediaParams(arg);
            }
        }
        return null;
    }

    /**
     * Null params, or a type other than TYPE_MULTIVIEW or TYPE_UWV, only log an error and leave
     * the container empty. mMediaFragment then stays null, so isTimeShiftMode returns false and
     * onBackPressed falls through to default handling.
     */
    private void initializeFragment(MediaParams params) {
        Log.d(TAG, "initializeFragment()");
        if (params == null) {
            Log.e(TAG, "initializeFragment() media params is null.");
            return;
        }

        String type = params.getType();
        SymMediaFragment fragment = null;
        if (MediaParams.TYPE_MULTIVIEW.equals(type)) {
            fragment = new MultiMediaFragment();
        } else if (MediaParams.TYPE_UWV.equals(type)) {
            fragment = new UwvMediaFragment();
        }

        if (fragment == null) {
            Log.e(TAG, "initializeFragment() unknown media type: " + type);
            return;
        }

        // Registered before the transaction is committed, so the listener is already attached when
        // the fragment starts.
        fragment.addOnMediaEventListener(this);

        Bundle arg = new Bundle();
        // The fragment gets an asBundle copy nested under the same KEY, so it unwraps its
        // arguments the same way this activity unwraps the Intent.
        arg.putBundle(MediaParams.KEY, params.asBundle());
        fragment.setArguments(arg);

        // commitAllowingStateLoss does not throw if the activity's state was already saved. In
        // that case, this transaction may be missing from the saved state.
        getSupportFragmentManager().beginTransaction().replace(mBinding.fragmentContainer.getId(), fragment).commitAllowingStateLoss();
        mMediaFragment = fragment;
    }

    public boolean isTimeShiftMode() {
        if (mMediaFragment != null) {
            return mMediaFragment.isTimeShiftMode();
        }
        return false;
    }

    /**
     * Finishes directly, skipping the first claim on back that onBackPressed gives the fragment.
     */
    public void onBackClick() {
        finish();
    }


    public void onShareClick() {
        Log.d(TAG, "onShareClick()");
    }

    @Override
    public void onBackPressed() {
        // The fragment gets first claim on back. Only when it returns false, or there is no
        // fragment, does default handling run.
        if (mMediaFragment == null || !mMediaFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }


    // IMediaEventListener
    @Override
    public void onPreparing() {
        // Like every other IMediaEventListener callback in this class, this only logs, so playback
        // events cause no UI or state change in the activity.
        Log.d(TAG, "onPreparing()");
    }

    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared()");
    }

    @Override
    public void onStarted() {
        Log.d(TAG, "onStarted()");
    }

    @Override
    public void onStopped() {
        Log.d(TAG, "onStopped()");
    }

    @Override
    public void onPaused() {
        Log.d(TAG, "onPaused()");
    }

    @Override
    public void onBufferingBegin() {
        Log.d(TAG, "onBufferingBegin()");
    }

    @Override
    public void onBufferingEnd() {
        Log.d(TAG, "onBufferingEnd()");
    }

    @Override
    public void onSeekStart() {
        Log.d(TAG, "onSeekStart()");
    }

    @Override
    public void onSeekComplete() {
        Log.d(TAG, "onSeekComplete()");
    }

    @Override
    public void onCompletion() {
        Log.d(TAG, "onCompletion()");
    }

    @Override
    public void onError(int errorType) {
        Log.d(TAG, "onError() " + errorType);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.d(TAG, "onVideoSizeChanged() " + width + ", " + height);
    }

    @Override
    public void onProgress(int position, int duration) {
        Log.d(TAG, "onProgress() " + position + ", " + duration);
    }
}
