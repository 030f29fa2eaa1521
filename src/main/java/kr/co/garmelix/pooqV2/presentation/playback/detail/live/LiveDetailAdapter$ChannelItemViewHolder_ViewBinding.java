/*
 * Binds a channel-cell view holder's fields to the views in its inflated layout and sends taps on
 * the cell to the holder's click handler. The constructor looks up each view by id under the
 * source view and casts it to the field's type. It also keeps the clickable cell view so that its
 * listener can be removed later. unbind clears every field and that listener, and it works only
 * once for each binding.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live;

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

/**
 * Implements Butter Knife's Unbinder, so the handle that ButterKnife.bind returns for this holder
 * can undo the binding.
 */
public class LiveDetailAdapter$ChannelItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private LiveDetailAdapter.ChannelItemViewHolder target;

  /**
   * The cell view that received the click listener, kept so that unbind can detach the listener
   * without looking the view up again.
   */
  private View layoutCellView;

  @UiThread
  public LiveDetailAdapter$ChannelItemViewHolder_ViewBinding(
      final LiveDetailAdapter.ChannelItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string names
    // both the field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.layout_cell, "field 'layoutCell' and method 'onClickItem'");
    target.layoutCell = Utils.castView(view, R.id.layout_cell, "field 'layoutCell'", ConstraintLayout.class);
    layoutCellView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a rapid double
    // tap calls onClickItem only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem();
      }
    });
    // Each remaining view is looked up and cast in one call, which throws if the id is absent or
    // the view is not of the given class.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.layoutNowPlaying = Utils.findRequiredViewAsType(source, R.id.layout_now_playing, "field 'layoutNowPlaying'", FrameLayout.class);
    target.ivTagAge = Utils.findRequiredViewAsType(source, R.id.iv_tag_age, "field 'ivTagAge'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LinearLayout.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.text_playtime, "field 'tvPlayTime'", TextView.class);
    target.layoutNoYouth = Utils.findRequiredViewAsType(source, R.id.frame_no_youth, "field 'layoutNoYouth'", FrameLayout.class);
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
    LiveDetailAdapter.ChannelItemViewHolder target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are reset from the local copy, so the guard above
    // fires on any later call.
    this.target = null;

    target.layoutCell = null;
    target.ivThumbnail = null;
    target.layoutNowPlaying = null;
    target.ivTagAge = null;
    target.progressBar = null;
    target.layoutTag = null;
    target.tvPlayTime = null;
    target.layoutNoYouth = null;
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

    // Removing the listener drops the anonymous listener's reference to the holder.
    layoutCellView.setOnClickListener(null);
    layoutCellView = null;
  }
}
