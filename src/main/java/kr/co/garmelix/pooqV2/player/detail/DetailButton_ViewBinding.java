/*
 * Finds DetailButton's ImageView, ProgressBar and TextView under a source view, assigns them to
 * its fields, and sends debounced taps on btn_container to onClickButton. unbind reverses both
 * steps.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DetailButton_ViewBinding implements Unbinder {
  private DetailButton target;

  /**
   * The container has no field on the target, so this reference is the only way unbind can detach
   * its click listener.
   */
  private View viewBtnContainer;

  public DetailButton_ViewBinding(DetailButton target) {
    // The button inflates its layout into itself, so the button is also the view to search.
    this(target, target);
  }

  public DetailButton_ViewBinding(final DetailButton target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView, so the layout's widget types
    // must match the field types.
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_button_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_container, "method 'onClickButton'");
    viewBtnContainer = view;
    // The debouncing listener drops taps that arrive before its posted reset runs, so a quick
    // double tap reaches onClickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton();
      }
    });
  }

  @Override
  public void unbind() {
    DetailButton target = this.target;
    // Because target is cleared below, a second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtn = null;
    target.progressBar = null;
    target.tvTitle = null;

    viewBtnContainer.setOnClickListener(null);
    viewBtnContainer = null;
  }
}
