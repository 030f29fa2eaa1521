/*
 * Connects NextEpisodeView's annotated fields and its OnClick handler to views found by id in a
 * source view, and undoes this on unbind. The one-argument constructor searches the target view
 * itself. Both buttons get listeners that forward to the same OnClick, which tells them apart by
 * id. unbind may run only once: it clears the fields and detaches both listeners, and a second
 * call throws.
 */
package kr.co.garmelix.pooqV2.player.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class NextEpisodeView_ViewBinding implements Unbinder {
  private NextEpisodeView target;

  /**
   * Kept so that unbind can detach the listener set on each button.
   */
  private View nextEpisodeButton;

  private View stopCountingButton;

  public NextEpisodeView_ViewBinding(NextEpisodeView target) {
    this(target, target);
  }

  public NextEpisodeView_ViewBinding(final NextEpisodeView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type. The layout must therefore hold all four views and both buttons.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_player_next_episode_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvNextEpisode = Utils.findRequiredViewAsType(source, R.id.tv_player_next_episode, "field 'tvNextEpisode'", TextView.class);
    target.tvAutoCounting = Utils.findRequiredViewAsType(source, R.id.tv_player_next_auto_counting, "field 'tvAutoCounting'", TextView.class);
    target.layoutAutoPlayCounting = Utils.findRequiredViewAsType(source, R.id.layout_next_episode_auto_play_counting, "field 'layoutAutoPlayCounting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_player_next_episode, "method 'OnClick'");
    nextEpisodeButton = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap yields one OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_episode_stop_counting, "method 'OnClick'");
    stopCountingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NextEpisodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvNextEpisode = null;
    target.tvAutoCounting = null;
    target.layoutAutoPlayCounting = null;

    nextEpisodeButton.setOnClickListener(null);
    nextEpisodeButton = null;
    stopCountingButton.setOnClickListener(null);
    stopCountingButton = null;
  }
}
