/*
 * Gives typed, final access to the twenty-five views of activity_login found by id. Among them are
 * the id and password EditTexts, their notice layouts and texts, a ScrollView, title views, and
 * buttons typed as com.facebook.login.widget.LoginButton, com.kakao.usermgmt.LoginButton and
 * OAuthLoginButton. Several fields are declared only as android.view.View. A subclass hands every
 * view to the protected constructor. The static inflate and bind overloads reach
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_login, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of activity_login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnLogIn;

  @NonNull
  public final android.widget.LinearLayout buttonApple;

  /**
   * This is a library widget class rather than a framework view, so the layout must declare this
   * exact type at this id, or the cast in the Impl throws.
   */
  @NonNull
  public final com.facebook.login.widget.LoginButton buttonFacebook;

  /**
   * Typed only as View, so the binding offers no text or button methods for it; callers use plain
   * View methods such as setOnClickListener, or cast it themselves.
   */
  @NonNull
  public final android.view.View buttonFakeFacebook;

  @NonNull
  public final android.view.View buttonFakeKakao;

  @NonNull
  public final android.view.View buttonFakeNaver;

  @NonNull
  public final com.kakao.usermgmt.LoginButton buttonKakao;

  @NonNull
  public final com.nhn.android.naverlogin.ui.view.OAuthLoginButton buttonNaver;

  @NonNull
  public final android.view.View buttonTworld;

  @NonNull
  public final android.widget.EditText editTextId;

  @NonNull
  public final android.widget.ImageView imageNotice;

  @NonNull
  public final android.widget.RelativeLayout layIdNotice;

  @NonNull
  public final android.widget.RelativeLayout layPwNotice;

  @NonNull
  public final android.widget.EditText password;

  @NonNull
  public final android.widget.RelativeLayout relativeLogin;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.view.View textResetPw;

  @NonNull
  public final android.view.View textSearchId;

  @NonNull
  public final android.widget.TextView textShowPwd;

  @NonNull
  public final android.view.View textSignIn;

  @NonNull
  public final android.widget.TextView textViewNotice;

  @NonNull
  public final android.widget.TextView textViewPwNotice;

  @NonNull
  public final android.widget.ImageView titleImg;

  @NonNull
  public final android.view.View titleLeftBtn0;

  @NonNull
  public final android.view.View titleRightBtn1;

  /**
   * Parameters come in the same order as the slots 1 to 25 that the Impl reads. A new view must go
   * in at the same position in this parameter list, in the assignments below and in the Impl's
   * cast list.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnLogIn,
      android.widget.LinearLayout buttonApple,
      com.facebook.login.widget.LoginButton buttonFacebook,
      android.view.View buttonFakeFacebook,
      android.view.View buttonFakeKakao,
      android.view.View buttonFakeNaver,
      com.kakao.usermgmt.LoginButton buttonKakao,
      com.nhn.android.naverlogin.ui.view.OAuthLoginButton buttonNaver,
      android.view.View buttonTworld,
      android.widget.EditText editTextId,
      android.widget.ImageView imageNotice,
      android.widget.RelativeLayout layIdNotice,
      android.widget.RelativeLayout layPwNotice,
      android.widget.EditText password,
      android.widget.RelativeLayout relativeLogin,
      android.widget.ScrollView scrollView,
      android.view.View textResetPw,
      android.view.View textSearchId,
      android.widget.TextView textShowPwd,
      android.view.View textSignIn,
      android.widget.TextView textViewNotice,
      android.widget.TextView textViewPwNotice,
      android.widget.ImageView titleImg,
      android.view.View titleLeftBtn0,
      android.view.View titleRightBtn1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogIn = btnLogIn;
    this.buttonApple = buttonApple;
    this.buttonFacebook = buttonFacebook;
    this.buttonFakeFacebook = buttonFakeFacebook;
    this.buttonFakeKakao = buttonFakeKakao;
    this.buttonFakeNaver = buttonFakeNaver;
    this.buttonKakao = buttonKakao;
    this.buttonNaver = buttonNaver;
    this.buttonTworld = buttonTworld;
    this.editTextId = editTextId;
    this.imageNotice = imageNotice;
    this.layIdNotice = layIdNotice;
    this.layPwNotice = layPwNotice;
    this.password = password;
    this.relativeLogin = relativeLogin;
    this.scrollView = scrollView;
    this.textResetPw = textResetPw;
    this.textSearchId = textSearchId;
    this.textShowPwd = textShowPwd;
    this.textSignIn = textSignIn;
    this.textViewNotice = textViewNotice;
    this.textViewPwNotice = textViewPwNotice;
    this.titleImg = titleImg;
    this.titleLeftBtn0 = titleLeftBtn0;
    this.titleRightBtn1 = titleRightBtn1;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root immediately; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root has no parent layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an activity_login view that is already inflated; the layout id picks which binding
    // class is built for it.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
