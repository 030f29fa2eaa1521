/*
 * Draws a row of up to two tabs and reports taps on them. setTabs inflates one tab view per title
 * and places the first two in their fixed slots, marking the entry at selectedIndex as selected;
 * selectTab restyles those tabs and records the new index. A tap only calls the listener, and only
 * for a tab other than the selected one, so the owner must call selectTab to move the highlight.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kr.co.garmelix.pooqV2.R;

public class DetailTabView extends RelativeLayout {

    private Context context;
    private LinearLayout tabContainer;
    private FrameLayout firstTabContainer;
    private FrameLayout secondTabContainer;

    /**
     * Starts at 0 and changes only in selectTab, so setTabs highlights the first tab unless
     * selectTab ran before it.
     */
    private int selectedIndex = 0;

    private View rootView;

    private OnTabSelectedListener listener;

    public DetailTabView(Context context, OnTabSelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_detail_tab, this);
        // A row of the detail's list, which adds it without layout params: it fills the list's width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tabContainer = rootView.findViewById(R.id.layout_detail_tabs);
        firstTabContainer = rootView.findViewById(R.id.layout_detail_tab_first);
        secondTabContainer = rootView.findViewById(R.id.layout_detail_tab_second);
    }

    private void onTabClick(View v) {
        // The tab's position, stored as its tag by setTabs.
        int index = (int) v.getTag();

        // Tapping the tab that is already selected does nothing.
        if (index != selectedIndex) {
            listener.onTabSelected(index);
        }
    }

    public void selectTab(int index) {
        selectedIndex = index;
        // Each child of tabContainer is cast to FrameLayout and its first child to RelativeLayout;
        // a slot with no tab view yet returns null and is skipped.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            FrameLayout frameLayout = (FrameLayout) tabContainer.getChildAt(i);
            RelativeLayout view = (RelativeLayout) frameLayout.getChildAt(0);
            if (view != null) {
                View underline = view.findViewById(R.id.underline);
                TextView tvMenuTitle = view.findViewById(R.id.text_menu_title);

                // Example: selectTab(1) gives the second tab the underline, the dp_surface_1
                // colour and bold text, and turns the first tab plain and underline-free.
                if (i == index) {
                    underline.setVisibility(View.VISIBLE);
                    tvMenuTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dp_surface_1));
                    tvMenuTitle.setTypeface(tvMenuTitle.getTypeface(), Typeface.BOLD);
                } else {
                    underline.setVisibility(View.GONE);
                    tvMenuTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dp_surface_2));
                    // Typeface.create is used rather than setTypeface(tf, NORMAL) because the
                    // latter keeps a typeface that is already bold, and this tab may be bold from
                    // an earlier selection.
                    tvMenuTitle.setTypeface(Typeface.create(tvMenuTitle.getTypeface(), Typeface.NORMAL));
                }
            }
        }
    }

    public void setTabs(String[] tabTitles) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < tabTitles.length; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.player_bottom_tab_menu, tabContainer, false);
            TextView tvMenuTitle = relativeLayout.findViewById(R.id.text_menu_title);
            tvMenuTitle.setText(tabTitles[i]);

            View underline = relativeLayout.findViewById(R.id.underline);
            // A selected tab with an empty title is drawn unselected, and the check below leaves
            // it without a click listener.
            if (i == selectedIndex && !TextUtils.isEmpty(tabTitles[i])) {

                underline.setVisibility(View.VISIBLE);
                tvMenuTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dp_surface_1));
                tvMenuTitle.setTypeface(tvMenuTitle.getTypeface(), Typeface.BOLD);
            } else {
                underline.setVisibility(View.GONE);
                tvMenuTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dp_surface_2));
                // The tab is newly inflated and not yet bold, so this two-argument form is enough
                // here.
                tvMenuTitle.setTypeface(tvMenuTitle.getTypeface(), Typeface.NORMAL);
            }

            relativeLayout.setTag(i);
            if (!TextUtils.isEmpty(tabTitles[i])) {
                relativeLayout.setOnClickListener(v -> onTabClick(v));
            }

            // Only positions 0 and 1 have a slot; for titles {"A","B","C"}, the third tab is built
            // and tagged but never added to the view.
            if (i == 0) {
                firstTabContainer.addView(relativeLayout);
            } else if (i == 1) {
                secondTabContainer.addView(relativeLayout);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
