/*
 * Binds the login screen's views to fields of a LoginActivity and routes clicks from eleven views
 * to its onClick method, following the ButterKnife Unbinder pattern. The constructor looks up each
 * view by id under a source view, checks its type, and keeps a reference to every clickable view
 * so that unbind can detach its listener later. unbind clears every field and listener; a second
 * call throws.
 */
package kr.co.garmelix.pooqV2.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;

import kr.co.garmelix.pooqV2.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding was already released.
   */
  private LoginActivity target;

  /**
   * Each view* field holds a clickable view only so unbind can remove its listener; several of
   * these views have no matching field in the activity.
   */
  private View viewBtnLogIn;

  private View viewButtonApple;

  private View viewTitleLeftBtn0;

  private View viewTitleRightBtn1;

  private View viewTextSearchId;

  private View viewTextResetPw;

  private View viewTextSignIn;

  private View viewButtonFakeFacebook;

  private View viewButtonFakeKakao;

  private View viewButtonFakeNaver;

  private View viewButtonTworld;

  /**
   * Uses the activity window's decor view as the search root, so every id below must be in the
   * activity's current content.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception when the id is missing or the view has another
   * type; the description string names the field or method in that error message.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for every clickable view; each is copied into its own field right after lookup.
    View view;
    target.relativeLogin = Utils.findRequiredViewAsType(source, R.id.relative_login, "field 'relativeLogin'", RelativeLayout.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleImg, "field 'titleImg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.editTextId = Utils.findRequiredViewAsType(source, R.id.editText_id, "field 'editTextId'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'editPassword'", EditText.class);
    target.textShowPwd = Utils.findRequiredViewAsType(source, R.id.text_show_pwd, "field 'textShowPwd'", TextView.class);
    target.lay_id_notice = Utils.findRequiredViewAsType(source, R.id.lay_id_notice, "field 'lay_id_notice'", RelativeLayout.class);
    target.textView_notice = Utils.findRequiredViewAsType(source, R.id.textView_notice, "field 'textView_notice'", TextView.class);
    target.image_notice = Utils.findRequiredViewAsType(source, R.id.image_notice, "field 'image_notice'", ImageView.class);
    target.lay_pw_notice = Utils.findRequiredViewAsType(source, R.id.lay_pw_notice, "field 'lay_pw_notice'", RelativeLayout.class);
    target.textView_pw_notice = Utils.findRequiredViewAsType(source, R.id.textView_pw_notice, "field 'textView_pw_notice'", TextView.class);
    // Lookup and cast are separate steps here, so the same view can be stored in target.btn_log_in
    // and also given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_log_in, "field 'btn_log_in' and method 'onClick'");
    target.btn_log_in = Utils.castView(view, R.id.btn_log_in, "field 'btn_log_in'", Button.class);
    viewBtnLogIn = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three login buttons are bound as fields only, with no click listener; the
    // button_fake_* views further down are the ones that forward clicks.
    target.buttonFacebook = Utils.findRequiredViewAsType(source, R.id.button_facebook, "field 'buttonFacebook'", LoginButton.class);
    // The fully qualified name is needed because another LoginButton class is already imported.
    target.buttonKakao = Utils.findRequiredViewAsType(source, R.id.button_kakao, "field 'buttonKakao'", com.kakao.usermgmt.LoginButton.class);
    target.buttonNaver = Utils.findRequiredViewAsType(source, R.id.button_naver, "field 'buttonNaver'", OAuthLoginButton.class);
    view = Utils.findRequiredView(source, R.id.button_apple, "field 'button_apple' and method 'onClick'");
    target.button_apple = Utils.castView(view, R.id.button_apple, "field 'button_apple'", LinearLayout.class);
    viewButtonApple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the views only get a listener and no field, so the activity's shared onClick must
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
    viewTitleLeftBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
    viewTitleRightBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search_id, "method 'onClick'");
    viewTextSearchId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_reset_pw, "method 'onClick'");
    viewTextResetPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sign_in, "method 'onClick'");
    viewTextSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fake_facebook, "method 'onClick'");
    viewButtonFakeFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fake_kakao, "method 'onClick'");
    viewButtonFakeKakao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fake_naver, "method 'onClick'");
    viewButtonFakeNaver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_tworld, "method 'onClick'");
    viewButtonTworld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is cleared first, so a repeated call hits
    // the IllegalStateException instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views bound above.
    target.relativeLogin = null;
    target.titleImg = null;
    target.scrollView = null;
    target.editTextId = null;
    target.editPassword = null;
    target.textShowPwd = null;
    target.lay_id_notice = null;
    target.textView_notice = null;
    target.image_notice = null;
    target.lay_pw_notice = null;
    target.textView_pw_notice = null;
    target.btn_log_in = null;
    target.buttonFacebook = null;
    target.buttonKakao = null;
    target.buttonNaver = null;
    target.button_apple = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity after unbind.
    viewBtnLogIn.setOnClickListener(null);
    viewBtnLogIn = null;
    viewButtonApple.setOnClickListener(null);
    viewButtonApple = null;
    viewTitleLeftBtn0.setOnClickListener(null);
    viewTitleLeftBtn0 = null;
    viewTitleRightBtn1.setOnClickListener(null);
    viewTitleRightBtn1 = null;
    viewTextSearchId.setOnClickListener(null);
    viewTextSearchId = null;
    viewTextResetPw.setOnClickListener(null);
    viewTextResetPw = null;
    viewTextSignIn.setOnClickListener(null);
    viewTextSignIn = null;
    viewButtonFakeFacebook.setOnClickListener(null);
    viewButtonFakeFacebook = null;
    viewButtonFakeKakao.setOnClickListener(null);
    viewButtonFakeKakao = null;
    viewButtonFakeNaver.setOnClickListener(null);
    viewButtonFakeNaver = null;
    viewButtonTworld.setOnClickListener(null);
    viewButtonTworld = null;
  }
}
