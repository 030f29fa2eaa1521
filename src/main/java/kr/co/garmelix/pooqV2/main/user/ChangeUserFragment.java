/*
 * Shows the account's profiles in a grid and switches the active profile when a different one is
 * tapped. updateUI reloads the list on every resume and flags the profile matching the stored
 * current profile as active. A tap saves the current selection into the previous* fields, then
 * logInWithSelectedProfile requests a credential for the new profile id. On success,
 * applySelectedProfile fetches and saves that profile's info before telling the
 * UserChangeListener. A login or profile-info failure copies the previous* fields back.
 */
package kr.co.garmelix.pooqV2.main.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.customview.AutofitRecyclerView;
import kr.co.garmelix.pooqV2.main.user.adapter.ProfileAdapter;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import kr.co.garmelix.pooqV2.utils.Utils;

public class ChangeUserFragment extends BaseFragment {
    @BindView(R.id.user_list)
    AutofitRecyclerView userRecyclerView;

    /**
     * Receives switch and edit requests. Every call site checks it for null, so without a listener
     * edit taps do nothing and a switch is neither saved nor reported.
     */
    private UserChangeListener listener;

    private List<Profile> profiles = new ArrayList<>();
    private ProfileAdapter profileAdapter;

    /**
     * selectedProfileId, selectedPosition and selectedProfile move together: a tap sets all three
     * and restorePreviousSelection puts all three back, while updateUI sets only the id and the
     * position.
     */
    private String selectedProfileId;
    private int selectedPosition;
    /**
     * Starts as an empty Profile rather than null, so the first tap stores a non-null
     * previousProfile.
     */
    private Profile selectedProfile = new Profile();
    private Profile currentProfile;

    /**
     * Snapshot of the selection taken just before a switch is attempted; only
     * restorePreviousSelection reads it.
     */
    private String previousProfileId;
    private int previousPosition;
    private Profile previousProfile;

    private ProfileAdapter.ProfileClickListener profileClickListener = new ProfileAdapter.ProfileClickListener() {
        @Override
        public void onClickEditBtn(int profilePosition, Profile profile) {
            if (listener != null) listener.onMoveChangeEditProflie(profile);
        }

        @Override
        public void onClickProfileImg(int profilePosition, Profile profile) {
            // A tap on the row already selected does nothing, as does a null profile. Example:
            // with selectedPosition 2, a tap on position 2 returns, while a tap on position 0
            // starts a switch.
            if (selectedPosition == profilePosition || profile == null) return;
            // The current selection must be copied out before the next three lines overwrite it,
            // or a failed login could not be undone.
            previousPosition = selectedPosition;
            previousProfile = selectedProfile;
            previousProfileId = selectedProfileId;
            selectedPosition = profilePosition;
            selectedProfile = profile;
            selectedProfileId = selectedProfile.getProfileId();
            // The selection already points at the tapped profile although the login has not
            // finished; the callbacks put it back if the login fails.
            logInWithSelectedProfile();
        }
    };

    private void initLayout() {
        userRecyclerView.setAdapter(profileAdapter);
    }

    /**
     * Undoes a tap by copying the snapshot back; it does not touch the adapter or the active flags
     * that updateUI set on the profiles.
     */
    private void restorePreviousSelection() {
        selectedPosition = previousPosition;
        selectedProfile = previousProfile;
        selectedProfileId = previousProfileId;
    }

