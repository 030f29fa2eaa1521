/*
 * Hosts the user account screens in one activity whose title bar stays in place while fragments
 * are swapped in and out of the lay_frame container. initLayout creates each fragment once and
 * wires its listener, so every fragment callback lands back here, where it sets currentMode,
 * retitles the bar and shows the next fragment. onBackPressed reads currentMode to undo exactly
 * one step, removing the top fragment and refreshing the ones beneath it, and closes the activity
 * from USER_INFO or any mode it has no branch for. Logging out clears the session through
 * UserManager and returns RESULT_OK with tab index 0.
 */
package kr.co.garmelix.pooqV2.main.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.elysium.downlaod.DownloadManager;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

public class UserInfoActivity extends BaseActivity {

    @BindView (R.id.lay_frame) FrameLayout layFrame;

    // 유저 모드
    public final static int USER_INFO = 0;              // 사용자 프로필 정보
    public final static int USER_CHANGE = 1;            // 사용자 프로필 변경
    public final static int USER_CHANGE_EDIT_PROFILE = 2;   // 사용자 프로필 변경 - 편집
    public final static int USER_EDIT_PROFILE = 3;      // 사용자 프로필 편집 : 설정 - 프로필
    public final static int USER_EDIT_INFO = 4;         // 사용자 개인 정보 편집
    public final static int USER_EDIT_PASSWORD = 5;         // 사용자 비밀번호 편집

    /**
     * The only values ever assigned are USER_INFO, USER_CHANGE, USER_CHANGE_EDIT_PROFILE and
     * USER_EDIT_PROFILE; onBackPressed maps each of the last three back to its parent mode.
     */
    private int currentMode = USER_INFO;    // 기본 설정 정보.

    public static final String USER_EDIT_INFO_URL = "https://mobile.service.example/customer/term_private.html?";

    // - fragments
    private UserInfoFragment userInfoFragment;          // 사용자 프로필 정보
    private ChangeUserFragment changeUserFragment;      // 사용자 변경
    /**
     * One instance serves both edit paths (from the info screen and from the change screen); each
     * entry passes fresh arguments carrying the chosen profile id.
     */
    private EditUserProfileFragment editUserProfileFragment;    // 사용자 프로필 편집 : 설정 - 프로필

    // - butter
    private Unbinder unbinder;

