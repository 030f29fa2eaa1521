/*
 * Binds the dialog's view fields to views found in the inflated layout and routes the close
 * button's clicks to onViewClicked. The unbind method reverses this when the view is destroyed.
 */
package kr.co.garmelix.pooqV2.cloverfield.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  private View buttonCloseView;

  public FilterDialog_ViewBinding(FilterDialog target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ConstraintLayout.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_close, "field 'buttonClose' and method 'onViewClicked'");
    target.buttonClose = Utils.castView(view, R.id.button_close, "field 'buttonClose'", ImageButton.class);
    buttonCloseView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.layoutFilter = null;
    target.scrollView = null;
    target.buttonClose = null;

    // Removing the listener releases the anonymous listener, which holds the dialog through
    // target.
    buttonCloseView.setOnClickListener(null);
    buttonCloseView = null;
  }
}
