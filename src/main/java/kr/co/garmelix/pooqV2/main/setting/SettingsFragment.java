/*
 * Runs the settings screen: it inflates and binds the settings layout, then paints every toggle
 * button from its stored value when the view is created. Some values are flags on application and
 * some are PrefMgr keys. Most clicks go through onClick by view id. A toggle flips its stored
 * value and then repaints from storage, so the button always shows what was saved. Other rows open
 * activities, dialogs or browser pages, or forward to a SettingListener the host sets. The network
 * tracking toggle is gated by a password kept in PrefMgr.
 */
package kr.co.garmelix.pooqV2.main.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserPinInfo;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

public class SettingsFragment  extends BaseFragment {

    @BindView(R.id.btn_lte_onoff)
    ImageButton btnLteOnoff;

    @BindView(R.id.btn_autoplay_lte_onoff)
    ImageButton btnAutoPlayLteOnOff;

    @BindView(R.id.btn_next_episode_play_onoff)
    ImageButton btnNextEpisodeOnOff;

    @BindView(R.id.btn_download_lte_onoff)
    ImageButton btnDownloadLteOnOff;

    @BindView(R.id.btn_http)
    ImageButton btnHttp;

    @BindView(R.id.tv_app_version)
    TextView txtAppVersion;

    @BindView(R.id.tv_app_version_content)
    TextView txtAppVersionContent;

    @BindView(R.id.txt_drm_support)
    TextView txtDrmSupport;

    @BindView(R.id.txt_drm_support_detail)
    TextView txtDrmSupportDetail;

    @BindView(R.id.btn_exo_player_onoff)
    ImageButton btnExoPlayerOnOff;

    @BindView(R.id.ll_autoplay_lte_onoff_container)
    LinearLayout layoutAutoPlayLteOnOffContainer;

    @BindView(R.id.ll_exo_player_onoff_container)
    LinearLayout layoutExoPlayerOnOffContainer;

    @BindView(R.id.layout_developer)
    RelativeLayout layoutDeveloper;

    @BindView(R.id.rl_push_setting)
    RelativeLayout rlPushSetting;

    @BindView(R.id.ll_adult_contents_settings)
    LinearLayout llAdultContentsSettings;


    @BindView(R.id.btn_network_tracking)
    ImageButton btnNetworkTracking;
    /**
     * Set by the host through setListener and cleared in onDestroyView; while it is null, the push
     * and abroad rows do nothing.
     */
    private SettingListener listener;

    @OnClick
    void onClickAppVersion() {
    }

    /**
     * Turning tracking off needs no check. Turning it on succeeds at once only if a saved user
     * password is non-empty and equals "t_network_tracking_pw" ignoring case. For example, a saved
     * "abc" against a stored "ABC" enables it with no prompt. Otherwise a password dialog opens
     * and the flag stays off until the confirm handler accepts the input.
     */
    @OnClick
    void onClickNetworkTracking() {
        PrefMgr preferences = PrefMgr.INSTANCE;

        if(preferences.getBoolean("t_network_tracking",false)) {
            preferences.put("t_network_tracking",false);
        } else {
            String userPW = preferences.getString("t_network_tracking_user_pw","");
            String pw = preferences.getString("t_network_tracking_pw","");
            // An empty saved password always goes to the dialog, even when the stored one is also
            // empty.
            if(TextUtils.isEmpty(userPW) || !userPW.equalsIgnoreCase(pw) ) {
            Toast.makeText(getContext(),"활성화를 위해 비밀번호를 입력하세요." ,Toast.LENGTH_SHORT).show();
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle("서비스 품질 측정 모드 활성화");
            alert.setMessage("비밀번호를 입력하세요.");
            final EditText pwEdt = new EditText(getActivity());
            alert.setView(pwEdt);
            alert.setPositiveButton("확인", (dialog, whichButton) -> {
                onNetworkTrackingPasswordConfirm(pwEdt, dialog, whichButton);
            });
            alert.setNegativeButton("취소", (dialog, whichButton) -> {
                onNetworkTrackingPasswordCancel(pwEdt, dialog, whichButton);
            });
            alert.show();
            } else {
                Toast.makeText(getContext(),"서비스 품질 측정 모드가 활성되었습니다." ,Toast.LENGTH_SHORT).show();
                preferences.put("t_network_tracking",true);
            }
        }


        // The button is repainted from the flag after the branch, so while the dialog is still
        // open it shows off; the confirm handler repaints again once the result is known.
        if(preferences.getBoolean("t_network_tracking",false)) {
            btnNetworkTracking.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnNetworkTracking.setBackgroundResource(R.drawable.btn_toggle_off);
        }

    }

