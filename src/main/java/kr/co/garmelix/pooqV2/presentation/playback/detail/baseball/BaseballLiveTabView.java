/*
 * Builds a row of up to three text tabs inside a fixed layout and reports taps on them to an
 * OnTabSelectedListener. setTabs inflates one menu view per label, tags it with its index and puts
 * it in the matching slot, while selectTab records the chosen index and recolors the titles. A tap
 * reaches the listener only from a non-empty tab other than the selected one, and the highlight
 * moves only when selectTab is called, so the caller drives selection.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.garmelix.pooqV2.R;

public class BaseballLiveTabView extends RelativeLayout {
    private OnTabSelectedListener listener;
    /**
     * Index of the highlighted tab, changed only by selectTab; it starts at 0, so setTabs
     * highlights the first label when selectTab has not run yet.
     */
    private int selectedTab = 0;
    private Context context;
    private View rootView;
    private LinearLayout tabsLayout;

    /**
     * Fixed containers for tab indexes 0, 1 and 2; a fourth label has no slot.
     */
    private FrameLayout firstTabSlot;
    private FrameLayout secondTabSlot;
    private FrameLayout thirdTabSlot;

    public interface OnTabSelectedListener {
        void onTabSelected(int tabId);
    }

    public BaseballLiveTabView(Context context, OnTabSelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_live_tab, this);

        tabsLayout = rootView.findViewById(R.id.layout_baseball_live_tabs);

        firstTabSlot = rootView.findViewById(R.id.layout_baseball_live_tab_first);
        secondTabSlot = rootView.findViewById(R.id.layout_baseball_live_tab_second);
        thirdTabSlot = rootView.findViewById(R.id.layout_baseball_live_tab_third);
    }

    /**
     * The tag is the index stored by setTabs. A tap on the already selected tab is dropped, and
     * selectedTab is not changed here.
     */
    private void onTabClicked(View v) {
        int tabId = (int) v.getTag();
        if (tabId != selectedTab) {
            listener.onTabSelected(tabId);
        }
    }

    public void selectTab(int tabId) {
        selectedTab = tabId;
        // Position i in tabsLayout is compared with tabId, so the slots must sit in tabsLayout in
        // tab order, and every child must be a FrameLayout or the cast fails.
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            FrameLayout slot = (FrameLayout) tabsLayout.getChildAt(i);
            View menuView = (FrameLayout) slot.getChildAt(0);
            // A slot that never received a menu view returns null from getChildAt and is skipped.
            if (menuView != null) {
                TextView menuTitle = menuView.findViewById(R.id.text_menu_title);
                if (i == tabId) {
                    menuTitle.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
                } else {
                    menuTitle.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
                }
            }
        }
    }

    public void setTabs(String[] tabs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Slots are not cleared first, and selectTab recolors only the first child of each slot.
        for (int i = 0; i < tabs.length; i++) {
            FrameLayout menuLayout = (FrameLayout) inflater.inflate(R.layout.baseball_live_tab_menu, tabsLayout, false);
            TextView menuTitle = menuLayout.findViewById(R.id.text_menu_title);
            menuTitle.setText(tabs[i]);
            if (i == selectedTab && !TextUtils.isEmpty(tabs[i])) menuTitle.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
            else menuTitle.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            menuLayout.setTag(i);
            // An empty label gets no click listener, so it can never be chosen by tapping.
            if (!TextUtils.isEmpty(tabs[i])) {
                menuLayout.setOnClickListener(v -> onTabClicked(v));
            }
            // Indexes above 2 match no case, so their inflated views are never added.
            switch (i) {
                case 0:
                    firstTabSlot.addView(menuLayout);
                    break;

                case 1:
                    secondTabSlot.addView(menuLayout);
                    break;

                case 2:
                    thirdTabSlot.addView(menuLayout);
                    break;
            }
        }
    }
}
