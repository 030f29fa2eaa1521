/*
 * A fragment that lets the user check several stadium games and hands the chosen ones to a
 * listener for watching together. setStadiumList() must supply the games before the view is
 * created. onViewCreated() then builds one StadiumGameInfoView per game, keeping gameInfoViews in
 * the same index order as stadiums, and arrangeItems() places them in a single portrait column or
 * in up to six landscape slots. Each check change enables or disables the watch button, and
 * onClickWatch() turns the checked rows into service ids for the ClickListener.
 */
package kr.co.garmelix.pooqV2.player.baseball;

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
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.remote.model.ResponseStadium;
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

    private List<ResponseStadium> stadiums;
    /**
     * Item views, index-aligned with stadiums; onClickWatch() and update() rely on that alignment.
     */
    private ArrayList<StadiumGameInfoView> gameInfoViews = new ArrayList<>();
    private ArrayList<FrameLayout> matchLayouts = new ArrayList<>();
    private ClickListener listener;

    /**
     * Reached through the cancel button's click listener; it does nothing when no ClickListener
     * has been set.
     */
    @OnClick
    public void onClickCancel() {
        if( listener != null )
            listener.onClickCancel();
    }

    @OnClick(R.id.btn_watch)
    public void onClickWatch() {
        String selectedGameId = "";
        ArrayList<String> serviceIds = new ArrayList<>();
        for( int i=0; i<gameInfoViews.size(); i++ ) {
            if( gameInfoViews.get(i).isChecked() ) {
                // Index i picks the stadium behind checked view i, and only the first checked item
                // in list order sets selectedGameId. With rows 1 and 3 checked, serviceIds holds
                // their two service ids and selectedGameId is stadium 1's game id.
                serviceIds.add(stadiums.get(i).getServiceId());
                if( serviceIds.size() == 1 )
                    selectedGameId = stadiums.get(i).getGameId();
            }
        }

        // Mirrors updateWatchButton(): with fewer than two checked games a toast is shown and the
        // listener is not called.
        if( serviceIds.size() < 2 ) {
            Toast.makeText(getContext(), getString(R.string.you_must_select_more_two_match), Toast.LENGTH_SHORT).show();
        }
        else {
            if (listener != null)
                listener.onClickWatch(serviceIds, selectedGameId);
        }
    }

    /**
     * After the view exists, this also refreshes the item views. Before that, update() finds no
     * item views, so only the list is stored.
     */
    public void setStadiumList( List<ResponseStadium> stadiumList) {
        this.stadiums = stadiumList;

        update();
    }

    /**
     * Pushes each stadium's data into the item view at the same index; with no item views yet it
     * does nothing.
     */
    public void update() {
        for( int i=0; i<stadiums.size(); i++ ) {
            if( gameInfoViews != null && gameInfoViews.size() > 0 )
                gameInfoViews.get(i).updateStadiumGameInfo(stadiums.get(i));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation re-runs placement on the existing item views rather than rebuilding them, so
        // their check states carry over.
        arrangeItems();
    }

    private void arrangeItems() {
        // Each item view must be detached first, because Android throws when adding a view that
        // already has a parent.
        clearViews();

        if( Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT ) {
            for( StadiumGameInfoView gameInfo : gameInfoViews ) {
                layoutCheckItemPortrait.addView(gameInfo);
            }
            layoutCheckItemPortrait.invalidate();

            layoutCheckItemPortrait.setVisibility(View.VISIBLE);
            layoutCheckItemLandscape.setVisibility(View.GONE);
        }
        else {
            // Only an exact landscape orientation adds borders, to the odd positions 1, 3 and 5.
            // Other non-portrait values skip them but still use the slot layout.
            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                for( int i=0; i<gameInfoViews.size(); i++ ) {
                    if ( i%2 == 1 )
                        gameInfoViews.get(i).showBorder();
                }
            }


            // Item i goes into slot i+1, so items past the sixth are not placed. With five items
            // the sixth slot is set INVISIBLE and keeps its space; with six it is made VISIBLE;
            // with fewer than five its visibility is left as it was.
            for( int i=0; i<gameInfoViews.size(); i++ ) {
                switch( i ) {
                    case 0:
                        layoutMatch1.addView(gameInfoViews.get(i));
                        break;

                    case 1:
                        layoutMatch2.addView(gameInfoViews.get(i));
                        break;

                    case 2:
                        layoutMatch3.addView(gameInfoViews.get(i));
                        break;

                    case 3:
                        layoutMatch4.addView(gameInfoViews.get(i));
                        break;

                    case 4:
                        layoutMatch5.addView(gameInfoViews.get(i));
                        layoutMatch6.setVisibility(View.INVISIBLE);
                        break;

                    case 5:
                        layoutMatch6.addView(gameInfoViews.get(i));
                        layoutMatch6.setVisibility(View.VISIBLE);
                        break;
                }
            }

            layoutCheckItemPortrait.setVisibility(View.GONE);
            layoutCheckItemLandscape.setVisibility(View.VISIBLE);
        }
    }
    private void updateWatchButton() {
        int checkedCount = 0;
        for( int i=0; i<gameInfoViews.size(); i++ ) {
            if( gameInfoViews.get(i).isChecked() )
                checkedCount++;
        }

        // Two or more checked items are needed, matching the rule in onClickWatch().
        if( checkedCount > 1 )
            btnWatch.setEnabled(true);
        else
            btnWatch.setEnabled(false);
    }

    /**
     * Must run after ButterKnife has bound the slots, or nulls would be stored; the watch button
     * starts disabled until two items are checked.
     */
    private void initMatchLayouts() {
        matchLayouts.add(layoutMatch1);
        matchLayouts.add(layoutMatch2);
        matchLayouts.add(layoutMatch3);
        matchLayouts.add(layoutMatch4);
        matchLayouts.add(layoutMatch5);
        matchLayouts.add(layoutMatch6);

        btnWatch.setEnabled(false);
    }

    private void clearViews() {
        layoutCheckItemPortrait.removeAllViews();
        for( FrameLayout layout : matchLayouts )
            layout.removeAllViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.view_watch_other_match_select, null, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both lists lets a recreated view start fresh. Without it, initMatchLayouts()
        // would append a second set of six slots, and stale item views would remain.
        gameInfoViews.clear();
        matchLayouts.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initMatchLayouts();

        // stadiums must already be set here. Only the check-change callback acts, keeping the
        // watch button in step with the checks.
        for( int i=0; i<stadiums.size(); i++ ) {
            StadiumGameInfoView gameInfo = new StadiumGameInfoView(getContext(), true, new StadiumGameInfoView.ActionListener() {
                @Override
                public void changeCheckStatus() {
                    updateWatchButton();
                }

                @Override
                public void clickMultiChannel() {
                }

                @Override
                public void clickResult(String serviceId) {
                }

                @Override
                public void clickWatch(String serviceId) {
                }
            });

            gameInfo.updateStadiumGameInfo(stadiums.get(i));
            gameInfoViews.add(gameInfo);
        }

        // Placement needs gameInfoViews to be complete, and the button state is computed last from
        // the items' initial check states.
        arrangeItems();
        updateWatchButton();
    }


    public interface ClickListener {
        void onClickCancel();
        void onClickWatch(ArrayList<String> serviceIds, String selectedGameId);
    }

    public void setOnClickListener(ClickListener l) {
        this.listener = l;
    }
}
