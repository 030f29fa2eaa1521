/*
 * Dialog that lists filter items as tappable text rows, highlights and scrolls to the current
 * selection, and reports a tapped item to the registered OnFilterSelectedListener. init must
 * supply the selection and the list before the activity is created, because onActivityCreated
 * builds the rows from them. An item whose adult value is "y" first goes through CommonUtils2's
 * adult check, and its callbacks decide whether the item is delivered or the dialog is just
 * hidden. Activities launched during that check report back through onActivityResult, which may
 * run the check again or refresh the user info and adult state.
 */
package kr.co.garmelix.pooqV2.baseball.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.base.BaseDialogFragment;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Logger;

import lib.app.common.util.log.LogTagHelper;

public class TeamFilterDialog extends BaseDialogFragment {

    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    Unbinder unbinder;

    private List<FilterItemListDto> filterItems;
    private FilterItemListDto selectedFilterItem;
    private OnFilterSelectedListener callBack;
    private PooqApplication application;

    public TeamFilterDialog() {
        LogTagHelper.INSTANCE.makeLogTag(TeamFilterDialog.class);
    }

    public interface OnFilterSelectedListener {
        void onSelectedItem(FilterItemListDto filterItem);
    }

    public void setCallBack(OnFilterSelectedListener callBack) {
        this.callBack = callBack;
    }

    /**
     * The scroll is posted after the caller's delay so the row has been laid out first; before
     * layout, getTop and getBottom return 0.
     */
    private void centerViewInScroll(final ScrollView scroller, final View s, final int delay) {
        new Handler().postDelayed(new Runnable() {
            public void run() {

                int top = s.getTop();
                int bottom = s.getBottom();

                int viewableSize = scroller.getHeight();

                // The offset centers the row. With top 400, bottom 440 and a 300-pixel scroller,
                // (400 + 440 - 300) / 2 = 270, which puts the row's middle at 420 - 270 = 150,
                // half the visible height.
                int scrollTo = (top + bottom - viewableSize) / 2;

                scroller.scrollTo(0, scrollTo);
            }
        }, delay);
    }

    private void populateFilterItems() {
        // Clears earlier rows so that calling this again does not duplicate them.
        layoutFilter.removeAllViews();

        for (int i = 0; i < filterItems.size(); i++) {

            TextView tv = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            tv.setIncludeFontPadding(false);
            tv.setText(filterItems.get(i).getTitle());
            tv.setTextColor(getActivity().getResources().getColor(R.color.color_777777));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            int padding = (int) getResources().getDimension(R.dimen.margin_10dp);
            tv.setPadding(padding, padding, padding, padding);

            // Rows are matched to the selection by API parameters, not by identity.
            // TextUtils.equals treats two nulls as equal, so an item without parameters matches a
            // selection that also has none. The matching row is drawn larger, in white, and
            // scrolled into the middle.
            if (TextUtils.equals(filterItems.get(i).getApiParameters(), selectedFilterItem.getApiParameters())) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                tv.setTextColor(Color.WHITE);
                centerViewInScroll(scrollView, tv, 100);
            }
            // Copy of the loop index, because the anonymous listener can only capture effectively
            // final locals.
            int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped item becomes the selection before any adult check, so a check
                    // repeated later from onActivityResult still delivers this item.
                    selectedFilterItem = filterItems.get(finalI);
                    if (TextUtils.equals("y", selectedFilterItem.getAdult())) {
                        checkAdultVerifyage();
                    } else {
                        selectItemAndHide();
                    }

                }
            });
            layoutFilter.addView(tv);
        }
    }

    /**
     * 권한체크 완료
     */
    private void onUserInfoRequested(ApiResponse.NetworkError error, Object data) {
        // Only a successful reply updates UserManager and the adult flag. A doDiffOfDate value
        // below 365 for the stored adult-verification field sets the flag true, so 364 gives true
        // and 365 gives false. The PIN info request below runs whatever the reply was, with a
        // callback that does nothing.
        ResponseUserInfo response = (ResponseUserInfo) data;
        if (response != null && response.isSuccess()) {
            UserManager.getInstance().setUserInfo(response);

            if(CommonUtils2.doDiffOfDate(UserManager.getInstance().getUserInfo().getAdultverification()) < 365){
                AdultManager.getInstance().setAdultVerification(true);
            }else{
                AdultManager.getInstance().setAdultVerification(false);
            }

        }
        AdultManager.getInstance().requestUserPinInfo(getActivity(), new AdultManager.PinInfoCallback() {
            @Override
            public void onResult() {
            }
        });

    }

    private void selectItemAndHide() {
        // With no listener set, nothing is reported and the dialog also stays open.
        if (callBack != null) {
            callBack.onSelectedItem(selectedFilterItem);
            hide();
        }


    }

    /**
     * onPlay and onPopUpPlay deliver the pending selection and close the dialog. onFinish closes
     * it without delivering, and onPopUp leaves it as it is.
     */
    public void  checkAdultVerifyage(){
        CommonUtils2.checkAdultVerifyage(getActivity(), false, new CommonUtils2.AdultVerifyCallback() {
            @Override
            public void onPlay() {
                selectItemAndHide();
            }

            @Override
            public void onPopUpPlay() {
                selectItemAndHide();
            }

            @Override
            public void onFinish() {
                hide();
            }

            @Override
            public void onPopUp() {
            }
        });

    }

    /**
     * Must run before onActivityCreated, because populateFilterItems reads both values.
     */
    public void init(FilterItemListDto selectedFilterItem, List<FilterItemListDto> filterItems) {
        this.selectedFilterItem = selectedFilterItem;
        this.filterItems = filterItems;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setCancelable(true);
        populateFilterItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("onActivityResult requestCode === " + requestCode + " , resultCode ==" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // After request 105 returns RESULT_OK, a logged-in user goes through the adult
                // check again; otherwise the dialog closes.
                case 105:
                    Logger.error("RESULT_CODE_LOG_IN_FOR_ADULT_CHECK ==");
                    if (UserManager.getInstance().isLoginState()) {
                        // 로그인 성공
                        checkAdultVerifyage();
                    } else {
                        hide();
                    }
                    break;
                // After request 1001, the adult popup value is recorded first. User info is
                // requested only when the result extra reports true, and onUserInfoRequested then
                // updates the adult state.
                case 1001:

                    AdultManager.getInstance().setAdultPopValue();

                    boolean adult = data.getExtras().getBoolean("ADULT_VERIFYAGE_REUSLT", false);
                    if (adult) {
                        ApiClient.getInstance(application).requestUserInfo(this::onUserInfoRequested);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes, so the list, the selection
        // and the listener from init survive.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent. ButterKnife then binds layoutFilter, scrollView and the close
        // click through TeamFilterDialog_ViewBinding.
        View view = inflater.inflate(R.layout.dialog_filter, null, false);
        unbinder = ButterKnife.bind(this, view);
        // Cached for the ApiClient call in onActivityResult.
        application = (PooqApplication) getActivity().getApplication();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view references and the close listener. The retained fragment outlives its
        // views, so it must not keep holding them.
        unbinder.unbind();
    }

    @OnClick(R.id.button_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_close:
                hide();
                break;
        }
    }
}
