/*
 * Looks up each view of a channel cell in the row's root view by resource id, casts it to the
 * widget type the holder field declares, and stores it into that field of the target holder. It
 * also wires a debounced click on the cell layout to onClickItem. unbind reverses this: it nulls
 * every field and detaches the click listener, so the holder stops referencing the row's views,
 * and it can run only once per binding.
 */
package kr.co.garmelix.pooqV2.player.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class LiveDetailAdapter$ChannelItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the holder's fields; it is set to null there, which marks the binding
   * as cleared.
   */
  private LiveDetailAdapter.ChannelItemViewHolder target;

  /**
   * Held apart from target because unbind must still reach this view to detach its listener after
   * the holder's fields have been nulled.
   */
  private View clickView;

  public LiveDetailAdapter$ChannelItemViewHolder_ViewBinding(
      final LiveDetailAdapter.ChannelItemViewHolder target, View source) {
    this.target = target;

    View clickView;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method for that error message.
    clickView = Utils.findRequiredView(source, R.id.layout_cell, "field 'layoutCell' and method 'onClickItem'");
    target.layoutCell = Utils.castView(clickView, R.id.layout_cell, "field 'layoutCell'", ConstraintLayout.class);
    this.clickView = clickView;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onClickItem once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickItem();
      }
    });
    // Each lookup finds and casts in one step, so a layout whose view has a different class fails
    // here during binding instead of at first use.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.layoutNowPlaying = Utils.findRequiredViewAsType(source, R.id.layout_now_playing, "field 'layoutNowPlaying'", FrameLayout.class);
    target.ivTagAge = Utils.findRequiredViewAsType(source, R.id.iv_tag_age, "field 'ivTagAge'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvTopTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTopTag1'", TextView.class);
    target.tvTopTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTopTag2'", TextView.class);
    target.tvTopTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTopTag3'", TextView.class);
    target.tvBottomTag1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tag1, "field 'tvBottomTag1'", TextView.class);
    target.tvBottomTag2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tag2, "field 'tvBottomTag2'", TextView.class);
    target.tvBottomTag3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tag3, "field 'tvBottomTag3'", TextView.class);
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
    // A second unbind throws here, because the first call nulls this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCell = null;
    target.ivThumbnail = null;
    target.layoutNowPlaying = null;
    target.ivTagAge = null;
    target.progressBar = null;
    target.tvTopTag1 = null;
    target.tvTopTag2 = null;
    target.tvTopTag3 = null;
    target.tvBottomTag1 = null;
    target.tvBottomTag2 = null;
    target.tvBottomTag3 = null;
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

    // Detaching the listener drops the anonymous listener from the view; that listener captures
    // the holder through target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
