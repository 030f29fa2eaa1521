/*
 * Finds the check icon and title in the row layout and sends taps on the row container to
 * onClickGenreItem through a debouncing listener. unbind releases both fields and the listener,
 * and throws IllegalStateException if it is called twice.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SideViewGenreItemView_ViewBinding implements Unbinder {

  private SideViewGenreItemView target;

  private View viewGenreItemContainer;

  @UiThread
  public SideViewGenreItemView_ViewBinding(final SideViewGenreItemView target, View source) {
    this.target = target;

    View view;
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvGenreName = Utils.findRequiredViewAsType(source, R.id.tv_genre_name, "field 'tvGenreName'", TextView.class);
    // The container has no field on the row, so it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_genre_item_container, "method 'onClickGenreItem'");
    viewGenreItemContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
