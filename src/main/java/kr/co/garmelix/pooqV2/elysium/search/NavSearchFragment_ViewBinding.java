/*
 * Looks up the search fragment's views in a layout root, stores them in the fragment's fields, and
 * sends clicks on four buttons to the fragment's onClick through debouncing listeners. unbind
 * reverses this by nulling the fields, detaching the listeners and dropping its own references. It
 * may run only once: a second call finds target already null and throws IllegalStateException.
 */
package kr.co.garmelix.pooqV2.elysium.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class NavSearchFragment_ViewBinding implements Unbinder {
  private NavSearchFragment target;

  /**
   * Clickable views kept here so unbind can detach their listeners; the tag button is held only
   * here, not in a fragment field.
   */
  private View viewButtonDelete;

  private View viewButtonBack;

  private View viewButtonCancel;

  private View viewButtonTag;

  public NavSearchFragment_ViewBinding(final NavSearchFragment target, View source) {
    this.target = target;

    View view;
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'topContainer'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    // A view that is both a field and a click source is found once and then cast, so a missing id
    // or a wrong widget type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.button_delete, "field 'deleteBtn'", ImageButton.class);
    viewButtonDelete = view;
    // Each button uses the debouncing listener, which drops rapid repeat clicks before the
    // fragment's onClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tagGuideTxt = Utils.findRequiredViewAsType(source, R.id.text_tag_guide, "field 'tagGuideTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.button_back, "field 'backBtn'", ImageButton.class);
    viewButtonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.button_cancel, "field 'btnCancel'", TextView.class);
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tag button is bound only for its click handler; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.button_tag, "method 'onClick'");
    viewButtonTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NavSearchFragment target = this.target;
    // This guard makes a second unbind fail loudly instead of dereferencing the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topContainer = null;
    target.fragmentContainer = null;
    target.searchEdit = null;
    target.deleteBtn = null;
    target.tagGuideTxt = null;
    target.backBtn = null;
    target.btnCancel = null;

    // Listeners are detached so the views no longer hold the anonymous listeners and, through
    // them, the fragment.
    viewButtonDelete.setOnClickListener(null);
    viewButtonDelete = null;
    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButtonTag.setOnClickListener(null);
    viewButtonTag = null;
  }
}