    /**
     * Enables tracking only for non-empty input that matches the stored password ignoring case. It
     * then saves that input as the user password, so later enables skip the dialog. Any other
     * input shows an error toast and leaves the flag as it was. Either way the button is
     * repainted, the keyboard hidden and the dialog dismissed.
     */
    private void onNetworkTrackingPasswordConfirm(EditText editText, DialogInterface dialog, int whichButton) {
        String pw = editText.getText().toString();
        if(!TextUtils.isEmpty(pw) && pw.equalsIgnoreCase(PrefMgr.INSTANCE.getString("t_network_tracking_pw",""))) {
            Toast.makeText(getContext(),"서비스 품질 측정 모드가 활성되었습니다." ,Toast.LENGTH_SHORT).show();
            PrefMgr.INSTANCE.put("t_network_tracking",true);
            PrefMgr.INSTANCE.put("t_network_tracking_user_pw",pw);
        } else {
            Toast.makeText(getContext(),"잘못된 비밀번호입니다." ,Toast.LENGTH_SHORT).show();
        }
        if(PrefMgr.INSTANCE.getBoolean("t_network_tracking",false)) {
            btnNetworkTracking.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnNetworkTracking.setBackgroundResource(R.drawable.btn_toggle_off);
        }
        // The soft keyboard is hidden with the EditText's window token before dismissing, so it
        // does not stay up over the screen after the dialog closes.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        dialog.dismiss();
    }

