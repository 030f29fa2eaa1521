/*
 * Shows a dialog of filter rows built from the list and current selection passed to init,
 * highlighting the row whose API parameters match the selection. The steps run in order: init
 * stores the data, onCreateView inflates the binding, and onActivityCreated builds the rows, so
 * init must come before the dialog is shown. Tapping a row replaces selectedItem, and rows whose
 * adult flag is "y" first go through the adult check in Utils, whose finish callback dismisses the
 * dialog. onActivityResult reacts to the login and age-verification screens that check may open.
 * One main-thread handler runs the delayed centering scroll, and onDestroyView clears its pending
 * work.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.databinding.DialogFilterBinding;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;
import kr.co.garmelix.pooqV2.presentation.user.UserViewModel;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

public class TeamFilterDialog extends BaseDialog {

    private final String logTag = DebugLogger.INSTANCE.tagFor(TeamFilterDialog.class);
    private DialogFilterBinding binding;
    private PooqApplication application;
    /**
     * Main-looper handler so the delayed scroll runs on the UI thread; onDestroyView removes its
     * pending runnables.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<FilterItemListDto> items;
    private FilterItemListDto selectedItem;

    /** Sets the rows and the selected one; call before the dialog is shown. */
    public void init(FilterItemListDto selectedItem, List<FilterItemListDto> items) {
        this.selectedItem = selectedItem;
        this.items = items;
    }

    /**
     * Delays the scroll by ms so layout can assign the view's top and bottom, which read 0 before
     * layout.
     */
    private void scrollToCenter(final ScrollView scrollView, final View view, int ms) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int vTop = view.getTop();
                int vBottom = view.getBottom();
                int sHeight = scrollView.getHeight();
                // Scrolls so the view's midpoint sits at the midpoint of the visible area. With
                // top 400, bottom 460 and height 300, the offset is (400 + 460 - 300) / 2 = 280,
                // so the visible span 280–580 is centered on 430.
                scrollView.scrollTo(0, ((vTop + vBottom - sHeight) / 2));
            }
        }, ms);
    }

    private void onConfirmClick(View view) {
        dismissDialog();
    }

    private void afterPlayProceed() {
    }

    private void initView() {
        // Clears earlier rows so building the views again does not add duplicates.
        binding.filterLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(getContext());
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            textView.setLayoutParams(lp);
            textView.setIncludeFontPadding(false);
            textView.setText(items.get(i).getTitle());
            textView.setTextColor(getActivity().getResources().getColor(R.color.color_777777));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            // getDimension returns pixels as a float, and the cast drops the fraction.
            int padding = (int) getResources().getDimension(R.dimen.margin_10dp);
            textView.setPadding(padding, padding, padding, padding);

            // Rows match on API parameters, not object identity; TextUtils.equals also treats two
            // nulls as equal. selectedItem itself must be non-null here. The match is drawn larger
            // and white.
            if (TextUtils.equals(items.get(i).getApiParameters(), selectedItem.getApiParameters())) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTextColor(Color.WHITE);
                // If several rows match, each schedules a scroll, and the last one posted wins.
                scrollToCenter(binding.scrollView, textView, 100);
            }
            // Captured as a final copy so each click listener reads its own row index.
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItem = items.get(position);
                    //Check Adult do "Check&Play"
                    if (TextUtils.equals("y", selectedItem.getAdult())) {
                        showAdultVerification();
                    } else {
                        afterPlayProceed();
                    }
                }
            });
            binding.filterLayout.addView(textView);
        }

        // The close button only dismisses; the row already chosen stays in selectedItem.
        binding.closeButton.setOnClickListener(view -> onConfirmClick(view));
    }

    public void showAdultVerification() {
        Utils.checkAdultAndPlay(getActivity(), false, new Utils.PlaybackAuthListener() {
            @Override
            public void onPlay() {
                afterPlayProceed();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

            @Override
            public void onAuthConfirmed() {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets back or an outside touch dismiss the dialog.
        setCancelable(true);
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult requestCode === " + requestCode + " , resultCode =="
                + resultCode);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The debug log names this code as the login for the adult check. If the user is
                // now logged in, the verification runs again; otherwise the dialog closes.
                case 105:
                    Logger.debug("RESULT_CODE_LOG_IN_FOR_ADULT_CHECK ==");
                    if (UserSessionManager.getInstance().isLoggedIn()) {
                        showAdultVerification();
                    } else {
                        dismissDialog();
                    }

                    break;
                case 1001:
                    AdultRestrictManager.getInstance().savePopUpTime();
                    // Reads the age-verification outcome from the result extras; a missing key
                    // counts as not verified.
                    boolean adultVerified = data.getExtras().getBoolean("ADULT_VERIFYAGE_RESULT", false);
                    if (adultVerified) // 성인 본인인증 통과
                    {
                        // A new view model reloads the user and the adult restriction state after
                        // verification passes.
                        UserViewModel userViewModel = new UserViewModel();
                        userViewModel.fetchUser();
                        userViewModel.refreshAdultRestrictStatus();
                    }

                    break;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_filter, container, false);
        application = (PooqApplication) getActivity().getApplication();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
        // Drops any centering scroll still queued, so it never touches views that are gone.
        handler.removeCallbacksAndMessages(null);
    }
}
