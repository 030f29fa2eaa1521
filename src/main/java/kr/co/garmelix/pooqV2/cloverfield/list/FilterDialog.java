/*
 * Shows a list of filters as tappable text rows in a dialog fragment, highlights the current
 * selection and reports the tapped item to a listener. The caller passes the selection and list
 * through init and the listener through setCallBack before the dialog appears, and
 * onActivityCreated then builds the rows. A tap on an ordinary item goes straight to selectItem.
 * An item flagged adult goes through checkAdultOption, which shows a confirmation popup or starts
 * age verification before selecting. Results from the login and verification screens return
 * through onActivityResult, which retries the adult check, refreshes user info or hides the
 * dialog.
 */
package kr.co.garmelix.pooqV2.cloverfield.list;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.base.BaseDialogFragment;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.api.NetworkError;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.Logger;

import lib.app.common.util.log.LogTagHelper;

public class FilterDialog extends BaseDialogFragment {
    private PooqApplication application;

    @BindView(R.id.layout_root)
    ConstraintLayout layoutRoot;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.button_close)
    ImageButton buttonClose;

    /**
     * Set only by init and held in memory. The setRetainInstance call in onCreate keeps them
     * across configuration changes. Each tap replaces selectedItem before any adult check runs.
     */
    private List<FilterItemListDto> filterItems;
    private FilterItemListDto selectedItem;
    Unbinder unbinder;

    /**
     * Stays null until setCallBack is called, and selectItem does nothing while it is null.
     */
    private OnItemSelectedListener callback;

    public FilterDialog() {
        LogTagHelper.INSTANCE.makeLogTag(FilterDialog.class);
    }

    public interface OnItemSelectedListener {
        void onSelectedItem(FilterItemListDto item);
    }

    /**
     * Must be called before onActivityCreated, because showFilters reads both values and reads
     * selectedItem whenever an item has a non-empty API parameter or path.
     */
    public void init(FilterItemListDto selectedItem, List<FilterItemListDto> items){
        this.selectedItem = selectedItem;
        this.filterItems = items;
    }

    // Centers the given child inside the scroll view after the delay.
    private void scrollToView(final ScrollView scrollView, final View view, int delay) {
        // The delay lets the new rows be laid out first, since getTop and getBottom report 0 on a
        // view that has not been laid out yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int childTop = view.getTop();
                int childBottom = view.getBottom();
                int scrollViewHeight = scrollView.getHeight();
                // For example, a child spanning 300 to 400 in a 200-pixel-high scroll view gives
                // (300 + 400 - 200) / 2 = 250. The child then shows from 50 to 150, which is
                // centered.
                int scrollY = (int) (childTop + childBottom - scrollViewHeight) / 2;
                scrollView.scrollTo(0, scrollY);
            }
        }, delay);
    }

    private void showFilters() {
        layoutFilter.removeAllViews();
        // The removeAllViews call above clears earlier rows, so calling this again rebuilds the
        // list instead of duplicating it.
        for (int i = 0; i < filterItems.size(); i++) {
            TextView filterText = new TextView(getContext());
            filterText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            filterText.setIncludeFontPadding(false);
            filterText.setText(filterItems.get(i).getTitle());
            filterText.setTextColor(getActivity().getResources().getColor(R.color.color_777777));
            filterText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            filterText.setMaxLines(1);
            filterText.setEllipsize(TextUtils.TruncateAt.END);

            int padding = (int)getResources().getDimension(R.dimen.margin_10dp);
            filterText.setPadding(padding, padding, padding, padding);

            // An item is matched on its API parameters when it has any. Only when those are empty
            // is its API path compared, and an item with neither is never highlighted. A match
            // gets larger white text and is scrolled into view.
            if (!TextUtils.isEmpty(filterItems.get(i).getApiParameters())) {
                if (TextUtils.equals(filterItems.get(i).getApiParameters(), selectedItem.getApiParameters())) {
                    filterText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    filterText.setTextColor(Color.WHITE);
                    scrollToView(scrollView, filterText, 100);
                }
            } else if (!TextUtils.isEmpty(filterItems.get(i).getApiPath())) {
                if (TextUtils.equals(filterItems.get(i).getApiPath(), selectedItem.getApiPath())) {
                    filterText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    filterText.setTextColor(Color.WHITE);
                    scrollToView(scrollView, filterText, 100);
                }
            }

            // The listener captures this copy of the index and looks up the item only when tapped.
            final int index = i;
            filterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItem = filterItems.get(index);
                    // Only the exact value "y" marks an item as adult. Any other value, including
                    // null, selects the item directly.
                    if (TextUtils.equals("y", selectedItem.getAdult())) {
                        checkAdultOption();
                    } else {
                        selectItem();
                    }
                }
            });

            layoutFilter.addView(filterText);
        }
    }

    /**
     * Stores fresh user info on success and sets the adult-verification flag from the
     * verification's age in days. For example, a verification 200 days old sets it true, and one
     * 400 days old sets it false.
     */
    private void onUserInfoLoaded(NetworkError error, Object obj) {
        ResponseUserInfo response = (ResponseUserInfo) obj;
        if (response != null && response.isSuccess()) {
            UserManager.getInstance().setUserInfo(response);
            // Adult verification is valid for less than a year.
            if (CommonUtils2.doDiffOfDate(UserManager.getInstance().getUserInfo().getAdultverification()) < 365) {
                AdultManager.getInstance().setAdultVerification(true);
            } else {
                AdultManager.getInstance().setAdultVerification(false);
            }
        }

        // This runs even when the user info request fails. Its callback is empty, so nothing here
        // calls selectItem.
        AdultManager.getInstance().requestUserPinInfo(getActivity(), new AdultManager.PinInfoCallback() {
            @Override
            public void onResult() {
            }
        });
    }

    private void showAdultPopup() {
        // A verification 365 or more days old sends the user to re-verify instead of showing the
        // popup.
        if (CommonUtils2.doDiffOfDate(UserManager.getInstance().getUserInfo().getAdultverification()) >= 365) {
            checkAdultVerifyage();
            return;
        }

        kr.co.garmelix.pooqV2.main.setting.AdultPopup.show(getActivity(), false, "", new kr.co.garmelix.pooqV2.main.setting.AdultPopup.AdultPopupListener() {
            @Override
            public void onClickOk() {
                AdultManager.getInstance().setAdultPopValue();
                selectItem();
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    /**
     * The dialog hides only after the listener has received the item, so with no listener set a
     * tap leaves the dialog open.
     */
    private void selectItem() {
        if (callback != null) {
            callback.onSelectedItem(selectedItem);
            hide();
        }
    }

    private void updateLayoutMargins() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // On a 1600 by 2560 screen this gives 400-pixel side margins and 435-pixel top and bottom
        // margins (2560 × 0.17 = 435.2, truncated), leaving the middle half of the width.
        int height = (int) (Utils.getScreenHeight(getContext()) * 0.17);
        int width = (int) (Utils.getScreenWidth(getContext()) * 0.25);
        params.leftMargin = width;
        params.rightMargin = width;
        params.topMargin = height;
        params.bottomMargin = height;

        layoutRoot.setLayoutParams(params);
        layoutRoot.setBackgroundColor(getResources().getColor(R.color.dp_background));
    }

    public void checkAdultOption() {
        // Only option "L" can skip verification, by selecting at once when no popup is needed.
        // Every other value, including unknown ones, goes to verification.
        switch (AdultManager.getInstance().getAdultOption()) {
            case "L":
                if (AdultManager.getInstance().isNeedAdultPopup()) {
                    showAdultPopup();
                } else {
                    selectItem();
                }
                return;
            case "H":
            case "N":
            default:
                checkAdultVerifyage();
                break;
        }
    }

    public void checkAdultVerifyage() {
        // The onPlay and onPopUpPlay callbacks complete the selection, onFinish closes the dialog
        // without selecting, and onPopUp leaves the dialog open.
        CommonUtils2.checkAdultVerifyage(getActivity(), false, new CommonUtils2.AdultVerifyCallback() {
            @Override
            public void onPlay() {
                selectItem();
            }

            @Override
            public void onPopUp() {
            }

            @Override
            public void onPopUpPlay() {
                selectItem();
            }

            @Override
            public void onFinish() {
                hide();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lets back or an outside tap dismiss the dialog while no adult check is pending.
        setCancelable(true);

        if (DeviceInfo2.isTablet) {
            updateLayoutMargins();

            // On tablets the root view fills the margins set above, so a tap on it that no row
            // consumes closes the dialog.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        }

        // Runs last so the bound views and the values from init are in place.
        showFilters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("onActivityResult requestCode === " + requestCode + " , resultCode ==" + resultCode);
        // -1 is Activity.RESULT_OK, so cancelled results are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case 105:
                    Logger.error("RESULT_CODE_LOG_IN_FOR_ADULT_CHECK ==");
                    // After a login, the adult check is retried only if the user is now logged in.
                    // Otherwise the dialog is closed.
                    if (UserManager.getInstance().isLoginState()) {
                        checkAdultOption();
                    } else {
                        hide();
                    }
                    break;
                case 1001:
                    AdultManager.getInstance().setAdultPopValue();
                    // Assumes the result intent carries extras. User info is refreshed only when
                    // verification succeeded.
                    Bundle bundle = data.getExtras();
                    boolean isVerifyResult = bundle.getBoolean("ADULT_VERIFYAGE_REUSLT", false);

                    if (isVerifyResult) {
                        ApiClient.getInstance(application).requestUserInfo(
                                (error, response) -> onUserInfoLoaded(error, response));
                    }

                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (DeviceInfo2.isTablet) {
            updateLayoutMargins();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with the list, selection and listener given through init and
        // setCallBack, across configuration changes, since none of them is stored in arguments.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_filter, null, false);
        unbinder = ButterKnife.bind(this, view);
        // Cached for the API client used in onActivityResult.
        application = (PooqApplication) getActivity().getApplication();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so a retained instance does not hold the old views.
        unbinder.unbind();
    }

    @OnClick({R.id.button_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_close:
                hide();
                break;
        }
    }

    public void setCallBack(OnItemSelectedListener callback){
        this.callback = callback;
    }
}
