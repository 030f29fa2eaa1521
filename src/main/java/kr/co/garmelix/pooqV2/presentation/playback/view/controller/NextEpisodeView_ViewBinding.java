/*
 * Binds a NextEpisodeView to its layout: four views go into the target's fields, and both buttons
 * route clicks to the target's OnClick, which switches on the clicked id. The button views are
 * kept in fields so unbind can detach their listeners before dropping them. unbind runs once and
 * throws on a repeat call.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class NextEpisodeView_ViewBinding implements Unbinder {
  private NextEpisodeView target;

  /**
   * Held only so unbind can clear the click listener set in the constructor.
   */
  private View nextButton;
  private View stopCountingButton;

  @UiThread
  public NextEpisodeView_ViewBinding(final NextEpisodeView target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_player_next_episode_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvNextEpisode = Utils.findRequiredViewAsType(source, R.id.tv_player_next_episode, "field 'tvNextEpisode'", TextView.class);
    target.tvAutoCounting = Utils.findRequiredViewAsType(source, R.id.tv_player_next_auto_counting, "field 'tvAutoCounting'", TextView.class);
    target.layoutAutoPlayCounting = Utils.findRequiredViewAsType(source, R.id.layout_next_episode_auto_play_counting, "field 'layoutAutoPlayCounting'", LinearLayout.class);
    View btn_player_next_episode;
    btn_player_next_episode = Utils.findRequiredView(source, R.id.btn_player_next_episode, "method 'OnClick'");
    nextButton = btn_player_next_episode;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; target is
    // final so the anonymous listener can capture it.
    btn_player_next_episode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    View btn_next_episode_stop_counting;
    btn_next_episode_stop_counting = Utils.findRequiredView(source, R.id.btn_next_episode_stop_counting, "method 'OnClick'");
    stopCountingButton = btn_next_episode_stop_counting;
    btn_next_episode_stop_counting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    NextEpisodeView target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvNextEpisode = null;
    target.tvAutoCounting = null;
    target.layoutAutoPlayCounting = null;

    // Listeners are removed before the references are dropped, so a click after unbind no longer
    // reaches a target whose fields are now null.
    nextButton.setOnClickListener(null);
    nextButton = null;

    stopCountingButton.setOnClickListener(null);
    stopCountingButton = null;
  }
}