    /**
     * Both title buttons take the same path as the system back key, so from a nested screen they
     * step back one level instead of leaving the activity.
     */
    @OnClick (value = { R.id.titleLeftBtn0,R.id.titleRightBtn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeftBtn0:
            case R.id.titleRightBtn1:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // The layout must be set before binding and before initLayout, because both need lay_frame
        // to exist.
        unbinder = ButterKnife.bind(this);

        setTitleBar(getString(R.string.str_user_info), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);

        getData();
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if it is called twice, so the Unbinder is dropped after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getData() {

    }

    private void initLayout() {
        // Every fragment gets its listener before it is first shown; only the info fragment is
        // shown here, and the others wait for a listener call.
        userInfoFragment = UserInfoFragment.newInstance();
        userInfoFragment.setListener(userInfoListener);

        changeUserFragment = ChangeUserFragment.newInstance();
        changeUserFragment.setListener(changeUserListener);

        editUserProfileFragment = EditUserProfileFragment.newInstance();
        editUserProfileFragment.setListener(editUserProfileListener);

        showUserInfoFragment(null);
    }

    // fragment에서 보여주는 것이 아니고 항상 액티비티 화면이 보이는 상태에서 fragment 갈아 끼우기
    // 히스토리 관리를 위해서 액티비티 화면이 보이는 상태로 만들어 놓고 fragment로 화면 구성
    // toolBar는 액티비티 화면이라면, 그 하단의 Fragment 부분만 바뀌면서 화면을 구성
    private void hideFragment(String fragmentName){
        // The tag is the fragment's simple class name, matching the tag the show methods use; if
        // no fragment has that tag the call does nothing.
        boolean hasUserInfoFragment = FragmentTransactions.hasFragment(getSupportFragmentManager(), fragmentName);
        if(hasUserInfoFragment) {
            FragmentTransactions.removeFragment(getSupportFragmentManager(), fragmentName,
                    0, R.anim.slide_out_left,
                    0, 0);
        }
    }

    private void showChangeUserFragment(Bundle bundle) {
        // A null bundle keeps whatever arguments the fragment already holds.
        if (bundle != null) {
            changeUserFragment.setArguments(bundle);
        }
        FragmentTransactions.replaceFragmentWithAnimation(getSupportFragmentManager(), changeUserFragment,
                R.id.lay_frame, ChangeUserFragment.class.getSimpleName(),
                R.anim.slide_in_left, 0,
                0, 0);
    }

    private void showEditUserProfileFragment(Bundle bundle) {
        if (bundle != null) { editUserProfileFragment.setArguments(bundle); }
        FragmentTransactions.replaceFragmentWithAnimation(getSupportFragmentManager(), editUserProfileFragment,
                R.id.lay_frame, EditUserProfileFragment.class.getSimpleName(),
                R.anim.slide_in_left, 0,
                0, 0);
    }

    private void showUserInfoFragment(Bundle bundle) {
        // Called only from initLayout, with null, and uses the plain replace with no animation.
        if (bundle != null) { userInfoFragment.setArguments(bundle); }
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), userInfoFragment,
                R.id.lay_frame, UserInfoFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        // Each branch undoes one step and refreshes the fragments left underneath. Example: info,
        // then change user, then edit profile puts currentMode at USER_CHANGE_EDIT_PROFILE; one
        // back press returns to USER_CHANGE, a second to USER_INFO, and a third finishes.
        if(currentMode == USER_CHANGE) {
            currentMode = USER_INFO;
            setTitleBar(getString(R.string.str_user_info), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
            hideFragment(ChangeUserFragment.class.getSimpleName());
            userInfoFragment.updateUI();
        } else if(currentMode == USER_CHANGE_EDIT_PROFILE) {
            currentMode = USER_CHANGE;
            setTitleBar(getString(R.string.user_change_title), R.drawable.ic_gnb_back_b, 0, 0);
            hideFragment(EditUserProfileFragment.class.getSimpleName());
            userInfoFragment.updateUI();
            changeUserFragment.updateUI();
        } else if(currentMode == USER_EDIT_PROFILE) {
            currentMode = USER_INFO;
            setTitleBar(getString(R.string.str_user_info), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
            hideFragment(EditUserProfileFragment.class.getSimpleName());
            userInfoFragment.updateUI();
        } else {
            finish();
            overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
        }
    }

    // =============================================================================================
    // 사용자 정보 리스너
    private UserInfoFragment.Listener userInfoListener = new UserInfoFragment.Listener() {
        @Override
        public void onLogOut() {
            // When a download is in progress the user must confirm first. Both paths run the same
            // steps: the three-argument setLogOut with the push player id, then the no-argument
            // one, then RESULT_OK with EXTRA_ARGS_TAB_INDEX 0 and finish.
            if (DownloadManager.INSTANCE.isDownloading()) {
                // 다운로드 진행중이 있으면 알림
                Utils.showDialog(false, UserInfoActivity.this, appData.getString(R.string.str_popup_notice), appData.getString(R.string.popup_log_out_content), appData.getString(R.string.str_ok), appData.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Close the popup
                        if (dialogInterface != null) dialogInterface.dismiss();
                        // Only button code 11 logs out; any other code just dismisses the dialog
                        // and leaves the user signed in.
                        if (i == 11) {
                            UserManager.getInstance().setLogOut(UserInfoActivity.this, UserManager.getInstance().getPushPlayerId(), null);
                            UserManager.getInstance().setLogOut();
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_ARGS_TAB_INDEX", 0);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                });
            } else {
                UserManager.getInstance().setLogOut(UserInfoActivity.this, UserManager.getInstance().getPushPlayerId(), null);
                UserManager.getInstance().setLogOut();
                Intent intent = new Intent();
                intent.putExtra("EXTRA_ARGS_TAB_INDEX", 0);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onMoveChangeUser() {
            // The mode is set before the fragment is shown, so a back press from the change screen
            // goes to the USER_CHANGE branch.
            currentMode = USER_CHANGE;
            setTitleBar(getString(R.string.user_change_title), R.drawable.ic_gnb_back_w, 0, 0);
            showChangeUserFragment(null);
        }

        @Override
        public void onMoveEditPassword() {
            // 비밀번호 편집
            NavigationUtils.movePwdChangeActivity(UserInfoActivity.this);
        }

        @Override
        public void onMoveEditProflie(String profileId) {
            // USER_EDIT_PROFILE makes back return to USER_INFO; the profile id travels under
            // BUNDLE_KEY_USER.
            currentMode = USER_EDIT_PROFILE;
            setTitleBar(getString(R.string.user_edit_profile), R.drawable.ic_gnb_back_w, 0, 0);
            Bundle args = new Bundle();
            args.putString("BUNDLE_KEY_USER", profileId);
            showEditUserProfileFragment(args);
        }

        @Override
        public void onMoveEditUserInfo() {
            // 계정 정보 편집( 아이디, 비밀번호 확인 )
            NavigationUtils.moveCheckPwdActivity(UserInfoActivity.this);
        }
    };

    // 사용자 변경 화면에서 편집 화면으로 전환
    private ChangeUserFragment.UserChangeListener changeUserListener = new ChangeUserFragment.UserChangeListener() {

        @Override
        public void onMoveChangeEditProflie(Profile profile) {
            // This mode makes back return to the change list and refresh both fragments.
            currentMode = USER_CHANGE_EDIT_PROFILE;
            setTitleBar(getString(R.string.user_edit_profile), R.drawable.ic_gnb_back_w, 0, 0);
            Bundle args = new Bundle();
            args.putString("BUNDLE_KEY_USER", profile.getProfileId());
            showEditUserProfileFragment(args);
        }

        @Override
        public void onOtherUserChange(int position, Profile info) {
            // Resets the adult popup state, then reuses onBackPressed; in USER_CHANGE that removes
            // the change screen and refreshes the info fragment.
            AdultManager.getInstance().initAdultPopupVaulue();
            onBackPressed();
        }

    };

    // 사용자 편집 완료 리스너
    private EditUserProfileFragment.EditFinishListener editUserProfileListener = new EditUserProfileFragment.EditFinishListener() {
        @Override
        public void onFinish(boolean result, Profile profile) {
            // The result and the profile are ignored; onBackPressed steps back one level, to
            // USER_INFO or USER_CHANGE depending on which path opened the editor.
            onBackPressed();
        }
    };

}
