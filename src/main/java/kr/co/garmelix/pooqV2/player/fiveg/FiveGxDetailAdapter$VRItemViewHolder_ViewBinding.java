/*
 * Wires a VRItemViewHolder's view fields to the views found in its item view, and routes clicks on
 * the episode frame to the holder's onClickItem. The constructor does all lookups at once. unbind
 * undoes them in reverse: it clears the target's fields, then detaches the click listener. A
 * binding can be unbound only once.
 */
package kr.co.garmelix.pooqV2.player.fiveg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class FiveGxDetailAdapter$VRItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private FiveGxDetailAdapter.VRItemViewHolder target;

  /**
   * Kept apart from the target so unbind can still detach the click listener after the target's
   * fields have been nulled.
   */
  private View layoutEpisodeView;

  public FiveGxDetailAdapter$VRItemViewHolder_ViewBinding(final FiveGxDetailAdapter.VRItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because this one view feeds both a field and a click
    // handler; castView then checks it is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.layout_episode, "field 'layoutEpisode' and method 'onClickItem'");
    target.layoutEpisode = Utils.castView(view, R.id.layout_episode, "field 'layoutEpisode'", FrameLayout.class);
    layoutEpisodeView = view;
    // The debouncing listener drops a repeated click that arrives before the first one is handled,
    // so onClickItem runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.layoutNowPlaying = Utils.findRequiredViewAsType(source, R.id.layout_now_playing, "field 'layoutNowPlaying'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", FrameLayout.class);
    target.tvHoldbackGuide = Utils.findRequiredViewAsType(source, R.id.tv_holdback_guide, "field 'tvHoldbackGuide'", TextView.class);
  }

  @Override
  public void unbind() {
    FiveGxDetailAdapter.VRItemViewHolder target = this.target;
    // A second call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEpisode = null;
    target.ivThumbnail = null;
    target.layoutTag = null;
    target.progressBar = null;
    target.layoutNowPlaying = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnDownload = null;
    target.tvHoldbackGuide = null;

    // Removing the listener drops the anonymous class's reference to the old target holder.
    layoutEpisodeView.setOnClickListener(null);
    layoutEpisodeView = null;
  }
}
