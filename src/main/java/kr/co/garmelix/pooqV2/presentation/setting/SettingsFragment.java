/*
 * Builds the settings screen: toggle buttons mirror flags held by the application object and by
 * PrefMgr, rows open other screens or hand off to a host-supplied callback, and a hidden lab entry
 * unlocks after repeated taps on the version row. initView attaches one shared click listener to
 * the binding and to each row, then updateAllViews paints every toggle and sets row visibility
 * from the current flags. Each click flips a stored flag and repaints only its own toggle, so the
 * stored value and the drawable stay in step without a full refresh. The view model must be
 * obtained in onViewCreated before any view update, because the lab checks read it without a null
 * check.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.quarania.wvbusiness.domain.model.auth.AdultRestrictStatusModel;

import dagger.hilt.android.AndroidEntryPoint;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.databinding.FragmentSettingsBinding;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

@AndroidEntryPoint
public class SettingsFragment extends Hilt_SettingsFragment<FragmentSettingsBinding> {
    /**
     * Host listener for the abroad, push and notification-permission rows. It is set through
     * setCallback and cleared in onDestroyView, so clicks on those rows do nothing until it is set
     * again.
     */
    private SettingsCallback callback;
    /**
     * Application singleton, read once when the fragment is constructed; it holds the LTE,
     * download, HTTP and DRM flags that the toggles display.
     */
    private PooqApplication app = PooqApplication.getInstance();
    private SettingsViewModel viewModel;

    // 연타로 lab 메뉴 보여주는 로직
    private int labTapThreshold = 10;
    /**
     * Taps counted so far toward labTapThreshold. It is reset to 1 when a gap exceeds five seconds
     * and to 0 after the password dialog opens.
     */
    private int tapCount = 0;
    /**
     * Time in milliseconds of the previous counted tap. Each gap is measured from this value, not
     * from the first tap, so a slow, steady series keeps counting as long as no single gap exceeds
     * five seconds.
     */
    private long lastTapTime = 0L;

    /**
     * Implemented by the host to handle rows whose screens this fragment does not open itself.
     */
    public interface SettingsCallback {
        void onAbroadSettingClick();

        void onPushSettingClick();

        void onNotificationPermissionSettingClick();
    }

    /**
     * Creates the fragment with an empty argument bundle. The host must also call setCallback,
     * since the callback is not kept in the arguments.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment settingsFragment = new SettingsFragment();
        settingsFragment.setArguments(new Bundle());
        return settingsFragment;
    }

    public void setCallback(SettingsCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Returns early when there is no binding, so in that case none of the listeners or initial
        // view state are applied.
        if (getBinding() == null) {
            return;
        }

        // 바인딩 설정
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        // One listener serves every clickable view and dispatches on the view id in its switch.
        getBinding().setClickListener(onClickListener);
        // The binding hands the listener to the toggles, the arrows and three rows; the other rows that the switch below
        // reads take it here.
        FragmentSettingsBinding b = (FragmentSettingsBinding) getBinding();
        for (View row : new View[] {b.rlPushSetting, b.rlNotificationPermissionSetting, b.rlAbroadSetting, b.rlEditUserInfo,
                b.rlAdultPasswordSetting, b.rlParentalControlsSetting, b.layoutAppVersion}) {
            row.setOnClickListener(onClickListener);
        }

        // Paints the initial state after the listeners are attached.
        updateAllViews();
    }

    /**
     * Repaints every toggle and row from the current stored values. Each helper returns early on a
     * missing binding by itself, and updateLabMenu needs viewModel to be assigned already.
     */
    private void updateAllViews() {
        updateLteToggle();
        updateInstantPlayerToggle();
        updateNextEpisodeToggle();
        updateDownloadLteToggle();
        hideOptionalItem();
        hideLegacyItem();
        updateHttpToggle();
        updateAppVersion();
        updateDrmSupport();
        updateAndroid13Item();
        // 숨겨진 메뉴 update
        updateLabMenu();

        // This check guards only the visibility block below; the helpers above each check the
        // binding themselves.
        if (getBinding() == null)
            return;

        // When isQuaraniaOn is true, the push, abroad, member and edit-info rows are hidden.
        // Otherwise they are shown again, since this method can run more than once on the same
        // view.
        if (app.isQuaraniaOn()) {
            ((FragmentSettingsBinding)getBinding()).rlPushSetting.setVisibility(View.GONE);
            ((FragmentSettingsBinding)getBinding()).rlAbroadSetting.setVisibility(View.GONE);
            ((FragmentSettingsBinding)getBinding()).rlMemberSetting.setVisibility(View.GONE);
            ((FragmentSettingsBinding)getBinding()).rlEditUserInfo.setVisibility(View.GONE);
        } else {
            ((FragmentSettingsBinding)getBinding()).rlPushSetting.setVisibility(View.VISIBLE);
            ((FragmentSettingsBinding)getBinding()).rlAbroadSetting.setVisibility(View.VISIBLE);
            ((FragmentSettingsBinding)getBinding()).rlMemberSetting.setVisibility(View.VISIBLE);
            ((FragmentSettingsBinding)getBinding()).rlEditUserInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows whether the device reports DRM support by testing the string from getDeviceDrm for the
     * markers WM and WC, which are replaced by their localized names for the detail line. For
     * example, a value containing only WM gives the OK text with the Modular label as detail. A
     * value with neither marker shows the failure text and hides the detail row.
     */
    private void updateDrmSupport() {
        if (getBinding() == null)
            return;
        String drmSupport = app.getDeviceDrm();
        String drmStr = "";
        if (drmSupport.contains("WM") || drmSupport.contains("WC")) {
            drmStr = drmSupport.replace("WM", getString(R.string.drm_support_Modular)).replace("WC", getString(R.string.drm_support_Classic));
            ((FragmentSettingsBinding)getBinding()).txtDrmSupport.setText(getString(R.string.settings_drm_support_ok));
            ((FragmentSettingsBinding)getBinding()).txtDrmSupportDetail.setText(drmStr);
            ((FragmentSettingsBinding)getBinding()).txtDrmSupportDetail.setVisibility(View.VISIBLE);
        } else {
            drmStr = getString(R.string.settings_drm_support_fail);
            ((FragmentSettingsBinding)getBinding()).txtDrmSupport.setText(drmStr);
            ((FragmentSettingsBinding)getBinding()).txtDrmSupportDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Only ever shows the lab row; when the lab is not enabled, the row keeps whatever visibility
     * the layout gave it. The click listener is attached here rather than in initView, so the row
     * reacts only once it has been revealed.
     */
    private void updateLabMenu() {

        if (viewModel.isLabEnabled() && getBinding() != null) {
            ((FragmentSettingsBinding) getBinding()).layoutAppLab.setOnClickListener(onClickListener);
            ((FragmentSettingsBinding) getBinding()).layoutAppLab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always hidden; no stored flag is consulted.
     */
    private void hideLegacyItem() {
        if (getBinding() == null)
            return;
        ((FragmentSettingsBinding)getBinding()).layoutLegacySetting.setVisibility(View.GONE);
    }

    /**
     * The notification permission row is shown only on API 33 (TIRAMISU) and above and hidden on
     * older releases.
     */
    private void updateAndroid13Item() {
        if (getBinding() == null)
            return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ((FragmentSettingsBinding)getBinding()).rlNotificationPermissionSetting.setVisibility(View.GONE);
        } else {
            ((FragmentSettingsBinding)getBinding()).rlNotificationPermissionSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always hidden; no stored flag is consulted.
     */
    private void hideOptionalItem() {
        if (getBinding() == null)
            return;
        ((FragmentSettingsBinding)getBinding()).layoutOptionalSetting.setVisibility(View.GONE);
    }

    /**
     *
     * 설정 : 일반 설정 > 이미지 캐시 삭제
     */
    private void clearCache() {
        // Clears the image cache using the fragment's context; this is reached only after the
        // confirm dialog returns a which of 11.
        ImageLoadUtils.resetImageCache(getContext());
    }

    /**
     *
     * PIN 입력 화면 또는 PIN 설정 화면으로
     */
    private void handleAdultRestriction() {
        // Chooses one of three paths from the cached restriction status. An isOtt of y (any case)
        // opens the password dialog. Otherwise a true isVerify opens the adult PIN web page.
        // Otherwise a confirm dialog leads to the PIN verification page.
        final AdultRestrictStatusModel isOtt = AdultRestrictManager.getInstance().getRestrictStatus();
        if ("y".equalsIgnoreCase(isOtt.isOtt())) {
            final AdultPasswordDialog dialog = new AdultPasswordDialog(
                    requireActivity(),
                    true,
                    "",
                    new AdultPasswordDialog.OnPasswordListener() {
                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onClickOk() {
                            // Requests the restriction status again once the dialog confirms; this
                            // fragment passes null and repaints nothing itself.
                            AdultRestrictManager.getInstance().requestRestrictStatus(null);
                        }
                    });

            dialog.show(getChildFragmentManager(), "dialog");
        } else if (isOtt.isVerify()) {
            // The web item is titled with the age verification label and points at the adult PIN
            // URL; it is started for a result with request code 1102.
            ItemWebUrl webItem = new ItemWebUrl(app.getResources().getString(R.string.menu_adult_verifyage), WebUrlBuilder.getInstance(app).getAdultPinUrl());
            MoveActivityUtils.moveToWebViewForResult(getActivity(), 1102, webItem);
        } else {
            Utils.showConfirmDialog(getActivity(), getResources().getString(R.string.msg_parental_controls), getResources().getString(R.string.str_ok), getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // Only a which of 11 continues to the verification page; any other value
                    // returns without navigating.
                    if (which != 11) {
                        return;
                    }

                    // The verification URL is built from the current restriction setting, and the
                    // page is started with request code 1101.
                    ItemWebUrl webItem = new ItemWebUrl(getResources().getString(R.string.menu_adult_verifyage), WebUrlBuilder.getInstance(app).getPinVerifyUrl(AdultRestrictManager.getInstance().getRestrictSetting()));
                    MoveActivityUtils.moveToWebViewForResult(getActivity(), 1101, webItem);
                }
            });
        }
    }

    /**
     *
     * 설정 : 시청 설정 > 모바일 데이터 허용
     */
    private void updateLteToggle() {
        if (getBinding() == null) return;

        // Reads the application flag each time rather than caching it, so the drawable matches the
        // flag right after a click flips it.
        if (app.isPlayOverLte()) {
            ((FragmentSettingsBinding)getBinding()).settingButton4.setBackgroundResource(R.drawable.btn_toggle_on);
            ((FragmentSettingsBinding)getBinding()).settingButton4.setBackgroundResource(R.drawable.btn_toggle_on);
        } else
            ((FragmentSettingsBinding)getBinding()).settingButton4.setBackgroundResource(R.drawable.btn_toggle_off);
    }

    /**
     *
     * 설정 : 시청 설정 > 자동 재생
     */
    private void updateInstantPlayerToggle() {
        if (getBinding() == null) return;

        ((FragmentSettingsBinding)getBinding()).layoutAutoPlayLteOnoffContainer.setVisibility(View.VISIBLE);
        // Defaults to true, so with no stored key the toggle shows on and the first click stores
        // false. The container above is made visible on every update.
        if (PrefMgr.INSTANCE.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true))
            ((FragmentSettingsBinding)getBinding()).settingButton5.setBackgroundResource(R.drawable.btn_toggle_on);
        else
            ((FragmentSettingsBinding)getBinding()).settingButton5.setBackgroundResource(R.drawable.btn_toggle_off);
    }

    /**
     *
     * 설정 : 시청 설정 > 모바일 다운로드 허용
     */
    private void updateDownloadLteToggle() {
        if (getBinding() == null) return;

        // Same pattern as the mobile data toggle, driven by isDownloadLteAllowed.
        if (app.isDownloadLteAllowed())
            ((FragmentSettingsBinding)getBinding()).settingButton6.setBackgroundResource(R.drawable.btn_toggle_on);
        else
            ((FragmentSettingsBinding)getBinding()).settingButton6.setBackgroundResource(R.drawable.btn_toggle_off);
    }

    /**
     *
     * 설정 : 시청 설정 > 다음화 자동 재생
     */
    private void updateNextEpisodeToggle() {
        if (getBinding() == null) return;

        // Defaults to true like the auto-play key, so an unset preference paints the toggle on.
        if (PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true))
            ((FragmentSettingsBinding)getBinding()).settingButton1.setBackgroundResource(R.drawable.btn_toggle_on);
        else
            ((FragmentSettingsBinding)getBinding()).settingButton1.setBackgroundResource(R.drawable.btn_toggle_off);
    }

    /**
     *
     * 설정 : 네트워크 설정 > HTTP
     */
    private void updateHttpToggle() {
        if (getBinding() == null) return;

        // Reflects isHttpForVideoUrl from the application object.
        if (app.isHttpForVideoUrl())
            ((FragmentSettingsBinding)getBinding()).settingButton2.setBackgroundResource(R.drawable.btn_toggle_on);
        else
            ((FragmentSettingsBinding)getBinding()).settingButton2.setBackgroundResource(R.drawable.btn_toggle_off);
    }

    /**
     *
     * 설정 : 정보 > 앱 버전
     */
    private void updateAppVersion() {
        if (getBinding() == null)
            return;

        String versionName = app.getAppVersionName();
        int versionCode = app.getVersionCode2();
        // Joins the name and code: for example, name 3.1.0 and code 45 give "3.1.0 (45/G)". The
        // content line below is set to the latest-version text without any version comparison.
        String version = versionName + " (" + versionCode + "/G)";

        ((FragmentSettingsBinding)getBinding()).txtAppVersion.setText(version);
        ((FragmentSettingsBinding)getBinding()).txtAppVersionContent.setText(getString(R.string.settings_app_version_content_latest));
    }

    /**
     * Lab 비밀번호 대화 상자 표시 및 검증
     */
    private void showLabPasswordDialog() {
        // 먼저 레이아웃을 인플레이트합니다
        View dialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_lab_password, null, false);

        // 인플레이트된 뷰에서 비밀번호 입력 필드를 찾습니다
        EditText passwordEditText = dialogView.findViewById(R.id.etPassword);

        // The positive button gets a null listener here and its real handler in the show listener,
        // because getButton returns the button only once the dialog is shown. A handler set
        // directly on the button keeps the dialog open when the input is rejected.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.settings_lab_password_dialog_title))
                .setView(dialogView)
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton(getString(R.string.str_ok), null)
                .create();

        // 대화 상자가 표시될 때 확인 버튼 동작을 커스터마이징합니다
        dialog.setOnShowListener(dialogInterface -> setupPasswordDialogButton(dialog, passwordEditText, dialogInterface));

        dialog.show();
    }

    /**
     * 비밀번호 대화 상자의 긍정 버튼 설정
     * 비밀번호 입력 검증 로직을 포함
     */
    private void setupPasswordDialogButton(AlertDialog dialog, EditText passwordEditText, DialogInterface dialogInterface) {
        // Replaces the button's default dismissing behaviour, so only validateLabPassword decides
        // when the dialog closes.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(v -> validateLabPassword(passwordEditText, dialog, v));
    }

    /**
     * 입력된 비밀번호 검증
     * 검증 결과에 따라 적절한 피드백 제공
     */
    private void validateLabPassword(EditText passwordEditText, AlertDialog dialog, View view) {
        // Empty input and a wrong value both set an error on the field and leave the dialog open.
        // Only an exact, case-sensitive match with the fixed string below unlocks the lab.
        String value = passwordEditText.getText().toString();
        if (value.isEmpty()) {
            passwordEditText.setError(getString(R.string.settings_lab_password_dialog_empty_password));
        } else if ("7.2.50.apple".equals(value)) {
            String message = getString(R.string.settings_lab_unlocked);
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show();
            // Stores the enabled flag before updateLabMenu runs, because that method reads the
            // flag to decide whether to show the row.
            viewModel.setLabEnabled(true);
            updateLabMenu();
            // Scrolls so that the newly shown lab row comes into view.
            scrollToBottom();
            dialog.dismiss();
        } else {
            passwordEditText.setError(getString(R.string.settings_lab_password_dialog_invalid_password));
        }
    }

    /**
     * ScrollView를 하단으로 스크롤함
     */
    private void scrollToBottom() {
        if (getBinding() == null) return;
        ScrollView scrollView = ((FragmentSettingsBinding)getBinding()).svContents;
        // Posted so the scroll runs after the pending layout pass that includes the lab row. The
        // target is the full height of the scroll view's first child.
        scrollView.post(() -> scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight()));
    }

    /**
     * 탭 카운트 업데이트 및 Lab 비밀번호 대화 상자 표시가 필요한지 확인
     */
    private void handleLabUnlockTap() {
        // Lab 메뉴가 이미 활성화된 경우 아무것도 하지 않음
        if (viewModel.isLabEnabled()) return;

        // Trace with the threshold of 10: the first tap sets the count to 1, and each tap within
        // 5000 ms of the previous one adds 1. Counts 5 to 9 show a snackbar with 5 down to 1 taps
        // left. The tenth tap leaves 0, so it shows no snackbar, opens the password dialog and
        // resets both fields for the next attempt.
        long currentTime = System.currentTimeMillis();

        // 첫 번째 탭인 경우 상태 초기화
        if (tapCount == 0) {
            lastTapTime = currentTime;
            tapCount = 1;
            return;
        }

        // 탭이 5초 이상 떨어진 경우 카운트 재설정
        if (currentTime - lastTapTime > 5000) {
            // A gap over 5000 ms restarts the series and counts this tap as the first, rather than
            // discarding it.
            lastTapTime = currentTime;
            tapCount = 1;
            return;
        }

        // 탭 카운트 증가 및 필요한 경우 피드백 표시
        lastTapTime = currentTime;
        tapCount++;
        int tapsNeeded = labTapThreshold - tapCount;
        // Feedback appears only during the last five taps before the threshold.
        if ((tapsNeeded <= 5 && tapsNeeded > 0)) {
            String message = getString(R.string.settings_tap_count_to_show_lab_toast, tapsNeeded);
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show();
        }

        // 임계값에 도달했는지 확인
        if (tapCount >= labTapThreshold) {
            showLabPasswordDialog();
            tapCount = 0; // 다음 시도를 위해 재설정
            lastTapTime = 0; // 재설정
        }
    }

    /**
     * Shared by all clickable views. Toggles flip their stored flag and repaint only their own
     * drawable; rows navigate or delegate to the callback.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            switch (viewId) {
                // 설정 : 시청 설정 > 자동 재생
                case R.id.btn_autoplay_lte_onoff:
                    // Reads with the same default of true used by updateInstantPlayerToggle, so
                    // the first click on an unset key stores false.
                    PrefMgr.INSTANCE.put("PREF_INSTANT_PLAYER_AUTO_PLAY", !PrefMgr.INSTANCE.getBoolean("PREF_INSTANT_PLAYER_AUTO_PLAY", true));
                    updateInstantPlayerToggle();
                    break;

                // 설정 : 시청 설정 > 모바일 데이터 허용
                case R.id.btn_lte_onoff:
                    // Flips the application flag, then repaints from the new value.
                    app.setPlayOverLte(!app.isPlayOverLte());
                    updateLteToggle();
                    break;

                // 설정 : 시청 설정 > 모바일 다운로드 허용
                case R.id.btn_download_lte_onoff:
                    app.setDownloadOverLte(!app.isDownloadLteAllowed());
                    updateDownloadLteToggle();
                    break;

                // 설정 : 시청 설정 > 다음화 자동 재생
                case R.id.btn_next_episode_play_onoff:
                    PrefMgr.INSTANCE.put("PREF_NEXT_AUTO_PLAY", !PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true));
                    updateNextEpisodeToggle();
                    break;

                // 설정 : 시청 설정 > 해외에서 보기
                case R.id.rl_abroad_setting:
                // Both the row and its arrow button lead here; a null callback makes the click a
                // no-op.
                case R.id.btn_abroad_setting:
                    if (callback != null) {
                        callback.onAbroadSettingClick();
                    }
                    break;

                // 설정 : 일반 설정 > 이미지 캐시 삭제
                case R.id.btn_img_cache_delete:
                    // Cache deletion waits for the confirm dialog, and only a which of 11 clears
                    // it.
                    Utils.showTitledConfirmDialog(getActivity(), getString(R.string.settings_cache_delete_title), getString(R.string.settings_cache_delete_content), getString(R.string.str_ok), getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 11) clearCache();
                        }
                    });
                    break;

                // 설정 : 일반 설정 > 푸시 알림 설정
                case R.id.rl_push_setting:
                case R.id.btn_push_setting:
                    if (callback != null) {
                        callback.onPushSettingClick();
                    }
                    break;

                // 설정 : 일반 설정 > 알림 권한 설정
                case R.id.rl_notification_permission_setting:
                case R.id.btn_notification_permission:
                    if (callback != null) {
                        callback.onNotificationPermissionSettingClick();
                    }
                    break;

                // 설정 : 개인 정보 수정
                case R.id.rl_edit_user_info:
                case R.id.btn_edit_user_info:
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Opens the edit screen with request code 122; this is skipped when the
                        // fragment has no activity.
                        MoveActivityUtils.moveToEditUserInfo(activity, 122);
                    }
                    break;

                // 설정 : 시청 설정 > 성인인증번호 설정
                case R.id.rl_adult_password_setting:
                    // A logged-out user is sent to login and onClick returns, so restriction
                    // handling runs only for a logged-in session.
                    if (!UserSessionManager.getInstance().isLoggedIn()) {
                        UserSessionManager.getInstance().requestLogin(getActivity());
                        return;
                    }

                    handleAdultRestriction();
                    break;

                // 설정 : 시청 설정 > 자녀 보호 설정
                case R.id.rl_parental_controls_setting:
                    if (!UserSessionManager.getInstance().isLoggedIn()) {
                        UserSessionManager.getInstance().requestLogin(getActivity());
                        return;
                    }

                    // The start action is set on the intent before the parental controls screen is
                    // launched, as it is for the other screens started here.
                    Intent intent = new Intent(getActivity(), ParentalControlsActivity.class);
                    intent.setAction(DeepLinkHandler.intentActionStart);
                    startActivity(intent);
                    break;

                // 설정 : 약관 및 정책
                case R.id.btn_service_agreement:
                case R.id.ic_service_agreement:
                    // The label and its icon both open terms and policy, passing 0 as the second
                    // argument.
                    MoveActivityUtils.moveToTermsAndPolicy(getActivity(), 0);
                    break;

                // 설정 : 오픈 소스 성명
                case R.id.btn_open_source:
                    Intent itn = new Intent(getActivity(), OpenSourceLicenseActivity.class);
                    itn.setAction(DeepLinkHandler.intentActionStart);
                    startActivity(itn);
                    break;

                // 설정 : 네트워크 설정 > HTTP
                case R.id.btn_http:
                    app.setHttpForVideoUrl(!app.isHttpForVideoUrl());
                    updateHttpToggle();
                    break;

                case R.id.btn_network_tracking_onoff:
                    // When tracking is on, one click turns it off. When it is off, it turns on at
                    // once if a user password was saved earlier and matches the stored one
                    // ignoring case; otherwise a dialog asks for the password.
                    Boolean networkTracking = PrefMgr.INSTANCE.getBoolean("t_network_tracking", false);

                    if (networkTracking) {
                        PrefMgr.INSTANCE.put("t_network_tracking", false);

                    } else {
                        String uPw = PrefMgr.INSTANCE.getString("t_network_tracking_user_pw", "");
                        String pw = PrefMgr.INSTANCE.getString("t_network_tracking_pw", "");

                        // An empty saved user password never matches, so the first activation
                        // always goes through the dialog.
                        if (!TextUtils.isEmpty(uPw) && uPw.equalsIgnoreCase(pw)) {
                            Toast.makeText(getContext(), "서비스 품질 측정 모드가 활성되었습니다.", Toast.LENGTH_SHORT).show();
                            PrefMgr.INSTANCE.put("t_network_tracking", true);
                        } else {
                            Toast.makeText(getContext(), "활성화를 위해 비밀번호를 입력하세요.", Toast.LENGTH_SHORT).show();

                            // 비밀번호 입력 대화 상자 생성
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("서비스 품질 측정 모드 활성화");
                            builder.setMessage("비밀번호를 입력하세요.");

                            final EditText inputPw = new EditText(getActivity());
                            builder.setView(inputPw);

                            // 버튼 생성
                            builder.setPositiveButton("확인", (dialogInterface, which) -> {

                                // Empty input and a mismatch both show the same error toast. A
                                // match, compared ignoring case, enables tracking and saves the
                                // entry as the user password, so a later activation can skip the
                                // dialog.
                                String enteredPw = inputPw.getText().toString();

                                if (!TextUtils.isEmpty(enteredPw)) {

                                    String storedPw = PrefMgr.INSTANCE.getString("t_network_tracking_pw", "");

                                    if (enteredPw.equalsIgnoreCase(storedPw)) {
                                        Toast.makeText(getContext(), "서비스 품질 측정 모드가 활성되었습니다.", Toast.LENGTH_SHORT).show();
                                        PrefMgr.INSTANCE.put("t_network_tracking", true);
                                        PrefMgr.INSTANCE.put("t_network_tracking_user_pw", enteredPw);

                                    } else
                                        Toast.makeText(getContext(), "잘못된 비밀번호입니다.", Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(getContext(), "잘못된 비밀번호입니다.", Toast.LENGTH_SHORT).show();

                                // Repaints the toggle after the answer, because the repaint that
                                // follows builder.show runs before the user has replied.
                                if (getBinding() != null) {
                                    boolean networkTracking1 = PrefMgr.INSTANCE.getBoolean("t_network_tracking", false);

                                    if (networkTracking1)
                                        ((FragmentSettingsBinding)getBinding()).settingButton15.setBackgroundResource(R.drawable.btn_toggle_on);
                                    else
                                        ((FragmentSettingsBinding)getBinding()).settingButton15.setBackgroundResource(R.drawable.btn_toggle_off);
                                }

                                // Hides the keyboard opened for the password field before
                                // dismissing.
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                                imm.hideSoftInputFromWindow(inputPw.getWindowToken(), 0);
                                dialogInterface.dismiss();
                            });

                            builder.setNegativeButton("취소", (dialogInterface, which) -> {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(inputPw.getWindowToken(), 0);
                                dialogInterface.dismiss();
                            });

                            builder.show();
                        }
                    }

                    // Runs straight after the branch above. When the dialog was shown,
                    // builder.show does not wait for it, so this paints the still-off state and
                    // the dialog's positive handler repaints later.
                    if (getBinding() != null) {
                        boolean networkTracking1 = PrefMgr.INSTANCE.getBoolean("t_network_tracking", false);

                        if (networkTracking1)
                            ((FragmentSettingsBinding)getBinding()).settingButton15.setBackgroundResource(R.drawable.btn_toggle_on);
                        else
                            ((FragmentSettingsBinding)getBinding()).settingButton15.setBackgroundResource(R.drawable.btn_toggle_off);
                    }

                    break;

                // 설정 : 정보 > 앱 버전 (Lab 잠금 해제 탭)
                case R.id.layout_app_version:
                    // Counts taps on the version row toward unlocking the lab.
                    handleLabUnlockTap();
                    break;

                // Lab 화면
                case R.id.layout_app_lab:
                case R.id.btn_app_lab:
                case R.id.icon_app_lab:
                    // All three lab views open the lab screen; this is the last case, so it needs
                    // no break.
                    Intent itnLab = new Intent(getActivity(), LabActivity.class);
                    itnLab.setAction(DeepLinkHandler.intentActionStart);
                    startActivity(itnLab);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the host reference when the view is destroyed; the host has to call setCallback
        // again if the view is recreated.
        if (this.callback != null) {
            this.callback = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Obtained before super.onViewCreated so that any view update run from the base class can
        // already read the lab flag; the view model is scoped to this fragment.
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        super.onViewCreated(view, savedInstanceState);
    }
}
