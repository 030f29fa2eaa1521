/*
 * Wires an item row of the side-view list to its holder. The constructor looks up each annotated
 * view in source by id, casts it to the field's type and stores it on the target, then attaches a
 * debounced click listener to the item button that calls onItemClicked. unbind reverses this once:
 * it nulls the view fields and detaches the listener, and a second call throws.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewItemListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SideViewItemListAdapter.ItemViewHolder target;

  private View viewBtnSideviewItem;

  public SideViewItemListAdapter$ItemViewHolder_ViewBinding(
      final SideViewItemListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the field in its message, if the id is absent from
    // source or the view has another type, so the row layout must contain all of these ids.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'seekBar'", SeekBar.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumb'", ImageView.class);
    target.ivAge = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'ivAge'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvHoldbackGuide = Utils.findRequiredViewAsType(source, R.id.tv_holdback_guide, "field 'tvHoldbackGuide'", TextView.class);
    target.viewSelected = Utils.findRequiredView(source, R.id.layout_item_selected, "field 'viewSelected'");
    view = Utils.findRequiredView(source, R.id.btn_sideview_item, "method 'onItemClicked'");
    // The button is kept here only so unbind can remove its listener later.
    viewBtnSideviewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SideViewItemListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.ivThumb = null;
    target.ivAge = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvHoldbackGuide = null;
    target.viewSelected = null;

    viewBtnSideviewItem.setOnClickListener(null);
    viewBtnSideviewItem = null;
  }


}
