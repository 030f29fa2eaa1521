/*
 * Wires an adapter row holder to its inflated row. The constructor looks up each required child
 * view by id, casts it to the declared widget type and stores it in the holder's fields. It then
 * hooks the row button so a tap calls the holder's click method. unbind reverses all of this once.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewItemListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SideViewItemListAdapter.ItemViewHolder target;

  private View view;

  @UiThread
  public SideViewItemListAdapter$ItemViewHolder_ViewBinding(final SideViewItemListAdapter.ItemViewHolder target,
      View source) {
    // Kept so unbind can tell whether it already ran and can reach the fields it must clear.
    this.target = target;

    // A missing id or a view of the wrong type throws here, with a message naming the field.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'seekBar'", SeekBar.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumb'", ImageView.class);
    target.ivAge = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'ivAge'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvHoldbackGuide = Utils.findRequiredViewAsType(source, R.id.tv_holdback_guide, "field 'tvHoldbackGuide'", TextView.class);
    target.viewSelected = Utils.findRequiredView(source, R.id.layout_item_selected, "field 'viewSelected'");
    // Only the button view is kept in a field, because unbind must later remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_sideview_item, "method 'onItemClicked'");
    // The debouncing listener filters out rapid repeated taps, so a quick double tap reaches
    // onItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SideViewItemListAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.seekBar = null;
    target.ivThumb = null;
    target.ivAge = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvHoldbackGuide = null;
    target.viewSelected = null;

    view.setOnClickListener(null);
    view = null;
  }
}
