/*
 * Binds DetailReservationButton's btn and progressBar from the inflated layout and routes taps on
 * btn to onClickButton through a debouncing listener. unbind clears both fields and the listener,
 * and may run only once.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DetailReservationButton_ViewBinding implements Unbinder {
  private DetailReservationButton target;

  private View viewBtn;

  @UiThread
  public DetailReservationButton_ViewBinding(final DetailReservationButton target, View source) {
    this.target = target;

    View view;
    // btn is looked up untyped and kept in viewBtn so unbind can remove its listener after
    // target.btn is nulled.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClickButton'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageButton.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DetailReservationButton target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.progressBar = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
