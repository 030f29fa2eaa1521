/*
 * Base fragment for media screens that keeps the playback parameters passed in its arguments, a
 * screen-lock flag and a help overlay. onCreate rebuilds MediaParams from a nested argument
 * bundle, and hasMediaParams and getMediaParams expose the result. Subclasses supply the help
 * container, the help image and the control panel. Most control callbacks are empty hooks for
 * subclasses to override. Back and share clicks go to the host activity, and the screen-lock and
 * help menu items are handled here.
 */
package com.evtavik.symbiote.media;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtavik.symbiote.media.ui.HelpView;
import com.evtavik.symbiote.media.ui.MediaControlPanelUi;
import com.evtavik.symbiote.media.ui.event.IUiEventListener;

public abstract class SymMediaFragment extends Fragment implements IMediaController, IUiEventListener {
    /**
     * Stays null until onCreate finds the nested params bundle, so callers should check
     * hasMediaParams first.
     */
    private MediaParams mMediaParams;
    /**
     * Changed only through onLockChanged; AbsMultiMediaView reads it through isScreenLocked.
     */
    private boolean mIsScreenLocked;

    /**
     * Clears the container before adding, so repeated calls leave exactly one HelpView; does
     * nothing when the subclass returns no container.
     */
    public void addHelpView() {
        ViewGroup container = getHelpViewContainer();
        if (container != null) {
            container.removeAllViews();

            HelpView help = new HelpView(getContext(), getHelpViewImageResourceId());
            container.addView(help);
        }
    }

    protected abstract ViewGroup getHelpViewContainer();

    protected abstract int getHelpViewImageResourceId();

    protected MediaParams getMediaParams() {
        return mMediaParams;
    }

    protected boolean hasMediaParams() {
        return (mMediaParams != null);
    }

    /**
     * Any child in the container counts as the help view being shown, not only a HelpView.
     */
    protected boolean isHelpViewAdded() {
        ViewGroup container = getHelpViewContainer();
        return (container != null && container.getChildCount() > 0);
    }

    /**
     * Returns false by default; subclasses that support time shift override it.
     */
    protected boolean isTimeShiftMode() {
        return false;
    }

    public boolean isScreenLocked() {
        return mIsScreenLocked;
    }

    /**
     * The host activity must be a SymMediaActivity, or the cast throws.
     */
    @Override
    public void onBackClick() {
        ((SymMediaActivity)getActivity()).onBackClick();
    }

    /**
     * Returns true when the press was used to close the help view, so the caller can skip its
     * default back handling.
     */
    public boolean onBackPressed() {
        return removeHelpView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the arguments and the nested bundle are optional; if either is missing,
        // mMediaParams stays null.
        Bundle arg = getArguments();
        if (arg != null) {
            Bundle mediaParams = arg.getBundle("com.evtavik.symbiote.media.MediaParams.KEY");
            if (mediaParams != null) {
                mMediaParams = new MediaParams(mediaParams);
            }
        }
    }

    @Override
    public void onControlDisplayVisibleChanged(boolean visibled) {

    }

    @Override
    public void onFF10Click() {

    }

    @Override
    public void onHmdClick() {

    }

    @Override
    public void onLockChanged(boolean isLocked) {
        // Only records the flag; locking the panel UI is left to the caller, as onMoreMenuClick
        // does.
        mIsScreenLocked = isLocked;
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onMoreMenuClick(String id) {
        // For screen lock, the panel is locked first (when present) and then onLockChanged runs,
        // so a subclass override of onLockChanged also sees the change.
        if ("com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_SCREEN_LOCK".equals(id)) {
            MediaControlPanelUi controlPanelUi = getMediaControlPanelUi();
            if (controlPanelUi != null) {
                controlPanelUi.setLock(true);
            }
            onLockChanged(true);
        } else if ("com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_HELP".equals(id)) {
            addHelpView();
        }
    }

    @Override
    public void onPauseClick() {

    }

    @Override
    public void onPlayClick() {

    }

    @Override
    public void onProgressChanged(int progress, boolean fromUser) {

    }

    @Override
    public void onRefreshClick() {

    }

    @Override
    public void onRew10Click() {

    }

    @Override
    public void onShareClick() {
        ((SymMediaActivity)getActivity()).onShareClick();
    }

    @Override
    public void onStartTrackingTouch(int progress) {

    }

    @Override
    public void onStopTrackingTouch(int progress) {

    }

    @Override
    public void onTimeShiftClick() {

    }

    protected abstract MediaControlPanelUi getMediaControlPanelUi();

    /**
     * The container is fetched again here; isHelpViewAdded has already ensured it is non-null.
     */
    protected boolean removeHelpView() {
        if (isHelpViewAdded()) {
            ViewGroup container = getHelpViewContainer();
            container.removeAllViews();
            return true;
        }

        return false;
    }
}
