/*
 * Fills the seven view fields of SideViewVodListAdapter.ItemViewHolder from a row view, including
 * the progress SeekBar and the selection overlay, and sends debounced taps on the row button to
 * onItemClicked. The class name is the nested holder's Class.getName plus "_ViewBinding", which is
 * how ButterKnife.bind locates it. unbind nulls every field and detaches the listener, and it
 * throws on a second call.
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

public class SideViewVodListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SideViewVodListAdapter.ItemViewHolder target;

  private View itemButtonView;

  public SideViewVodListAdapter$ItemViewHolder_ViewBinding(
      final SideViewVodListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'seekBar'", SeekBar.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumb'", ImageView.class);
    target.ivAge = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'ivAge'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvSixweekHbGuide = Utils.findRequiredViewAsType(source, R.id.tv_sixweek_holdback_guide, "field 'tvSixweekHbGuide'", TextView.class);
    // viewSelected is declared as a plain View, so no cast is needed and a view of any type with
    // this id is accepted.
    target.viewSelected = Utils.findRequiredView(source, R.id.layout_item_selected, "field 'viewSelected'");
    // The row button has no field, so itemButtonView is kept to let unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_sideview_item, "method 'onItemClicked'");
    itemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SideViewVodListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.ivThumb = null;
    target.ivAge = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvSixweekHbGuide = null;
    target.viewSelected = null;

    itemButtonView.setOnClickListener(null);
    itemButtonView = null;
  }
}
