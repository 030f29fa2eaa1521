/*
 * Holds references to the views of the settings screen: ImageButtons, ConstraintLayout and
 * LinearLayout rows, plain View spacers, TextViews and CharacterWrapTextViews, one ScrollView, and
 * a nullable click listener. The single constructor receives every view from a subclass in field
 * order and stores each one in a final field, so no view reference changes after construction. The
 * only changeable state is mClickListener. This class reads it through getClickListener but never
 * writes it, and setting it is left to the abstract setClickListener. No method here inflates a
 * layout or writes to a view.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of FragmentSettingsBindingImpl, in its constructor order. The views of slots 1-6,
 * 13 and 15-17 carry the Impl's names (settingButtonN is slot N); the rows of slots 7-12 and 14
 * are named by their ids (alphabetical, as the constructor order is), and the legacy, optional and
 * member rows are slots 82-84.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Field order, constructor parameter order and assignment order are the same throughout, which
   * is the easiest way to check the long list after an edit.
   */
  @NonNull
  public final android.widget.ImageButton btnAbroadSetting;

  /**
   * A ConstraintLayout, not an ImageButton, even though the btn fields around it are ImageButtons,
   * so a cast to ImageButton would fail.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout btnAppLab;

  /**
   * Comes between btnAppLab and btnEditUserInfo in field order, so the settingButtonN numbers do
   * not follow the order of the fields.
   */
  @NonNull
  public final android.widget.ImageButton settingButton5;

  @NonNull
  public final android.widget.ImageButton settingButton6;

  @NonNull
  public final android.widget.ImageButton btnEditUserInfo;

  @NonNull
  public final android.widget.ImageButton settingButton3;

  @NonNull
  public final android.widget.ImageButton settingButton2;

  /**
   * A ConstraintLayout, like settingButton16 and settingButton17. The other settingButtonN fields
   * are ImageButtons, so code that treats them together by number has to allow for both types.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout settingButton13;

  @NonNull
  public final android.widget.ImageButton settingButton4;

  /**
   * An ImageButton, unlike its neighbours 13, 16 and 17.
   */
  @NonNull
  public final android.widget.ImageButton settingButton15;

  @NonNull
  public final android.widget.ImageButton settingButton1;

  /**
   * Like btnPushSetting and btnAbroadSetting, this is an ImageButton.
   */
  @NonNull
  public final android.widget.ImageButton btnNotificationPermission;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout settingButton17;

  @NonNull
  public final android.widget.ImageButton btnPushSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout settingButton16;

  /**
   * Spelled with the ic prefix while the next three fields use icon. All four are ImageButtons.
   */
  @NonNull
  public final android.widget.ImageButton icServiceAgreement;

  @NonNull
  public final android.widget.ImageButton iconAppLab;

  @NonNull
  public final android.widget.ImageButton iconOpenSource;

  @NonNull
  public final android.widget.ImageButton iconParentalControlsSetting;

  /**
   * A LinearLayout, while layoutAppVersion, declared next, is a ConstraintLayout. The layout
   * fields do not all share one type.
   */
  @NonNull
  public final android.widget.LinearLayout layoutAppLab;

  /**
   * The only layout field that is a ConstraintLayout; each of the other eight is a LinearLayout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutAppVersion;

  @NonNull
  public final android.widget.LinearLayout layoutAutoPlayLteOnoffContainer;

  @NonNull
  public final android.widget.LinearLayout layoutDeveloper;

  @NonNull
  public final android.widget.LinearLayout layoutExoplayerOnOffContainer;

  /**
   * Its type is LinearLayout, the same as layoutOptionalSetting, so both expose LinearLayout
   * methods without a cast.
   */
  @NonNull
  public final android.widget.LinearLayout layoutLegacySetting;

  @NonNull
  public final android.widget.LinearLayout layoutNextEpisodePlayOnoffContainer;

  @NonNull
  public final android.widget.LinearLayout layoutOptionalSetting;

  /**
   * A LinearLayout, while every rl field that follows it is a ConstraintLayout.
   */
  @NonNull
  public final android.widget.LinearLayout llAdultContentsSettings;

  /**
   * All eight rl fields are ConstraintLayouts.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlAbroadSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlAdultPasswordSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlEditUserInfo;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlEditUserInfoTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlMemberSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlNotificationPermissionSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlParentalControlsSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlPushSetting;

  /**
   * All seventeen spacer fields are plain Views, so only View methods such as setVisibility apply
   * without a cast.
   */
  @NonNull
  public final android.view.View spacerAbroadSetting;

  @NonNull
  public final android.view.View spacerAppLab;

  @NonNull
  public final android.view.View spacerAppVersion;

  @NonNull
  public final android.view.View spacerAutoplayLteOnoff;

  @NonNull
  public final android.view.View spacerDownloadLteOnoff;

  @NonNull
  public final android.view.View spacerDrm;

  @NonNull
  public final android.view.View spacerEditUserInfo;

  @NonNull
  public final android.view.View spacerExoplayerOnoff;

  @NonNull
  public final android.view.View spacerHttp;

  @NonNull
  public final android.view.View spacerLteOnoff;

  /**
   * Has no txt title or content field in this class, unlike spacerLteOnoff and most other spacers.
   */
  @NonNull
  public final android.view.View spacerNetworkTrackingOnoff;

  @NonNull
  public final android.view.View spacerNextEpisodePlayOnoff;

  @NonNull
  public final android.view.View spacerNotificationPermission;

  @NonNull
  public final android.view.View spacerOpenSource;

  @NonNull
  public final android.view.View spacerParentalControlsSetting;

  @NonNull
  public final android.view.View spacerPushSetting;

  @NonNull
  public final android.view.View spacerServiceAgreement;

  /**
   * The only ScrollView among the fields.
   */
  @NonNull
  public final android.widget.ScrollView svContents;

  @NonNull
  public final android.widget.TextView tvDeveloperContent;

  @NonNull
  public final android.widget.TextView tvDeveloperTitle;

  @NonNull
  public final android.widget.TextView txtAbroadSettingTitle;

  @NonNull
  public final android.widget.TextView txtAppLabTitle;

  /**
   * A TextView that is separate from txtAppVersionTitle and txtAppVersionContent. Four fields
   * carry the txtAppVersion prefix: three TextViews and one LinearLayout.
   */
  @NonNull
  public final android.widget.TextView txtAppVersion;

  /**
   * A LinearLayout despite its txt prefix; txtDrmContainer is the other such field.
   */
  @NonNull
  public final android.widget.LinearLayout txtAppVersionContainer;

  @NonNull
  public final android.widget.TextView txtAppVersionContent;

  @NonNull
  public final android.widget.TextView txtAppVersionTitle;

  /**
   * Six Content fields are CharacterWrapTextViews, this one included, while their Title partners
   * are plain TextViews. Code that needs the custom type should read these fields directly.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtAutoplayLteOnoffContent;

  @NonNull
  public final android.widget.TextView txtAutoplayLteOnoffTitle;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtDownloadLteOnoffContent;

  @NonNull
  public final android.widget.TextView txtDownloadLteOnoffTitle;

  @NonNull
  public final android.widget.LinearLayout txtDrmContainer;

  /**
   * Together with txtDrmSupportDetail and txtDrmTitle, one of three TextViews with the txtDrm
   * prefix.
   */
  @NonNull
  public final android.widget.TextView txtDrmSupport;

  @NonNull
  public final android.widget.TextView txtDrmSupportDetail;

  @NonNull
  public final android.widget.TextView txtDrmTitle;

  @NonNull
  public final android.widget.TextView txtEditUserInfoTitle;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtExoplayerOnoffContent;

  @NonNull
  public final android.widget.TextView txtExoplayerOnoffTitle;

  /**
   * Also a CharacterWrapTextView, although the Http fields have no Onoff in their names.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtHttpContent;

  @NonNull
  public final android.widget.TextView txtHttpTitle;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtLteOnoffContent;

  @NonNull
  public final android.widget.TextView txtLteOnoffTitle;

  /**
   * The last of the six CharacterWrapTextView fields; the TextView fields declared after it are
   * all plain TextViews.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtNextEpisodePlayOnoffContent;

  @NonNull
  public final android.widget.TextView txtNextEpisodePlayOnoffTitle;

  @NonNull
  public final android.widget.TextView txtNotificationPermissionTitle;

  @NonNull
  public final android.widget.TextView txtOpenSourceTitle;

  @NonNull
  public final android.widget.TextView txtParentalControlsSettingTitle;

  @NonNull
  public final android.widget.TextView txtPushSettingTitle;

  @NonNull
  public final android.widget.TextView txtServiceAgreementTitle;

  /**
   * Protected and nullable. This class never assigns it, so it stays null until a subclass stores
   * a listener.
   */
  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * Takes the views in field order. Many neighbouring parameters share a type, so swapping two
   * ImageButtons or two spacer Views in a call still compiles but stores the wrong views; callers
   * must keep exactly this order.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton btnAbroadSetting,
      androidx.constraintlayout.widget.ConstraintLayout btnAppLab,
      android.widget.ImageButton settingButton5,
      android.widget.ImageButton settingButton6,
      android.widget.ImageButton btnEditUserInfo,
      android.widget.ImageButton settingButton3,
      android.widget.ImageButton settingButton2,
      androidx.constraintlayout.widget.ConstraintLayout settingButton13,
      android.widget.ImageButton settingButton4,
      android.widget.ImageButton settingButton15,
      android.widget.ImageButton settingButton1,
      android.widget.ImageButton btnNotificationPermission,
      androidx.constraintlayout.widget.ConstraintLayout settingButton17,
      android.widget.ImageButton btnPushSetting,
      androidx.constraintlayout.widget.ConstraintLayout settingButton16,
      android.widget.ImageButton icServiceAgreement,
      android.widget.ImageButton iconAppLab,
      android.widget.ImageButton iconOpenSource,
      android.widget.ImageButton iconParentalControlsSetting,
      android.widget.LinearLayout layoutAppLab,
      androidx.constraintlayout.widget.ConstraintLayout layoutAppVersion,
      android.widget.LinearLayout layoutAutoPlayLteOnoffContainer,
      android.widget.LinearLayout layoutDeveloper,
      android.widget.LinearLayout layoutExoplayerOnOffContainer,
      android.widget.LinearLayout layoutLegacySetting,
      android.widget.LinearLayout layoutNextEpisodePlayOnoffContainer,
      android.widget.LinearLayout layoutOptionalSetting,
      android.widget.LinearLayout llAdultContentsSettings,
      androidx.constraintlayout.widget.ConstraintLayout rlAbroadSetting,
      androidx.constraintlayout.widget.ConstraintLayout rlAdultPasswordSetting,
      androidx.constraintlayout.widget.ConstraintLayout rlEditUserInfo,
      androidx.constraintlayout.widget.ConstraintLayout rlEditUserInfoTitle,
      androidx.constraintlayout.widget.ConstraintLayout rlMemberSetting,
      androidx.constraintlayout.widget.ConstraintLayout rlNotificationPermissionSetting,
      androidx.constraintlayout.widget.ConstraintLayout rlParentalControlsSetting,
      androidx.constraintlayout.widget.ConstraintLayout rlPushSetting,
      android.view.View spacerAbroadSetting,
      android.view.View spacerAppLab,
      android.view.View spacerAppVersion,
      android.view.View spacerAutoplayLteOnoff,
      android.view.View spacerDownloadLteOnoff,
      android.view.View spacerDrm,
      android.view.View spacerEditUserInfo,
      android.view.View spacerExoplayerOnoff,
      android.view.View spacerHttp,
      android.view.View spacerLteOnoff,
      android.view.View spacerNetworkTrackingOnoff,
      android.view.View spacerNextEpisodePlayOnoff,
      android.view.View spacerNotificationPermission,
      android.view.View spacerOpenSource,
      android.view.View spacerParentalControlsSetting,
      android.view.View spacerPushSetting,
      android.view.View spacerServiceAgreement,
      android.widget.ScrollView svContents,
      android.widget.TextView tvDeveloperContent,
      android.widget.TextView tvDeveloperTitle,
      android.widget.TextView txtAbroadSettingTitle,
      android.widget.TextView txtAppLabTitle,
      android.widget.TextView txtAppVersion,
      android.widget.LinearLayout txtAppVersionContainer,
      android.widget.TextView txtAppVersionContent,
      android.widget.TextView txtAppVersionTitle,
      kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtAutoplayLteOnoffContent,
      android.widget.TextView txtAutoplayLteOnoffTitle,
      kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtDownloadLteOnoffContent,
      android.widget.TextView txtDownloadLteOnoffTitle,
      android.widget.LinearLayout txtDrmContainer,
      android.widget.TextView txtDrmSupport,
      android.widget.TextView txtDrmSupportDetail,
      android.widget.TextView txtDrmTitle,
      android.widget.TextView txtEditUserInfoTitle,
      kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtExoplayerOnoffContent,
      android.widget.TextView txtExoplayerOnoffTitle,
      kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtHttpContent,
      android.widget.TextView txtHttpTitle,
      kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtLteOnoffContent,
      android.widget.TextView txtLteOnoffTitle,
      kr.co.garmelix.pooqV2.presentation.customview.CharacterWrapTextView txtNextEpisodePlayOnoffContent,
      android.widget.TextView txtNextEpisodePlayOnoffTitle,
      android.widget.TextView txtNotificationPermissionTitle,
      android.widget.TextView txtOpenSourceTitle,
      android.widget.TextView txtParentalControlsSettingTitle,
      android.widget.TextView txtPushSettingTitle,
      android.widget.TextView txtServiceAgreementTitle) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observed fields; this
    // class registers none itself.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so these assignments are the only place any view reference is set. The
    // @NonNull annotations are not checked here, so a null view would be stored as it is.
    this.btnAbroadSetting = btnAbroadSetting;
    this.btnAppLab = btnAppLab;
    this.settingButton5 = settingButton5;
    this.settingButton6 = settingButton6;
    this.btnEditUserInfo = btnEditUserInfo;
    this.settingButton3 = settingButton3;
    this.settingButton2 = settingButton2;
    this.settingButton13 = settingButton13;
    this.settingButton4 = settingButton4;
    this.settingButton15 = settingButton15;
    this.settingButton1 = settingButton1;
    this.btnNotificationPermission = btnNotificationPermission;
    this.settingButton17 = settingButton17;
    this.btnPushSetting = btnPushSetting;
    this.settingButton16 = settingButton16;
    this.icServiceAgreement = icServiceAgreement;
    this.iconAppLab = iconAppLab;
    this.iconOpenSource = iconOpenSource;
    this.iconParentalControlsSetting = iconParentalControlsSetting;
    this.layoutAppLab = layoutAppLab;
    this.layoutAppVersion = layoutAppVersion;
    this.layoutAutoPlayLteOnoffContainer = layoutAutoPlayLteOnoffContainer;
    this.layoutDeveloper = layoutDeveloper;
    this.layoutExoplayerOnOffContainer = layoutExoplayerOnOffContainer;
    this.layoutLegacySetting = layoutLegacySetting;
    this.layoutNextEpisodePlayOnoffContainer = layoutNextEpisodePlayOnoffContainer;
    this.layoutOptionalSetting = layoutOptionalSetting;
    this.llAdultContentsSettings = llAdultContentsSettings;
    this.rlAbroadSetting = rlAbroadSetting;
    this.rlAdultPasswordSetting = rlAdultPasswordSetting;
    this.rlEditUserInfo = rlEditUserInfo;
    this.rlEditUserInfoTitle = rlEditUserInfoTitle;
    this.rlMemberSetting = rlMemberSetting;
    this.rlNotificationPermissionSetting = rlNotificationPermissionSetting;
    this.rlParentalControlsSetting = rlParentalControlsSetting;
    this.rlPushSetting = rlPushSetting;
    this.spacerAbroadSetting = spacerAbroadSetting;
    this.spacerAppLab = spacerAppLab;
    this.spacerAppVersion = spacerAppVersion;
    this.spacerAutoplayLteOnoff = spacerAutoplayLteOnoff;
    this.spacerDownloadLteOnoff = spacerDownloadLteOnoff;
    this.spacerDrm = spacerDrm;
    this.spacerEditUserInfo = spacerEditUserInfo;
    this.spacerExoplayerOnoff = spacerExoplayerOnoff;
    this.spacerHttp = spacerHttp;
    this.spacerLteOnoff = spacerLteOnoff;
    this.spacerNetworkTrackingOnoff = spacerNetworkTrackingOnoff;
    this.spacerNextEpisodePlayOnoff = spacerNextEpisodePlayOnoff;
    this.spacerNotificationPermission = spacerNotificationPermission;
    this.spacerOpenSource = spacerOpenSource;
    this.spacerParentalControlsSetting = spacerParentalControlsSetting;
    this.spacerPushSetting = spacerPushSetting;
    this.spacerServiceAgreement = spacerServiceAgreement;
    this.svContents = svContents;
    this.tvDeveloperContent = tvDeveloperContent;
    this.tvDeveloperTitle = tvDeveloperTitle;
    this.txtAbroadSettingTitle = txtAbroadSettingTitle;
    this.txtAppLabTitle = txtAppLabTitle;
    this.txtAppVersion = txtAppVersion;
    this.txtAppVersionContainer = txtAppVersionContainer;
    this.txtAppVersionContent = txtAppVersionContent;
    this.txtAppVersionTitle = txtAppVersionTitle;
    this.txtAutoplayLteOnoffContent = txtAutoplayLteOnoffContent;
    this.txtAutoplayLteOnoffTitle = txtAutoplayLteOnoffTitle;
    this.txtDownloadLteOnoffContent = txtDownloadLteOnoffContent;
    this.txtDownloadLteOnoffTitle = txtDownloadLteOnoffTitle;
    this.txtDrmContainer = txtDrmContainer;
    this.txtDrmSupport = txtDrmSupport;
    this.txtDrmSupportDetail = txtDrmSupportDetail;
    this.txtDrmTitle = txtDrmTitle;
    this.txtEditUserInfoTitle = txtEditUserInfoTitle;
    this.txtExoplayerOnoffContent = txtExoplayerOnoffContent;
    this.txtExoplayerOnoffTitle = txtExoplayerOnoffTitle;
    this.txtHttpContent = txtHttpContent;
    this.txtHttpTitle = txtHttpTitle;
    this.txtLteOnoffContent = txtLteOnoffContent;
    this.txtLteOnoffTitle = txtLteOnoffTitle;
    this.txtNextEpisodePlayOnoffContent = txtNextEpisodePlayOnoffContent;
    this.txtNextEpisodePlayOnoffTitle = txtNextEpisodePlayOnoffTitle;
    this.txtNotificationPermissionTitle = txtNotificationPermissionTitle;
    this.txtOpenSourceTitle = txtOpenSourceTitle;
    this.txtParentalControlsSettingTitle = txtParentalControlsSettingTitle;
    this.txtPushSettingTitle = txtPushSettingTitle;
    this.txtServiceAgreementTitle = txtServiceAgreementTitle;
  }

  /**
   * Abstract: storing the listener, and whatever the subclass does with it, belongs to the
   * subclass.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    // Returns whatever a subclass last stored, or null if nothing was stored.
    return mClickListener;
  }

}
