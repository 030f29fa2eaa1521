/*
 * Binds ProgramContentNoticeFragment's three text fields and its close handler to views of an
 * inflated layout, and later undoes that binding. The constructor looks up the views and hooks the
 * close button. unbind clears the fields and the listener and can succeed only once.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class ProgramContentNoticeFragment_ViewBinding implements Unbinder {
  private ProgramContentNoticeFragment target;

  private View closeButtonView;

  @UiThread
  public ProgramContentNoticeFragment_ViewBinding(final ProgramContentNoticeFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException naming the field or method when the id
    // is absent or the view has the wrong type.
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_program_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeDate = Utils.findRequiredViewAsType(source, R.id.tv_program_notice_date, "field 'tvNoticeDate'", TextView.class);
    target.tvNoticeDescription = Utils.findRequiredViewAsType(source, R.id.tv_program_notice_description, "field 'tvNoticeDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onClickClose'");
    closeButtonView = view;
    // The debouncing listener ignores further clicks until the main thread runs its queued
    // re-enable, so a quick double tap calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    ProgramContentNoticeFragment target = this.target;
    // Clearing target before anything else makes any second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeTitle = null;
    target.tvNoticeDate = null;
    target.tvNoticeDescription = null;

    // Removing the listener drops the anonymous class's reference to target, so the button cannot
    // call into a fragment whose fields are now null.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
