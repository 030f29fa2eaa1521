/*
 * Connects UserInfoFragment's @BindView fields and its onClick handler to the inflated layout
 * passed as source. A view that is both a field and a click target is found once, cast to the
 * field's type and given a debouncing listener. Views used only for clicks are kept just so that
 * unbind can detach them. Nine views send clicks to the same onClick, which tells them apart by
 * id, and eight fields are filled.
 */
package kr.co.garmelix.pooqV2.main.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View viewBtnUserInfoAutoLogin;

  private View viewImgCamProfile;

  private View viewImgUserProfile;

  private View viewBtnLogOut;

  private View viewLinearLogOut;

  private View viewTxtLogOut;

  private View viewBtnUserInfoPwd;

  private View viewBtnUserChange;

  private View viewBtnUserInfoEdit;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not of the field's type, so the layout must match these types.
    view = Utils.findRequiredView(source, R.id.btn_user_info_auto_login, "field 'btnUserInfoAutoLogin' and method 'onClick'");
    target.btnUserInfoAutoLogin = Utils.castView(view, R.id.btn_user_info_auto_login, "field 'btnUserInfoAutoLogin'", ImageButton.class);
    viewBtnUserInfoAutoLogin = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only for display get a typed lookup and no listener, so unbind has nothing to
    // detach for them.
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txt_user_id, "field 'txtUserId'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_user_profile, "field 'imgUserProfile' and method 'onClick'");
    target.imgUserProfile = Utils.castView(view, R.id.img_user_profile, "field 'imgUserProfile'", ImageView.class);
    viewImgUserProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cam_profile, "field 'imgCamProfile' and method 'onClick'");
    target.imgCamProfile = Utils.castView(view, R.id.img_cam_profile, "field 'imgCamProfile'", ImageView.class);
    viewImgCamProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_change, "field 'btnUserChange' and method 'onClick'");
    target.btnUserChange = Utils.castView(view, R.id.btn_user_change, "field 'btnUserChange'", ImageButton.class);
    viewBtnUserChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_user_info_pwd is bound as a LinearLayout, not a button; it is the row the fragment hides
    // for SNS logins.
    view = Utils.findRequiredView(source, R.id.btn_user_info_pwd, "field 'btnUserInfoPwd' and method 'onClick'");
    target.btnUserInfoPwd = Utils.castView(view, R.id.btn_user_info_pwd, "field 'btnUserInfoPwd'", LinearLayout.class);
    viewBtnUserInfoPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layUserName is used only for display; updateUI shows or hides it together with
    // btnUserChange.
    target.layUserName = Utils.findRequiredViewAsType(source, R.id.lay_user_name, "field 'layUserName'", LinearLayout.class);
    // btn_user_info_edit has no field, only a click path, and its view is held only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_user_info_edit, "method 'onClick'");
    viewBtnUserInfoEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three log-out views all reach the same onLogOut branch of onClick, so tapping the row,
    // its text or its button behaves the same way.
    view = Utils.findRequiredView(source, R.id.linear_log_out, "method 'onClick'");
    viewLinearLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_log_out, "method 'onClick'");
    viewTxtLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_log_out, "method 'onClick'");
    viewBtnLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field views are nulled so that the fragment holds no view references after unbind.
    target.btnUserInfoAutoLogin = null;
    target.txtUserId = null;
    target.txtUserName = null;
    target.imgUserProfile = null;
    target.imgCamProfile = null;
    target.btnUserChange = null;
    target.btnUserInfoPwd = null;
    target.layUserName = null;

    // Removing each listener stops the detached views from calling back into the fragment's
    // onClick.
    viewBtnUserInfoAutoLogin.setOnClickListener(null);
    viewBtnUserInfoAutoLogin = null;
    viewImgUserProfile.setOnClickListener(null);
    viewImgUserProfile = null;
    viewImgCamProfile.setOnClickListener(null);
    viewImgCamProfile = null;
    viewBtnUserChange.setOnClickListener(null);
    viewBtnUserChange = null;
    viewBtnUserInfoPwd.setOnClickListener(null);
    viewBtnUserInfoPwd = null;
    viewBtnUserInfoEdit.setOnClickListener(null);
    viewBtnUserInfoEdit = null;
    viewLinearLogOut.setOnClickListener(null);
    viewLinearLogOut = null;
    viewTxtLogOut.setOnClickListener(null);
    viewTxtLogOut = null;
    viewBtnLogOut.setOnClickListener(null);
    viewBtnLogOut = null;
  }
}
