/*
 * Wires each view of an HLItemViewHolder into its matching field by looking up the id under the
 * given root view and casting it to the field's widget type. It also attaches a click handler to
 * the cell layout that calls onClickItem. The constructor does all of the binding at once. unbind
 * undoes it by nulling every field and detaching the click handler, and it may run only once per
 * instance.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class BaseballHLDetailAdapter$HLItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the holder's fields; it is set to null there, which marks the
   * bindings as cleared.
   */
  private BaseballHLDetailAdapter.HLItemViewHolder target;

  /**
   * Kept apart from target.layoutCell because unbind nulls that field first; this reference still
   * lets the click listener be detached afterwards.
   */
  private View layoutCellView;

  @UiThread
  public BaseballHLDetailAdapter$HLItemViewHolder_ViewBinding(
      final BaseballHLDetailAdapter.HLItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if layout_cell is absent from source, and the description string
    // names the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.layout_cell, "field 'layoutCell' and method 'onClickItem'");
    target.layoutCell = Utils.castView(view, R.id.layout_cell, "field 'layoutCell'", ConstraintLayout.class);
    layoutCellView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onClickItem.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem();
      }
    });
    // Each lookup throws if the id is missing or the view is not of the given class, so the
    // inflated layout must contain every one of these ids.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LinearLayout.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.text_playtime, "field 'tvPlayTime'", TextView.class);
    target.layoutNoYouth = Utils.findRequiredViewAsType(source, R.id.frame_no_youth, "field 'layoutNoYouth'", FrameLayout.class);
    target.layoutNowPlaying = Utils.findRequiredViewAsType(source, R.id.layout_now_playing, "field 'layoutNowPlaying'", FrameLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.layoutTitle1 = Utils.findRequiredViewAsType(source, R.id.layout_title1, "field 'layoutTitle1'", LinearLayout.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.layoutTitle2 = Utils.findRequiredViewAsType(source, R.id.layout_title2, "field 'layoutTitle2'", LinearLayout.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.layoutTitle3 = Utils.findRequiredViewAsType(source, R.id.layout_title3, "field 'layoutTitle3'", LinearLayout.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIcon3'", ImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseballHLDetailAdapter.HLItemViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this guard trips on any later call.
    this.target = null;

    target.layoutCell = null;
    target.ivThumbnail = null;
    target.progressBar = null;
    target.layoutTag = null;
    target.tvPlayTime = null;
    target.layoutNoYouth = null;
    target.layoutNowPlaying = null;
    target.tvRank = null;
    target.layoutTitle1 = null;
    target.ivIcon1 = null;
    target.tvTitle1 = null;
    target.layoutTitle2 = null;
    target.ivIcon2 = null;
    target.tvTitle2 = null;
    target.layoutTitle3 = null;
    target.ivIcon3 = null;
    target.tvTitle3 = null;

    // Detaching the listener drops the view's reference to target, which the anonymous listener
    // captured.
    layoutCellView.setOnClickListener(null);
    layoutCellView = null;
  }
}
