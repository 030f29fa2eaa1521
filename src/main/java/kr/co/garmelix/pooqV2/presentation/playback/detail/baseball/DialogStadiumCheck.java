/*
 * Shows a list of stadium games as checkable cards and reports the user's choice of at least two
 * of them to a WatchSelectionListener. setStadiumList must supply the data before the view is
 * created, because onViewCreated builds one StadiumGameInfoView per entry and keeps them in
 * gameViews, at the same index as their entry. arrangeMatchViews places those same card objects
 * either in a portrait column or in six fixed landscape slots. It runs again on each configuration
 * change. Every selection change re-counts the checked cards to enable or disable the watch
 * button. onClickWatch collects the checked service ids and the first checked game id for the
 * listener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseStadium;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.utils.Utils;

public class DialogStadiumCheck extends BaseFragment {

    private View rootView;

    @BindView(R.id.layout_check_item_portrait)
    LinearLayout layoutCheckItemPortrait;

    @BindView(R.id.layout_check_item_landscape)
    LinearLayout layoutCheckItemLandscape;

    @BindView(R.id.layout_match_1)
    FrameLayout layoutMatch1;
    @BindView(R.id.layout_match_2)
    FrameLayout layoutMatch2;
    @BindView(R.id.layout_match_3)
    FrameLayout layoutMatch3;
    @BindView(R.id.layout_match_4)
    FrameLayout layoutMatch4;
    @BindView(R.id.layout_match_5)
    FrameLayout layoutMatch5;
    @BindView(R.id.layout_match_6)
    FrameLayout layoutMatch6;

    @BindView(R.id.btn_watch)
    Button btnWatch;

    /**
     * Raw list whose entries are cast to ResponseStadium when read. It must be non-null by the
     * time onViewCreated runs.
     */
    private List stadiumList;

    /**
     * Optional. While it is null, both cancel and watch clicks do nothing beyond the toast check.
     */
    private WatchSelectionListener listener;

    /**
     * Parallel to stadiumList: gameViews.get(i) shows stadiumList.get(i). Filled in
     * onViewCreated and cleared in onDestroyView.
     */
    private ArrayList gameViews = new ArrayList();
    /**
     * The six landscape slots in order (layoutMatch1 to layoutMatch6), filled by
     * collectMatchLayouts so clearMatchLayouts can empty them all in one loop.
     */
    private ArrayList matchLayouts = new ArrayList();

    public void setListener(WatchSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Before the view exists, gameViews is empty, so the rebind below does nothing and the list is
     * only used later by onViewCreated.
     */
    public void setStadiumList(List stadiumList) {
        this.stadiumList = stadiumList;

        bindGameInfos();
    }

    /**
     * Updates the existing cards in place with the entry at the same index. It never adds or
     * removes cards.
     */
    public void bindGameInfos() {
        for (int i=0; i<stadiumList.size(); i++) {
            if (gameViews != null && gameViews.size() > 0) {
                ((StadiumGameInfoView) gameViews.get(i)).bindGame((ResponseStadium) stadiumList.get(i));
            }
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @OnClick(R.id.btn_watch)
    public void onClickWatch() {
        // Service ids are collected in list order. For example, if cards 1 and 3 are checked, the
        // listener gets [id1, id3] and the game id of entry 1, taken when the list first reaches
        // size 1.
        ArrayList<String> checkedItems = new ArrayList<>();
        String gameId = "";
        for (int i = 0; i < gameViews.size(); i++) {
            if (((StadiumGameInfoView) gameViews.get(i)).isChecked()) {
                checkedItems.add(((ResponseStadium) stadiumList.get(i)).getServiceId());
                if (checkedItems.size() == 1) {
                    gameId = ((ResponseStadium) stadiumList.get(i)).getGameId();
                }
            }
        }

        // The button is normally disabled below two checks (see updateWatchButton), so this toast
        // only covers a click that arrives while fewer than two are checked.
        if (checkedItems.size() < 2) {
            Toast.makeText(getContext(), getString(R.string.you_must_select_more_two_match), Toast.LENGTH_SHORT).show();
            return;
        }

        if (listener != null) {
            listener.onWatch(checkedItems, gameId);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The same card objects are moved to the layout for the new orientation, so their checked
        // state carries over.
        arrangeMatchViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the container's layout params do not apply to rootView.
        rootView = inflater.inflate(R.layout.view_watch_other_match_select, null, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without these clears, a recreated view would append a second set of cards and slot
        // references to the old ones.
        gameViews.clear();
        matchLayouts.clear();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Slots are collected before cards are arranged, because clearMatchLayouts walks
        // matchLayouts.
        collectMatchLayouts();

        for (int i=0; i<stadiumList.size(); i++) {
            // Passing true is part of the card's constructor contract, which is defined in
            // StadiumGameInfoView. Of the four callbacks, only the selection change is acted on
            // here.
            StadiumGameInfoView gameInfoView = new StadiumGameInfoView(getContext(), true, new StadiumGameInfoView.OnGameActionListener() {
                @Override
                public void onItemClick() {

                }

                @Override
                public void onWatchClick(String serviceId) {

                }

                @Override
                public void onResultClick(String serviceId) {

                }

                @Override
                public void onSelectionChanged() {
                    updateWatchButton();
                }
            });

            gameInfoView.bindGame((ResponseStadium) stadiumList.get(i));

            gameViews.add(gameInfoView);
        }
        // The cards are arranged first and the button updated after, so the button reflects any
        // checked state the cards start with.
        arrangeMatchViews();
        updateWatchButton();
    }

    private void arrangeMatchViews() {
        // A View can have only one parent, so every card is detached from the portrait column and
        // all six slots before being added again.
        clearMatchLayouts();
        if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            for(StadiumGameInfoView gameInfoView: (ArrayList<StadiumGameInfoView>) gameViews) {
                layoutCheckItemPortrait.addView(gameInfoView);
            }

            layoutCheckItemPortrait.invalidate();

            layoutCheckItemPortrait.setVisibility(View.VISIBLE);
            layoutCheckItemLandscape.setVisibility(View.GONE);
        } else {
            if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                // Only in landscape do odd-index cards (1, 3, 5) get a left border. Nothing here
                // removes it when the layout later returns to portrait.
                for(int j=0; j<gameViews.size(); j++) {
                    if(j%2 == 1) {
                        ((StadiumGameInfoView) gameViews.get(j)).showLeftBorder();
                    }
                }
            }
            // Only indices 0 to 5 get a slot, and later entries are not shown in landscape. With
            // five matches, slot 6 is set INVISIBLE, which keeps its space in the grid.
            for (int i = 0; i < gameViews.size(); i++) {
                switch (i) {
                    case 0: {
                        layoutMatch1.addView((View) gameViews.get(i));
                        break;
                    }
                    case 1: {
                        layoutMatch2.addView((View) gameViews.get(i));
                        break;
                    }
                    case 2: {
                        layoutMatch3.addView((View) gameViews.get(i));
                        break;
                    }
                    case 3: {
                        layoutMatch4.addView((View) gameViews.get(i));
                        break;
                    }
                    case 4: {
                        layoutMatch5.addView((View) gameViews.get(i));
                        layoutMatch6.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 5: {
                        layoutMatch6.addView((View) gameViews.get(i));
                        layoutMatch6.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            layoutCheckItemPortrait.setVisibility(View.GONE);
            layoutCheckItemLandscape.setVisibility(View.VISIBLE);
        }
    }

    private void collectMatchLayouts() {
        matchLayouts.add(layoutMatch1);
        matchLayouts.add(layoutMatch2);
        matchLayouts.add(layoutMatch3);
        matchLayouts.add(layoutMatch4);
        matchLayouts.add(layoutMatch5);
        matchLayouts.add(layoutMatch6);

        // The watch button starts disabled and only becomes enabled through updateWatchButton.
        btnWatch.setEnabled(false);
    }

    private void clearMatchLayouts() {
        layoutCheckItemPortrait.removeAllViews();
        for (FrameLayout layout: (ArrayList<FrameLayout>)matchLayouts) {
            layout.removeAllViews();
        }
    }

    /**
     * Counts the checked cards. The button is enabled only when two or more are checked: with 1
     * checked it stays disabled, with 2 it is enabled.
     */
    private void updateWatchButton() {
        int checkedCount = 0;
        for (int i=0; i<gameViews.size(); i++) {
            if (((StadiumGameInfoView)gameViews.get(i)).isChecked()) {
                checkedCount++;
            }
        }

        if (checkedCount > 1) {
            btnWatch.setEnabled(true);
        } else {
            btnWatch.setEnabled(false);
        }
    }

    public interface WatchSelectionListener {
        void onCancel();
        /**
         * serviceIds holds the service ids of the checked entries in list order. gameId belongs to
         * the first checked entry.
         */
        void onWatch(ArrayList serviceIds, String gameId);
    }
}
