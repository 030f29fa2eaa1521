/*
 * Hosts the user's profile screen. onCreate binds the layout, gets a ProfileViewModel and the
 * current user info, then loads profiles into a ProfileInfoFragment in the content container.
 * Fragments for editing, coin and coupon, and payment history are added on top of it, each tagged
 * with its class's simple name. onBackPressed uses that tag to remove whichever one is showing and
 * restore the title bar. The view model holds the loading state, which also blocks back navigation
 * while set. Logging out clears the user and ends the activity with RESULT_USER_LOGOUT and tab
 * index 0 for the caller.
 */
package kr.co.garmelix.pooqV2.cloverfield.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.cloverfield.api.data.ProfilesResponse;
import kr.co.garmelix.pooqV2.databinding.ActivityProfileBinding;
import kr.co.garmelix.pooqV2.elysium.downlaod.DownloadManager;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.main.mypooq.CoinCouponFragment;
import kr.co.garmelix.pooqV2.main.mypooq.HistoryWebFragment;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.Utils;

public class ProfileActivity extends BaseActivity {
    /**
     * Result code passed to setResult on logout, together with EXTRA_ARGS_TAB_INDEX set to 0.
     */
    public static int RESULT_USER_LOGOUT = 2;
    private ActivityProfileBinding binding;
    private ProfileViewModel viewModel;

    /**
     * Read once in initData; loadProfiles and updateProfileInfo do nothing while it is null.
     */
    private ResponseUserInfo userInfo;

