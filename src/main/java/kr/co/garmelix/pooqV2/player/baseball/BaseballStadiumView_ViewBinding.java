/*
 * Connects the stadium view's annotated fields to the views with matching ids under a source view.
 * It also routes clicks on the other-stadium button to onClickWatchOtherStadium through a
 * debouncing listener. unbind reverses this by clearing the fields and the click listener, and it
 * may run only once per instance.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class BaseballStadiumView_ViewBinding implements Unbinder {
  private BaseballStadiumView target;

  private View viewWatchOtherStadium;

  public BaseballStadiumView_ViewBinding(BaseballStadiumView target) {
    // The target itself serves as the root that the ids are looked up under.
    this(target, target);
  }

  public BaseballStadiumView_ViewBinding(final BaseballStadiumView target, View source) {
    this.target = target;

    View view;
    // A missing view throws, and the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_btn_watch_other_stadium, "field 'layoutBtnWatchOtherStadium' and method 'onClickWatchOtherStadium'");
    target.layoutBtnWatchOtherStadium = Utils.castView(view, R.id.layout_btn_watch_other_stadium, "field 'layoutBtnWatchOtherStadium'", FrameLayout.class);
    // The button is kept so unbind can remove its click listener later.
    viewWatchOtherStadium = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWatchOtherStadium();
      }
    });
    target.layoutStadiumGameList = Utils.findRequiredViewAsType(source, R.id.layout_stadium_game_list, "field 'layoutStadiumGameList'", LinearLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseballStadiumView target = this.target;
    // A second unbind throws rather than clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBtnWatchOtherStadium = null;
    target.layoutStadiumGameList = null;
    target.layoutEmpty = null;

    // Removing the listener drops the anonymous class's reference to the target.
    viewWatchOtherStadium.setOnClickListener(null);
    viewWatchOtherStadium = null;
  }
}
