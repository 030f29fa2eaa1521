/*
 * Drives the side drawer menu: it binds the menu views, switches them between logged-in and
 * logged-out layouts, and fills them from several network requests. setDrawerLayout must be called
 * to register the fragment as the drawer's listener. Each time the drawer opens, onDrawerOpened
 * calls refreshContents, which runs updateLoginViews, loadMySummary, loadBanners and
 * requestEventCount in turn. Asynchronous results are applied only while the fragment is at least
 * RESUMED and its view has not been destroyed. Menu taps all go through one onClick switch, which
 * logs most of them, closes the drawer and opens the chosen screen.
 */
package kr.co.garmelix.pooqV2.main.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.cloverfield.api.data.EventCountResponse;
import kr.co.garmelix.pooqV2.cloverfield.home.ApiRepository2;
import kr.co.garmelix.pooqV2.cloverfield.home.HomeActivity;
import kr.co.garmelix.pooqV2.cloverfield.search.CategorySearchActivity;
import kr.co.garmelix.pooqV2.common.AdvertInfoHolder;
import kr.co.garmelix.pooqV2.customview.MyVoucherView;
import kr.co.garmelix.pooqV2.customview.PromotionView;
import kr.co.garmelix.pooqV2.elysium.downlaod.DownloadController;
import kr.co.garmelix.pooqV2.main.alarm.AlarmActivity;
import kr.co.garmelix.pooqV2.main.download.task.DownloadListTask;
import kr.co.garmelix.pooqV2.main.event.EventActivity;
import kr.co.garmelix.pooqV2.main.login.SignCompleteActivity;
import kr.co.garmelix.pooqV2.main.schedules.SchedulesActivity;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity;
import kr.co.garmelix.pooqV2.manager.AnalyticsManager;
import kr.co.garmelix.pooqV2.manager.ContentManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.network.NetworkBase;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import app.common.data.local.pref.PrefStore;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.remote.model.ResponseAlarmsNew;
import kr.co.garmelix.pooqV2.remote.model.ResponseMySummary;
import kr.co.garmelix.pooqV2.remote.model.ResponseTemplate;
import kr.co.garmelix.pooqV2.remote.model.ResponseTemplateBottomList;
import kr.co.garmelix.pooqV2.remote.model.user.MyPass;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.service.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.utils.BrowserUtil;
import kr.co.garmelix.pooqV2.utils.CollectionUtils;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;

public class DrawerMenuFragment extends BaseFragment implements DrawerLayout.DrawerListener {

	/**
	 * Views filled in by bindViews in onCreateView; they may still be null before the view exists,
	 * which is why refreshContents and onResume test a bound view before touching the rest.
	 */
	@BindView
	ImageButton btnClose;
	@BindView
	ImageButton btnAlarm;

	@BindView
	LinearLayout layMyVoucher;
	@BindView
	TextView txtCoinCount;
	@BindView
	TextView txtCouponCount;
	@BindView
	TextView txtDownloadCount;
	@BindView LinearLayout layoutContainer;

	@BindView
	RelativeLayout layPromotion;

	@BindView
	LinearLayout layLoginUser;
	@BindView
	LinearLayout layLoginUserName;
	@BindView
	RelativeLayout layLogoutVoucher;
	@BindView
	LinearLayout layNoMyVoucher_01;
	@BindView
	LinearLayout layNoMyVoucher_02;
	@BindView
	LinearLayout layNoMyVoucher_03;

	@BindView
	RelativeLayout layLogoutUser;
	@BindView
	LinearLayout layLoginStatus;
	@BindView
	LinearLayout layLogOutDownload;
	@BindView
	TextView btn_logout;

	@BindView
	ImageView imgLoginUser;
	@BindView
	TextView txtLoginUserName;
	@BindView
	LinearLayout layBanner;
	@BindView
	ImageView imageViewBanner;

	@BindView
	TextView tvEventCount;

	/**
	 * Set through setDrawerLayout; stays null until then, so every click handler null-checks it
	 * before closing the drawers.
	 */
	private DrawerLayout drawerLayout;

	// 메뉴 비활성화 상태
	private boolean isBusy = false;

