/*
 * Wires the settings screen's layout to SettingsFragment. The constructor looks up each required
 * view under the given source, stores typed references in the fragment's fields, and attaches
 * click listeners that forward to the fragment's handlers. Most clickable views go to
 * target.onClick(View), so that method has to tell them apart by view id. The network tracking
 * view goes to onClickNetworkTracking() and the app version row to onClickAppVersion(), and
 * neither of those receives the view. Every clickable view is also kept in a private field so
 * unbind() can detach its listener, and unbind() may be called only once.
 */
package kr.co.garmelix.pooqV2.main.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats a null value here as proof of a
   * second call and throws.
   */
  private SettingsFragment target;

  /**
   * Each View field below holds a clickable view only so unbind() can remove its listener. Some of
   * them, such as the app version row, have no matching field on the fragment, so this is the only
   * reference kept.
   */
  private View viewBtnLteOnoff;

  private View viewBtnAutoPlayLteOnOff;

  private View viewBtnNextEpisodeOnOff;

  private View viewBtnDownloadLteOnOff;

  private View viewBtnExoPlayerOnOff;

  private View viewBtnHttp;

  private View viewRlPushSetting;

  private View viewBtnNetworkTracking;

  private View viewLayoutAppVersion;

  private View viewRlAbroadSetting;

  private View viewBtnImgCacheDelete;

  private View viewBtnServiceAgreement;

  private View viewBtnOpenSource;

  private View viewBtnCallCustomerCenter;

  private View viewRlParentalControlsSetting;

  private View viewRlAdultPasswordSetting;

  /**
   * target is final because every anonymous listener captures this parameter directly rather than
   * this.target, so clearing the field in unbind() does not by itself stop clicks from reaching
   * the fragment. If an id is absent from source, or the view has the wrong type, the lookup
   * throws, and the message includes the quoted description.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_lte_onoff, "field 'btnLteOnoff' and method 'onClick'");
    target.btnLteOnoff = Utils.castView(view, R.id.btn_lte_onoff, "field 'btnLteOnoff'", ImageButton.class);
    viewBtnLteOnoff = view;
    // DebouncingOnClickListener filters repeated clicks before it calls doClick, so a quick double
    // tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Containers and text views that only need a typed reference use findRequiredViewAsType and
    // get no listener, so unbind() only nulls their fragment field and has no listener to remove.
    target.layoutAutoPlayLteOnOffContainer = Utils.findRequiredViewAsType(source, R.id.layout_auto_play_lte_onoff_container, "field 'layoutAutoPlayLteOnOffContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_autoplay_lte_onoff, "field 'btnAutoPlayLteOnOff' and method 'onClick'");
    target.btnAutoPlayLteOnOff = Utils.castView(view, R.id.btn_autoplay_lte_onoff, "field 'btnAutoPlayLteOnOff'", ImageButton.class);
    viewBtnAutoPlayLteOnOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_episode_play_onoff, "field 'btnNextEpisodeOnOff' and method 'onClick'");
    target.btnNextEpisodeOnOff = Utils.castView(view, R.id.btn_next_episode_play_onoff, "field 'btnNextEpisodeOnOff'", ImageButton.class);
    viewBtnNextEpisodeOnOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_lte_onoff, "field 'btnDownloadLteOnOff' and method 'onClick'");
    target.btnDownloadLteOnOff = Utils.castView(view, R.id.btn_download_lte_onoff, "field 'btnDownloadLteOnOff'", ImageButton.class);
    viewBtnDownloadLteOnOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exoplayer_onoff, "field 'btnExoPlayerOnOff' and method 'onClick'");
    target.btnExoPlayerOnOff = Utils.castView(view, R.id.btn_exoplayer_onoff, "field 'btnExoPlayerOnOff'", ImageButton.class);
    viewBtnExoPlayerOnOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_http, "field 'btnHttp' and method 'onClick'");
    target.btnHttp = Utils.castView(view, R.id.btn_http, "field 'btnHttp'", ImageButton.class);
    viewBtnHttp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four text views are bound for the fragment to fill in; they take no clicks.
    target.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.txt_app_version, "field 'txtAppVersion'", TextView.class);
    target.txtAppVersionContent = Utils.findRequiredViewAsType(source, R.id.txt_app_version_content, "field 'txtAppVersionContent'", TextView.class);
    target.txtDrmSupport = Utils.findRequiredViewAsType(source, R.id.txt_drm_support, "field 'txtDrmSupport'", TextView.class);
    target.txtDrmSupportDetail = Utils.findRequiredViewAsType(source, R.id.txt_drm_support_detail, "field 'txtDrmSupportDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_push_setting, "field 'rlPushSetting' and method 'onClick'");
    target.rlPushSetting = Utils.castView(view, R.id.rl_push_setting, "field 'rlPushSetting'", RelativeLayout.class);
    viewRlPushSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutDeveloper = Utils.findRequiredViewAsType(source, R.id.layout_developer, "field 'layoutDeveloper'", RelativeLayout.class);
    // Unlike the buttons above, this one calls a no-argument handler, so the clicked view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.btn_network_tracking_onoff, "field 'btnNetworkTracking' and method 'onClickNetworkTracking'");
    target.btnNetworkTracking = Utils.castView(view, R.id.btn_network_tracking_onoff, "field 'btnNetworkTracking'", ImageButton.class);
    viewBtnNetworkTracking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNetworkTracking();
      }
    });
    target.llAdultContentsSettings = Utils.findRequiredViewAsType(source, R.id.ll_adult_contents_settings, "field 'llAdultContentsSettings'", LinearLayout.class);
    target.layoutExoPlayerOnOffContainer = Utils.findRequiredViewAsType(source, R.id.layout_exoplayer_on_off_container, "field 'layoutExoPlayerOnOffContainer'", LinearLayout.class);
    // From here on, views are bound only for their click listener. The fragment gets no field for
    // them, and the saved view field is the only reference this object keeps.
    view = Utils.findRequiredView(source, R.id.layout_app_version, "method 'onClickAppVersion'");
    viewLayoutAppVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAppVersion();
      }
    });
    // These rows and buttons share target.onClick with the ImageButtons above, so their ids must
    // be handled in that method's branching or the tap does nothing there.
    view = Utils.findRequiredView(source, R.id.rl_abroad_setting, "method 'onClick'");
    viewRlAbroadSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img_cache_delete, "method 'onClick'");
    viewBtnImgCacheDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_agreement, "method 'onClick'");
    viewBtnServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_source, "method 'onClick'");
    viewBtnOpenSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_customer_center, "method 'onClick'");
    viewBtnCallCustomerCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parental_controls_setting, "method 'onClick'");
    viewRlParentalControlsSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_adult_password_setting, "method 'onClick'");
    viewRlAdultPasswordSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the null check and the field clearing use the same value.
    // A second call throws IllegalStateException before it touches anything.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the rest of the cleanup marks the binding as used, even if a
    // later step throws.
    this.target = null;

    // Nulling the fragment's fields keeps it from holding on to the destroyed view hierarchy.
    // Fragment code that runs after unbind() sees null in these fields.
    target.btnLteOnoff = null;
    target.layoutAutoPlayLteOnOffContainer = null;
    target.btnAutoPlayLteOnOff = null;
    target.btnNextEpisodeOnOff = null;
    target.btnDownloadLteOnOff = null;
    target.btnExoPlayerOnOff = null;
    target.btnHttp = null;
    target.txtAppVersion = null;
    target.txtAppVersionContent = null;
    target.txtDrmSupport = null;
    target.txtDrmSupportDetail = null;
    target.rlPushSetting = null;
    target.layoutDeveloper = null;
    target.btnNetworkTracking = null;
    target.llAdultContentsSettings = null;
    target.layoutExoPlayerOnOffContainer = null;

    // Removing each listener drops the anonymous object that still references the fragment through
    // the captured constructor parameter. Without this step, a tap on a view that outlives the
    // binding could still reach the fragment's handlers.
    viewBtnLteOnoff.setOnClickListener(null);
    viewBtnLteOnoff = null;
    viewBtnAutoPlayLteOnOff.setOnClickListener(null);
    viewBtnAutoPlayLteOnOff = null;
    viewBtnNextEpisodeOnOff.setOnClickListener(null);
    viewBtnNextEpisodeOnOff = null;
    viewBtnDownloadLteOnOff.setOnClickListener(null);
    viewBtnDownloadLteOnOff = null;
    viewBtnExoPlayerOnOff.setOnClickListener(null);
    viewBtnExoPlayerOnOff = null;
    viewBtnHttp.setOnClickListener(null);
    viewBtnHttp = null;
    viewRlPushSetting.setOnClickListener(null);
    viewRlPushSetting = null;
    viewBtnNetworkTracking.setOnClickListener(null);
    viewBtnNetworkTracking = null;
    viewLayoutAppVersion.setOnClickListener(null);
    viewLayoutAppVersion = null;
    viewRlAbroadSetting.setOnClickListener(null);
    viewRlAbroadSetting = null;
    viewBtnImgCacheDelete.setOnClickListener(null);
    viewBtnImgCacheDelete = null;
    viewBtnServiceAgreement.setOnClickListener(null);
    viewBtnServiceAgreement = null;
    viewBtnOpenSource.setOnClickListener(null);
    viewBtnOpenSource = null;
    viewBtnCallCustomerCenter.setOnClickListener(null);
    viewBtnCallCustomerCenter = null;
    viewRlParentalControlsSetting.setOnClickListener(null);
    viewRlParentalControlsSetting = null;
    viewRlAdultPasswordSetting.setOnClickListener(null);
    viewRlAdultPasswordSetting = null;
  }
}
