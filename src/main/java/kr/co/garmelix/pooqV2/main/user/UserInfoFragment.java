/*
 * Shows the signed-in account and the current profile, and turns taps into Listener calls so the
 * host activity can decide the navigation. updateUI pulls fresh data from UserManager on every
 * resume and whenever the host calls it after closing a screen above. The auto-login toggle is the
 * only action handled entirely here. The profile field caches the last non-null profile, so a
 * profile tap never reads a null profile.
 */
package kr.co.garmelix.pooqV2.main.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;

public class UserInfoFragment extends BaseFragment {

    // butter knife
    @BindView (R.id.btn_user_info_auto_login) ImageButton btnUserInfoAutoLogin;
    @BindView (R.id.txt_user_id) TextView txtUserId;
    @BindView (R.id.txt_user_name) TextView txtUserName;
    @BindView (R.id.img_user_profile) ImageView imgUserProfile;
    @BindView (R.id.img_cam_profile) ImageView imgCamProfile;
    @BindView (R.id.btn_user_change) ImageButton btnUserChange;
    @BindView (R.id.btn_user_info_pwd) LinearLayout btnUserInfoPwd;
    @BindView (R.id.lay_user_name) LinearLayout layUserName;

    private Listener listener;

    private Profile profile;

    @OnClick (value = { R.id.btn_user_info_auto_login,
            R.id.img_user_profile,R.id.img_cam_profile,
            R.id.btn_user_change, R.id.btn_user_info_edit,
            R.id.btn_user_info_pwd, R.id.linear_log_out, R.id.txt_log_out, R.id.btn_log_out})
    public void onClick(View view) {
        // Every click except the auto-login toggle is passed to the listener, and is dropped when
        // no listener is set.
        switch (view.getId()) {
            case R.id.btn_user_info_pwd:
                if (listener != null) { listener.onMoveEditPassword(); }
                break;
            case R.id.btn_log_out:
            case R.id.linear_log_out:
            case R.id.txt_log_out:
                if (listener != null) { listener.onLogOut(); }
                break;

            case R.id.btn_user_info_edit:
                if (listener != null) { listener.onMoveEditUserInfo(); }
                break;
            case R.id.btn_user_change:
                if (listener != null) { listener.onMoveChangeUser(); }
                break;
            case R.id.img_user_profile:
            case R.id.img_cam_profile:
                // profile starts as an empty Profile from the constructor and is replaced on each
                // updateUI that finds profile info.
                if (listener != null) { listener.onMoveEditProflie(profile.getProfileId()); }
                break;

            case R.id.btn_user_info_auto_login:
                // Flips the stored setting, then redraws the toggle from the stored value rather
                // than from local state.
                UserManager.getInstance().setLoginAutoLogin(!UserManager.getInstance().isLoginAutoLogin());
                updateAutoLoginToggle();
                break;
        }
    }

    public UserInfoFragment() {
        super();
        profile = new Profile();
    }

    private void updateAutoLoginToggle() {
        if (UserManager.getInstance().isLoginAutoLogin()) {
            btnUserInfoAutoLogin.setBackgroundResource(R.drawable.btn_toggle_on);
        } else {
            btnUserInfoAutoLogin.setBackgroundResource(R.drawable.btn_toggle_off);
        }
    }

    public static UserInfoFragment newInstance() {
        // An empty arguments Bundle is attached up front; showUserInfoFragment replaces it only
        // when given a non-null bundle.
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);

        bindButterKnife(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared together with the view, so a recreated view passes on no clicks
        // until setListener is called again; the host sets it only once, in initLayout.
        if (listener != null) { listener = null; }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up changes made while another activity was in front.
        updateUI();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateUI() {
        // The toggle and the cached profile are updated even when the early return below skips the
        // rest; with no user info, the texts and the image keep their previous values.
        updateAutoLoginToggle();
        // 사용자 프로파일
        Profile profileInfo = UserManager.getInstance().getProfileInfo(); // 내 프로파일 사진, 이름 가져옴
        if (profileInfo != null) profile = profileInfo;
        ResponseUserInfo userInfo = UserManager.getInstance().getUserInfo();  // 사용자 정보 (userId, profil count 가져옴)
        if (profileInfo == null || userInfo == null) return;

        // 사용자 프로파일 정보가 있다
        txtUserId.setText(userInfo.getName());
        txtUserName.setText(profile.getProfileName());
        ImageLoader.getInstance().displayCircleImage(getActivity(), profile.getImage(), imgUserProfile, R.drawable.ic_profile_d, 0);

        // profile이 두개 이상인 경우, 타 사용자 변경 가능
        if (userInfo.getProfilecount() > 1) {
            // Example: a profile count of 1 hides the change button and the name row, while 2 or
            // more shows both.
            btnUserChange.setVisibility(View.VISIBLE);
            layUserName.setVisibility(View.VISIBLE);
        } else {
            btnUserChange.setVisibility(View.GONE);
            layUserName.setVisibility(View.GONE);
        }

        // SNS logins hide the password row, and every other login shows it.
        if (UserManager.getInstance().isSnsLogIn()) {
            btnUserInfoPwd.setVisibility(View.GONE);
        } else {
            btnUserInfoPwd.setVisibility(View.VISIBLE);
        }
    }

    public interface Listener {
        void onMoveEditProflie(String profileId);                   // 해당 유저 profile 수정 페이지로 이동
        void onMoveEditUserInfo();                  // 유저 정보 수정 페이지로 이동
        void onMoveChangeUser();                    // 사용자 변경으로 이동
        void onMoveEditPassword();                  // 비밀번호 변경 페이지로 이동
        void onLogOut();                            // 로그아웃
    }
}
