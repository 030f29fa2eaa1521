/*
 * Binds DetailReservationButton's image button and progress bar from a source view and sends
 * debounced taps on the button to onClickButton. unbind undoes both.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class DetailReservationButton_ViewBinding implements Unbinder {
  private DetailReservationButton target;

  private View viewBtn;

  public DetailReservationButton_ViewBinding(DetailReservationButton target) {
    this(target, target);
  }

  public DetailReservationButton_ViewBinding(final DetailReservationButton target, View source) {
    this.target = target;

    View view;
    // btn is both a field and the click source, so it is looked up once untyped and then cast.
    // castView throws if it is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClickButton'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ImageButton.class);
    // Kept separately so unbind can still remove the listener after target.btn has been nulled.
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
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.progressBar = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
