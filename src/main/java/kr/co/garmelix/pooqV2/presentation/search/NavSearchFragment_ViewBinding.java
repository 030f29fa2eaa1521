/*
 * Binds views from a NavSearchFragment's layout into its fields and sends clicks on the delete,
 * back and cancel buttons to the fragment's single onClick. The constructor runs on the UI thread
 * against the inflated root. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind nulls every bound field and may be called only once.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class NavSearchFragment_ViewBinding implements Unbinder {
  private NavSearchFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. backView and cancelView follow the
   * same pattern.
   */
  private View deleteView;

  private View backView;

  private View cancelView;

  @UiThread
  public NavSearchFragment_ViewBinding(final NavSearchFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, so a layout missing any of
    // these views fails at bind time, and the quoted field description appears in the message.
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.relative_top, "field 'topContainer'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.frame_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
    // The button is looked up as a plain View so the listener can be attached to it. It is then
    // cast for the field, and the cast throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.button_delete, "field 'deleteBtn'", ImageButton.class);
    deleteView = view;
    // All three buttons share target.onClick, which must tell them apart by view id. The
    // debouncing listener ignores a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tagGuideTxt = Utils.findRequiredViewAsType(source, R.id.text_tag_guide, "field 'tagGuideTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.button_back, "field 'backBtn'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.button_cancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavSearchFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topContainer = null;
    target.fragmentContainer = null;
    target.searchEdit = null;
    target.deleteBtn = null;
    target.tagGuideTxt = null;
    target.backBtn = null;
    target.btnCancel = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listeners.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