    /**
     * Cancel leaves the tracking flag untouched; it only hides the keyboard and closes the dialog.
     */
    private void onNetworkTrackingPasswordCancel(EditText editText, DialogInterface dialog, int whichButton) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        dialog.dismiss();
    }

    /**
     * Dispatches every bound click by view id; ids not listed fall through to default and are
     * ignored.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_adult_password_setting:
                // The adult password and parental controls rows both require login: when logged
                // out, the login dialog is shown and the method returns before anything opens.
                if (!UserManager.getInstance().isLoginState()) {
                    UserManager.getInstance().showNeedLoginDialog(getActivity());
                    return;
                }
                onAdultPasswordSetting();
                break;
            case R.id.rl_parental_controls_setting:
                if (!UserManager.getInstance().isLoginState()) {
                    UserManager.getInstance().showNeedLoginDialog(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), ParentalControlsActivity.class));
                break;
            case R.id.rl_push_setting:
                if (listener != null)
                    listener.onPushSetting();
                break;
            case R.id.rl_abroad_setting:
                if (listener != null)
                    listener.onAbroadSetting();
                break;
            // Shows the customer center number in a cancelable dialog. On a device with a phone
            // type, it offers a call button that opens the dialer with the number, via
            // ACTION_DIAL, which does not place the call, plus a cancel button. A device with no
            // phone type gets only a close button.
            case R.id.btn_call_customer_center: {
                TelephonyManager telManager = (TelephonyManager) getContext().getSystemService (Context.TELEPHONY_SERVICE);

                AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
                adb.setTitle(getContext().getString(R.string.menu_customer_center));
                adb.setMessage(getActivity().getString(R.string.settings_customer_center_phone));
                adb.setCancelable(true);

                try {
                    // 전화가능 장치인 경우 해당 코드 처리
                    if(telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                        adb.setPositiveButton(getActivity().getString(R.string.call_phone), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getActivity().getString(R.string.settings_customer_center_phone)));
                                startActivity(i);
                            }
                        });
                        adb.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        adb.setPositiveButton(getActivity().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } catch( Exception e ) {
                    adb.setPositiveButton(getActivity().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                adb.create().show();
                break;
            }
            case R.id.btn_lte_onoff:
                // The LTE playback, LTE download and HTTP flags live in application. The two auto-play
                // flags live in PrefMgr and count as on when unset.
                application.setPlayLte(!application.isPlayLte());
                updateLteToggle();
                break;
            case R.id.btn_autoplay_lte_onoff:
                // Both auto-play keys default to true when unset, so the first tap on a fresh
                // install stores false.
                PrefMgr.INSTANCE.put("PREF_INSTANT_PLAYER_AUTO_PLAY", !PrefMgr.INSTANCE.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true));
                updateAutoPlayToggle();
                break;
            case R.id.btn_next_episode_play_onoff:
                PrefMgr.INSTANCE.put("PREF_NEXT_AUTO_PLAY", !PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true));
                updateNextEpisodeToggle();
                break;
            case R.id.btn_download_lte_onoff:
                application.setDownloadLte(!application.isDownloadLte());
                updateDownloadLteToggle();
                break;
            case R.id.btn_http:
                application.setUseHttp(!application.isUseHttp());
                updateHttpToggle();
                break;
            case R.id.btn_img_cache_delete:
                Utils.showConfirmDialog(getActivity(), getString(R.string.settings_cache_delete_title)
                        , getString(R.string.settings_cache_delete_content)
                        , getString(R.string.str_ok)
                        , getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cache is cleared only when the confirm callback reports which == 11;
                        // any other value leaves the cache alone.
                        if (which == 11) {
                            clearImageCache();
                        }
                    }
                });
                break;
            case R.id.btn_open_source:
                startActivity(new Intent(getActivity(), OpenSourceLicenseActivity.class));
                break;
            case R.id.btn_service_agreement:
                NavigationUtils.moveServiceAgreementActivity(getActivity(), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, and bindView fills the
        // @BindView fields here; they must be set before initLayout runs from onViewCreated.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        bindView(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the host listener with the view means clicks arriving after teardown cannot
        // call back into the host.
        if (listener != null)
            listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Safe to touch the bound views here because onCreateView has already bound them.
        initLayout();
    }

    /**
     * Paints the screen from stored state in one pass: every toggle, the developer section (always
     * hidden), the app version and the DRM support text. The push setting row and the adult
     * contents section are hidden together when application reports isPooqZone, and shown
     * otherwise.
     */
    private void initLayout() {
        updateLteToggle();
        updateAutoPlayToggle();
        updateNextEpisodeToggle();
        updateDownloadLteToggle();
        updateExoPlayerToggle();
        hideDeveloperLayout();
        updateHttpToggle();
        showAppVersion();
        updateDrmSupport();

        if(application.isPooqZone()) {
            rlPushSetting.setVisibility(View.GONE);
            llAdultContentsSettings.setVisibility(View.GONE);
        } else {
            rlPushSetting.setVisibility(View.VISIBLE);
            llAdultContentsSettings.setVisibility(View.VISIBLE);
        }
    }

    private void updateLteToggle() {
        if (application.isPlayLte()) {
            btnLteOnoff.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnLteOnoff.setBackgroundResource(R.drawable.btn_toggle_off);
        }
    }

    private void updateHttpToggle() {
        if (application.isUseHttp()) {
            btnHttp.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnHttp.setBackgroundResource(R.drawable.btn_toggle_off);
        }
    }

    /**
     * The auto-play container is made visible on SDK 16 and above; below that its visibility is
     * left as the layout sets it.
     */
    private void updateAutoPlayToggle() {
        // 플레이어 자동 재생 설정.
        if (android.os.Build.VERSION.SDK_INT >= 16)
            layoutAutoPlayLteOnOffContainer.setVisibility(android.os.Build.VERSION.SDK_INT >= 16 ? View.VISIBLE : View.GONE);

        if (PrefMgr.INSTANCE.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true)) {
            btnAutoPlayLteOnOff.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnAutoPlayLteOnOff.setBackgroundResource(R.drawable.btn_toggle_off);
        }
    }

    private void updateNextEpisodeToggle() {
        // 다음화 자동 재생 설정.
        if (PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
            btnNextEpisodeOnOff.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnNextEpisodeOnOff.setBackgroundResource(R.drawable.btn_toggle_off);
        }
    }

    private void updateDownloadLteToggle() {
        if (application.isDownloadLte()) {
            btnDownloadLteOnOff.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnDownloadLteOnOff.setBackgroundResource(R.drawable.btn_toggle_off);
        }
    }

    /**
     * When DeviceInfo2.exoDeployForce is set, the whole ExoPlayer row is hidden. Otherwise the
     * button shows on only if "PREF_PLAYER_TYPE" equals the EXO enum's name. An unset key falls
     * back to DeviceInfo2.defaultPlayerType.
     */
    private void updateExoPlayerToggle() {
        if (DeviceInfo2.exoDeployForce) {
            layoutExoPlayerOnOffContainer.setVisibility(View.GONE);
        } else {
            layoutExoPlayerOnOffContainer.setVisibility(View.VISIBLE);
            final String currentPlayerType = PrefMgr.INSTANCE.getString("PREF_PLAYER_TYPE",
                    DeviceInfo2.defaultPlayerType);

            if (currentPlayerType.equals(VideoView.PlayerType.EXO.toString())) {
                btnExoPlayerOnOff.setBackgroundResource(R.drawable.btn_toggle_on);
            } else {
                btnExoPlayerOnOff.setBackgroundResource(R.drawable.btn_toggle_off);
            }
        }
    }

    private void hideDeveloperLayout() {
        layoutDeveloper.setVisibility(View.GONE);
    }

    /**
     * Formats the version line as name, then code and "/G" in parentheses; for example, name
     * "3.1.0" and code 310 give "3.1.0 (310/G)". The second line always shows the latest-version
     * string and is not compared with anything.
     */
    private void showAppVersion() {
        String strVersion = application.getAppVer();
        int nTemp = application.getAppVerCode();
        txtAppVersion.setText(strVersion + " (" + nTemp + "/G)");
        txtAppVersionContent.setText(getString(R.string.settings_app_version_content_latest));
    }

    /**
     * Support is reported when the DRM string contains "WM" or "WC". The detail line is the same
     * string with each token replaced by its localized name, so "WM,WC" becomes the modular name,
     * a comma, then the classic name. With neither token, the fail text is shown and the detail
     * line is hidden.
     */
    private void updateDrmSupport() {
        String drm = application.getDrm();
        if (drm.contains("WM") || drm.contains("WC")) {
            String detail = drm.replace("WM", getString(R.string.drm_support_Modular)).replace("WC", getString(R.string.drm_support_Classic));
            txtDrmSupport.setText(getString(R.string.settings_drm_support_ok));
            txtDrmSupportDetail.setText(detail);
            txtDrmSupportDetail.setVisibility(View.VISIBLE);
        } else {
            txtDrmSupport.setText(getString(R.string.settings_drm_support_fail));
            txtDrmSupportDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing runs on a new plain thread so the UI thread is not blocked; nothing reports
     * completion or updates the screen afterwards.
     */
    private void clearImageCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageLoader.getInstance().clearCache(application);
            }
        }).start();
    }

    /**
     * Chooses a path from the cached PIN info. If isott is "y", an adult popup opens and its OK
     * re-requests PIN info with an empty callback. If isverify is "y", the PIN change page opens
     * in the browser with request code 1102. Otherwise a confirm dialog opens, and which == 11
     * opens the PIN create page, built with the current adult option, under request code 1101.
     */
    private void onAdultPasswordSetting() {
        ResponseUserPinInfo userPinInfo = AdultManager.getInstance().getUserPinAdultInfo();
        if (userPinInfo.getIsott().equalsIgnoreCase("y")) {
            AdultPopup.show(getActivity(), true, "", new AdultPopup.AdultPopupListener() {
                @Override
                public void onClickOk() {
                    AdultManager.getInstance().requestUserPinInfo(getActivity(), new AdultManager.PinInfoCallback() {
                        @Override
                        public void onResult() {
                        }
                    });
                }

                @Override
                public void onClickCancel() {
                }
            });
        } else if (userPinInfo.getIsverify().equalsIgnoreCase("y")) {
            // 성인인증에 성공했다면.

            ItemWebUrl webItem = new ItemWebUrl(application.getResources().getString(R.string.menu_adult_verifyage),
                    WebUrlBuilder.getInstance(application).getPinCodeChangeUrl());
            NavigationUtils.setBrowserActivityForResult(getActivity(), 1102, webItem);
        } else {
            // 성인비번 설정
            Utils.showConfirmDialog(getActivity(), getResources().getString(R.string.msg_parental_controls)
                    , getResources().getString(R.string.str_ok), getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 11) {
                                ItemWebUrl webItem = new ItemWebUrl(getResources().getString(R.string.menu_adult_verifyage),
                                        WebUrlBuilder.getInstance(application).getPinCodeCreateUrl(AdultManager.getInstance().getAdultOption()));
                                NavigationUtils.setBrowserActivityForResult(getActivity(), 1101, webItem);
                            }
                        }
                    });
        }
    }

    /**
     * Implemented by the host to handle the push and abroad rows, which this fragment does not
     * open itself.
     */
    public interface SettingListener {
        void onPushSetting();
        void onAbroadSetting();
    }

    public void setListener(SettingListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the fragment with an empty argument Bundle; nothing reads arguments here, so all
     * state comes from application and PrefMgr.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

}
