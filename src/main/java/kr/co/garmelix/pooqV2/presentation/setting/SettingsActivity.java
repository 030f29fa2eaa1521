/*
 * Hosts the settings screens in one activity: a main settings list fragment and several sub page
 * fragments that take turns in the same container. initView sets the title bar, creates every
 * fragment, shows the list and wires its callback, so each click retitles the bar and slides in a
 * sub page. The open page is recorded in currentPage, which back handling reads to either return
 * to the list with its original title or finish the activity. The push settings page opens
 * straight away when the launching intent carries the push settings action.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dagger.hilt.android.AndroidEntryPoint;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.databinding.ActivitySettingsBinding;
import kr.co.garmelix.pooqV2.databinding.AppbarLayoutBinding;
import kr.co.garmelix.pooqV2.databinding.TitlebarBinding;
import kr.co.garmelix.pooqV2.presentation.user.UserViewModel;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;

@AndroidEntryPoint
public class SettingsActivity extends Hilt_SettingsActivity<ActivitySettingsBinding> {
	/**
	 * Kept so onDestroy can unbind it.
	 */
	private ActivitySettingsBinding binding;
	private AppbarLayoutBinding appbarBinding;

	private SettingsFragment settingsFragment;
	private VideoQualityFragment videoQualityFragment;
	private VideoScaleSettingFragment videoScaleSettingFragment;
	private PushSettingFragment pushSettingFragment;
	private AbroadSettingFragment abroadSettingFragment;
	private NotificationPermissionFragment notificationPermissionFragment;
	// 0 while the main settings list is shown, otherwise identifies the open sub page
	private int currentPage = 0;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_settings;
	}

	@Override
	public void initView(ActivitySettingsBinding binding)
	{
		this.binding = binding;
		this.appbarBinding = binding.appbarLayout;
		// The main list's title bar passes the close icon in the last slot, while sub pages pass 0
		// there.
		setTitleBar(getString(R.string.settings_title), R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
		initFragments();
		bindTitleBarListeners();
		// Runs after initFragments because launchPushSetting needs pushSettingFragment to exist;
		// it sets currentPage to 2, so back takes the sub page branch instead of finishing.
		if (DeepLinkHandler.ACTION_PUSH_SETTINGS.equals(getIntent().getAction())) {
			setTitleBar(getResources().getString(R.string.settings_push_setting),R.drawable.ic_gnb_back_w, 0, 0);
			launchPushSetting(null);
		}
	}

	@Override
	public void initData()
	{
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results are routed by request code; codes 100 and 101 are handed on by hand to the
		// abroad fragment.
		if (requestCode == 100 || requestCode == 101) {
			if (abroadSettingFragment != null) {
				abroadSettingFragment.onActivityResult(requestCode, resultCode, data);
			}
		} else if (requestCode == 122) {
			// For request 122, only result code 118 is passed on to this activity's caller before
			// closing; any other result is ignored.
			if (resultCode == 118) {
				setResult(resultCode);
				finish();
			}
		} else if (requestCode == 1101 || requestCode == 1102) {
			// Codes 1101 and 1102 make a fresh UserViewModel reload the user and the adult
			// restriction status.
			final UserViewModel userViewModel = new UserViewModel();
			userViewModel.fetchUser();
			userViewModel.refreshAdultRestrictStatus();
		}
	}

	@Override
	public void onBackPressed() {
		// Each sub page branch resets currentPage to 0, restores the main title with its close
		// icon and removes the page by its class name tag; for example, after a push settings
		// click currentPage is 2, so back removes the PushSettingFragment tag.
		if (currentPage == 1) {
			currentPage = 0;
			setTitleBar(getResources().getString(R.string.settings_title),R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
			removeFragment(VideoQualityFragment.class.getSimpleName());
		} else if (currentPage == 3) {
			currentPage = 0;
			setTitleBar(getResources().getString(R.string.settings_title),R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
			removeFragment(VideoScaleSettingFragment.class.getSimpleName());
		} else if (currentPage == 2) {
			currentPage = 0;
			setTitleBar(getResources().getString(R.string.settings_title),R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
			removeFragment(PushSettingFragment.class.getSimpleName());
		} else if (currentPage == 4) {
			currentPage = 0;
			setTitleBar(getResources().getString(R.string.settings_title),R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
			removeFragment(AbroadSettingFragment.class.getSimpleName());
		} else if (currentPage == 5) {
			currentPage = 0;
			setTitleBar(getResources().getString(R.string.settings_title),R.drawable.ic_gnb_back_w, 0, R.drawable.ic_gnb_close_w);
			removeFragment(NotificationPermissionFragment.class.getSimpleName());
		} else {
			// With currentPage at 0 the list is showing, so back leaves the activity with a slide
			// out animation.
			finish();
			overridePendingTransition(R.anim.hold, R.anim.slide_out_left);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binding.unbind();
	}

	/**
	 * All fragments are built once here and reused, so later launches and onActivityResult reach
	 * the same instances.
	 */
	private void initFragments() {
		settingsFragment = SettingsFragment.newInstance();
		videoQualityFragment = VideoQualityFragment.newInstance();
		videoScaleSettingFragment = VideoScaleSettingFragment.newInstance();
		pushSettingFragment = PushSettingFragment.newInstance();
		abroadSettingFragment = AbroadSettingFragment.newInstance();
		notificationPermissionFragment = NotificationPermissionFragment.getInstance();

		// Every fragment is tagged with its simple class name, the same key removeFragment looks
		// up.
		FragmentTransactions.replaceFragment(getSupportFragmentManager(), settingsFragment, R.id.frame_lay, SettingsFragment.class.getSimpleName());
		settingsFragment.setCallback(new SettingsFragment.SettingsCallback() {

			@Override
			public void onAbroadSettingClick() {
				setTitleBar(getResources().getString(R.string.settings_abroad),R.drawable.ic_gnb_back_w, 0, 0);
				launchAbroadSetting(null);
			}

			@Override
			public void onPushSettingClick() {
				setTitleBar(getResources().getString(R.string.settings_push_setting),R.drawable.ic_gnb_back_w, 0, 0);
				launchPushSetting(null);
			}

			@Override
			public void onNotificationPermissionSettingClick() {
				setTitleBar(getResources().getString(R.string.settings_notification_permission),R.drawable.ic_gnb_back_w, 0, 0);
				launchNotificationPermission();
			}

		});
	}
	/**
	 * Removal is skipped when no fragment with this tag is in the manager.
	 */
	private void removeFragment(String fragmentName) {
		if (FragmentTransactions.hasFragment(getSupportFragmentManager(), fragmentName)) {
			FragmentTransactions.removeFragmentWithAnimation(getSupportFragmentManager(),
					fragmentName,
					0,
					R.anim.slide_out_left,
					0,
					0);
		}
	}

	private void launchAbroadSetting(Bundle bundle) {
		currentPage = 4;

		// A null bundle leaves the fragment's current arguments as they are.
		if (bundle != null) {
			abroadSettingFragment.setArguments(bundle);
		}
		// Replaces the list in frame_lay under the class name tag that onBackPressed later
		// removes.
		FragmentTransactions.replaceFragmentWithAnimation(getSupportFragmentManager(),
				abroadSettingFragment,
				R.id.frame_lay,
				AbroadSettingFragment.class.getSimpleName(),
				R.anim.slide_in_left,
				0,
				0,
				0);
	}

	private void launchNotificationPermission() {
		// Value 5 matches the notification permission branch in onBackPressed.
		currentPage = 5;
		FragmentTransactions.replaceFragmentWithAnimation(getSupportFragmentManager(),
				notificationPermissionFragment,
				R.id.frame_lay,
				NotificationPermissionFragment.class.getSimpleName(),
				R.anim.slide_in_left,
				0,
				0,
				0);
	}

	private void launchPushSetting(Bundle bundle) {
		currentPage = 2;
		if (bundle != null) {
			pushSettingFragment.setArguments(bundle);
		}
		FragmentTransactions.replaceFragmentWithAnimation(getSupportFragmentManager(),
				pushSettingFragment,
				R.id.frame_lay,
				PushSettingFragment.class.getSimpleName(),
				R.anim.slide_in_left,
				0,
				0,
				0);
	}

	/**
	 * Both title buttons call onBackPressed, so close acts like back: on a sub page it returns to
	 * the list, and on the list it finishes.
	 */
	private void bindTitleBarListeners() {
		final TitlebarBinding b = this.appbarBinding.titleBar;
		b.titleLeftBtn0.setOnClickListener(this::onBackButtonClick);
		b.titleRightBtn1.setOnClickListener(this::onCloseButtonClick);
	}

	private void onBackButtonClick(View v) {
		onBackPressed();
	}

	private void onCloseButtonClick(View v) {
		onBackPressed();
	}
}
