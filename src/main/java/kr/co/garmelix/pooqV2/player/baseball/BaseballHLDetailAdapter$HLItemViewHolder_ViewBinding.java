/*
 * Connects an HLItemViewHolder to the views of one inflated cell. The constructor looks up each
 * required view by id in the source view, casts it, and stores it in the holder's fields. It also
 * attaches a debouncing click listener to the cell layout that calls the holder's onClickItem.
 * unbind reverses this once: it nulls every bound field and detaches the listener, and a second
 * call throws. unbind depends on the target and layoutCellView set by the constructor.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class BaseballHLDetailAdapter$HLItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder's fields; it is set to null in unbind, which marks
   * the bindings as cleared.
   */
  private BaseballHLDetailAdapter.HLItemViewHolder target;

  /**
   * Kept separately from target so that unbind can still remove the click listener after target
   * has been set to null.
   */
  private View layoutCellView;

  @UiThread
  public BaseballHLDetailAdapter$HLItemViewHolder_ViewBinding(
      final BaseballHLDetailAdapter.HLItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that uses this description if the source view has no
    // child with this id, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.layout_cell, "field 'layoutCell' and method 'onClickItem'");
    target.layoutCell = Utils.castView(view, R.id.layout_cell, "field 'layoutCell'", ConstraintLayout.class);
    layoutCellView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap makes one
    // onClickItem call; the anonymous class keeps a reference to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItem();
      }
    });
    // Each remaining field is found and cast in one step; binding fails if a view is missing or is
    // not of the expected widget type.
    target.layoutShadow = Utils.findRequiredViewAsType(source, R.id.layout_shadow, "field 'layoutShadow'", FrameLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvTopTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTopTag1'", TextView.class);
    target.tvTopTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTopTag2'", TextView.class);
    target.tvTopTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTopTag3'", TextView.class);
    target.tvBottomTag1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tag1, "field 'tvBottomTag1'", TextView.class);
    target.tvBottomTag2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tag2, "field 'tvBottomTag2'", TextView.class);
    target.tvBottomTag3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tag3, "field 'tvBottomTag3'", TextView.class);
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
  @CallSuper
  public void unbind() {
    BaseballHLDetailAdapter.HLItemViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise touch a holder that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.layoutCell = null;
    target.layoutShadow = null;
    target.ivThumbnail = null;
    target.progressBar = null;
    target.tvTopTag1 = null;
    target.tvTopTag2 = null;
    target.tvTopTag3 = null;
    target.tvBottomTag1 = null;
    target.tvBottomTag2 = null;
    target.tvBottomTag3 = null;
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

    // Removing the listener releases the anonymous listener, and with it the holder it references.
    layoutCellView.setOnClickListener(null);
    layoutCellView = null;
  }
}
