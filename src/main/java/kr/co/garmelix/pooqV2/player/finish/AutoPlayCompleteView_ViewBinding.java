/*
 * Binds an AutoPlayCompleteView to its layout in ButterKnife's form. The constructor assigns the
 * six container, image and text fields from views found by id under source. It attaches a
 * debouncing click listener to each of the four buttons, and all of them call the target's single
 * onClick with the tapped view. The four button views are kept only so unbind can remove their
 * listeners; unbind clears the target's fields and those listeners, and may run once per instance.
 */
package kr.co.garmelix.pooqV2.player.finish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class AutoPlayCompleteView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AutoPlayCompleteView target;

  private View viewPrevEpisode;

  private View viewNextEpisode;

  private View viewReplay;

  private View viewBackArrow;

  /**
   * Searches the target itself for the views.
   */
  public AutoPlayCompleteView_ViewBinding(AutoPlayCompleteView target) {
    this(target, target);
  }

  public AutoPlayCompleteView_ViewBinding(final AutoPlayCompleteView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when its id is absent or the view has another type,
    // with the description naming the field.
    target.layoutPrevEpisodeContainer = Utils.findRequiredViewAsType(source, R.id.layout_prev_episode_container, "field 'layoutPrevEpisodeContainer'", LinearLayout.class);
    target.layoutNextEpisodeContainer = Utils.findRequiredViewAsType(source, R.id.layout_next_episode_container, "field 'layoutNextEpisodeContainer'", LinearLayout.class);
    target.ivPrevEpisode = Utils.findRequiredViewAsType(source, R.id.iv_auto_play_prev_episode, "field 'ivPrevEpisode'", ImageView.class);
    target.tvPrevEpisode = Utils.findRequiredViewAsType(source, R.id.tv_auto_play_prev_episode, "field 'tvPrevEpisode'", TextView.class);
    target.ivNextEpisode = Utils.findRequiredViewAsType(source, R.id.iv_auto_play_next_episode, "field 'ivNextEpisode'", ImageView.class);
    target.tvNextEpisode = Utils.findRequiredViewAsType(source, R.id.tv_auto_play_next_episode, "field 'tvNextEpisode'", TextView.class);
    // Buttons are not stored in the target; onClick tells them apart by the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.btn_auto_play_prev_episode, "method 'onClick'");
    viewPrevEpisode = view;
    // All such listeners share one debouncing flag, so quick taps on two different buttons produce
    // only the first call until the main thread runs the posted re-enable task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_play_next_episode, "method 'onClick'");
    viewNextEpisode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_play_replay, "method 'onClick'");
    viewReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_arrow, "method 'onClick'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoPlayCompleteView target = this.target;
    // Clearing this.target first makes any later call fail here rather than touching detached
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPrevEpisodeContainer = null;
    target.layoutNextEpisodeContainer = null;
    target.ivPrevEpisode = null;
    target.tvPrevEpisode = null;
    target.ivNextEpisode = null;
    target.tvNextEpisode = null;

    // Removing the listeners stops the old buttons from calling the target after setOrientation
    // rebinds it.
    viewPrevEpisode.setOnClickListener(null);
    viewPrevEpisode = null;
    viewNextEpisode.setOnClickListener(null);
    viewNextEpisode = null;
    viewReplay.setOnClickListener(null);
    viewReplay = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
