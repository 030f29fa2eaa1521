/*
 * Binds a ProgramContentNoticeFragment to its inflated layout. The three notice text views go into
 * the fragment's fields, and the close button gets a debounced listener that calls onClickClose.
 * unbind may run once; it clears those fields and the listener so the views stop referencing the
 * fragment.
 */
package kr.co.garmelix.pooqV2.player.vod;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class ProgramContentNoticeFragment_ViewBinding implements Unbinder {
  private ProgramContentNoticeFragment target;

  private View viewClose;

  /**
   * Only this two-argument form exists because a fragment is not itself a View and is bound
   * against the view returned from onCreateView.
   */
  public ProgramContentNoticeFragment_ViewBinding(final ProgramContentNoticeFragment target, View source) {
    this.target = target;

    View view;
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_program_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeDate = Utils.findRequiredViewAsType(source, R.id.tv_program_notice_date, "field 'tvNoticeDate'", TextView.class);
    target.tvNoticeDescription = Utils.findRequiredViewAsType(source, R.id.tv_program_notice_description, "field 'tvNoticeDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onClickClose'");
    viewClose = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeTitle = null;
    target.tvNoticeDate = null;
    target.tvNoticeDescription = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
