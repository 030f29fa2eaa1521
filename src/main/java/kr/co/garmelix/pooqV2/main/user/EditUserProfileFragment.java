/*
 * Lets the user rename a profile and pick a new profile image. When the view is created,
 * loadProfileDetails fetches and saves the profile for the BUNDLE_KEY_USER id. loadProfileImages
 * then fetches the image catalogue and marks the entry matching the profile's image, and updateUI
 * fills the name field and avatar. Tapping the prompt text reveals the image list, and tapping an
 * image previews it as chosenImg. The OK button closes an open list; otherwise saveProfileEdits
 * sends only what changed and reports through EditFinishListener.
 */
package kr.co.garmelix.pooqV2.main.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.main.user.adapter.ProfileImgAdapter;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.remote.model.user.ProfileImg;
import kr.co.garmelix.pooqV2.utils.Utils;

public class EditUserProfileFragment extends BaseFragment {

    @BindView(R.id.img_user_profile)
    CircleImageView imgUserProfile;
    @BindView(R.id.profile_img_list)
    RecyclerView profileImgRecyclerView;
    @BindView(R.id.txt_profile_img_ch)
    TextView txtProfileImgCh;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.btn_ok)
    LinearLayout btnOk;

    /**
     * Argument key for the id that onCreate reads into userId and later passes to every
     * UserManager call here.
     */
    public static final String BUNDLE_KEY_USER = "BUNDLE_KEY_USER";

    private EditFinishListener listener;

    private String userId;
    private Profile profile;

    private ProfileImgAdapter profileImgAdapter;

    private List<ProfileImg> profileImgs = new ArrayList<>();
    /**
     * selectedImg is the catalogue entry matching the profile as loaded; chosenImg is the one last
     * tapped. saveProfileEdits compares chosenImg with the profile's image, so only a tapped image
     * that differs counts as a change.
     */
    private ProfileImg selectedImg = new ProfileImg();
    private ProfileImg chosenImg = new ProfileImg();

    private String currentName = "";

    /**
     * True while the image list is shown; it decides whether OK closes the list or saves.
     */
    private boolean imageListVisible = false;

    private ProfileImgAdapter.ProfileImgClickListener profileImgClickListener = new ProfileImgAdapter.ProfileImgClickListener() {
        @Override
        public void onClickProfileImg(int position, ProfileImg profileImgNew) {
            // The tapped image is only previewed here, not saved. The adapter is told about it so
            // it can mark it, and the keyboard is hidden.
            chosenImg = profileImgNew;
            profileImgAdapter.setProfileImg(chosenImg);
            profileImgAdapter.notifyDataSetChanged();

            ImageLoader.getInstance().loadImageWithPlaceholderAsync(getActivity(), chosenImg.getImage(), imgUserProfile, R.drawable.ic_profile_d);
            Utils.hideKeyboard(getContext(), editName);
        }
    };

    private void initLayout() {
        // 초기 프로필 이미지 리스트 가로 형태로 설정하고 어뎁터 지정하기
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        profileImgRecyclerView.setLayoutManager(layoutManager);
        profileImgRecyclerView.setAdapter(profileImgAdapter);

        // 초기 프로필 이미지 리스트 화면 설정
        txtProfileImgCh.setVisibility(View.VISIBLE);
        profileImgRecyclerView.setVisibility(View.GONE);
        // Keeps the flag in step with the visibility set above, so the first OK press saves
        // instead of trying to close a list.
        imageListVisible = false;
    }

    /**
     * Matches catalogue images to the profile by comparing the string forms of their images, and
     * the first match wins. It reads profile, so it runs only after loadProfileDetails has set it.
     */
    private void loadProfileImages() {
        UserManager.getInstance().getProfileIImgList(getActivity(), 0, 10, "old", new UserManager.ProfileImgListListener() {
            @Override
            public void onResultProfileImgList(boolean success, List<ProfileImg> response) {
                ((BaseActivity) getActivity()).dismissLoadingDialog();
                if (success) {
                    profileImgs = response;

                    for (int i = 0; i < profileImgs.size(); i++) {
                        if (profileImgs.get(i).getImage().toString().equals(profile.getImage().toString())) {
                            selectedImg = profileImgs.get(i);
                            break;
                        }
                    }
                    if (selectedImg == null) selectedImg = new ProfileImg();

                    profileImgAdapter.addData(profileImgs);
                    profileImgAdapter.setProfileImg(selectedImg);
                    // The form is filled only after both requests succeed; if the image request
                    // fails the dialog closes but the form stays empty.
                    updateUI();
                }
            }
        });
    }

    /**
     * The Bundle starts empty; callers must put the id under BUNDLE_KEY_USER before the fragment
     * is created, or onCreate finds no id.
     */
    public static EditUserProfileFragment newInstance() {
        EditUserProfileFragment fragment = new EditUserProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the profile for userId, saves it in UserManager and reads it back, so profile holds
     * the stored copy that the rest of the screen edits.
     */
    private void loadProfileDetails() {
        ((BaseActivity) getActivity()).showLoadingDialog(null, false);
        UserManager.getInstance().getProfileInfo(getActivity(), userId, new UserManager.ProfileInfoCallback() {
            @Override
            public void onResultProfileInfo(boolean success, ResponseProfileInfo response) {
                // Only a successful, non-null response moves on to the image list. The loading
                // dialog shown above is dismissed here on failure, otherwise in loadProfileImages.
                // A failure also leaves the edit, as there is no profile to save against.
                if (success && response != null) {
                    UserManager.getInstance().saveProfileInfo(response, userId);
                    profile = UserManager.getInstance().getProfileInfo();
                    loadProfileImages();
                } else {
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    if (listener != null) listener.onFinish(false, null);
                }
            }
        });
    }

    /**
     * A blank name is refused for every profile except id "0". count tallies the changed fields.
     * Example: a new name with the same image gives count 1, with the typed name in profileid and
     * imageid left empty.
     */
    private void saveProfileEdits() {
        if (!"0".equals(profile.getProfileId()) && "".equals(editName.getText().toString())) {
            showToast("이름을 입력해주세요");
            return;
        }

        int count = 0;
        String profileid = "";
        if (!editName.getText().toString().equals(profile.getProfileName())) {
            count++;
            profileid = editName.getText().toString();
        }

        String imageid = "";
        // The image counts as changed only when one was tapped and its string form differs from
        // the profile's, so tapping the current image again adds nothing.
        if (chosenImg != null && chosenImg.getImage() != null && !chosenImg.getImage().toString().equals(profile.getImage().toString())) {
            count++;
            imageid = chosenImg.getImageid();
        }

        // With nothing changed no request is sent, and the listener gets a false result with no
        // profile.
        if (count != 0) {
            ((BaseActivity) getActivity()).showLoadingDialog(null, false);
            // Both values travel in one request, and an empty string is passed for any field that
            // did not change.
            UserManager.getInstance().setEditProfileInfo(getActivity(), userId, imageid, profileid, new UserManager.EditProfileListener() {
                @Override
                public void onResultEditProfile(boolean success) {
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    if (!success) showToast("프로필 수정에 실패했습니다");
                    if (listener != null) {
                        if (success) {
                            // A successful save updates the stored profile. The name is copied
                            // only for profiles other than "0", and the image is taken from
                            // chosenImg when one was picked.
                            if (!"0".equals(profile.getProfileId()))
                                profile.setProfileName(editName.getText().toString());
                            if (chosenImg != null && chosenImg.getImage() != null)
                                profile.setImage(chosenImg.getImage());
                            UserManager.getInstance().setProfileInfo(profile);

                            listener.onFinish(true, profile);
                        } else {
                            listener.onFinish(false, null);
                        }
                    }
                }
            });
        } else {
            listener.onFinish(false, null);
        }
    }

    /**
     * Shared click handler for the prompt text and the OK button. The prompt opens the image list
     * only once images have loaded; OK closes the list while it is open and saves otherwise.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_profile_img_ch:
                if (profileImgs == null || profileImgs.size() <= 0) return;

                imageListVisible = true;
                txtProfileImgCh.setVisibility(View.GONE);
                profileImgRecyclerView.setVisibility(View.VISIBLE);
                profileImgAdapter.notifyDataSetChanged();
                Utils.hideKeyboard(getContext(), editName);
                break;
            case R.id.btn_ok:
                if (imageListVisible) {
                    imageListVisible = false;
                    txtProfileImgCh.setVisibility(View.VISIBLE);
                    profileImgRecyclerView.setVisibility(View.GONE);
                } else {
                    saveProfileEdits();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no id argument the edit ends at once with a false result, and the return skips
        // creating the adapter. This early finish fires only if the listener is set before the
        // fragment is created.
        if (getArguments() != null) {
            userId = getArguments().getString(BUNDLE_KEY_USER);
        }
        if (userId == null && listener != null) {
            listener.onFinish(false, profile);
            return;
        }

        profileImgAdapter = new ProfileImgAdapter(getContext(), profileImgClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_user_profile, container, false);
        bindButterKnife(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard as the view goes away, so it is not left open after the form is
        // gone.
        Utils.hideKeyboard(getContext(), editName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout is set first so the image list is hidden before loading starts;
        // loadProfileDetails then drives the whole load chain.
        initLayout();
        loadProfileDetails();
    }

    public void setListener(EditFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the form from profile, which must already be loaded. The name field is shown,
     * prefilled and given a cursor at the end only when the stored user info reports more than one
     * profile. With one profile it is hidden, and with no user info its visibility stays as laid
     * out.
     */
    public void updateUI() {
        ResponseUserInfo response = UserManager.getInstance().getUserInfo();

        currentName = profile.getProfileName().toString();

        if (response != null) {
            if (response.getProfilecount() > 1) {
                editName.setVisibility(View.VISIBLE);
                editName.setText(currentName);
                editName.setSelection(editName.length());
            } else {
                editName.setVisibility(View.GONE);
            }
        }

        Utils.hideKeyboard(getContext(), editName);

        ImageLoader.getInstance().loadImageWithPlaceholderAsync(getActivity(), profile.getImage(), imgUserProfile, R.drawable.ic_profile_d);
    }

    /**
     * Reports the end of editing: true with the updated profile after a successful save, false
     * otherwise, with the profile possibly null.
     */
    public interface EditFinishListener {
        void onFinish(boolean result, Profile profile);
    }
}
