/*
 * Adapts the shared media control panel for multi-view playback. On layout init it shows the back,
 * title, more, time and seekbar controls plus play/pause, turns off seeking by touch, and inflates
 * a more-menu into the panel's container. setupMoreMenu fills up to three menu slots, and a click
 * on any slot hands its tag string to the panel's event listener and then hides the menu. Public
 * setters let the owner show or hide the multi-audio, multi-view and share buttons.
 */
package com.evtavik.symbiote.media.multiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutMediaControlPannelMoreMenuBinding;
import com.evtavik.symbiote.media.ui.MediaControlPanelUi;

public class MultiViewMediaControlPanelUi extends MediaControlPanelUi
{
	private LayoutMediaControlPannelMoreMenuBinding m_moreMenuBinding;

	public MultiViewMediaControlPanelUi(Context context)
	{
		super(context);
	}

	public MultiViewMediaControlPanelUi(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MultiViewMediaControlPanelUi(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void setLayoutInit()
	{
		setVisibility(mBinding.layoutTopControl.ibBack, VISIBLE);
		setVisibility(mBinding.layoutTopControl.topControlTitle, VISIBLE);
		setVisibility(mBinding.layoutTopControl.ibPlayerMore, VISIBLE);
		setVisibility(mBinding.tvStartTime, VISIBLE);
		setVisibility(mBinding.bottomSeekbar, VISIBLE);
		setVisibility(mBinding.tvEndTime, VISIBLE);
		setVisibility(mBinding.bottomSeekbar, VISIBLE);

		setPlayPauseButtonVisibility(VISIBLE);

		// The seek bar is shown but cannot be dragged.
		mBinding.bottomSeekbar.setTouchEnabled(false);

		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Must run before setupMoreMenu, which writes into this binding.
		m_moreMenuBinding = DataBindingUtil.inflate(inflater, R.layout.layout_media_control_pannel_more_menu, mBinding.moreMenuContainer, true);

		setupMoreMenu(false);
	}

	/**
	 * Read only inside setupMoreMenu, so a change takes effect on the next call. True hides the
	 * help entry.
	 */
	public boolean isBaseBallType = false;

	public void setMultiAudioButtonVisibility(int visibility)
	{
		// Values other than the three View visibility constants are ignored.
		if (visibility == VISIBLE || visibility == INVISIBLE || visibility == GONE)
		{
			setVisibility(mBinding.ibPlayerMultisound, visibility);
		}
	}

	public void setMultiViewButtonDrawable(int drawableResourceId)
	{
		mBinding.btnMultiview.setBackgroundResource(drawableResourceId);
	}

	public void setMultiViewButtonVisibility(int visibility)
	{
		if (visibility == VISIBLE || visibility == INVISIBLE || visibility == GONE)
		{
			setVisibility(mBinding.btnMultiview, visibility);
		}
	}

	public void setShareButtonVisibility(int visibility)
	{
		if (visibility == VISIBLE || visibility == INVISIBLE || visibility == GONE)
		{
			setVisibility(mBinding.layoutTopControl.ibPlayerShare, visibility);
		}
	}

	public void setupMoreMenu(boolean isSupportedSlowMotion)
	{
		setupMoreMenu(isSupportedSlowMotion, false);
	}

	public void setupMoreMenu(boolean isSupportedSlowMotion, boolean isTimeMachine)
	{
		// Screen lock always takes the first slot. Slow motion, when supported, takes the second
		// and pushes help to the third. Supported with isBaseBallType false gives lock, slow
		// motion, help; unsupported with it true gives lock only.
		m_moreMenuBinding.menu1.setText(R.string.screen_lock);
		m_moreMenuBinding.menu1.setOnClickListener(new MoreMenuClickListener("com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_SCREEN_LOCK"));
		if (isSupportedSlowMotion)
		{
			m_moreMenuBinding.menu2.setText(R.string.slow_motion);
			m_moreMenuBinding.menu2.setOnClickListener(new MoreMenuClickListener("com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_SLOW_MOTION"));
			m_moreMenuBinding.menu2.setVisibility(VISIBLE);
			if (!isBaseBallType)
			{
				m_moreMenuBinding.menu3.setText(R.string.multi_view_help);
				m_moreMenuBinding.menu3.setOnClickListener(new MoreMenuClickListener("com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_HELP"));
				m_moreMenuBinding.menu3.setVisibility(VISIBLE);
			}
			else
			{
				m_moreMenuBinding.menu3.setVisibility(GONE);
			}
		}
		else
		{
			if (!isBaseBallType)
			{
				m_moreMenuBinding.menu2.setText(R.string.multi_view_help);
				m_moreMenuBinding.menu2.setOnClickListener(new MoreMenuClickListener("com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_HELP"));
				m_moreMenuBinding.menu2.setVisibility(VISIBLE);
			}
			else
			{
				m_moreMenuBinding.menu2.setVisibility(GONE);
			}
			m_moreMenuBinding.menu3.setVisibility(GONE);
		}
	}

	private class MoreMenuClickListener implements OnClickListener
	{
		private String tag;

		private MoreMenuClickListener(String tag)
		{
			this.tag = tag;
		}

		@Override
		public void onClick(View v)
		{
			// With no listener the click does nothing and the menu stays open.
			if (mEventListener != null)
			{
				mEventListener.onMoreMenuClick(tag);
				setMoreMenuVisibility(GONE);
			}
		}
	}
}