	/**
	 * Cached from UserManager by updateUserInfo each time the logged-in view is refreshed.
	 */
	private Profile profile;
	/**
	 * Last profile image URL drawn into imgLoginUser, so the image is reloaded only when the URL
	 * changes; logout resets it so the next login's image is compared afresh.
	 */
	private String profileImageUrl = "";

	/**
	 * Set in onDestroyView and cleared in onCreateView; network callbacks check it so they do not
	 * write into views of a destroyed layout, since the retained instance can outlive its views.
	 */
	private boolean isViewDestroyed = false;

	/**
	 * Shared repository instance whose LiveData delivers the event count observed in
	 * requestEventCount.
	 */
	private ApiRepository2 eventCountViewModel    = ApiRepository2.getInstance();

	/**
	 * Only the first element of each list is shown; both are replaced on every successful summary
	 * response.
	 */
	private List<ResponseMySummary.Promotion> promotions;
	private List<MyPass> myPasses;

	/*
	 * Shows the number of available events, capped at "99+".
	 */
	private void setEventCount(final EventCountResponse response) {
		// Returns early when the response carries no result or the badge view is not bound.
		if (response.getResult() == null || tvEventCount == null) {
			return;
		}
		String count = response.getResult().getCount();
		// An empty count or the literal "0" hides the badge instead of showing zero.
		if (TextUtils.isEmpty(count) || count.equals("0")) {
			tvEventCount.setVisibility(View.GONE);
		} else {
			// For example "150" parses to 150 and is shown as "99+", while "42" is shown
			// unchanged; text that does not parse leaves cnt at 0, so the raw string is shown as
			// it came.
			int cnt = 0;
			try {
				cnt = Integer.parseInt(count);
			} catch (NumberFormatException nfe) {
			}
			count = cnt > 99 ? "99+" : count;
			tvEventCount.setText(count);
			tvEventCount.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Observing with this fragment as LifecycleOwner means the callback stops once the fragment is
	 * destroyed; each call adds a new observer to the LiveData the repository returns.
	 */
	private void requestEventCount() {
		eventCountViewModel.requestEventCountDto(RestfulService.getInstance()).observe(this,
		new Observer<EventCountResponse>()
		{
			@Override
			public void onChanged(@Nullable EventCountResponse eventResponse) {
				setEventCount(eventResponse);
			}
		});
	}

	/**
	 * Asks for the UI banner template and shows at most one banner, the first bottom item of the
	 * first top entry.
	 */
	private void loadBanners() {
		NetworkManager.getInstance(getActivity()).requesUiServiceBanners(new NetworkManager.OnNetworkResultListener<ResponseTemplate>() {
			@Override
			public void OnNetworkResult(NetworkBase.ResultCode resultCode, final ResponseTemplate response) {
				// Results arriving while the fragment is paused are dropped; the next drawer
				// opening requests them again.
				if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
					if (isViewDestroyed) {
						return;
					}

					// Hidden first so that any failed or empty response leaves the banner area
					// collapsed.
					layBanner.setVisibility(View.GONE);

					if (response.isSuccess()) {
						if (response.getTopList().size() > 0) {
							ArrayList<ResponseTemplateBottomList> bottomList = response.getTopList().get(0).bottomList;
							if (bottomList != null && bottomList.size() > 0) {
								layBanner.setVisibility(View.VISIBLE);
								final ResponseTemplateBottomList bannerItem = bottomList.get(0);
								ContentManager.getInstance().displayImage(getContext(), bannerItem.bottomImg, imageViewBanner, 0);
								imageViewBanner.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										boolean isReturnHome = false;
										// Tapping the banner follows its deep link without
										// returning to the home screen afterwards.
										DeepLinkHandler.handleDeepLink((Activity) getContext(), bannerItem.bottomLink, isReturnHome);
									}
								});
							}
						}
					}
				}
			}
		});
	}

	public DrawerMenuFragment() {
		// Required empty public constructor
	}

	/**
	 * Factory method to create a new instance of this fragment.
	 *
	 * @return A new instance of fragment DrawerMenuFragment.
	 */
	public static DrawerMenuFragment newInstance() {
		DrawerMenuFragment fragment = new DrawerMenuFragment();
		return fragment;
	}

	/**
	 * Only for logged-in users; shows "0" at once, then replaces it when the background
	 * DownloadListTask reports the stored download list.
	 */
	private void loadDownloadCount() {
		if (!UserManager.getInstance().isLoginState()) {
			return;
		}

		txtDownloadCount.setVisibility(View.VISIBLE);
		txtDownloadCount.setText("0");

		new DownloadListTask(application, 0, new DownloadListTask.OnCompleteListener() {
			@Override
			public void onComplete(List<DownloadItemModel> ary) {
				if (ary != null) {			// 다운로드 카운트 변환
					if (txtDownloadCount != null) {
						// Counts above 9999 are capped, so 12000 items show "9,999+"; smaller
						// counts go through CollectionUtils.setConvertComma.
						if (ary.size() > 9999)
							txtDownloadCount.setText("9,999+");
						else
							txtDownloadCount.setText("" + CollectionUtils.setConvertComma(ary.size(), false));
					}
				}
			}
		}).execute();
	}

	/***************************************************************
	 * 로그인 정보 UPDATE
	 ***************************************************************/
	private void updateLoginViews() {
		// A null btn_logout means the views are not bound yet, so nothing is switched.
		if (btn_logout == null)
			return;
		// 로그인 유무에 따라 메뉴 바 표시
		if (UserManager.getInstance().isLoginState()) {			// 로그인된 상태
			btn_logout.setVisibility(View.VISIBLE);
			layLoginUser.setVisibility(View.VISIBLE);
			layLoginStatus.setVisibility(View.VISIBLE);
			layLogoutUser.setVisibility(View.GONE);
			layLogOutDownload.setVisibility(View.GONE);

			btnAlarm.setVisibility(View.VISIBLE);
			layLogoutVoucher.setVisibility(View.GONE);
			layNoMyVoucher_01.setVisibility(View.GONE);
			layNoMyVoucher_02.setVisibility(View.GONE);
			layNoMyVoucher_03.setVisibility(View.GONE);

			updateUserInfo();
			loadDownloadCount();
		} else {				// 로그인 안된 상태
			btn_logout.setVisibility(View.GONE);
			layLoginUser.setVisibility(View.GONE);
			layLoginStatus.setVisibility(View.GONE);
			layLogoutUser.setVisibility(View.VISIBLE);
			layLogOutDownload.setVisibility(View.GONE);

			btnAlarm.setVisibility(View.GONE);

			layMyVoucher.setVisibility(View.GONE);
			layPromotion.setVisibility(View.GONE);
			layLogoutVoucher.setVisibility(View.VISIBLE);
			layNoMyVoucher_01.setVisibility(View.GONE);
			layNoMyVoucher_02.setVisibility(View.GONE);
			layNoMyVoucher_03.setVisibility(View.GONE);
		}
	}

	/**
	 * Issues two independent requests, one for the alarm state and one for the user summary; both
	 * results are ignored for logged-out users because the method returns before sending them.
	 */
	private void loadMySummary() {
		if (!UserManager.getInstance().isLoginState()) {
			return;
		}

		NetworkManager.getInstance(getActivity()).requestAlarmsNew(new NetworkManager.OnNetworkResultListener<ResponseAlarmsNew>() {
			@Override
			public void OnNetworkResult(NetworkBase.ResultCode resultCode, ResponseAlarmsNew response) {
				if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
					if (isViewDestroyed) {
						return;
					}

					// The alarm icon shows its active form when the response reports at least one
					// alarm, its inactive form when the count is zero.
					if (response.isSuccess()) {
						if (response.getCount() > 0) {
							btnAlarm.setBackgroundResource(R.drawable.ic_push);
						} else {
							btnAlarm.setBackgroundResource(R.drawable.ic_push_off);
						}
					}
				}
			}
		});

		// Placeholder values shown until the summary response arrives.
		txtCoinCount.setText("0");
		txtCoinCount.setVisibility(View.VISIBLE);
		txtCouponCount.setText("0");
		txtCouponCount.setVisibility(View.VISIBLE);

		NetworkManager.getInstance(getActivity()).requestMySummary(new NetworkManager.OnNetworkResultListener<ResponseMySummary>() {
			@Override
			public void OnNetworkResult(NetworkBase.ResultCode resultCode, ResponseMySummary response) {
				// Here the destroyed-view check comes before the lifecycle check, the reverse of
				// the other callbacks; both must pass before any view is touched.
				if (isViewDestroyed) {
					return;
				}

				if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
					if (response.isSuccess()) {
						// Default logged-in layout, adjusted below by the voucher and promotion
						// data.
						layMyVoucher.setVisibility(View.VISIBLE);
						layPromotion.setVisibility(View.VISIBLE);
						layLogoutVoucher.setVisibility(View.GONE);
						layNoMyVoucher_01.setVisibility(View.GONE);
						layNoMyVoucher_02.setVisibility(View.GONE);
						layNoMyVoucher_03.setVisibility(View.GONE);

						// The login state is checked again because the user may have logged out
						// while the request was in flight.
						if (!UserManager.getInstance().isLoginState()) {
							layMyVoucher.setVisibility(View.GONE);
							return;
						}

						String coinStr = response.getCoin();
						if (CollectionUtils.isIntegerFromStr(coinStr) && txtCoinCount != null) {
							// Coin values above 9999999 are capped, for example 12000000 shows
							// "9,999,999+"; the text shown, including commas or the cap, is what
							// gets stored in UserManager.
							if (Integer.parseInt(coinStr) > 9999999)
								txtCoinCount.setText("9,999,999+");
							else
								txtCoinCount.setText("" + CollectionUtils.setConvertComma(Double.parseDouble(coinStr), false));

							UserManager.getInstance().setMyCoin(txtCoinCount.getText().toString());
						}

						String couponStr = response.getCoupon();
						if (CollectionUtils.isIntegerFromStr(couponStr) && txtCouponCount != null) {
							// Same capping for coupons at 9999, so 10000 shows "9,999+".
							if (Integer.parseInt(couponStr) > 9999)
								txtCouponCount.setText("9,999+");
							else
								txtCouponCount.setText("" + CollectionUtils.setConvertComma(Double.parseDouble(couponStr), false));

							UserManager.getInstance().setMyCoupon(txtCouponCount.getText().toString());
						}

						myPasses = response.getMypass();
						// Only the first pass is displayed and stored; its view is rebuilt from
						// scratch each time so repeated refreshes do not stack voucher views.
						if (myPasses != null && myPasses.size() > 0 && myPasses.get(0) != null) {
							UserManager.getInstance().setMyPass(myPasses.get(0));
							layMyVoucher.setVisibility(View.VISIBLE);
							layMyVoucher.removeAllViews();

							MyVoucherView voucher_view = new MyVoucherView(application);
							voucher_view.setTextVoucher(myPasses.get(0).getProducttext().toString(), myPasses.get(0).getAttributetext().toString(), myPasses.get(0).getDurationterm().toString());
							// Tapping the voucher opens the subscription ticket screen through a
							// deep link, but only while the fragment is still attached to an
							// activity.
							voucher_view.setOnClickListener(v -> {
								if (getActivity() != null) {
									final String subscriptionTicketLink = "captvpooq://mypooq/subscription_ticket";
									DeepLinkHandler.handleDeepLink(getActivity(), subscriptionTicketLink, false);
								}
							});
							layMyVoucher.addView(voucher_view);
						} else {
							layMyVoucher.removeAllViews();
							layMyVoucher.setVisibility(View.GONE);
						}

						promotions = response.getPromotion();
						// The promotion view is rebuilt only when the first promotion has both a
						// non-empty title and content; an empty or missing list clears and hides
						// the container.
						if (promotions != null && promotions.size() > 0 && promotions.get(0) != null) {
							String title = promotions.get(0).getText1();
							String content = promotions.get(0).getText2();
							if(title != null && content != null && !title.isEmpty() && !content.isEmpty()) {
								layPromotion.setVisibility(View.VISIBLE);
								layPromotion.removeAllViews();

								PromotionView promo_view = new PromotionView(application);
								promo_view.setTextPromotion(getActivity(), promotions.get(0));
								layPromotion.addView(promo_view);
							}
						} else {
							layPromotion.removeAllViews();
							layPromotion.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	}


	/**
	 * Fills the header with the user's name and, when a profile exists, redraws the circular
	 * profile image only if its URL differs from profileImageUrl.
	 */
	private void updateUserInfo() {
		if (!UserManager.getInstance().isLoginState()) {
			return;
		}

		layLoginUserName.setVisibility(View.VISIBLE);
		txtLoginUserName.setText(UserManager.getInstance().getUserInfo().getName());
		// 프로파일 이미지 업데이트
		profile =  UserManager.getInstance().getProfileInfo();
		if (profile != null)
		{
			txtLoginUserName.setText(UserManager.getInstance().getUserInfo().getName());

			if (!profileImageUrl.equals(profile.getImage())) {
				profileImageUrl = profile.getImage();
				ContentManager.getInstance().displayCircleImage(getActivity(), profile.getImage(), imgLoginUser, R.drawable.ic_profile_d, 0);
			}
		}
	}

	/**
	 * Entry point on each drawer opening; a null txtCoinCount means the views are not bound yet,
	 * so no request is sent.
	 */
	private void refreshContents() {
		if (txtCoinCount == null) {
			return;
		}
		updateLoginViews();
		loadMySummary();
		loadBanners();
		requestEventCount();
	}

	/**
	 * Single handler for every menu view; in most cases a tap is ignored while isBusy is set, and
	 * the drawer is closed before the next screen starts so it is already shut when the user
	 * returns.
	 */
	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close: {
				AnalyticsManager.lnbClickEvent("click_close");
				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				break;
			}

			case R.id.btn_my_pooq: {
				AnalyticsManager.lnbClickEvent("click_my");
				if (isBusy) {
					break;
				}
				// Logged-out users get a confirm dialog instead; only when it reports 11 does the
				// drawer close and the login screen open.
				if (UserManager.getInstance().isLoginState()) {
					if (drawerLayout != null) {
						drawerLayout.closeDrawers();
					}
					BrowserUtil.moveMyPooqActivity(getActivity(), 0);
					getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				} else {
					CollectionUtils.DialogShow(false, getActivity(), application.getString(R.string.str_popup_notice), application.getString(R.string.download_login_msg), application.getString(R.string.str_ok), application.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 11) {
								if (drawerLayout != null) {
									drawerLayout.closeDrawers();
								}
								BrowserUtil.moveMyPooqLogInActivity(getActivity());
							}
						}
					});
				}
				break;
			}

			case R.id.btn_setting:
			case R.id.ll_setting:
					{
				AnalyticsManager.lnbClickEvent("click_setting");
				if (isBusy) {
					break;
				}

				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}

				startActivity(new Intent(getActivity(), SettingsActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				break;
			}

			case R.id.btn_event:
			case R.id.ll_event:
					 {
				AnalyticsManager.lnbClickEvent("click_event");
				if (isBusy) {
					break;
				}

				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}

				startActivity(new Intent(getActivity(), EventActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				break;
			}

			// The login screen is started from the activity with request code 100, so its result
			// goes to the activity's onActivityResult, not this fragment's.
			case R.id.btn_sign_up: {
				AnalyticsManager.lnbClickEvent("click_sign_up");
				if (isBusy) {
					break;
				}
				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				Intent intent = new Intent(getActivity(), SignCompleteActivity.class);
				getActivity().startActivityForResult(intent, 100);
				getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				break;
			}

			case R.id.img_login_user: {
				if (isBusy) {
					break;
				}
				break;
			}

			// The analytics event is sent before the block, so it is logged even when isBusy stops
			// the logout.
			case R.id.btn_logout:
				AnalyticsManager.lnbClickEvent("click_logout");
					{
				if (isBusy) {
					break;
				}

				// 다운로드 중일때 종료에 대한 팝업 메세지 출력
				if (DownloadController.INSTANCE.isDownloading()) {
					CollectionUtils.DialogShow(false, getActivity(), application.getString(R.string.str_popup_notice), application.getString(R.string.popup_log_out_content), application.getString(R.string.str_ok), application.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (dialog != null) {
								dialog.dismiss();
							}
							// 로그아웃 한다...
							if (which == 11) {
								profileImageUrl = "";

								UserManager.getInstance().setLogOut(getActivity(), UserManager.getInstance().getPushPlayerId(), null);
								UserManager.getInstance().setLogOut();

								application.setShownPop(false);

								if (getActivity() instanceof HomeActivity){
									HomeActivity activity = (HomeActivity) getActivity();
									activity.refreshMultiSection();
									activity.requestEventBanner();
								}

								updateLoginViews();
								if (drawerLayout != null) {
									drawerLayout.closeDrawers();
								}
							}
						}
					});
				} else {
					// 로그아웃 한다...
					profileImageUrl = "";

					UserManager.getInstance().setLogOut(getActivity(), UserManager.getInstance().getPushPlayerId(), null);
					UserManager.getInstance().setLogOut();

					application.setShownPop(false);
					if (getActivity() instanceof HomeActivity){
						HomeActivity activity = (HomeActivity) getActivity();
						activity.refreshMultiSection();
						activity.requestEventBanner();
					}

					updateLoginViews();

					if (drawerLayout != null) {
						drawerLayout.closeDrawers();
					}
				}

				break;
			}

			case R.id.lay_logout_user: {
				AnalyticsManager.lnbClickEvent("click_login");
				if (isBusy) {
					break;
				}
				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				BrowserUtil.moveLogInActivity(getActivity());	// 로그인하러가기
				break;
			}

			case R.id.lay_coin:
				{
					AnalyticsManager.lnbClickEvent("click_coin");
					if (isBusy) {
						break;
					}

					// 해외 접속 시 이동 차단
					boolean isAbroad = PrefStore.INSTANCE.getBoolean("PREF_IS_ABROAD", false);
					// Abroad, a toast is shown and the drawer stays open; otherwise the drawer
					// closes and the coin page opens.
					if(isAbroad) {
						Toast.makeText(getContext(), getString(R.string.alert_abroad_purchase), Toast.LENGTH_SHORT).show();
					}
					else {
						if (drawerLayout != null) {
							drawerLayout.closeDrawers();
						}
						// Uses the same moveMyPooqActivity entry as the coupon case below,
						// differing only in the last argument.
						BrowserUtil.moveMyPooqActivity(getActivity(), 8, 0);
						getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
					}
					break;
				}

			case R.id.lay_coupon: {
				AnalyticsManager.lnbClickEvent("click_coupon");
				if (isBusy) {
					break;
				}
				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				BrowserUtil.moveMyPooqActivity(getActivity(), 8, 1);
				getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				break;
			}

			// Both the logged-in and logged-out download rows open the same download list, without
			// the isBusy check.
			case R.id.lay_download:
			case R.id.lay_log_out_download: {
				AnalyticsManager.lnbClickEvent("click_download");

				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}

				BrowserUtil.moveDownLoadContentsActivity(getActivity(), 100, false);
				getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				break;
			}

			case R.id.btn_edit_user_info :
			case R.id.lay_login_user_name: {
				AnalyticsManager.lnbClickEvent("click_user_info");
				if (isBusy) {
					break;
				}

				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				BrowserUtil.moveUserInfoActivity(getActivity());
				break;
			}

			case R.id.btn_voucher: {
				AnalyticsManager.lnbClickEvent("click_voucher");
				if (isBusy) {
					break;
				}
				// Unlike the coin case, the drawer is closed before the abroad check, so the
				// abroad dialog appears over the screen behind it.
				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				// 해외 접속 시 구매 차단
				boolean isAbroad = PrefStore.INSTANCE.getBoolean("PREF_IS_ABROAD", false);
				if(!isAbroad) {
					BrowserUtil.moveVoucherActivity(getActivity(), 0);
					getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
						R.style.Theme_AppCompat_Light_Dialog_Alert));
					builder.setMessage(getString(R.string.alert_abroad_purchase));
					builder.setNegativeButton(getString(R.string.str_ok), (dialog, which) -> dialog.cancel());
					builder.setOnCancelListener(null);
					builder.setCancelable(true);
					builder.show();
				}
				break;
			}

			case R.id.btn_home:
				{
				AnalyticsManager.lnbClickEvent("click_home");
				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				// Switches to the first tab only when the host activity is HomeActivity; other
				// hosts just close the drawer.
				if (getActivity() instanceof HomeActivity)
				{
					((HomeActivity)getActivity()).moveFirstTab();
				}
				break;
			}

			case R.id.btn_schedules: {
				if (isBusy) {
					break;
				}

				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}

				startActivity(new Intent(getActivity(), SchedulesActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				break;
			}

			case R.id.btn_customer_center:
			case R.id.ll_customer_center: {
				AnalyticsManager.lnbClickEvent("click_customer_center");
				if (isBusy) {
					break;
				}
				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				BrowserUtil.moveCustomerCenterActivity(getActivity(), 0, "", false);
				break;
			}

			case R.id.btn_alarm: {
				AnalyticsManager.lnbClickEvent("click_alarm");
				if (isBusy) {
					break;
				}
				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				Intent intent = new Intent(getActivity(), AlarmActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				break;
			}

			case R.id.btn_analyze_taste: {
				if (isBusy) {
					break;
				}
				// Same login gate as the my-page case, but it opens a different login screen on
				// confirmation.
				if (UserManager.getInstance().isLoginState()) {
					if (drawerLayout != null) {
						drawerLayout.closeDrawers();
					}
					BrowserUtil.moveMyPooqActivity(getActivity(), 1);
					getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
				} else {
					CollectionUtils.DialogShow(false, getActivity(), application.getString(R.string.str_popup_notice), application.getString(R.string.download_login_msg), application.getString(R.string.str_ok), application.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 11) {
								if (drawerLayout != null) {
									drawerLayout.closeDrawers();
								}
								BrowserUtil.moveLogInActivity(getActivity());
							}
						}
					});
				}
				break;
			}

			case R.id.ll_search_category: {
				AnalyticsManager.lnbClickEvent("click_search_category");
				if (drawerLayout != null) {
					drawerLayout.closeDrawers();
				}
				Intent intent = new Intent(getActivity(), CategorySearchActivity.class);
				startActivity(intent);
				break;
			}
		}
	}

	/**
	 * setRetainInstance keeps this instance, and so its fields, across configuration changes while
	 * its views are recreated.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_drawer_menu, container, false);
		bindViews(v);
		// Reset here because a retained instance may get a new view after an earlier onDestroyView
		// set the flag.
		isViewDestroyed = false;

		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isViewDestroyed = true;
	}

	@Override
	public void onDrawerClosed(View view) {
	}

	@Override
	public void onDrawerOpened(View view) {
		// Contents are refreshed on each opening unless the application's isPooqZone check holds.
		if (!application.isPooqZone()) {
			refreshContents();
		}
	}

	@Override
	public void onDrawerSlide(View view, float y) {
	}

	@Override
	public void onDrawerStateChanged(int id) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Clears isBusy and re-applies the login layout; when logged out it hides the voucher and
	 * promotion containers and shows the second no-voucher panel.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (layMyVoucher == null) {
			return;
		}

		if (!UserManager.getInstance().isLoginState()) {
			if (layMyVoucher != null) {
				layMyVoucher.setVisibility(View.GONE);
			}
			if (layPromotion != null) {
				layPromotion.setVisibility(View.GONE);
			}
			if (layNoMyVoucher_02 != null) {
				layNoMyVoucher_02.setVisibility(View.VISIBLE);
			}
		}

		isBusy = false;
		updateLoginViews();

		// 레이아웃 후 메뉴 너비 저장
		new Handler().post(new Runnable() {
			@Override
			public void run() {
			if (layoutContainer != null)
				AdvertInfoHolder.drawerMenuWidth = layoutContainer.getRight();
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Must be called for the fragment to receive drawer events; it adds this fragment as a
	 * listener each time it is called with a non-null layout.
	 */
	public void setDrawerLayout(DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
		if (this.drawerLayout != null) {
			this.drawerLayout.addDrawerListener(this);
		}
	}
}
