/*
 * Fills the theme row holder's thumbnail and three text fields from source by id and routes
 * debounced clicks on the item button to onItemClicked. unbind runs once: it clears the target
 * reference first, so a repeat call throws IllegalStateException, then nulls the fields and
 * detaches the listener.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewThemeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SideViewThemeListAdapter$ItemViewHolder target;

  private View viewBtnSideviewItem;

  public SideViewThemeListAdapter$ItemViewHolder_ViewBinding(
      final SideViewThemeListAdapter$ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the field's name if the id is missing or the view has another type,
    // so the row layout must contain all four ids and the button.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_theme_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_theme_text_1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_theme_text_2, "field 'tvText2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_theme_text_3, "field 'tvText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sideview_item, "method 'onItemClicked'");
    // Kept only so unbind can detach the listener.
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
    SideViewThemeListAdapter$ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText3 = null;

    viewBtnSideviewItem.setOnClickListener(null);
    viewBtnSideviewItem = null;
  }


}