    private void initTitleBar() {
        // Back icon on the left and close icon on the right; the same bar is restored when leaving
        // any added fragment.
        setTitleBar(getString(R.string.str_user_info), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
    }

    /**
     * Dismisses the dialog for any button, but logs out only when the dialog reports id 11,
     * repeating the same steps as the direct path in logout.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int ids) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (ids == 11) {
            UserManager.getInstance().setLogOut(this, UserManager.getInstance().getPushPlayerId(), null);
            UserManager.getInstance().setLogOut();

            Intent intent = new Intent();
            intent.putExtra("EXTRA_ARGS_TAB_INDEX", 0);
            setResult(RESULT_USER_LOGOUT, intent);
            finish();
        }
    }

    /**
     * Must run after the binding exists so the view model reaches the layout, and before
     * loadProfiles, which needs both viewModel and userInfo.
     */
    private void initData() {
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        if (binding != null) {
            binding.setProfileViewModel(viewModel);
        }
        userInfo = UserManager.getInstance().getUserInfo();
    }

    private void onProfileListResponse(ProfilesResponse data) {
        // A response with neither a result nor an error changes nothing on screen, but the loading
        // state is still cleared below in every case.
        if (data.getResult() != null) {
            showProfileList(data.getResult().getList());
        } else if (data.getError() != null) {
            showNetworkAlert();
        }
        viewModel.hideLoading();
    }

    /**
     * Checks first so removal is only attempted for a tag that is present.
     */
    private void removeFragmentIfPresent(String tag) {
        if (FragmentTransactions.hasFragment(this.getSupportFragmentManager(), tag)) {
            FragmentTransactions.removeFragment(getSupportFragmentManager(), tag);
        }
    }

    private void loadProfiles() {
        if (userInfo != null) {
            // Only accounts with more than one profile call requestProfileList, observed for this
            // activity's lifecycle; otherwise the info fragment is shown at once with an empty
            // list and no request is made.
            if (userInfo.getProfilecount() > 1) {
                viewModel.showLoading();
                viewModel.requestProfileList(0, 10, "old")
                        .observe(this, data -> onProfileListResponse(data));
            } else {
                showProfileList(new ArrayList<>());
            }
        }
    }

    private void showProfileList(ArrayList<Profile> profileList) {
        // Replaces rather than adds, so it becomes the base content that the other fragments are
        // added over.
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), ProfileInfoFragment.newInstance(profileList), R.id.fl_contents, ProfileInfoFragment.class.getSimpleName());
    }

    public void hideLoading() {
        if (this.viewModel != null) {
            this.viewModel.hideLoading();
        }
    }

    public void logout() {
        // With no download running, logout happens at once; during a download the user must
        // confirm in a dialog first, and onLogoutConfirmed finishes the job.
        if (!DownloadManager.INSTANCE.isDownloading()) {
            // Both the context-taking and the no-argument setLogOut are called, in this order, on
            // both logout paths.
            UserManager.getInstance().setLogOut(this, UserManager.getInstance().getPushPlayerId(), null);
            UserManager.getInstance().setLogOut();

            Intent intent = new Intent();
            intent.putExtra("EXTRA_ARGS_TAB_INDEX", 0);
            setResult(RESULT_USER_LOGOUT, intent);
            finish();
        } else {
            Utils.showDialog(false, this
                    , appData.getString(R.string.str_popup_notice)
                    , appData.getString(R.string.popup_log_out_content)
                    , appData.getString(R.string.str_ok)
                    , appData.getString(R.string.str_cancel)
                    , (dialog, ids) -> {
                        onLogoutConfirmed(dialog, ids);
                    });
        }

    }

    @Override
    public void onBackPressed() {
        // While the view model reports loading, back presses are ignored entirely.
        if (this.viewModel != null && this.viewModel.mIsLoading.get().booleanValue()) {
        } else {
            Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.fl_contents);
            if (currentFragment != null) {
                if (currentFragment instanceof ProfileEditFragment) {
                    // The edit fragment is removed by tag and the back stack popped, and the title
                    // then depends on what stays on the stack.
                    removeFragmentIfPresent(ProfileEditFragment.class.getSimpleName());
                    this.getSupportFragmentManager().popBackStack();

                    // Fewer than 2 remaining entries brings back the user info title with the
                    // close icon; otherwise the edit-profile title is shown with no right icon.
                    if (this.getSupportFragmentManager().getBackStackEntryCount() < 2) {
                        this.setTitleBar(this.getString(R.string.str_user_info)
                                , R.drawable.ic_gnb_back_w
                                , 0, R.drawable.ic_gnb_close_w);
                    } else {
                        this.setTitleBar(this.getString(R.string.user_edit_profile)
                                , R.drawable.ic_gnb_back_w
                                , 0, 0);
                    }
                } else if (currentFragment instanceof ProfileEditListFragment) {
                    this.setTitleBar(this.getString(R.string.str_user_info)
                            , R.drawable.ic_gnb_back_w
                            , 0
                            , R.drawable.ic_gnb_close_w);
                    // The edit list, history and coin/coupon fragments each restore the base title
                    // and are removed by their own tag.
                    removeFragmentIfPresent(ProfileEditListFragment.class.getSimpleName());
                } else if (currentFragment instanceof HistoryWebFragment) {
                    this.setTitleBar(this.getString(R.string.str_user_info)
                            , R.drawable.ic_gnb_back_w
                            , 0
                            , R.drawable.ic_gnb_close_w);
                    removeFragmentIfPresent(HistoryWebFragment.class.getSimpleName());
                } else if (currentFragment instanceof CoinCouponFragment) {
                    this.setTitleBar(this.getString(R.string.str_user_info)
                            , R.drawable.ic_gnb_back_w
                            , 0
                            , R.drawable.ic_gnb_close_w);
                    removeFragmentIfPresent(CoinCouponFragment.class.getSimpleName());
                } else {
                    // Any other fragment, such as the base info fragment, finishes the activity
                    // with a slide-out animation.
                    this.finish();
                    this.overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
                }
            } else {
                this.finish();
                this.overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Both title buttons act like the back key after calling Utils.hideKeyboard on the
            // content container.
            case R.id.titleRightBtn1:
            case R.id.titleLeftBtn0:
                if (this.binding != null) {
                    Utils.hideKeyboard(this.binding.getRoot().getContext(), this.binding.flContents);
                }
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and then set as the content view; the lifecycle owner lets the
        // layout observe view model data.
        binding = (ActivityProfileBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_profile, null, false);
        binding.setLifecycleOwner(this);

        setContentView(binding.getRoot());

        initData();
        initTitleBar();
        loadProfiles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Cancels the view model's pending request when the activity is destroyed.
            viewModel.cancelRequest();
        }
    }

    public void showLoading() {
        if (this.viewModel != null) {
            this.viewModel.showLoading();
        }
    }

    public void showNetworkAlert() {

        // Skipped once the activity is finishing; the OK handler dismisses only when the dialog
        // reports id 11.
        if (!this.isFinishing()) {
            Utils.showAlertDialog(this, this.getResources().getString(R.string.app_name),
                    getString(R.string.common_error_message_client),
                    this.getResources().getString(R.string.str_ok),
                    (dialog, id) -> {
                        if (id == 11) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    public void showProfileCoinCouponFragment() {
        // Each show method sets its own title with no right icon and adds its fragment over the
        // content, tagged with the class's simple name that onBackPressed and the update methods
        // look up.
        this.setTitleBar(this.getString(R.string.user_info_coin_coupon), R.drawable.ic_gnb_back_w, 0, 0);
        FragmentTransactions.addFragment(this.getSupportFragmentManager(),
                CoinCouponFragment.getInstance(),
                R.id.fl_contents, CoinCouponFragment.class.getSimpleName());
    }

    public void showProfileEditFragment(String userName) {
        this.setTitleBar(this.getString(R.string.user_edit_profile), R.drawable.ic_gnb_back_w, 0, 0);
        FragmentTransactions.addFragment(this.getSupportFragmentManager(),
                ProfileEditFragment.newInstance(userName),
                R.id.fl_contents, ProfileEditFragment.class.getSimpleName());
    }

    public void showProfileEditListFragment(ArrayList<Profile> profileList) {
        this.setTitleBar(this.getString(R.string.user_edit_profile), R.drawable.ic_gnb_back_w, 0, 0);
        FragmentTransactions.addFragment(this.getSupportFragmentManager(),
                ProfileEditListFragment.newInstance(profileList),
                R.id.fl_contents, ProfileEditListFragment.class.getSimpleName());
    }


    public void showProfilePaymentFragment() {
        this.setTitleBar(this.getString(R.string.user_info_coin_pament), R.drawable.ic_gnb_back_w, 0, 0);
        FragmentTransactions.addFragment(this.getSupportFragmentManager(),
                HistoryWebFragment.newInstance(new ItemWebUrl(this.getString(R.string.ticket_history)
                        , WebUrlBuilder.getInstance(this.appData).getSubscriptionTicketUrl())),
                R.id.fl_contents, HistoryWebFragment.class.getSimpleName());

    }

    public void updateProfileEditList(Profile profile) {
        // Refreshes the edit list only if it has been added; otherwise nothing happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileEditListFragment.class.getSimpleName());
        if (fragment != null) {
            if (fragment instanceof ProfileEditListFragment) {
                ((ProfileEditListFragment) fragment).refreshProfileList(profile);
            }
        }
    }

    public void updateProfileInfo(Profile profile) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileInfoFragment.class.getSimpleName());
        // Also requires userInfo, so nothing is refreshed when no user info was loaded.
        if (fragment != null && userInfo != null) {
            if (fragment instanceof ProfileInfoFragment) {
                ((ProfileInfoFragment) fragment).refreshProfileInfo(profile);
            }
        }
    }

}