    /**
     * Asks UserManager for a login credential for selectedProfileId using the stored credential,
     * behind a loading dialog. Success hands on to applySelectedProfile, which shows and dismisses
     * its own dialog; this method dismisses the dialog only on a plain failure.
     */
    private void logInWithSelectedProfile() {
        ((BaseActivity) getActivity()).showLoadingDialog(null, false);
        UserManager.getInstance().getLogInCredential(getActivity(), UserManager.getInstance().getCredential(), selectedProfileId, new UserManager.CredentialCallback() {
            @Override
            public void onResultCredential(boolean success, String pooqapi, boolean isSnsLogin, String error) {
                if (success) {
                    applySelectedProfile();
                } else {
                    restorePreviousSelection();
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                }
            }

            @Override
            public void onResultSignUpSNS(String result, String redirectUrl) {

            }

            @Override
            public void onResultFailedLogIn(ResponseLogin info) {
                // A rejected login also restores the selection, and when a response is given its
                // message is shown in an alert.
                restorePreviousSelection();
                if (info != null) {
                    Utils.showAlertDialog(getActivity(), info.getResultMessage(), getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int positiveBtn) {
                            if (dialog != null)
                                dialog.dismiss();
                            switch (positiveBtn) {
                                case Dialog.BUTTON_POSITIVE:
                                case Dialog.BUTTON_NEGATIVE:
                                    break;
                                case 11:
                                    NavigationUtils.moveLogInActivity(getActivity());
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The arguments Bundle is empty; the fragment reads nothing from it.
     */
    public static ChangeUserFragment newInstance() {
        ChangeUserFragment fragment = new ChangeUserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the chosen profile's info once the credential succeeds. Only when the fetch succeeds
     * and a listener is set is the info saved under selectedProfileId and the switch reported; a
     * failed fetch restores the previous selection.
     */
    private void applySelectedProfile() {
        ((BaseActivity) getActivity()).showLoadingDialog(null, false);
        UserManager.getInstance().getProfileInfo(getActivity(), selectedProfileId, new UserManager.ProfileInfoCallback() {
            @Override
            public void onResultProfileInfo(boolean success, ResponseProfileInfo response) {
                ((BaseActivity) getActivity()).dismissLoadingDialog();

                if (listener != null) {
                    if (success) {
                        UserManager.getInstance().saveProfileInfo(response, selectedProfileId);
                        listener.onOtherUserChange(selectedPosition, selectedProfile);
                    }
                }
                if (!success) restorePreviousSelection();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built in onCreate and attached in onViewCreated. Stable ids let
        // RecyclerView keep item identity across the repeated addData reloads.
        profileAdapter = new ProfileAdapter(getContext(), true, profileClickListener);
        profileAdapter.setHasStableIds(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        bindButterKnife(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the list on each resume, so changes made on other screens show up when the user
        // returns here.
        updateUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initLayout();
    }

    public void setListener(UserChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the adapter and takes the current profile id from UserManager, then requests the
     * profile list and marks the matching entry as selected.
     */
    public void updateUI() {
        ((BaseActivity) getActivity()).showLoadingDialog(null, false);

        // An empty list is pushed first so old entries disappear while the request runs; if the
        // request fails the adapter stays empty.
        profiles = new ArrayList<>();
        profileAdapter.addData(profiles);

        currentProfile = UserManager.getInstance().getProfileInfo();
        UserManager.getInstance().getLoginInfoType();
        UserManager.getInstance().getLoginInfoEmail();
        // With no stored profile the id "0" is used, so the loop below flags whichever listed
        // profile has id "0".
        if (currentProfile != null)
            selectedProfileId = currentProfile.getProfileId();
        else
            selectedProfileId = "0";

        UserManager.getInstance().getLoginId();
        UserManager.getInstance().isLoginAutoLogin();

        UserManager.getInstance().getProfileList(getActivity(), 0, 10, "old", new UserManager.ProfileListListener() {
            @Override
            public void onResultProfileList(boolean success, List<Profile> response) {
                ((BaseActivity) getActivity()).dismissLoadingDialog();
                if (success) {
                    profiles = response;

                    // Each profile whose id equals selectedProfileId is flagged active and its
                    // index becomes selectedPosition. Example: ids ["0","7","9"] with "7" selected
                    // give position 1 and flags false, true, false. If nothing matches,
                    // selectedPosition keeps its earlier value.
                    for (int i = 0; i < profiles.size(); i++) {
                        if (profiles.get(i).getProfileId().equals(selectedProfileId)) {
                            profiles.get(i).setActive(true);
                            selectedPosition = i;
                        } else {
                            profiles.get(i).setActive(false);
                        }
                    }

                    profileAdapter.addData(profiles);
                }
            }
        });
    }

    /**
     * Callbacks to the host: onOtherUserChange after a switch is confirmed and saved,
     * onMoveChangeEditProflie when a profile's edit button is tapped.
     */
    public interface UserChangeListener {
        void onOtherUserChange(int selectedPosition, Profile selectedProfile);

        void onMoveChangeEditProflie(Profile profile);
    }
}
