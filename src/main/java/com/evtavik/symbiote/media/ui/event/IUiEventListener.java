/*
 * Callbacks through which user actions on the playback controls are reported: button taps with no
 * arguments, the seek bar's drag start, progress change and drag end with the progress value, a
 * chosen more-menu entry as a string, and lock and control-visibility changes as booleans.
 */
package com.evtavik.symbiote.media.ui.event;

public interface IUiEventListener {
	public void onHmdClick();
	public void onRew10Click();
	public void onFF10Click();
	public void onMultiViewClick();
	public void onFlexibleMultiViewClick();
	public void onPlayClick();
	public void onPauseClick();
	public void onRefreshClick();
	public void onTimeShiftClick();
	public void onFlexibleMultiAudioClick();
	public void onMoreClick();
	public void onPlayerTxtSelect();
	public void onBackClick();
	public void onShareClick();
	public void onStartTrackingTouch(int progress);
	public void onProgressChanged(int progress, boolean fromUser);
	public void onStopTrackingTouch(int progress);
	public void onMoreMenuClick(String menu);
	public void onLockChanged(boolean isLocked);
	public void onControlDisplayVisibleChanged(boolean isVisible);
}
