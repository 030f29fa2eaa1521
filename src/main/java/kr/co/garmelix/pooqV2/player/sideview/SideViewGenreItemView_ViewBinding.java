/*
 * Binds SideViewGenreItemView's check image and title by id, and routes taps on the row container
 * to onClickGenreItem through a debouncing listener. unbind clears both fields, detaches the
 * listener, and throws if called twice.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewGenreItemView_ViewBinding implements Unbinder {
  private SideViewGenreItemView target;

  private View viewGenreItemContainer;

  public SideViewGenreItemView_ViewBinding(SideViewGenreItemView target) {
    this(target, target);
  }

  public SideViewGenreItemView_ViewBinding(final SideViewGenreItemView target, View source) {
    this.target = target;

    View view;
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvGenreName = Utils.findRequiredViewAsType(source, R.id.tv_genre_name, "field 'tvGenreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_genre_item_container, "method 'onClickGenreItem'");
    // The container is not a field of the view, so it is kept here for unbind.
    viewGenreItemContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGenreItem();
      }
    });
  }

  @Override
  public void unbind() {
    SideViewGenreItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvGenreName = null;

    viewGenreItemContainer.setOnClickListener(null);
    viewGenreItemContainer = null;
  }
}
