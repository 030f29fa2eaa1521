/*
 * Specialises the media control panel for VR playback. setLayoutInit shows the back, title, HMD
 * and more buttons, the VR inform badge, the time labels, the seek bar and play/pause. It also
 * wires the HMD click and fills the more menu. Clicks go to the inherited mEventListener, which is
 * checked for null on each click, so events are dropped while none is set. Menu choices report a
 * string tag, and the more menu is hidden afterwards.
 */
package com.evtavik.symbiote.media.vr.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutMediaControlPannelMoreMenuBinding;
import com.evtavik.symbiote.media.ui.MediaControlPanelUi;

/**
 * Control panel for VR playback. It adds the HMD (stereo) button, the VR inform badge with its
 * icon, and a more menu with screen lock and VR help.
 */
public class VrMediaControlPanelUi extends MediaControlPanelUi {

    /**
     * Tag reported to onMoreMenuClick for the help entry; its package-qualified value keeps it
     * distinct from other menu tags.
     */
    public static final String MORE_MENU_TAG_VR_HELP = "com.evtavik.symbiote.media.vr.activity.VrMediaControlPanelUi.MORE_MENU_TAG_VR_HELP";

    public VrMediaControlPanelUi(Context context) {
        super(context);
    }

    public VrMediaControlPanelUi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VrMediaControlPanelUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setLayoutInit() {
        setVisibility(mBinding.layoutTopControl.ibBack, View.VISIBLE);
        setVisibility(mBinding.layoutTopControl.topControlTitle, View.VISIBLE);
        setVisibility(mBinding.layoutTopControl.ibPlayerHmd, View.VISIBLE);
        setVisibility(mBinding.layoutTopControl.ibPlayerMore, View.VISIBLE);
        setVisibility(mBinding.vrInform, View.VISIBLE);

        setVisibility(mBinding.tvStartTime, View.VISIBLE);
        setVisibility(mBinding.bottomSeekbar, View.VISIBLE);
        setVisibility(mBinding.tvEndTime, View.VISIBLE);

        setPlayPauseButtonVisibility(View.VISIBLE);

        // The listener reads mEventListener at click time, so a listener set after layout init
        // still receives HMD clicks.
        mBinding.layoutTopControl.ibPlayerHmd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mEventListener) {
                    mEventListener.onHmdClick();
                }
            }
        });

        addMoreMenu();
    }

    private void addMoreMenu() {
        // Inflated with attachToParent true, so the menu views go straight into moreMenuContainer
        // and the returned binding is used only to fill them.
        LayoutMediaControlPannelMoreMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.layout_media_control_pannel_more_menu,
                mBinding.moreMenuContainer,
                true);

        binding.menu1.setText(R.string.screen_lock);
        binding.menu1.setOnClickListener(new MoreMenuClickListener(MORE_MENU_TAG_SCREEN_LOCK));

        binding.menu2.setText(R.string.help);
        binding.menu2.setOnClickListener(new MoreMenuClickListener(MORE_MENU_TAG_VR_HELP));

        // Only two entries are used here, so the third slot is removed from the layout with GONE
        // rather than left blank.
        binding.menu3.setVisibility(View.GONE);
    }

    public void setHmdButtonSelected(boolean selected) {
        mBinding.layoutTopControl.ibPlayerHmd.setSelected(selected);
    }

    public void setVrInformVisibility(int visibility) {
        setVisibility(mBinding.vrInform, visibility);
    }

    public void setMoreMenuButtonVisibility(int visibility) {
        setVisibility(mBinding.layoutTopControl.ibPlayerMore, visibility);
    }

    public void setVrIconResId(int resId) {
        mBinding.vrIcon.setBackgroundResource(resId);
    }

    private class MoreMenuClickListener implements OnClickListener {
        private final String tag;

        private MoreMenuClickListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            if (null != mEventListener) {
                mEventListener.onMoreMenuClick(tag);
            }
            // The menu closes after every choice, whether or not a listener received it.
            setMoreMenuVisibility(View.GONE);
        }
    }
}
