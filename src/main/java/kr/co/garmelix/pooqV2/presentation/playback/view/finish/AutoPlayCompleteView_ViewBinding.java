/*
 * Connects AutoPlayCompleteView to its inflated layout. The constructor finds each annotated view
 * by id and assigns the matching field, then gives the four buttons a debouncing click listener
 * that calls target.onClick. unbind reverses this once, clearing the fields and detaching the
 * listeners, and throws on a second call. AutoPlayCompleteView.refresh calls it before inflating
 * again.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class AutoPlayCompleteView_ViewBinding implements Unbinder {
  private AutoPlayCompleteView target;

  /**
   * The button views are held here rather than in the target so that unbind can detach their
   * listeners.
   */
  private View viewPrevEpisode;

  private View viewNextEpisode;

  private View viewReplay;

  private View viewBackArrow;

  @UiThread
  public AutoPlayCompleteView_ViewBinding(final AutoPlayCompleteView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // or method that needed it.
    target.layerContainerFull = Utils.findRequiredView(source, R.id.layer_container_full, "field 'layerContainerFull'");
    target.layerContainerPip = Utils.findRequiredView(source, R.id.layer_container_pip, "field 'layerContainerPip'");
    // The AsType variant also checks that the found view has the expected class.
    target.layoutPrevEpisodeContainer = Utils.findRequiredViewAsType(source, R.id.layout_prev_episode_container, "field 'layoutPrevEpisodeContainer'", LinearLayout.class);
    target.layoutNextEpisodeContainer = Utils.findRequiredViewAsType(source, R.id.layout_next_episode_container, "field 'layoutNextEpisodeContainer'", LinearLayout.class);
    target.ivPrevEpisode = Utils.findRequiredViewAsType(source, R.id.iv_auto_play_prev_episode, "field 'ivPrevEpisode'", ImageView.class);
    target.tvPrevEpisode = Utils.findRequiredViewAsType(source, R.id.tv_auto_play_prev_episode, "field 'tvPrevEpisode'", TextView.class);
    target.ivNextEpisode = Utils.findRequiredViewAsType(source, R.id.iv_auto_play_next_episode, "field 'ivNextEpisode'", ImageView.class);
    target.tvNextEpisode = Utils.findRequiredViewAsType(source, R.id.tv_auto_play_next_episode, "field 'tvNextEpisode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_auto_play_prev_episode, "method 'onClick'");
    viewPrevEpisode = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons go into the one onClick, which branches on p0's id.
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
    // Clearing target first makes any repeat call fail here instead of acting on fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layerContainerFull = null;
    target.layerContainerPip = null;
    target.layoutPrevEpisodeContainer = null;
    target.layoutNextEpisodeContainer = null;
    target.ivPrevEpisode = null;
    target.tvPrevEpisode = null;
    target.ivNextEpisode = null;
    target.tvNextEpisode = null;

    // Detaching each listener releases the anonymous class that holds a reference to the target.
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
