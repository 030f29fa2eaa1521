/*
 * Wires a PlayFinishPreviewView's bound fields and click handlers to views found under a source
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id and
 * assigns it to the target's field. For clickable views it installs a debouncing listener that
 * calls the matching handler on the target. Those clickable views are also kept here so unbind can
 * later detach their listeners. unbind clears the target's fields and the listeners, and may be
 * called only once.
 */
package kr.co.garmelix.pooqV2.player.finish;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayFinishPreviewView_ViewBinding implements Unbinder {
  private PlayFinishPreviewView target;

  /**
   * Clickable views are held so unbind can remove their listeners; the close button and back arrow
   * have no field on the target, so these are the only references to them here.
   */
  private View timemachineLeftContainerView;

  private View timemachineRightContainerView;

  private View finishLeftContainerView;

  private View finishRightContainerView;

  private View closeButtonView;

  private View backArrowView;

  /**
   * Uses the target itself as the source, so all ids are searched under this view;
   * PlayFinishPreviewView instead binds with its inflated child as the source.
   */
  public PlayFinishPreviewView_ViewBinding(PlayFinishPreviewView target) {
    this(target, target);
  }

  public PlayFinishPreviewView_ViewBinding(final PlayFinishPreviewView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted description names the field in that error.
    target.layoutTimemachinePreviewContainer = Utils.findRequiredViewAsType(source, R.id.layout_timemahcine_preview_container, "field 'layoutTimemachinePreviewContainer'", FrameLayout.class);
    target.tvTimemachineTitle = Utils.findRequiredViewAsType(source, R.id.tv_player_timemahcine_preview_title, "field 'tvTimemachineTitle'", TextView.class);
    target.tvTimemachineContent = Utils.findRequiredViewAsType(source, R.id.tv_player_timemahcine_preview_content, "field 'tvTimemachineContent'", TextView.class);
    target.tvTimemachineLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_player_timemahcine_preview_button_left, "field 'tvTimemachineLeftButton'", TextView.class);
    target.tvTimemachineRightButton = Utils.findRequiredViewAsType(source, R.id.tv_player_timemahcine_preview_button_right, "field 'tvTimemachineRightButton'", TextView.class);
    // For views that are both a field and a click target, findRequiredView and castView are split
    // so the same View can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.player_timemahcine_preview_button_left_container, "field 'layoutTimemachineLeftButtonContainer' and method 'onLeftButtonClicked'");
    target.layoutTimemachineLeftButtonContainer = Utils.castView(view, R.id.player_timemahcine_preview_button_left_container, "field 'layoutTimemachineLeftButtonContainer'", FrameLayout.class);
    timemachineLeftContainerView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_timemahcine_preview_button_right_container, "field 'layoutTimemachineRightButtonContainer' and method 'onRightButtonClicked'");
    target.layoutTimemachineRightButtonContainer = Utils.castView(view, R.id.player_timemahcine_preview_button_right_container, "field 'layoutTimemachineRightButtonContainer'", FrameLayout.class);
    timemachineRightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightButtonClicked();
      }
    });
    target.layoutFinishPreviewContainer = Utils.findRequiredViewAsType(source, R.id.layout_finish_preview_container, "field 'layoutFinishPreviewContainer'", FrameLayout.class);
    target.tvFinishContent = Utils.findRequiredViewAsType(source, R.id.tv_player_finish_preview_content, "field 'tvFinishContent'", TextView.class);
    target.tvFinishLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_player_finish_preview_button_left, "field 'tvFinishLeftButton'", TextView.class);
    target.tvFinishRightButton = Utils.findRequiredViewAsType(source, R.id.tv_player_finish_preview_button_right, "field 'tvFinishRightButton'", TextView.class);
    // Both left containers, this one and the timemachine one, lead to onLeftButtonClicked, so the
    // handler alone cannot tell which panel was tapped.
    view = Utils.findRequiredView(source, R.id.player_finish_preview_button_left_container, "field 'layoutFinishLeftButtonContainer' and method 'onLeftButtonClicked'");
    target.layoutFinishLeftButtonContainer = Utils.castView(view, R.id.player_finish_preview_button_left_container, "field 'layoutFinishLeftButtonContainer'", FrameLayout.class);
    finishLeftContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftButtonClicked();
      }
    });
    // Like the left pair, both right containers call onRightButtonClicked.
    view = Utils.findRequiredView(source, R.id.player_finish_preview_button_right_container, "field 'layoutFinishRightButtonContainer' and method 'onRightButtonClicked'");
    target.layoutFinishRightButtonContainer = Utils.castView(view, R.id.player_finish_preview_button_right_container, "field 'layoutFinishRightButtonContainer'", FrameLayout.class);
    finishRightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightButtonClicked();
      }
    });
    // The close button and back arrow bind only a method, so the target gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_timemahcine_preview_end_close, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_arrow, "method 'onExitClicked'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlayFinishPreviewView target = this.target;
    // A second call throws here, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the target no longer references the views.
    target.layoutTimemachinePreviewContainer = null;
    target.tvTimemachineTitle = null;
    target.tvTimemachineContent = null;
    target.tvTimemachineLeftButton = null;
    target.tvTimemachineRightButton = null;
    target.layoutTimemachineLeftButtonContainer = null;
    target.layoutTimemachineRightButtonContainer = null;
    target.layoutFinishPreviewContainer = null;
    target.tvFinishContent = null;
    target.tvFinishLeftButton = null;
    target.tvFinishRightButton = null;
    target.layoutFinishLeftButtonContainer = null;
    target.layoutFinishRightButtonContainer = null;

    // Removing each listener drops the anonymous listener that captured target, so the views stop
    // calling into it.
    timemachineLeftContainerView.setOnClickListener(null);
    timemachineLeftContainerView = null;
    timemachineRightContainerView.setOnClickListener(null);
    timemachineRightContainerView = null;
    finishLeftContainerView.setOnClickListener(null);
    finishLeftContainerView = null;
    finishRightContainerView.setOnClickListener(null);
    finishRightContainerView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
