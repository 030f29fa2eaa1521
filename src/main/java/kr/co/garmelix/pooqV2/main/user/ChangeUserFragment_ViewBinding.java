/*
 * Binds ChangeUserFragment's user_list view to its userRecyclerView field and clears the field on
 * unbind. A missing view or a view of another type fails during binding, and a second unbind
 * throws.
 */
package kr.co.garmelix.pooqV2.main.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.AutofitRecyclerView;

public class ChangeUserFragment_ViewBinding implements Unbinder {
  private ChangeUserFragment target;

  public ChangeUserFragment_ViewBinding(ChangeUserFragment target, View source) {
    this.target = target;

    target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userRecyclerView'", AutofitRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRecyclerView = null;
  }
}
