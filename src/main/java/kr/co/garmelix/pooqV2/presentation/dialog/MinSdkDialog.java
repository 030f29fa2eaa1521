/*
 * Shows a one-page notice dialog with a fixed local image, built like EventDialog but with a
 * single item created in code instead of read from arguments. newInstance sets the static
 * listener, onCreate builds the item, onCreateView wires the pager and buttons, onViewCreated
 * sizes the banner, and onResume stretches the window to full width. The page is a
 * MinSdkDialogFragment bound to the static listener; no code here resets that listener.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseTemplateBottomList;
import kr.co.garmelix.pooqV2.presentation.CutoutController;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.InfiniteViewPager;
import kr.co.garmelix.pooqV2.presentation.customview.InfinitePagerAdapter;
import kr.co.garmelix.pooqV2.presentation.dialog.adapter.FrontAdapter;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

public class MinSdkDialog extends DialogFragment {

    private View view;
    private PooqApplication app;

    private LinearLayout root;
    private RelativeLayout frontBannerContainer;
    private LinearLayout tabIndicator;
    private InfiniteViewPager pager;

    private CheckBox checkBox;
    private Button closeButton;

    /**
     * Static and shared by every instance; nothing here clears it, so it keeps the last listener
     * passed to newInstance.
     */
    private static MinSdkDialog.ItemClickListener listener;

    /**
     * Holds exactly one item, built in onCreate.
     */
    private ArrayList items;
    private int itemCount = 0;

    /**
     * Only the ratio 945:1290 between these two is used to derive one banner side from the other.
     */
    private final float designWidth = 945;
    private final float designHeight = 1290;
    private final float maxHeight = 1290;
    private final float maxWidth = 945;
    private final int heightPadding = 50;
    private final int margin = 30; // 전체화면 X dp
    private final int tabletMargin = 60; // 전체화면 X dp

    /**
     * Sets the shared listener that the page's tap reaches, as EventDialog.newInstance does.
     */
    public static MinSdkDialog newInstance(ItemClickListener itemClickListener) {
        listener = itemClickListener;
        return new MinSdkDialog();
    }


    // 디자인 비율을 유지하며 배너 크기 계산
    public void updateLayoutSize(int screenHeight, int screenWidth) {

        float newWidth;
        float newHeight;

        int border;

        // Unlike EventDialog, border is also used in the height-fitted branch below, so tablets
        // keep 60dp per side when the width is capped.
        if (AppFlags.isTablet)
            border = tabletMargin;
        else
            border = margin;

        if (!AppFlags.isTablet
                && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Portrait phone: width fits the screen minus border on both sides, and height follows
            // by ratio.
            int userMargin = Utils.dpToPx(getContext(), border);
            int newScreenWidth = screenWidth - userMargin * 2;

            newWidth = newScreenWidth;
            newHeight = newWidth * (designHeight / designWidth);
        } else {

            // The height-fitted width is used unless wider than the screen, in which case the
            // width is fitted instead. E.g. 1080px high at density 3 gives 630 × 945 /
            // 1290 ≈ 461.
            newHeight = screenHeight - Utils.dpToPx(getContext(), 150);
            newWidth = newHeight * (designWidth / designHeight);

            // The cap compares against the space left after border on both sides, e.g. a
            // 2560px-wide tablet at density 2 leaves 2560 − 240 = 2320px.
            int newScreenWidth = screenWidth - Utils.dpToPx(getContext(), border) * 2;
            if (newWidth > newScreenWidth) {
                newWidth = newScreenWidth;
                newHeight = newWidth * (designHeight / designWidth);
            }
        }

        // Truncated once so container and pager share one integer height; the container is
        // heightPadding dp taller.
        int pagerHeight = (int) newHeight;

        ViewGroup.LayoutParams lp = frontBannerContainer.getLayoutParams();
        lp.width = (int) newWidth;
        lp.height = Utils.dpToPx(getContext(), heightPadding) + pagerHeight;
        frontBannerContainer.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = pager.getLayoutParams();
        lp2.width = (int) newWidth;
        lp2.height = pagerHeight;
        pager.setLayoutParams(lp2);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the Application is PooqApplication; the close button records its state
        // there.
        app = ((PooqApplication) getActivity().getApplication());

        // The item has no image, only a bottomLink, which is what the page's tap check needs; the
        // picture comes from a resource in MinSdkDialogFragment.
        ResponseTemplateBottomList item = new ResponseTemplateBottomList();
        item.bottomLink = "captvpooq://customer/notice_view?noticeId=2473";

        items = new ArrayList<>();
        items.add(item);
        itemCount = items.size();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (Utils.isTabletScreen(app)) {
            view = getActivity().getLayoutInflater().inflate(R.layout.dialog_front_banner_tablet, container, false);
        } else {
            view = getActivity().getLayoutInflater().inflate(R.layout.dialog_front_banner, container, false);
        }

        root = view.findViewById(R.id.root);
        frontBannerContainer = view.findViewById(R.id.front_banner_container);

        tabIndicator = view.findViewById(R.id.tab_indicator);
        checkBox = view.findViewById(R.id.checkbox);
        pager = view.findViewById(R.id.pager);
        closeButton = view.findViewById(R.id.btn_close);

        // Tapping root dismisses without recording the shown state.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both paths record the popup as shown before dismissing; the unchecked path also
                // writes the preference key directly besides the application flag.
                if (checkBox.isChecked()) {
                    app.setMinSdkPopupShown();
                } else {
                    app.setPopShown(true);

                    PrefMgr.INSTANCE.put("min_sdk_popup_shown", true);
                }
                dismiss();
            }
        });

        final FrontAdapter adapter = new FrontAdapter(getChildFragmentManager());
        adapter.setItems(items);
        // Each page is bound to the static listener and an item from the one-element list.
        adapter.setItemProvider(new FrontAdapter.ItemProvider() {
            @Override
            public Fragment getItem(int position) {
                Logger.debug("FrontAdapter ==== "+position);
                MinSdkDialogFragment f = MinSdkDialogFragment.newInstance();
                f.bind(listener, (ResponseTemplateBottomList) items.get(position));
                return f;
            }
        });

        InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(adapter);

        pager.setAdapter(infinitePagerAdapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(items != null && items.size() > 0) {

                    // Reduces a pager position to an item index; with one item it is always 0.
                    int realPosition = position % adapter.getRealCount();

                    Logger.debug("realPosition ==== "+realPosition);
                    Utils.addPageDots(app, tabIndicator, itemCount, realPosition,
                            R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // itemCount is 1 here, so swiping is always turned off.
        if(itemCount < 2) {
            pager.setEnable(false);
        }

        // Draws the dots with the single item active before any page change fires.
        Utils.addPageDots(app, tabIndicator, itemCount, 0,
                R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);


        Dialog dialog = getDialog();
        // Outside touches don't cancel; root and the close button dismiss instead.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full-width window with wrapped height, reapplied on each resume.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /**
         * 노치 대응
         * */
        CutoutController.applyCutout(view, false);

        // Called here because the container and pager are found in onCreateView, which has run by
        // now.
        updateLayoutSize(Utils.getScreenHeight(getContext()), Utils.getScreenWidth(getContext()));
    }

    /**
     * Implemented by the caller; invoked when the page image is tapped and the item's bottomLink
     * is non-empty.
     */
    public interface ItemClickListener {
        void onItemClicked(ResponseTemplateBottomList item);
    }
}
