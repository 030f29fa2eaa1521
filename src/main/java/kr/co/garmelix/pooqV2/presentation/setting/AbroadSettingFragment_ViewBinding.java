/*
 * Binds AbroadSettingFragment's four TextView fields and its login and user-guide click handlers
 * to views under a given root, and clears them on unbind. The login view is looked up once and
 * serves as both a field and a click target. unbind can run only once per binding object, because
 * a second call throws.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class AbroadSettingFragment_ViewBinding implements Unbinder {
  private AbroadSettingFragment target;

  private View btnLoginView;

  private View userGuideView;

  public AbroadSettingFragment_ViewBinding(final AbroadSettingFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'tvBtnLogin' and method 'onClickLogin'");
    target.tvBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'tvBtnLogin'", TextView.class);
    btnLoginView = view;
    // The debounced listener ignores clicks that come too close together, so a double tap starts
    // login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin();
      }
    });
    target.tvPermitIssueTitle = Utils.findRequiredViewAsType(source, R.id.tv_permit_issue_title, "field 'tvPermitIssueTitle'", TextView.class);
    target.tvPermitIssueDate = Utils.findRequiredViewAsType(source, R.id.tv_permit_issue_date, "field 'tvPermitIssueDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration_date, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_guide, "method 'onClickUserGuide'");
    userGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserGuide();
      }
    });
  }

  @Override
  public void unbind() {
    AbroadSettingFragment target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnLogin = null;
    target.tvPermitIssueTitle = null;
    target.tvPermitIssueDate = null;
    target.tvDuration = null;

    // The listeners are detached before the view references are dropped, so the views stop holding
    // listeners that capture the fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    userGuideView.setOnClickListener(null);
    userGuideView = null;
  }
}
