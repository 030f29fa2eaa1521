/*
 * Connects UserProfileActivity to its layout for ButterKnife. It looks up user_list and btn_ok in
 * the window's decor view, assigns them to the activity's fields, and sends debounced btn_ok
 * clicks to the activity's onClick. unbind clears those fields and the click listener.
 */
package kr.co.garmelix.pooqV2.main.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.AutofitRecyclerView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View btnOkView;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // For activities, the decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", AutofitRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", LinearLayout.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userList = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
