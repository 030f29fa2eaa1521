/*
 * Shows a dialog of event banners that pages through ResponseTemplateBottomList items without end,
 * sizes the banner to the screen and draws one indicator dot per item. newInstance puts the items
 * in the arguments and the tap listener in a static field. onCreate reads both back, onCreateView
 * wires the pager and buttons, onViewCreated sizes the banner, and onResume stretches the window
 * to full width. Each page is a FrontFragment bound to one item and to the shared static listener,
 * which onDestroy clears unless a newer dialog replaced it or the activity is only being
 * recreated.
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
import kr.co.garmelix.pooqV2.data.model.ResponseTemplateBottomList;
import kr.co.garmelix.pooqV2.presentation.CutoutController;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.InfiniteViewPager;
import kr.co.garmelix.pooqV2.presentation.customview.InfinitePagerAdapter;
import kr.co.garmelix.pooqV2.presentation.dialog.adapter.FrontAdapter;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

public class EventDialog extends DialogFragment {

    private View view;
    private PooqApplication app;

    private LinearLayout root;
    private RelativeLayout frontBannerContainer;
    private LinearLayout tabIndicator;
    private InfiniteViewPager pager;

    private CheckBox checkBox;
    private Button closeButton;

    /**
     * Static so newInstance can hand the listener over without the arguments; every instance
     * shares it, so building a second dialog changes what the first one's new pages receive.
     */
    private static EventDialog.ItemClickListener listener;
    /**
     * Snapshot of the static listener taken in onCreate, so onDestroy can tell whether a later
     * newInstance installed a different one.
     */
    private EventDialog.ItemClickListener boundListener;

    private ArrayList items;
    private int itemCount = 0;

    /**
     * The list goes into the arguments under the key onCreate reads, so it is kept when the
     * fragment is recreated; the listener is kept statically instead.
     */
    public static EventDialog newInstance(ArrayList items, ItemClickListener itemClickListener) {
        listener = itemClickListener;

        Bundle args = new Bundle();
        args.putParcelableArrayList("itemsList", items);
        EventDialog fragment = new EventDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the ratio 945:1290 between these two is used, to derive one side of the banner from the
     * other.
     */
    private final float designWidth = 945;
    private final float designHeight = 1290;
    private final float maxHeight = 1290;
    private final float maxWidth = 945;
    private final int heightPadding = 50;
    private final int margin = 30; // 전체화면 X dp
    private final int tabletMargin = 60; // 전체화면 X dp


    // 디자인 비율을 유지하며 배너 크기 계산
    public void updateLayoutSize(int screenHeight, int screenWidth) {

        float newWidth;
        float newHeight;

        int border;

        if (AppFlags.isTablet)
            border = tabletMargin;
        else
            border = margin;

        // In portrait on a phone, the banner fits the screen width minus the margin on both
        // sides. For example, at 1080px wide and density 3, 30dp is 90px, so width is 900 and
        // height is 900 × 1290 / 945 ≈ 1228.
        if (!AppFlags.isTablet
                && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            int userMargin = Utils.dpToPx(getContext(), border);
            int newScreenWidth = screenWidth - userMargin * 2;

            newWidth = newScreenWidth;
            newHeight = newWidth * (designHeight / designWidth);
        } else {

            // Tablets and landscape phones fit the height first, keeping 150dp of vertical space
            // free. E.g. 2000px high and 1000px wide at density 2: 1700 high gives 1700 × 945 /
            // 1290 ≈ 1245 wide, wider than the screen, so the next branch applies.
            float userHeight = screenHeight - Utils.dpToPx(getContext(), 150);
            float newWidth1 = userHeight * (designWidth / designHeight);

            if (newWidth1 > screenWidth) {
                // Falls back to fitting the width with the phone margin. Continuing the example:
                // 30dp is 60px, so width is 880 and height 880 × 1290 / 945 ≈ 1201.
                int userMargin = Utils.dpToPx(getContext(), margin);
                int newScreenWidth = screenWidth - userMargin * 2;

                newWidth = newScreenWidth;
                newHeight = newWidth * (designHeight / designWidth);

            } else {
                newWidth = newWidth1;
                newHeight = userHeight;
            }
        }

        // Truncated once so the container and pager share one integer height; the container adds
        // heightPadding, e.g. 1201 + 100 = 1301px at density 2.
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
        app = ((PooqApplication) getActivity().getApplication());
        boundListener = listener;

        try {
            // Any failure while reading or casting the list is printed and swallowed, leaving
            // items null and itemCount 0.
            if(getArguments() != null && getArguments().getSerializable("itemsList") != null) {
                items = (ArrayList<ResponseTemplateBottomList>) getArguments().getSerializable("itemsList");
                itemCount = items.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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

        // A tap on root closes the dialog without recording anything, unlike the close button.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both paths record the popup as shown before dismissing; the checkbox only
                // chooses which of the application's two records is written.
                if (checkBox.isChecked()) {
                    app.setPopShownToday();
                } else {
                    app.setPopShown(true);
                }
                dismiss();
            }
        });

        final FrontAdapter adapter = new FrontAdapter(getChildFragmentManager());
        adapter.setItems(items);
        // Pages are created on demand and bound to the static listener, not boundListener, so they
        // get whatever the latest newInstance set.
        adapter.setItemProvider(new FrontAdapter.ItemProvider() {
            @Override
            public Fragment getItem(int position) {
                Logger.debug("FrontAdapter ==== "+position);
                FrontFragment f = FrontFragment.newInstance();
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

                    // Maps a pager position back to an item index, e.g. with 3 items position 7
                    // gives 1.
                    int realPosition = position % adapter.getRealCount();

                    Logger.debug("realPosition ==== "+realPosition);
                    Utils.addPageDots(app, tabIndicator, itemCount, realPosition,
                            R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // With one item, or none, swiping is turned off.
        if(itemCount < 2) {
            pager.setEnable(false);
        }

        Utils.addPageDots(app, tabIndicator, itemCount, 0,
                R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);


        Dialog dialog = getDialog();
        // Outside touches don't cancel the dialog; taps on root and the close button dismiss it
        // instead.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full screen width with wrapped height, reapplied on each resume, so the banner's
        // computed size and margins decide how wide it looks.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only while it is still this dialog's listener and the activity isn't
        // being recreated for a configuration change, so a dialog restored after rotation still
        // finds it and a newer dialog's listener is not wiped.
        if (listener == boundListener
                && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            listener = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /**
         * 노치 대응
         * */
        CutoutController.applyCutout(view, false);

        updateLayoutSize(Utils.getScreenHeight(getContext()), Utils.getScreenWidth(getContext()));
    }

    /**
     * Implemented by the caller; a page calls it when its image is tapped and the item has a
     * non-empty bottomLink.
     */
    public interface ItemClickListener {
        void onItemClicked(ResponseTemplateBottomList item);
    }
}
